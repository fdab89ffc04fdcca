/*
 * Renders a Table as HTML with "#LOOP (variable)" and "#ENDLOOP" markers around each row, each
 * row's cells, or the inside of each cell, so a template engine can repeat them. setLayout turns
 * "row", "column" or "freeflow" into a layout code. print walks the cells and takes every row and
 * cell tag from this class's tag methods, so the markers follow that code. In preview mode the tag
 * methods drop the markers, and main fills two extra rows or columns with the first cell to show
 * the repeat.
 */
package com.telsaria.idegaweb.intershop.presentation;

import com.idega.presentation.IWContext;
import com.idega.presentation.PresentationObjectContainer;
import com.idega.presentation.Table;

/**
 * Table that wraps its rows, columns or cells in #LOOP and #ENDLOOP tags
 * over a loop variable, depending on the chosen layout.
 */
public class IShopIterator extends Table {
  protected final static String IW_BUNDLE_IDENTIFIER="com.telsaria.idegaweb.intershop";

  /**
   * Set per instance, so preview mode of one iterator does not change the others.
   */
  public boolean m_bIsInPreviewMode = false;
  /**
   * Layout codes held in m_iLayout. A layout string matching none of them leaves m_iLayout
   * unchanged, which is 0 for a new instance, and every tag method then emits no marker.
   */
  public static int ROW_LAYOUT = 1;
  public static int COLUMN_LAYOUT = 2;
  public static int FREEFLOW_LAYOUT = 3;
  public static String LOOP = " #LOOP ";
  public static String ENDLOOP = " #ENDLOOP ";
  /**
   * TDSTART opens a cell tag without closing it, so the cell's attributes can follow. TAGEND
   * closes it, and TDEND plus TAGEND forms the closing tag.
   */
  public static String TDSTART=" \n<td ";
  public static String TDEND=" </td ";
  public static String TAGEND=" > ";

  protected String m_strLoopVariable;
  protected String m_strLayout;
  protected int m_iLayout;

  protected String m_strStripeColor1 = null;
  protected String m_strStripeColor2 = null;

  public IShopIterator(){

  }
  public void setLoopVariable(String s){
    m_strLoopVariable=s;
  }

  /**
   * Sets preview mode for this instance; a null argument throws NullPointerException on unboxing.
   */
  public void setInPreviewMode(Boolean b){
    m_bIsInPreviewMode = b;
  }

  public String getBundleIdentifier(){
  	return IW_BUNDLE_IDENTIFIER;
  }

  public void setStripeColors(String color1, String color2){
  	m_strStripeColor1 = color1;
  	m_strStripeColor2 = color2;
  }

  public void setLayout(String s){
    // check for row, column or freeflow
    m_strLayout = s;
    // Matching ignores case, so "ROW" works too. A null argument throws NullPointerException here.
    if(m_strLayout.equalsIgnoreCase("row"))
      m_iLayout=ROW_LAYOUT;
    else if(m_strLayout.equalsIgnoreCase("column"))
      m_iLayout=COLUMN_LAYOUT;
    else if(m_strLayout.equalsIgnoreCase("freeflow"))
      m_iLayout=FREEFLOW_LAYOUT;
  }


  /**
   * In column layout the loop opens just inside the row tag and getDataEndTag closes it after each
   * cell. In row layout the loop wraps the whole row and getRowEndTag closes it.
   */
  public String getRowStartTag(IWContext iwc){
  String retVal = super.getRowStartTag(iwc);

    // Preview output uses the plain Table row tags, so the page shows no loop markers.
    if(m_bIsInPreviewMode) return retVal;

  // if Column iterator
  if(m_iLayout==COLUMN_LAYOUT)
    retVal = retVal+" "+LOOP+" ("+m_strLoopVariable+")";
  // if row iterator
  else if(m_iLayout==ROW_LAYOUT)
    retVal = LOOP+" ("+m_strLoopVariable+") "+retVal;


    // For row layout and loop variable "items", the result is " #LOOP  (items) " followed by the
    // Table's row tag.
    return retVal;
  }

  public String getRowEndTag(IWContext iwc){
  String retVal = super.getRowEndTag(iwc);

    if(m_bIsInPreviewMode) return retVal;

  // Freeflow gets no row-level marker, since its loops sit inside each cell.
  if(m_iLayout==ROW_LAYOUT)
    retVal = retVal+ENDLOOP;

    return retVal;
  }

	/**
	 * print inserts each cell's attribute string between this and getDataStartTagEnd.
	 */
	public String getDataStartTagBeginning(IWContext iwc){
  	return TDSTART;
  }

