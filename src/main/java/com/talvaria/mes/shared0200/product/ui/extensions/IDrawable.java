/*
 * Contract for values that render as text and as a Swing component of a given width.
 */
package com.talvaria.mes.shared0200.product.ui.extensions;

import javax.swing.JComponent;

public interface IDrawable {

	public static final String NULL_VALUE = "";
		
	public String getDrawString();
	
	public JComponent getUIComponent(int width);
	
}
