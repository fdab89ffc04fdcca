package com.idega.xml;

import org.jdom2.Document;

/**
 * Stand-in for the host platform's XML document, over a JDOM 2 document.
 */
public class XMLDocument {

  private final Document document;

  XMLDocument(Document document) {
    this.document = document;
  }

  public XMLElement getRootElement() {
    return new XMLElement(document.getRootElement());
  }
}
