/*
 * Runs each presentation class the way the host does, main and then printing, into a StringWriter
 * on a context whose application has the bundle started. Because run returns the whole page
 * written so far, tests that call it more than once either clear the buffer or only use contains.
 * The iterator helper builds a one-cell table that loops over x. Two tests set protected table
 * fields through anonymous subclasses.
 */
package com.telsaria.idegaweb.intershop.presentation;

import static org.junit.Assert.*;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Before;
import org.junit.Test;

import com.idega.idegaweb.IWMainApplication;
import com.idega.presentation.IWContext;
import com.idega.presentation.PresentationObject;
import com.idega.presentation.text.Text;
import com.telsaria.idegaweb.intershop.business.IShopBundleStarter;

public class IShopPresentationTest {

  private IWContext iwc;
  private StringWriter page;

  @Before
  public void startBundle() {
    IWMainApplication application = new IWMainApplication(new File("."));
    new IShopBundleStarter().start(application.getBundle("com.telsaria.idegaweb.intershop"));
    page = new StringWriter();
    iwc = new IWContext(application, new PrintWriter(page));
  }

  /** Runs and prints the object as the host does; the page with its white space folded. */
  private String run(PresentationObject obj) throws Exception {
    obj.main(iwc);
    obj._print(iwc);
    return page.toString().replaceAll("\\s+", " ");
  }

  private static int count(String s, String part) {
    // The limit of -1 keeps trailing empty parts, so parts minus one counts the matches even at
    // the end; part is a regex. Example: "a CELL b CELL" gives 3 parts, so the count is 2.
    return s.split(part, -1).length - 1;
  }

  private IShopIterator iterator(String layout) {
    IShopIterator iterator = new IShopIterator();
    iterator.setLayout(layout);
    iterator.setLoopVariable("x");
    iterator.add(new Text("CELL"), 1, 1);
    return iterator;
  }

  @Test
  public void textGetsTheExamplesOfTheTemplatesTags() throws Exception {
    IShopText text = new IShopText();
    text.setText("#PRODUCTNAME for #PRICE, #URL_Basket");
    text.main(iwc);
    // Only #PRODUCTNAME gets its example; #PRICE and #URL_Basket are left as written.
    assertEquals("Blue shirt for #PRICE, #URL_Basket", text.getText());
    IShopText unstarted = new IShopText();
    unstarted.setText("#PRODUCTNAME");
    // This application never started the bundle, so there is no descriptor and the text stays
    // unchanged.
    unstarted.main(new IWContext(new IWMainApplication(new File(".")), new PrintWriter(page)));
    assertEquals("#PRODUCTNAME", unstarted.getText());
  }

  @Test
  public void linkInPreviewShowsTheExampleOrTheMessage() throws Exception {
    IShopLink link = new IShopLink();
    link.setInPreviewMode(Boolean.TRUE);
    link.setURL("#URL_Product");
    assertTrue(run(link).contains(">Product page</a>"));
    link.setURL("#URL_Basket");
    // #URL_Basket gets the fixed message rather than an example.
    assertTrue(run(link).contains(">The URL does not exist as a TLE (#URL_*) in Intershop</a>"));
    IShopLink other = new IShopLink();
    other.setURL("#URL_Product");
    other.setText("Own text");
    // Outside preview mode the link keeps its own text.
    assertTrue(run(other).contains(">Own text</a>"));
  }

  @Test
  public void iteratorWritesTheLoopForEachLayout() throws Exception {
    // Row layout puts the loop around the whole row, column puts it around the cells inside one
    // row, and freeflow puts it inside the cell.
    assertTrue(run(iterator("row")).contains("#LOOP (x) <tr> <td align=\"left\" valign=\"middle\" > CELL </td > </tr> #ENDLOOP"));
    // Clearing the buffer makes the next contains see only this layout's output.
    page.getBuffer().setLength(0);
    assertTrue(run(iterator("column")).contains("<tr> #LOOP (x) <td align=\"left\" valign=\"middle\" > CELL </td > #ENDLOOP </tr>"));
    page.getBuffer().setLength(0);
    assertTrue(run(iterator("freeflow")).contains("<td align=\"left\" valign=\"middle\" > #LOOP (x) CELL #ENDLOOP </td >"));
  }