  public String getDataStartTagEnd(IWContext iwc){

    if(m_bIsInPreviewMode) return TAGEND;

    // Only freeflow opens a loop inside the cell, right after the tag closes. Row, column and
    // unknown layouts return the bare tag end.
    if(m_iLayout==ROW_LAYOUT){
      return TAGEND;
    }
    else if(m_iLayout==COLUMN_LAYOUT)
      return TAGEND;
    else if(m_iLayout==FREEFLOW_LAYOUT)
      return TAGEND+LOOP+getLoopVariableString();
    else
      return TAGEND;
  }

  /**
   * Used for empty cells, which have no attribute string to insert.
   */
  public String getDataStartTag(IWContext iwc){
  	return getDataStartTagBeginning(iwc)+getDataStartTagEnd(iwc);
  }

  public String getDataEndTag(IWContext iwc){
    if(m_bIsInPreviewMode)
      return TDEND+TAGEND;
  	// Column layout ends its loop after the cell's closing tag. Freeflow ends it just before the
  	// closing tag, inside the cell it opened in.
  	if(m_iLayout==COLUMN_LAYOUT)
      return TDEND+TAGEND+" "+ENDLOOP;
    else if(m_iLayout==ROW_LAYOUT)
      return TDEND+TAGEND;
    else if(m_iLayout==FREEFLOW_LAYOUT)
      return ENDLOOP+TDEND+TAGEND;
    else
      return TDEND+TAGEND;
  }


  /**
   * A null loop variable prints as " (null)" through string concatenation.
   */
  public String getLoopVariableString(){
    return " ("+m_strLoopVariable+")";
  }

  /**
   * Writes the HTML table itself, so each row and cell tag comes from the overridden tag methods
   * above. initVariables and the transparent cell are prepared first.
   */
  public void print(IWContext iwc)throws Exception{

    this.initVariables(iwc);
    transparentcell = this.getTransparentCell(iwc);
    if(getLanguage().equals("HTML")){
      String theErrorMessage = getErrorMessage();
      if(theErrorMessage==null){
        StringBuffer printString = new StringBuffer();
          printString.append("<table ");
          printString.append(this.getAttributeString());
          printString.append(" >");
          println(printString.toString());
          // Unmerged path. lineColspan counts the data columns plus separator columns and edge
          // lines; for example, 3 columns with lines between and on both sides give 3+2+1+1=7.
          if(!cellsAreMerged){
            lineColspan = cols;
            if(addVerticalLinesBetween)
              lineColspan+= (cols-1);
            else
              lineColspan+= lineCols.length;
            if(addLineLeft)
              lineColspan++;

            if(addLineRight)
              lineColspan++;


            if(addLineTop){
              this.printLine(iwc);
            }
            for(int y = 1; y<=rows; y++){
                  println(getRowStartTag(iwc));
                  for(int x = 1; x<=cols; x++){
                    if(addLineLeft){
                      if(x==1){
                        this.printVerticalLine(iwc);
                      }
                    }
                    // A cell whose attribute string lacks "align" is set to left, and one lacking
                    // "valign" is set to middle, before its tag is built.
                    if(theObjects[x-1][y-1] != null){

                      if(theObjects[x-1][y-1].getAttributeString().indexOf("align")==-1)
                        setAlignment(x,y,"left");

                      if(theObjects[x-1][y-1].getAttributeString().indexOf("valign")==-1)
                        setVerticalAlignment(x,y,"middle");

          						// One buffer is reused for every cell and cleared rather than
          						// reallocated.
          						if(printString == null)
          						  printString = new StringBuffer();
          						else
          						  printString.delete(0,printString.length());
          						printString.append(this.getDataStartTagBeginning(iwc));
              		  printString.append(theObjects[x-1][y-1].getAttributeString());
              	    printString.append(this.getDataStartTagEnd(iwc));
                      println(printString.toString());
                      theObjects[x-1][y-1]._print(iwc);
                      this.printNbsp(iwc,x,y);
                    }
                    else{
                      this.println(getDataStartTag(iwc));
                      this.printNbsp(iwc,x,y);
                    }
              	    this.println(getDataEndTag(iwc));
                    // A vertical line follows the last column when addLineRight is set, or each
                    // non-last column when lines go between columns. Otherwise only columns listed
                    // in lineCols get one, and the break keeps it to one line per column.
                    if((addLineRight && x==cols) || (addVerticalLinesBetween && !(x==cols))){
                      this.printVerticalLine(iwc);
                    }
                    else{
                      for(int i = 0; i<lineCols.length; i++){
                        if(x==lineCols[i]){
                          this.printVerticalLine(iwc);
                          break;
                        }
                      }
                  	}
                  }
              	  println(getRowEndTag(iwc));
                  // Rows follow the same rule: a line between all rows except after the last, or
                  // else only after rows listed in lineRows.
                  if((addLinesBetween && !(y==rows))){
                    this.printLine(iwc);
                  }
                  else{
                    for(int i = 0; i<lineRows.length; i++){
                      if(y==lineRows[i]){
                        this.printLine(iwc);
                        break;
                      }
                    }
                  }
              }
              if(addLinesBottom){
                this.printLine(iwc);
              }
            }
            else{
              // Merged path. Only the top-left position of a merged area is printed, with colspan
              // and rowspan taken from the merged size; other covered positions emit nothing. An
              // empty top-left gets a new container so it has an attribute string to print.
              for(int y = 1; y<=rows; y++){
                println(getRowStartTag(iwc));
                for(int x = 1; x<=cols; x++){
                  if(isInMergedCell(x,y)){
                    if(isTopLeftOfMergedCell(x,y)){
                      if(theObjects[x-1][y-1] == null)
                        theObjects[x-1][y-1] = new PresentationObjectContainer();

                      if(printString == null)
                        printString = new StringBuffer();
                      else
                        printString.delete(0,printString.length());
                      printString.append(this.getDataStartTagBeginning(iwc));
                	    printString.append(theObjects[x-1][y-1].getAttributeString());
                      printString.append(" colspan=\"");
                      printString.append(this.getWidthOfMergedCell(x,y));
                      printString.append("\" rowspan=\"");
                      printString.append(this.getHeightOfMergedCell(x,y));
                      printString.append("\"");
                	    printString.append(this.getDataStartTagEnd(iwc));
                	    println(printString.toString());
                	    theObjects[x-1][y-1]._print(iwc);
                	    this.printNbsp(iwc,x,y);
              	    println(getDataEndTag(iwc));
                    }
                  }
                  else{
                    if(theObjects[x-1][y-1] != null){
                      if(printString == null)
                        printString = new StringBuffer();
                      else
                        printString.delete(0,printString.length());
                      printString.append(this.getDataStartTagBeginning(iwc));
                		  printString.append(theObjects[x-1][y-1].getAttributeString());
                  	  printString.append(this.getDataStartTagEnd(iwc));
                	    println(printString.toString());
                	    theObjects[x-1][y-1]._print(iwc);
                	    this.printNbsp(iwc,x,y);
                    }
                    else{
                      this.println(getDataStartTag(iwc));
                      this.printNbsp(iwc,x,y);
                    }

              	  println(getDataEndTag(iwc));
                  }
                }
              	println(getRowEndTag(iwc));
              }
            }
            println("\n</table>");
          }
          else{
            // With an error message set, the message is printed in a pre block instead of the
            // table.
            println("<pre>");
            println("Exception:");
            println(theErrorMessage);
            println("</pre>");
          }
      }
      else{// not html
        // WML and any other language print only the cell contents, row by row, with no tags or
        // loop markers.
        if(getLanguage().equals("WML")){
          for(int y = 1; y<=rows; y++){
                for(int x = 1; x<=cols; x++){
                  if(theObjects[x-1][y-1] != null){
                    theObjects[x-1][y-1]._print(iwc);
                  }
                }
            }
        }
        else{
            for(int y = 1; y<=rows; y++){
              for(int x = 1; x<=cols; x++){
                if(theObjects[x-1][y-1] != null){
                  theObjects[x-1][y-1]._print(iwc);
                }
              }
          }
        }
      }
  }

