/*
 * Form that reports the intershop bundle identifier and otherwise inherits Form behaviour
 * unchanged.
 */
package com.telsaria.idegaweb.intershop.presentation;

public class IShopForm extends com.idega.presentation.ui.Form{

  protected final static String IW_BUNDLE_IDENTIFIER="com.telsaria.idegaweb.intershop";
	public IShopForm() {
	}

	public String getBundleIdentifier(){
  	return IW_BUNDLE_IDENTIFIER;
  }


} // Class IShopForm
