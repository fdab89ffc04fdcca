/*
 * A one-column table that lays out Intershop-style conditional markers. Row 1 holds "#IF " and
 * then the condition text when one is set. Row 2 holds "#ELSE " only for the if/else type, and
 * main adds "#ENDIF" to row 2 in that case and to row 1 otherwise. The constructor and both
 * setters rebuild the cells through layoutElements, which empties the table first.
 */
package com.telsaria.idegaweb.intershop.presentation;

import com.idega.presentation.IWContext;
import com.idega.presentation.Table;
import com.idega.presentation.text.Text;

public class IShopCondition extends Table {

  protected final static String IW_BUNDLE_IDENTIFIER="com.telsaria.idegaweb.intershop";

  protected final static String IF = "#IF ";
  protected final static String ELSE = "#ELSE ";
  protected final static String END = "#ENDIF";

  protected boolean _ifElse = false;

  protected Text _ifText = null;
  protected Text _elseText = null;
  protected Text _endText = null;
  protected Text _conditionText = null;

  protected String _condition = null;

  public IShopCondition(){
      super(1,2);
      _ifText = new Text();
      _ifText.setUseBuilderObjectControl(false);
      _ifText.addHTMLFontTag(false);
      // The other three Text objects are cloned before any marker text is set. They share the
      // builder-control and font-tag settings but start without a marker.
      _elseText = (Text) _ifText.clone();
      _endText = (Text) _ifText.clone();
      _conditionText  = (Text) _ifText.clone();
      _ifText.setText(IF);
      _elseText.setText(ELSE);
      _endText.setText(END);

      layoutElements();
  }

  public void print(IWContext iwc) throws Exception{
    super.print(iwc);
  }

  public void setTypeIfElse(boolean value){
    _ifElse = value;
    layoutElements();
  }

  private void layoutElements(){
    // Emptying first lets setTypeIfElse and setCondition rebuild the layout repeatedly without
    // duplicating markers. A null condition leaves only "#IF " and a break in row 1.
    this.empty();
    this.add(_ifText,1,1);
    if(_condition != null)
      this.add(_conditionText,1,1);

    this.add(Text.getBreak(),1,1);
    if(_ifElse){
      this.setRows(2);
      this.add(_elseText,1,2);
      this.add(Text.getBreak(),1,2);
    }
    else
      this.setRows(1);
  }

  /**
   * A null condition keeps the previous text in _conditionText, but layoutElements then leaves it
   * out of the table.
   */
  public void setCondition(String condition){
    _condition = condition;
    if(_condition != null)
      _conditionText.setText(_condition);
    layoutElements();
  }


  public String getCondition(){
    return _condition;
  }
  public void main(IWContext iwc){

    if(_ifElse){
      this.add(Text.getBreak(),1,2);
      this.add(_endText,1,2);
    }
    else{
      this.add(Text.getBreak(),1,1);
      this.add(_endText,1,1);
    }

  }

 public Object _clone(IWContext iwc, boolean askForPermission){
      return clone();
  }

  /**
   * The four Text fields are cloned as well, so a copy can change its markers without touching
   * this instance's Text objects. A failure is printed to stderr, and if it happens in super.clone
   * the result is null.
   */
  public synchronized Object clone(){
    IShopCondition obj = null;
    try{
          obj = (IShopCondition)super.clone();
          if(_ifText != null){
            obj._ifText = (Text) _ifText.clone();
          }
          if(_elseText != null){
            obj._elseText = (Text) _elseText.clone();
          }
          if(_endText != null){
            obj._endText = (Text) _endText.clone();
          }
          if(_conditionText != null){
            obj._conditionText = (Text) _conditionText.clone();
          }

    }
    catch(Exception ex){
          ex.printStackTrace(System.err);
    }

  return obj;
  }

  public String getBundleIdentifier(){
    return IW_BUNDLE_IDENTIFIER;
  }


}
