// Stand-in for com.jidesoft.editor.margin.CodeFoldingMargin (commercial UI library, not in jide-oss): a line margin, only the members the project calls.
package com.jidesoft.editor.margin;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.folding.FoldingSpan;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

public class CodeFoldingMargin extends AbstractLineMargin {
	private static final long serialVersionUID = 1L;

	private DefaultCodeFoldingPainter codeFoldingPainter;
	private final List<BraceMatchingMarginPainter> marginPainters = new ArrayList<BraceMatchingMarginPainter>();

	public CodeFoldingMargin() {
	}

	public CodeFoldingMargin(CodeEditor codeEditor) {
		super(codeEditor);
	}

	public void setCodeFoldingPainter(DefaultCodeFoldingPainter codeFoldingPainter) {
		this.codeFoldingPainter = codeFoldingPainter;
	}

	public void addMarginPainter(BraceMatchingMarginPainter marginPainter) {
		marginPainters.add(marginPainter);
	}

	/**
	 * Draws nothing in this stub, unlike JIDE, which paints the fold marker.
	 */
	protected void paintFolding(Graphics g, FoldingSpan foldingSpan, int lineHeight) {
	}
}
