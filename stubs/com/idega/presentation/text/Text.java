package com.idega.presentation.text;

import com.idega.presentation.IWContext;
import com.idega.presentation.PresentationObject;

/**
 * Stand-in for the host platform's text.
 */
public class Text extends PresentationObject {

  protected String text;

  public Text() {
  }

  public Text(String text) {
    this.text = text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  /** The host's page builder control: nothing here uses it. */
  public void setUseBuilderObjectControl(boolean use) {
  }

  /** The host's font tag around the text: nothing here writes one. */
  public void addHTMLFontTag(boolean add) {
  }

  public static Text getBreak() {
    return new Text("<br>");
  }

  public void print(IWContext iwc) throws Exception {
    if (text != null)
      println(text);
  }
}
