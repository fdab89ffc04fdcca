package com.idega.idegaweb;

import java.io.File;

/**
 * Stand-in for the host platform's bundle: a folder of the application's.
 */
public class IWBundle {

  private final IWMainApplication application;
  private final File folder;

  public IWBundle(IWMainApplication application, File folder) {
    this.application = application;
    this.folder = folder;
  }

  public IWMainApplication getApplication() {
    return application;
  }

  /** The bundle folder's "properties" folder. */
  public String getPropertiesRealPath() {
    return new File(folder, "properties").getPath();
  }
}
