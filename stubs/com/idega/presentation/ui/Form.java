package com.idega.presentation.ui;

import com.idega.presentation.IWContext;
import com.idega.presentation.PresentationObjectContainer;

/**
 * Stand-in for the host platform's form: its children inside a form tag.
 */
public class Form extends PresentationObjectContainer {

  public Form() {
  }

  public void print(IWContext iwc) throws Exception {
    println("<form" + getAttributeString() + ">");
    super.print(iwc);
    println("</form>");
  }
}
