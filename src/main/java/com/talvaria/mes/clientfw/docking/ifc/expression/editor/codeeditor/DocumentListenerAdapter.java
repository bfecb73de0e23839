/*
 * Document listener that sends insert, remove and attribute-change notifications alike to one
 * abstract method, so subclasses can react to any change in one place. The original event is
 * passed on, so its type can still be checked.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class DocumentListenerAdapter implements DocumentListener {
  
  @Override
  public void insertUpdate(DocumentEvent event) {
    observeDocumentChanged(event);
  }
  
  @Override
  public void removeUpdate(DocumentEvent event) {
    observeDocumentChanged(event);
  }
  
  @Override
  public void changedUpdate(DocumentEvent event) {
    observeDocumentChanged(event);
  }
  
  /**
   * Observe document change (observer method).
   * 
   * @param event
   */
  protected abstract void observeDocumentChanged(DocumentEvent event);
  
}
