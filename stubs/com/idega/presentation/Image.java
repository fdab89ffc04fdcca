package com.idega.presentation;

/**
 * Stand-in for the host platform's image.
 */
public class Image extends PresentationObject {

  public Image() {
  }

  public void print(IWContext iwc) throws Exception {
    println("<img" + getAttributeString() + ">");
  }
}
