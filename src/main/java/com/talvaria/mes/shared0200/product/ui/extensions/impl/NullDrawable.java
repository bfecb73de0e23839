package com.talvaria.mes.shared0200.product.ui.extensions.impl;

import com.talvaria.mes.shared0200.product.ui.basics.util.ProductPhaseSwingHelper;
import com.talvaria.mes.shared0200.product.ui.extensions.IDrawable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Placeholder for a missing value. It draws NULL_VALUE right-aligned, the same way the value
 * wrappers do, so the value column stays aligned.
 */
public class NullDrawable implements IDrawable {

	public String getDrawString() {
		return NULL_VALUE;
	}

	public JComponent getUIComponent(int width) {
		JLabel retval = ProductPhaseSwingHelper.createJLabel(getDrawString(), width);
		retval.setHorizontalAlignment(JTextField.RIGHT);
		return retval;
	}

}
