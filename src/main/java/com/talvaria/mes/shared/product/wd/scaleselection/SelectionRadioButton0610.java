/*
 * A Swing radio button that hands all drawing to SelectionRadioButtonUI0610 and passes its display
 * flags on to that UI object. Every constructor ends in the four-argument one, which installs the
 * custom UI, fixes the preferred size and leaves the button disabled and not selectable. The
 * setters cast getUI() to the custom UI, so updateUI is overridden to keep that UI after
 * construction.
 */
package com.talvaria.mes.shared.product.wd.scaleselection;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

import java.awt.Dimension;

import javax.swing.JRadioButton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectionRadioButton0610 extends JRadioButton {
	private static final Log LOGGER = LogFactory.getLog(SelectionRadioButton0610.class);

	private static final long serialVersionUID = 1L;

	private static final int INNER_BUTTON_HEIGHT = 93;
	private static final int INNER_BUTTON_WIDTH = 174;
	
	public final static int BORDER_NORMAL = 1;
	
	public enum BorderType {
		
		LEFT_BORDER, INNER, RIGHT_BORDER
	}
	
	/**
	 * The preferred size is 175 wide and 93 + 2 * 1 = 95 high: the inner height plus a normal
	 * border above and below.
	 */
	private final static  Dimension BUTTON_SIZE = new Dimension(
			175,
			INNER_BUTTON_HEIGHT + 2 * BORDER_NORMAL);
	
	private BorderType borderType;
	
	private boolean logUpdateUIEvent = false;

	public SelectionRadioButton0610(BorderType inBorderType) {
		this(inBorderType, "", "");
		setSelectable(false);
	}
	
	public SelectionRadioButton0610(BorderType inBorderType,
			String textCenter) {
		this(inBorderType, textCenter, "");
	}
	
	public SelectionRadioButton0610(BorderType inBorderType,
			String textUpper, String textLower) {
		this(inBorderType, textUpper, textLower, false);
	}
	
	public SelectionRadioButton0610(BorderType inBorderType,
			String textUpper, String textLower, boolean selected) {
		super(textUpper, selected);
		
		this.borderType = inBorderType;
		setContentAreaFilled(false);
		setPreferredSize(BUTTON_SIZE);

		// required for usage of the custom ui
		setUI(new SelectionRadioButtonUI0610(this.borderType, textUpper, textLower));
		// This is set only after setUI, so the updateUI call made by the JRadioButton constructor
		// is not reported.
		logUpdateUIEvent = true;
		setSelectable(false);
	}
	
 	@Override
	// logs a warning when invoked after construction; keeps the custom ui
	public void updateUI() {
		// The exception is thrown and caught only to attach the caller's stack trace to the
		// warning.
		if (logUpdateUIEvent) {
			try {
				throw new MESException("!!! Invocation of updateUI !!!");
			} catch (MESException exc) {
				LOGGER.warn("Logging of unexpected method invocation", exc);
			}
		}
		// A UI is installed only when none exists, which is the case during the superclass
		// constructor; afterwards the custom UI stays in place.
		if (this.getUI() == null) {
			super.updateUI();
		}
	}
	
	public final void setDefaultSelected() {

		getSelectionRadioButtonUI().setDefaultSelected();
		setSelected(true);		
	}
	
	/**
	 * The enabled state follows selectability, so a button that is not selectable also ignores
	 * clicks, while the UI uses the same flag to choose the green or grey fill.
	 */
	public final void setSelectable(boolean selectable) {
		getSelectionRadioButtonUI().setSelectable(selectable);
		setEnabled(selectable);
	}

	public final void markNotReady(boolean notReady) {
		getSelectionRadioButtonUI().markNotReady(notReady);
	}
	
	public final void setLoadedScales(boolean value) {
		getSelectionRadioButtonUI().setLoadedScales(value);
	}
	
	public final void setManualScales(boolean value) {
		getSelectionRadioButtonUI().setManualScales(value);
	}
	
 	/**
 	 * The cast holds because the constructor installs the custom UI and updateUI never replaces
 	 * it.
 	 */
 	private SelectionRadioButtonUI0610 getSelectionRadioButtonUI() {
		return (SelectionRadioButtonUI0610)getUI();
	}
}
