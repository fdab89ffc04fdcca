package com.idega.xml;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Attribute;
import org.jdom2.Element;

/**
 * Stand-in for the host platform's XML element, over a JDOM 2 element.
 */
public class XMLElement {

  private final Element element;

  XMLElement(Element element) {
    this.element = element;
  }

  /** Null when there is no such child. */
  public XMLElement getChild(String name) {
    Element child = element.getChild(name);
    return child == null ? null : new XMLElement(child);
  }

  /** The child elements, each an XMLElement. */
  public List getChildren() {
    List children = new ArrayList();
    for (Element child : element.getChildren())
      children.add(new XMLElement(child));
    return children;
  }

  public String getText() {
    return element.getText();
  }

  /** Null when there is no such attribute. */
  public XMLAttribute getAttribute(String name) {
    Attribute attribute = element.getAttribute(name);
    return attribute == null ? null : new XMLAttribute(attribute);
  }
}
