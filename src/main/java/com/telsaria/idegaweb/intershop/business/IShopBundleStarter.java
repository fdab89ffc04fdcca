/*
 * At bundle start, loads the Intershop template and tag definitions into an IShopXMLDesc and
 * stores it as an application attribute. A load failure is printed and swallowed, so startup goes
 * on without the attribute.
 */
package com.telsaria.idegaweb.intershop.business;

import com.idega.idegaweb.IWBundle;
import com.idega.idegaweb.IWBundleStartable;
import com.idega.idegaweb.IWMainApplication;

public class IShopBundleStarter implements IWBundleStartable {
	
	public final static boolean useIShopPreview = false;
	public final static String defaultPreviewTemplate = "CT";
	
	public void start(IWBundle starterBundle) {

		try {

			IShopXMLDesc ishopxml = new IShopXMLDesc(starterBundle);
			IWMainApplication wma = starterBundle.getApplication();
			// The key string matches IShopXMLDesc.ATTRIBUTE_NAME.
			wma.setAttribute("ishopxml", ishopxml);
			
			System.out.println("Intershop template/tag definitions file successfully loaded");
			
		} catch (Exception e) {
			System.out.println("ERROR while loading Intershop template/tag definitions file");
			e.printStackTrace();
		}

	}

}
