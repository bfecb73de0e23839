package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.talvaria.mes.commons.base.ifc.ui.DialogHelper;

import javax.swing.JComponent;

/**
 * Helper for PhaseDialogs
 *
 */
public class PhaseDialogHelper {

	/**
	 * Focuses the given control delayed.
	 */
	public static void focusControlLater(JComponent component){
		// Delegates to DialogHelper and adds no behaviour of its own.
		DialogHelper.focusControlLater(component);
	}
}
