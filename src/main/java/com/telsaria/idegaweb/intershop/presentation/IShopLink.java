/*
 * Link that, in main, looks up its URL as a tag of the "CT" template in the IShopXMLDesc stored
 * under the application attribute "ishopxml". It keeps that tag's example text, or a not-found
 * message. In preview mode print replaces the link text with whatever main stored, which is null
 * if main has not run or the description was missing.
 */
package com.telsaria.idegaweb.intershop.presentation;

import com.idega.presentation.IWContext;
import com.telsaria.idegaweb.intershop.business.IShopXMLDesc;

public class IShopLink extends com.idega.presentation.text.Link {

  protected final static String IW_BUNDLE_IDENTIFIER="com.telsaria.idegaweb.intershop";

  /**
   * Set per instance, so preview mode of one link does not change the others.
   */
  public boolean m_bIsInPreviewMode = false;
  protected String m_strSampleText = null;

  public void main(IWContext iwc) throws Exception {
  	System.out.println("MAIN function called");
    super.main(iwc);
    IShopXMLDesc ishopxml = (IShopXMLDesc) iwc.getApplicationAttribute("ishopxml");
      checkURL(ishopxml);
  }

  /**
   * Returns true only when the URL is a tag of the template. A null description leaves
   * m_strSampleText unchanged and only logs to standard output.
   */
  protected boolean checkURL(IShopXMLDesc ishopxml){
  	String template = new String("CT");
  	boolean retval = false;

  	if (ishopxml != null) {
  	  if(ishopxml.tagNameExistsInTemplate(this.getURL(), template)){
  	    retval = true;
  	    m_strSampleText = ishopxml.getTagNameExample(this.getURL());
      }
  	  else
  		  m_strSampleText = "The URL does not exist as a TLE (#URL_*) in Intershop";
  	}
  	else
  		System.out.println("ishopxml object is null in IShopLink.checkURL()");

  	return retval;
  }


  public void setInPreviewMode(Boolean b){
    m_bIsInPreviewMode = b;
  }

  public String getBundleIdentifier(){
  	return IW_BUNDLE_IDENTIFIER;
  }

  public String getIShopSampleText(){
  	return m_strSampleText;
  }

  public void print(IWContext iwc) throws Exception {
  	if(m_bIsInPreviewMode){
  	  this.setText(getIShopSampleText());
  	}
  	super.print(iwc);
  }


}
