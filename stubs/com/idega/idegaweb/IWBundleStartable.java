package com.idega.idegaweb;

/**
 * Stand-in for the host platform's hook that a bundle implements to be called when it starts.
 */
public interface IWBundleStartable {

  public void start(IWBundle starterBundle);
}
