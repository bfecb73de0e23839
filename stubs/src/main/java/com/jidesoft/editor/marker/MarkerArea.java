// Stand-in for com.jidesoft.editor.marker.MarkerArea (commercial UI library, not in jide-oss): a JComponent, only the members the project calls.
package com.jidesoft.editor.marker;

import com.jidesoft.editor.CodeEditor;

import javax.swing.JComponent;

public class MarkerArea extends JComponent {
	private static final long serialVersionUID = 1L;

	private final CodeEditor codeEditor;

	public MarkerArea(CodeEditor codeEditor) {
		this.codeEditor = codeEditor;
	}
}
