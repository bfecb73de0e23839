// Stand-in for com.jidesoft.editor.margin.AbstractLineMargin (commercial UI library, not in jide-oss): a JComponent, only the members the project calls.
package com.jidesoft.editor.margin;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeEditorRowMarginSupport;
import com.jidesoft.editor.DefaultSpan;
import com.jidesoft.editor.Span;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public abstract class AbstractLineMargin extends JComponent {
	private static final long serialVersionUID = 1L;

	private CodeEditor codeEditor;
	private CodeEditorRowMarginSupport marginSupport;

	public AbstractLineMargin() {
	}

	public AbstractLineMargin(CodeEditor codeEditor) {
		this.codeEditor = codeEditor;
	}

	public CodeEditor getCodeEditor() {
		return codeEditor;
	}

	public void setMarginSupport(CodeEditorRowMarginSupport marginSupport) {
		this.marginSupport = marginSupport;
	}

	/**
	 * This stub always gives an empty span at offset 0, offsetToViewLine always gives 0, and the
	 * paint methods draw nothing.
	 */
	protected Span viewLineToSpan(int viewLine) {
		return new DefaultSpan(0, 0);
	}

	protected int offsetToViewLine(int offset) {
		return 0;
	}

	public int getPreferredWidth() {
		return 0;
	}

	public void paintMargin(Graphics g) {
	}

	public void paintLineMargin(Graphics g, Rectangle rect, int viewLine) {
	}

	public String getToolTipText(int viewLine) {
		return null;
	}

	public void mouseMoved(MouseEvent e) {
	}
}
