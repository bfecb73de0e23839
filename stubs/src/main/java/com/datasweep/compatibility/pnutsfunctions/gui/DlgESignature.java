// Stand-in for com.datasweep.compatibility.pnutsfunctions.gui.DlgESignature (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.pnutsfunctions.gui;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.pnuts.FormEnvironment;

import javax.swing.JDialog;
import javax.swing.JFrame;

import pnuts.lang.Context;

public class DlgESignature extends JDialog {
	private static final long serialVersionUID = 1L;

	public DlgESignature(JFrame parent, String mode, AccessPrivilege accessPrivilege, FormEnvironment environment, int dialogType,
			Context context) {
		super(parent);
	}

	public Response showDialog() {
		return null;
	}
}
