/*
 * Callback that prepares an exception view's button from a text key.
 */
package com.talvaria.mes.shared.product.wd;

import javax.swing.JButton;


public interface IExceptionViewDelegate0500 
{
  void configureViewPropertyButton( JButton button, String sButtonTextKey );
}
