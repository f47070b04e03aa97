/*
 * Serves the example page once for all tests on a free port, requests it with ms and format
 * parameters, and checks the rendered lines or, for bad intervals, the 500 error body.
 */
package com.cj.duration;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DurationTagTest {
	private static Tomcat tomcat;

	@BeforeClass
	public static void start() throws Exception {
		tomcat = Example.start(0);
	}

	@AfterClass
	public static void stop() throws Exception {
		tomcat.stop();
		tomcat.destroy();
	}

	private static String get(String query, int status) throws Exception {
		// Port 0 binds a free port, so the real one is read back from the connector.
		URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + "/?" + query);
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		assertEquals(status, c.getResponseCode());
		// The status is checked first; for error codes getInputStream throws, so the error stream
		// is read instead.
		InputStream in = status == 200 ? c.getInputStream() : c.getErrorStream();
		// A start-of-input delimiter makes the whole body a single token.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void writesTheInterval() throws Exception {
		// 3723045 ms is 1 h, 2 min, 3 s and 45 ms, hence 01:02:03.045.
		String page = get("ms=3723045&format=3", 200);
		assertTrue(page, page.contains("value: 01:02:03.045\n"));
		assertTrue(page, page.contains("body: 01:02:03.045\n"));
		assertTrue(get("ms=3723045&format=2", 200).contains("value: 01:02\n"));
		assertTrue(get("ms=3723045&format=7", 200).contains("value: 01\n"));
	}

	@Test
	public void storesTheIntervalUnderId() throws Exception {
		assertTrue(get("ms=60007", 200).contains("id: [] 00:01:00.007 00:01:00.007\n"));
	}

	@Test
	public void rejectsAnInvalidInterval() throws Exception {
		// Non-numeric, negative and empty values each make the request fail with status 500.
		for (String ms : new String[] {"abc", "-5", ""})
			assertTrue(get("ms=" + ms, 500).contains("Duration: invalid value for the interval"));
	}
}
