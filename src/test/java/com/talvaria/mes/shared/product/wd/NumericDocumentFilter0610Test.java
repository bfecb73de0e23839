/*
 * Installs the numeric filter on a field that holds text and checks that setText(null) empties the
 * field.
 */
package com.talvaria.mes.shared.product.wd;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

import org.junit.Test;

/**
 * Numeric weighing fields accept clearing.
 */
public class NumericDocumentFilter0610Test {

  @Test
  public void settingNoTextClearsTheField() {
    JTextField field = new JTextField("12");
    ((AbstractDocument) field.getDocument()).setDocumentFilter(new NumericDocumentFilter0610());
    // setText passes the filter a replace of the whole text with null, which must leave an empty
    // field rather than fail.
    field.setText(null);
    assertEquals("", field.getText());
  }
}
