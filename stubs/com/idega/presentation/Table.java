package com.idega.presentation;

import com.idega.presentation.text.Text;

/**
 * Stand-in for the host platform's table: a grid of cells, x the column and y the row, both from
 * 1, written as plain HTML through its tag methods. Nothing here merges cells or sets separator
 * lines; the fields for them are read by subclasses that print the table themselves.
 */
public class Table extends PresentationObjectContainer {

  protected int cols;
  protected int rows;
  protected PresentationObjectContainer[][] theObjects;

  protected boolean cellsAreMerged = false;
  protected int lineColspan;
  protected boolean addLineTop = false;
  protected boolean addLinesBottom = false;
  protected boolean addLineLeft = false;
  protected boolean addLineRight = false;
  protected boolean addLinesBetween = false;
  protected boolean addVerticalLinesBetween = false;
  protected int[] lineRows = new int[0];
  protected int[] lineCols = new int[0];
  protected Image transparentcell;

  public Table() {
    this(1, 1);
  }

  public Table(int cols, int rows) {
    this.cols = cols;
    this.rows = rows;
    theObjects = new PresentationObjectContainer[cols][rows];
  }

  /** The cell's container, made when the cell is still empty; the table grows to hold it. */
  private PresentationObjectContainer cell(int x, int y) {
    cols = Math.max(cols, x);
    setRows(Math.max(rows, y));
    if (theObjects[x - 1][y - 1] == null)
      theObjects[x - 1][y - 1] = new PresentationObjectContainer();
    return theObjects[x - 1][y - 1];
  }

  public void setRows(int rows) {
    this.rows = rows;
    if (theObjects.length >= cols && theObjects[0].length >= rows)
      return;
    PresentationObjectContainer[][] cells =
        new PresentationObjectContainer[Math.max(cols, theObjects.length)][Math.max(rows, theObjects[0].length)];
    for (int x = 0; x < theObjects.length; x++)
      System.arraycopy(theObjects[x], 0, cells[x], 0, theObjects[x].length);
    theObjects = cells;
  }

  public void add(PresentationObject obj, int x, int y) {
    cell(x, y).add(obj);
  }

  public void addText(String text, int x, int y) {
    add(new Text(text), x, y);
  }

  public void empty() {
    theObjects = new PresentationObjectContainer[theObjects.length][theObjects[0].length];
  }

  public void setAlignment(int x, int y, String align) {
    cell(x, y).setAttribute("align", align);
  }

  public void setVerticalAlignment(int x, int y, String align) {
    cell(x, y).setAttribute("valign", align);
  }

  /** Odd rows get color1, even rows color2. */
  public void setHorizontalZebraColored(String color1, String color2) {
    setZebraColored(color1, color2, true);
  }

  /** Odd columns get color1, even columns color2. */
  public void setVerticalZebraColored(String color1, String color2) {
    setZebraColored(color1, color2, false);
  }

  private void setZebraColored(String color1, String color2, boolean byRow) {
    for (int y = 1; y <= rows; y++)
      for (int x = 1; x <= cols; x++)
        cell(x, y).setAttribute("bgcolor", (byRow ? y : x) % 2 == 1 ? color1 : color2);
  }

  protected boolean isInMergedCell(int x, int y) {
    return false;
  }

  protected boolean isTopLeftOfMergedCell(int x, int y) {
    return false;
  }

  protected int getWidthOfMergedCell(int x, int y) {
    return 1;
  }

  protected int getHeightOfMergedCell(int x, int y) {
    return 1;
  }

  protected Image getTransparentCell(IWContext iwc) {
    return new Image();
  }

  /** A separator row across lineColspan columns. */
  protected void printLine(IWContext iwc) {
    println("<tr><td colspan=\"" + lineColspan + "\"></td></tr>");
  }

  /** A separator cell between columns. */
  protected void printVerticalLine(IWContext iwc) {
    println("<td></td>");
  }

  /** A cell with nothing in it gets a space, so it keeps its size. */
  protected void printNbsp(IWContext iwc, int x, int y) {
    PresentationObjectContainer cell = theObjects[x - 1][y - 1];
    if (cell == null || cell.children.isEmpty())
      println("&nbsp;");
  }

  public String getRowStartTag(IWContext iwc) {
    return "<tr>";
  }

  public String getRowEndTag(IWContext iwc) {
    return "</tr>";
  }

  public String getDataStartTagBeginning(IWContext iwc) {
    return "<td";
  }

  public String getDataStartTagEnd(IWContext iwc) {
    return ">";
  }

  public String getDataEndTag(IWContext iwc) {
    return "</td>";
  }

  public void main(IWContext iwc) throws Exception {
    for (int x = 0; x < cols; x++)
      for (int y = 0; y < rows; y++)
        if (theObjects[x][y] != null)
          theObjects[x][y].main(iwc);
  }

  public void print(IWContext iwc) throws Exception {
    println("<table" + getAttributeString() + ">");
    for (int y = 1; y <= rows; y++) {
      println(getRowStartTag(iwc));
      for (int x = 1; x <= cols; x++) {
        PresentationObjectContainer cell = theObjects[x - 1][y - 1];
        println(getDataStartTagBeginning(iwc) + (cell == null ? "" : cell.getAttributeString())
            + getDataStartTagEnd(iwc));
        if (cell != null)
          cell._print(iwc);
        printNbsp(iwc, x, y);
        println(getDataEndTag(iwc));
      }
      println(getRowEndTag(iwc));
    }
    println("</table>");
  }

  /** The copy gets its own cells. */
  public Object clone() {
    Table obj = (Table) super.clone();
    obj.theObjects = new PresentationObjectContainer[theObjects.length][];
    for (int x = 0; x < theObjects.length; x++) {
      obj.theObjects[x] = new PresentationObjectContainer[theObjects[x].length];
      for (int y = 0; y < theObjects[x].length; y++)
        if (theObjects[x][y] != null)
          obj.theObjects[x][y] = (PresentationObjectContainer) theObjects[x][y].clone();
    }
    return obj;
  }
}
