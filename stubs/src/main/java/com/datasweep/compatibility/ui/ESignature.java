// Stand-in for com.datasweep.compatibility.ui.ESignature (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

import javax.swing.JPanel;

public class ESignature extends JPanel {
	private static final long serialVersionUID = 1L;
}
