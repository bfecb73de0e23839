// Stand-in for com.datasweep.plantops.swing.DlgMobileMessage (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.swing;

import java.awt.Window;

import javax.swing.JDialog;

public class DlgMobileMessage extends JDialog {
	private static final long serialVersionUID = 1L;

	private final String message;

	public DlgMobileMessage(Window owner, String title, String message) {
		super(owner, title);
		this.message = message;
	}
}
