package com.idega.xml;

import java.io.File;

import org.jdom2.input.SAXBuilder;
import org.jdom2.input.sax.XMLReaders;

/**
 * Stand-in for the host platform's XML parser: hands the parsing on to JDOM 2.
 */
public class XMLParser {

  private final SAXBuilder builder;

  public XMLParser(boolean validate) {
    builder = new SAXBuilder(validate ? XMLReaders.DTDVALIDATING : XMLReaders.NONVALIDATING);
  }

  public XMLDocument parse(File file) throws Exception {
    return new XMLDocument(builder.build(file));
  }
}
