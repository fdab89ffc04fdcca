/*
 * Keeps attributes in insertion order and prints to the writer that _print first takes from the
 * context.
 */
package com.idega.presentation;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host platform's page object: attributes, and printing to the page's writer.
 */
public class PresentationObject implements Cloneable {

  protected Map attributes = new LinkedHashMap();
  private PrintWriter out;

  public void setAttribute(String name, String value) {
    attributes.put(name, value);
  }

  /** Each attribute as ' name="value"'. */
  public String getAttributeString() {
    StringBuffer buffer = new StringBuffer();
    for (Iterator i = attributes.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry) i.next();
      buffer.append(" ").append(entry.getKey()).append("=\"").append(entry.getValue()).append("\"");
    }
    return buffer.toString();
  }

  public void initVariables(IWContext iwc) {
    out = iwc.getWriter();
  }

  public void println(String s) {
    out.println(s);
  }

  public void main(IWContext iwc) throws Exception {
  }

  public void print(IWContext iwc) throws Exception {
  }

  public void _print(IWContext iwc) throws Exception {
    initVariables(iwc);
    print(iwc);
  }

  public String getLanguage() {
    return "HTML";
  }

  /** Nothing here records errors. */
  public String getErrorMessage() {
    return null;
  }

  public Object clone() {
    try {
      PresentationObject obj = (PresentationObject) super.clone();
      obj.attributes = new LinkedHashMap(attributes);
      return obj;
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }
}
