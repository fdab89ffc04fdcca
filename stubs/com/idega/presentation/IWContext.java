package com.idega.presentation;

import java.io.PrintWriter;

import com.idega.idegaweb.IWApplicationContext;
import com.idega.idegaweb.IWMainApplication;

/**
 * Stand-in for the host platform's request context: the application and the writer that the page
 * goes to.
 */
public class IWContext implements IWApplicationContext {

  private final IWMainApplication application;
  private final PrintWriter writer;

  public IWContext(IWMainApplication application, PrintWriter writer) {
    this.application = application;
    this.writer = writer;
  }

  public IWMainApplication getApplication() {
    return application;
  }

  public PrintWriter getWriter() {
    return writer;
  }

  public Object getApplicationAttribute(String name) {
    return application.getAttribute(name);
  }
}
