package com.idega.xml;

import org.jdom2.Attribute;

/**
 * Stand-in for the host platform's XML attribute, over a JDOM 2 attribute.
 */
public class XMLAttribute {

  private final Attribute attribute;

  XMLAttribute(Attribute attribute) {
    this.attribute = attribute;
  }

  public String getValue() {
    return attribute.getValue();
  }
}
