package com.cj.duration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class DurationTag extends BodyTagSupport {
	 
  private String value = null;
  private String id = null;
  private String sBody = null;
	private int format = 3;
	public void setFormat(int format) {
		this.format = format;
	}
	public int getFormat(){
		return format;
	}
  public void setValue(String value) {
      this.value = value;
  }

  public String getValue() {
   return value;
  }


  public void setId(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
  
    public int doAfterBody() throws JspException {
     	BodyContent bodyContent = getBodyContent();
     	if (bodyContent != null) {
       	sBody = bodyContent.getString();
       	// clear up so the next time the body gets evaluated we don't get previous values
       	
       	bodyContent.clearBody();
     	}
      // SKIP_BODY means we do NOT want to evaluate the body again, so we return the SKIP_BODY constant.
      return SKIP_BODY;
    }


  public int doEndTag() throws JspException {
		if (sBody == null)
			sBody = "";

		String sInterval = sBody;
		// The tag body takes precedence; the value attribute is used only when the body is empty.
		if (sInterval.length() == 0)
  		sInterval = value;

		if (sInterval == null)
  		throw new JspException("Duration: invalid value for the interval");
  
  	if (sInterval.length() == 0)
  		throw new JspException("Duration: invalid value for the interval");
		// A non-numeric value maps to -1, so it fails the same negative check as a real negative
		// interval.
		long lInterval = getLong(sInterval);
  	if (lInterval < 0)
    	throw new JspException("Duration: invalid value for the interval");

    
		// The remainder below one second, padded to three digits, so 3723045 ms renders as
		// "01:02:03.045".
		int ms = (int) (lInterval % 1000);

		
 		// Worked example: 3723045 ms gives 3723 s, 62 min, 3 s, then 1 h, 2 min.
 		long seconds = lInterval/1000; 
	 	long minutes = seconds/60; 
	 	seconds = seconds%60; 
	 	long hours = minutes/60; 
	 	minutes = minutes%60;
		
		String str = long2Str(hours);

	 	// Format 3 adds minutes, seconds and milliseconds, 2 adds minutes only, and any other
	 	// value leaves hours alone.
	 	if(format == 3){		
	 		str += ":"+long2Str(minutes)+":"+long2Str(seconds)+"."+String.format("%03d", ms);
		} else if (format == 2){
	 		str += ":"+long2Str(minutes);
		}
  		
  	if (id != null) {
    	pageContext.setAttribute(id, str, PageContext.PAGE_SCOPE);
		} else {
			try	{
	  		pageContext.getOut().write(str);
			} catch (Exception e) {
	  		throw new JspException(e);
			}
		}
  		
    // State is reset here because the container may reuse this instance for the next tag.
    dropData(); 
  	return(EVAL_PAGE);
  }

  private String long2Str (long l) {
  	return (l < 10)? "0"+l: Long.toString(l);
  }
  
  private long getLong(String str) {
    long l = 0;
    try {
      l = Long.parseLong(str);
    } catch (Exception e) {
      l = -1;
    }
    return l;
  }

  // invoked by the container to release the tag state
  public void release() {
    dropData();
  }

   
 private void dropData() {
    value = null;
    id = null;
    sBody = null;
    format = 3;
  }
}
