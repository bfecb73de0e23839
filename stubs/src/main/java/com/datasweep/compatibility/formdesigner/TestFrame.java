// Stand-in for com.datasweep.compatibility.formdesigner.TestFrame (host platform client API, not served): a JFrame, only the members the project calls.
package com.datasweep.compatibility.formdesigner;

import javax.swing.JFrame;

public class TestFrame extends JFrame {
	private static final long serialVersionUID = 1L;
}
