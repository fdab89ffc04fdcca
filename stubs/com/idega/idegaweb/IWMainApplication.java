package com.idega.idegaweb;

import java.io.File;
import java.util.Hashtable;

/**
 * Stand-in for the host platform's application: it is made on the folder that holds the bundle
 * folders, and keeps the application's attributes.
 */
public class IWMainApplication {

  private final File bundlesFolder;
  private final Hashtable attributes = new Hashtable();

  public IWMainApplication(File bundlesFolder) {
    this.bundlesFolder = bundlesFolder;
  }

  /** The bundle whose folder is "identifier.bundle" in the bundles folder. */
  public IWBundle getBundle(String identifier) {
    return new IWBundle(this, new File(bundlesFolder, identifier + ".bundle"));
  }

  public void setAttribute(String name, Object value) {
    attributes.put(name, value);
  }

  public Object getAttribute(String name) {
    return attributes.get(name);
  }
}
