// Stand-in for com.jidesoft.docking.FrameContainer (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.docking;

public class FrameContainer extends com.jidesoft.swing.JideTabbedPane {
	private static final long serialVersionUID = 1L;
}
