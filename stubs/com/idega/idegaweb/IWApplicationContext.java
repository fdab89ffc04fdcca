package com.idega.idegaweb;

/**
 * Stand-in for the host platform's application context.
 */
public interface IWApplicationContext {

  public IWMainApplication getApplication();
}
