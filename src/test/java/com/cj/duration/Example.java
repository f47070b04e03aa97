/*
 * Builds an embedded Tomcat serving src/test/webapp at the root path on loopback only, then starts
 * and returns it; tests pass port 0, and main passes a fixed port and then blocks.
 */
package com.cj.duration;

import java.io.File;
import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

// Starts embedded Tomcat with the example page in src/test/webapp.
public class Example {
	public static Tomcat start(int port) throws Exception {
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir("target/tomcat");
		tomcat.setPort(port);
		tomcat.getConnector().setProperty("address", "localhost");
		Context context = tomcat.addWebapp("", new File("src/test/webapp").getAbsolutePath());
		// Lets the webapp load classes from the test classpath.
		context.setParentClassLoader(Example.class.getClassLoader());
		// finds the descriptor in target/classes, a directory
		((StandardJarScanner) context.getJarScanner()).setScanAllDirectories(true);
		tomcat.start();
		return tomcat;
	}

	public static void main(String[] args) throws Exception {
		start(8080).getServer().await();
	}
}
