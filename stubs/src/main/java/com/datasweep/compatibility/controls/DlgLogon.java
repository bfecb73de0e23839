// Stand-in for com.datasweep.compatibility.controls.DlgLogon (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.controls;

import java.awt.Window;

import javax.swing.JDialog;

public class DlgLogon extends JDialog {
	private static final long serialVersionUID = 1L;

	public DlgLogon(Window owner) {
		super(owner);
	}

	/**
	 * Shows no dialog and always returns false in this stub.
	 */
	public boolean showDialog() {
		return false;
	}

	public String[] getResult() {
		return new String[0];
	}
}
