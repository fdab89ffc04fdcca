/*
 * Image that reports the intershop bundle identifier and otherwise inherits Image behaviour
 * unchanged.
 */
package com.telsaria.idegaweb.intershop.presentation;

public class IShopImage extends com.idega.presentation.Image{

  protected final static String IW_BUNDLE_IDENTIFIER="com.telsaria.idegaweb.intershop";
	public IShopImage() { 
	}


  public String getBundleIdentifier(){
  	return IW_BUNDLE_IDENTIFIER;
  }




} // Class IShopImage
