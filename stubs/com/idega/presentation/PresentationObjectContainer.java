/*
 * Passes main and printing to each child in the order added; clones share the children.
 */
package com.idega.presentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the host platform's container of page objects.
 */
public class PresentationObjectContainer extends PresentationObject {

  protected List children = new ArrayList();

  public void add(PresentationObject obj) {
    children.add(obj);
  }

  public void empty() {
    children.clear();
  }

  public void main(IWContext iwc) throws Exception {
    for (Iterator i = children.iterator(); i.hasNext();)
      ((PresentationObject) i.next()).main(iwc);
  }

  public void print(IWContext iwc) throws Exception {
    for (Iterator i = children.iterator(); i.hasNext();)
      ((PresentationObject) i.next())._print(iwc);
  }

  public Object clone() {
    PresentationObjectContainer obj = (PresentationObjectContainer) super.clone();
    obj.children = new ArrayList(children);
    return obj;
  }
}
