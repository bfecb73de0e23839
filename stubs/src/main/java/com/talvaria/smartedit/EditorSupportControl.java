// Stand-in for com.talvaria.smartedit.EditorSupportControl (host platform client framework, not served): a JPanel, only the members the project calls.
package com.talvaria.smartedit;

import javax.swing.JPanel;

public class EditorSupportControl extends JPanel {
	private static final long serialVersionUID = 1L;

	public com.datasweep.plantops.property.editor.EditorSupport getEditorSupport() {
		return null;
	}
}