  /**
   * Calls the Table's main first. In preview, row layout puts the first cell again in rows 2 and
   * 3, or empty text when that cell is empty; column layout does the same in columns 2 and 3.
   */
  public void main(IWContext iwc) throws Exception {
    super.main(iwc);
  	if(m_iLayout==ROW_LAYOUT){
  		if(this.m_bIsInPreviewMode){
  			// repeat the first cell to show the loop in preview
  			if(super.theObjects[0][0] != null){
          this.add(super.theObjects[0][0],1,2);
  	      this.add(super.theObjects[0][0],1,3);
        }
  			 else{
          this.addText("",1,2);
          this.addText("",1,3);
        }
  		}
  		// Horizontal zebra colouring applies only when both stripe colours are set.
  		if(m_strStripeColor1!=null && m_strStripeColor2!=null)
  			this.setHorizontalZebraColored(m_strStripeColor1,m_strStripeColor2);
  	}
  	else if(m_iLayout==COLUMN_LAYOUT){
  		if(this.m_bIsInPreviewMode){
  			// repeat the first cell to show the loop in preview
  			if(super.theObjects[0][0] != null){
  					this.add(super.theObjects[0][0],2,1);
  	      	this.add(super.theObjects[0][0],3,1);
  			}
        else{
  					this.addText("",2,1);
  					this.addText("",3,1);
  			}

  		}
  		// Column layout stripes vertically, again only when both colours are set.
  		if(m_strStripeColor1!=null && m_strStripeColor2!=null)
  			this.setVerticalZebraColored(m_strStripeColor1,m_strStripeColor2);

  	}
  }



} // Class IShopIterator
