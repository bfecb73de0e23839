/*
 * Dialog base class that passes each constructor straight to JBaseDialog and adds closeDialog, a
 * way to close the dialog from code that follows the dialog's own default close operation.
 */
package com.talvaria.mes.clientfw.docking.ifc.dialog;

import com.datasweep.plantops.swing.JBaseDialog;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * Base class for all dialogs of Business-FW editor
 *
 */
public class MESBaseDialog extends JBaseDialog {
	private static final long serialVersionUID = 1L;

	public MESBaseDialog() {
		super();
	}

	public MESBaseDialog(Dialog owner, boolean modal) {
		super(owner, modal);
	}

	public MESBaseDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	public MESBaseDialog(Dialog owner, String title) {
		super(owner, title);
	}

	public MESBaseDialog(Dialog owner) {
		super(owner);
	}

	public MESBaseDialog(Frame owner, boolean modal) {
		super(owner, modal);
	}

	public MESBaseDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	public MESBaseDialog(Frame owner, String title) {
		super(owner, title);
	}

	public MESBaseDialog(Frame owner) {
		super(owner);
	}

	/**
	 * Implements closing of dialogs with respect to default close operation
	 */
	protected final void closeDialog() {
		int operation = this.getDefaultCloseOperation();
		switch (operation) {
		// Only hides the dialog, so the same instance can be shown again later.
		case HIDE_ON_CLOSE: {
			this.setVisible(false);
			break;
		}
		// Hides first, then disposes, which releases the window so it must not be reused.
		case DISPOSE_ON_CLOSE: {
			this.setVisible(false);
			this.dispose();
			break;
		}
		// Any other operation, such as doing nothing on close, leaves the dialog open and visible.
		default:
			break;
		}
	}
}
