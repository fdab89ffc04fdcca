/*
 * Checks the descriptor that starting the bundle stores as an application attribute. It covers tag
 * examples and descriptions with their fallback texts, tags per template context key, template
 * permissions, and the listings of URL, form and iterator tags and templates. Each test starts a
 * fresh application on the current folder, so the expected values come from
 * com.telsaria.idegaweb.intershop.bundle/properties/idegadesc.xml. One test captures what main
 * prints from a fixed fallback path.
 */
package com.telsaria.idegaweb.intershop.business;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.idega.idegaweb.IWMainApplication;
import com.idega.presentation.IWContext;

public class IShopXMLDescTest {

  private IWMainApplication application;
  private IShopXMLDesc desc;

  @Before
  public void startBundle() {
    application = new IWMainApplication(new File("."));
    new IShopBundleStarter().start(application.getBundle("com.telsaria.idegaweb.intershop"));
    // The cast makes setup fail if something other than an IShopXMLDesc is stored under
    // ATTRIBUTE_NAME.
    desc = (IShopXMLDesc) application.getAttribute(IShopXMLDesc.ATTRIBUTE_NAME);
  }

  private static List list(Enumeration e) {
    return Collections.list(e);
  }

  @Test
  public void bundleStartStoresTheDescriptor() {
    assertNotNull(desc);
  }

  @Test
  public void bundleWithoutDescriptorLeavesTheAttributeUnset() throws Exception {
    // A new temporary folder has no bundle folder, so the start finds no descriptor file and must
    // leave the attribute unset.
    IWMainApplication empty = new IWMainApplication(Files.createTempDirectory("bundles").toFile());
    new IShopBundleStarter().start(empty.getBundle("com.telsaria.idegaweb.intershop"));
    assertNull(empty.getAttribute(IShopXMLDesc.ATTRIBUTE_NAME));
  }

  @Test
  public void readsTheBundleOfTheApplicationContext() throws Exception {
    IShopXMLDesc fromContext = new IShopXMLDesc(new IWContext(application, new PrintWriter(new StringWriter())));
    assertEquals("19.90 EUR", fromContext.getTagNameExample("#PRICE"));
  }

  @Test
  public void tagHelpAndItsFallbacks() {
    assertEquals("19.90 EUR", desc.getTagNameExample("#PRICE"));
    assertEquals("The product's price", desc.getTagNameDescription("#PRICE"));
    // A name without the leading # is not found, and the fallback text comes back rather than
    // null.
    assertEquals("Example text not found", desc.getTagNameExample("PRICE"));
    assertEquals("Description text not found", desc.getTagNameDescription("#UNKNOWN"));
  }

  @Test
  public void tagInTemplateByContextKey() {
    // PTDetail allows #PRICE while PT does not, so a key is looked up whole and PT does not take
    // in PTDetail's tags.
    assertTrue(desc.tagNameExistsInTemplate("#PRICE", "CT"));
    assertFalse(desc.tagNameExistsInTemplate("#URL_Basket", "CT"));
    assertTrue(desc.tagNameExistsInTemplate("#PRICE", "PTDetail"));
    assertFalse(desc.tagNameExistsInTemplate("#PRICE", "PT"));
  }

  @Test
  public void templatePermissionsByClass() {
    assertTrue(desc.hasCreatePermissions("CT"));
    assertFalse(desc.hasDeletePermissions("CT"));
    assertTrue(desc.hasModifyPermissions("CT"));
    assertTrue(desc.hasDeletePermissions("PT"));
    assertFalse(desc.hasCreatePermissions("CT_1"));
  }

  @Test
  public void listings() {
    // The expected lists are in ascending order, so these asserts depend on the order the
    // enumerations give.
    assertEquals(Arrays.asList("#URL_Basket", "#URL_Product"), list(desc.getAvailableUrlTags()));
    assertEquals(Arrays.asList("#FormTagSearch"), list(desc.getAvailableFormTags()));
    assertEquals(Arrays.asList("#CATEGORIES", "#PRODUCTS"), list(desc.getAvailableIteratorsTags()));
    assertEquals(Arrays.asList("#PRICE", "#PRODUCTNAME", "#URL_Product"), list(desc.getAvailableTags("CT")));
    assertNull(desc.getAvailableTags("XX"));
    // Templates are keyed by class and id joined with an underscore: PT_2 is class PT, id 2.
    TemplateProps props = (TemplateProps) desc.getAvailableTemplates().get("PT_2");
    assertEquals("PT", props.getStrClass());
    assertEquals("Product template", props.getName());
    assertEquals("2", props.getId());
    assertEquals("com.telsaria.intershop.ProductCacheManager", props.getClassName());
    // The order of the classes is not checked, so the list is sorted first.
    List classes = list(desc.getAvailableTemplateClasses());
    Collections.sort(classes);
    assertEquals(Arrays.asList("CT", "PT"), classes);
  }

  @Test
  public void mainListsTheTemplateClassesOfTheFallbackPath() throws Exception {
    // On systems that do not use backslashes this is one relative file name in the working folder;
    // Files.copy throws if that file already exists.
    File fallback = new File("C:\\forrit\\java\\IdegaWeb\\tomcat2\\webapps\\ROOT\\idegaweb\\bundles\\com.telsaria.idegaweb.intershop.bundle\\properties\\idegadesc.xml");
    Files.copy(new File("com.telsaria.idegaweb.intershop.bundle/properties/idegadesc.xml").toPath(), fallback.toPath());
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    try {
      // Standard output is restored, and the copied file deleted, in finally even when main
      // throws.
      System.setOut(new PrintStream(printed, true));
      IShopXMLDesc.main(new String[0]);
    } finally {
      System.setOut(out);
      fallback.delete();
    }
    List lines = Arrays.asList(printed.toString().trim().split("\\s+"));
    Collections.sort(lines);
    assertEquals(Arrays.asList("CT", "PT"), lines);
  }

  @Test
  public void stringSorterSortsAscendingInPlace() {
    Object[] a = { "m", "c", "x", "a", "c", "b", "z", "k" };
    StringSorter.sort(a);
    assertArrayEquals(new Object[] { "a", "b", "c", "c", "k", "m", "x", "z" }, a);
  }
}
