/*
 * Tells the JSP translator which scripting variable the tag exposes: a new String named by its
 * "id" attribute, usable after the end tag.
 */
package com.cj.duration;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class strVariable extends TagExtraInfo
{
  public VariableInfo[] getVariableInfo(TagData data) {
    String id = data.getAttributeString("id");
    // Without an id no variable is declared.
    if (id==null)
      return null;
    
    VariableInfo info = new VariableInfo(id, "java.lang.String", true, VariableInfo.AT_END);
    return new VariableInfo[] {info};
  }
}