  @Test
  public void iteratorPreviewRepeatsTheFirstCellWithoutLoop() throws Exception {
    IShopIterator iterator = iterator("row");
    iterator.setInPreviewMode(Boolean.TRUE);
    String out = run(iterator);
    // Preview drops the loop markers and prints the first cell three times.
    assertEquals(3, count(out, "CELL"));
    assertFalse(out.contains("LOOP"));
    // A second iterator without preview, printed onto the same page, still writes its loop.
    assertTrue(run(iterator("row")).contains("#ENDLOOP"));
  }

  @Test
  public void iteratorStripesTheRows() throws Exception {
    IShopIterator iterator = iterator("row");
    iterator.add(new Text("NEXT"), 1, 2);
    iterator.setStripeColors("red", "blue");
    String out = run(iterator);
    assertTrue(out.contains("bgcolor=\"red\" align=\"left\" valign=\"middle\" > CELL"));
    assertTrue(out.contains("bgcolor=\"blue\" align=\"left\" valign=\"middle\" > NEXT"));
  }

  @Test
  public void separatorLineSpansTheVerticalSeparatorCells() throws Exception {
    IShopIterator iterator = new IShopIterator() {
      {
        addLineTop = true;
        // A line on top and a vertical separator after column 1. With the cell in column 2, the
        // line is expected to span 2 columns plus 1 separator, giving colspan 3.
        lineCols = new int[] { 1 };
      }
    };
    iterator.add(new Text("CELL"), 2, 1);
    assertTrue(run(iterator).contains("colspan=\"3\""));
  }

  @Test
  public void mergedBranchOpensTheFreeflowLoopOfACell() throws Exception {
    IShopIterator iterator = new IShopIterator() {
      {
        // With cellsAreMerged set, the freeflow loop must still open and close exactly once.
        cellsAreMerged = true;
      }
    };
    iterator.setLayout("freeflow");
    iterator.setLoopVariable("x");
    iterator.add(new Text("CELL"), 1, 1);
    String out = run(iterator);
    assertEquals(1, count(out, "#LOOP"));
    assertEquals(1, count(out, "#ENDLOOP"));
  }

  @Test
  public void conditionWritesIfElseEnd() throws Exception {
    IShopCondition condition = new IShopCondition();
    condition.setTypeIfElse(true);
    condition.setCondition("PRICE");
    // matches needs the whole string, hence the .* around each marker; #IF, #ELSE and #ENDIF must
    // come in that order.
    assertTrue(run(condition).matches(".*#IF PRICE .*#ELSE .*#ENDIF.*"));
  }

  @Test
  public void conditionBackInIfModeHasNoElse() throws Exception {
    IShopCondition condition = new IShopCondition();
    condition.setTypeIfElse(true);
    condition.setTypeIfElse(false);
    String out = run(condition);
    assertFalse(out.contains("#ELSE"));
    // A single <tr> means nothing is left over for an else part.
    assertEquals(1, count(out, "<tr>"));
  }

  @Test
  public void conditionCloneIsIndependent() throws Exception {
    IShopCondition condition = new IShopCondition();
    condition.setCondition("PRICE");
    IShopCondition copy = (IShopCondition) condition.clone();
    // Changing the copy's condition must not reach the original.
    copy.setCondition("STOCK");
    String out = run(condition);
    assertTrue(out.contains("PRICE"));
    assertFalse(out.contains("STOCK"));
  }

  @Test
  public void formAndImageOfTheBundle() throws Exception {
    IShopForm form = new IShopForm();
    IShopImage image = new IShopImage();
    form.add(image);
    // The form and the image print only their bare tags, and the trailing space is the folded
    // final newline.
    assertEquals("<form> <img> </form> ", run(form));
    assertEquals("com.telsaria.idegaweb.intershop", image.getBundleIdentifier());
  }
}
