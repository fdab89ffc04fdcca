package com.telsaria.idegaweb.intershop.presentation;

import com.idega.presentation.IWContext;
import com.idega.presentation.text.Text;
import com.telsaria.idegaweb.intershop.business.IShopXMLDesc;

/**
 * Presentation for the TextLocalizedElement
 */
public class IShopText extends Text {

  protected final static String IW_BUNDLE_IDENTIFIER="com.telsaria.idegaweb.intershop";
  /**
   * Private and never changed here, so main always puts in example text.
   */
  private boolean isInPreviewMode = true;

  public IShopText() { }

  public void main(IWContext iwc) throws Exception {
    super.main(iwc);
     IShopXMLDesc ishopxml = (IShopXMLDesc) iwc.getApplicationAttribute("ishopxml");
     if (isInPreviewMode) {
       String template = "CT";
       InsertExampleTextForTLEs(ishopxml,template);
     }
}


  /**
   * Whitespace is kept as separate tokens, so spacing is not changed. For "Price #PRICE now" only
   * "#PRICE" is looked up, and it is replaced only if it is a tag of the template. A token like
   * "#PRICE," is looked up as it stands. A null ishopxml leaves the text as it was.
   */
  public void InsertExampleTextForTLEs(IShopXMLDesc ishopxml, String template)
  {
     
    String newText = new String();
    java.util.StringTokenizer st = new java.util.StringTokenizer(this.getText()," \n\t",true);

    while(st.hasMoreTokens()) {
      String token = st.nextToken();
      if(ishopxml != null && token.startsWith("#"))
        if (ishopxml.tagNameExistsInTemplate(token, template)) {
          token = ishopxml.getTagNameExample(token);
        }
      newText += token;
     }

     this.setText(newText);
  }

  public String getBundleIdentifier(){
  	return IW_BUNDLE_IDENTIFIER;
  }

}
