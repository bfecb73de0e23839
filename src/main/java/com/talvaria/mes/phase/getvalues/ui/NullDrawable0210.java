/*
 * Provides an empty drawable that renders an empty string as a right-aligned multi-line label, so
 * a limit without a value still gets a component and takes part in the layout.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The {@link NullDrawable0210} class is derived from {@link IDrawable0210} and provides a Null implementation.
 * 
 */
public class NullDrawable0210 implements IDrawable0210 {

	@Override
	public String getDrawString() {
		return IDrawable0210.NULL_VALUE;
	}

	@Override
	public JComponent getUIComponent(int iPreferredWidth) {
		JLabel label = PhaseSwingHelper.createMultiLineLabel(getDrawString(), iPreferredWidth);
		label.setHorizontalAlignment(JLabel.RIGHT);
		return label;
	}

	@Override
	public JComponent getUIComponent(int iPreferredWidth, int maxTextLength) {
		String drawString;
		// A maxTextLength of zero or less means no limit, so the text is used uncut.
		if (maxTextLength > 0) {
			drawString = StringUtilsEx.cutToMaxLengthIfNecessary(getDrawString(), maxTextLength);
		} else {
			drawString = getDrawString();
		}
		JLabel label = PhaseSwingHelper.createMultiLineLabel(drawString, iPreferredWidth);
		label.setHorizontalAlignment(JLabel.RIGHT);
		return label;
	}

}
