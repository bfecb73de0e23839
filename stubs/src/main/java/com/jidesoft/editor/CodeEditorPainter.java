// Stand-in for com.jidesoft.editor.CodeEditorPainter (commercial UI library, not in jide-oss): a JComponent, only the members the project calls.
package com.jidesoft.editor;

import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

public class CodeEditorPainter extends JComponent {
	private static final long serialVersionUID = 1L;

	protected CodeEditor _editor;
	protected FontMetrics _fm;

	public CodeEditorPainter(CodeEditor editor) {
		_editor = editor;
		_fm = getFontMetrics(editor.getFont());
	}

	public int getLineHeight() {
		return _fm.getHeight();
	}

	/**
	 * Draws no bracket highlight in this stub, unlike JIDE.
	 */
	protected void paintBracketHighlight(Graphics g, int line, int y) {
	}
}
