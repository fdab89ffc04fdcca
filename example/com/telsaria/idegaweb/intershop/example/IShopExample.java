/*
 * Wires one application, a bundle start and one request context, then builds a form holding a
 * text, a preview link, a row iterator and an if-else condition, with a bare image beside it. All
 * page objects share the single IWContext, whose writer wraps standard output and flushes on each
 * println. Every object's main runs before any is printed, the same two passes the presentation
 * tests use.
 */
package com.telsaria.idegaweb.intershop.example;

import java.io.File;
import java.io.PrintWriter;

import com.idega.idegaweb.IWMainApplication;
import com.idega.presentation.IWContext;
import com.idega.presentation.PresentationObject;
import com.idega.presentation.text.Text;
import com.telsaria.idegaweb.intershop.business.IShopBundleStarter;
import com.telsaria.idegaweb.intershop.presentation.IShopCondition;
import com.telsaria.idegaweb.intershop.presentation.IShopForm;
import com.telsaria.idegaweb.intershop.presentation.IShopImage;
import com.telsaria.idegaweb.intershop.presentation.IShopIterator;
import com.telsaria.idegaweb.intershop.presentation.IShopLink;
import com.telsaria.idegaweb.intershop.presentation.IShopText;

/**
 * Does the host platform's part for one page: starts the bundle, then runs (main) and prints the
 * bundle's page objects to standard output. The optional argument is the folder that holds the
 * bundle folders, the current folder by default.
 */
public class IShopExample {

  public static void main(String[] args) throws Exception {
    IWMainApplication application = new IWMainApplication(new File(args.length > 0 ? args[0] : "."));
    // The bundle is started before any page object runs; the presentation tests show that an
    // unstarted application leaves tags such as #PRODUCTNAME as written.
    new IShopBundleStarter().start(application.getBundle("com.telsaria.idegaweb.intershop"));
    PrintWriter out = new PrintWriter(System.out, true);
    IWContext iwc = new IWContext(application, out);

    IShopText text = new IShopText();
    text.setText("#PRODUCTNAME for only #PRICE");
    IShopLink link = new IShopLink();
    link.setURL("#URL_Product");
    // In preview mode the link shows the descriptor's example text for its URL tag instead of its
    // own text, as the link test checks.
    link.setInPreviewMode(Boolean.TRUE);
    IShopIterator iterator = new IShopIterator();
    iterator.setLayout("row");
    iterator.setLoopVariable("PRODUCTS");
    iterator.add(new Text("#PRODUCTNAME #PRICE"), 1, 1);
    IShopCondition condition = new IShopCondition();
    condition.setTypeIfElse(true);
    condition.setCondition("PRICE");
    IShopForm form = new IShopForm();
    form.add(text);
    form.add(link);
    form.add(iterator);
    form.add(condition);

    PresentationObject[] page = { form, new IShopImage() };
    for (int i = 0; i < page.length; i++)
      page[i].main(iwc);
    for (int i = 0; i < page.length; i++)
      page[i]._print(iwc);
    out.flush();
  }
}
