// Stand-in for com.datasweep.plantops.swing.JBaseDialog (host platform client API, not served): a JDialog, only the members the project calls.
package com.datasweep.plantops.swing;

import java.awt.Frame;

import javax.swing.JDialog;

public class JBaseDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public JBaseDialog() {
		super();
	}

	public JBaseDialog(java.awt.Dialog owner) {
		super(owner);
	}

	public JBaseDialog(java.awt.Dialog owner, boolean modal) {
		super(owner, modal);
	}

	public JBaseDialog(java.awt.Dialog owner, String title) {
		super(owner, title);
	}

	public JBaseDialog(java.awt.Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	public JBaseDialog(Frame owner) {
		super(owner);
	}

	public JBaseDialog(Frame owner, String title) {
		super(owner, title);
	}

	public JBaseDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	public JBaseDialog(Frame owner, boolean modal) {
		super(owner, modal);
	}
}
