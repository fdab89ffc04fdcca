package com.idega.presentation.text;

import com.idega.presentation.IWContext;
import com.idega.presentation.PresentationObject;

/**
 * Stand-in for the host platform's link: its text inside an a tag.
 */
public class Link extends PresentationObject {

  private String url;
  private String text;

  public void setURL(String url) {
    this.url = url;
  }

  public String getURL() {
    return url;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void print(IWContext iwc) throws Exception {
    println("<a href=\"" + url + "\"" + getAttributeString() + ">" + text + "</a>");
  }
}
