// Stand-in for com.jidesoft.editor.margin.LineNumberMargin (commercial UI library, not in jide-oss): a line margin, only the members the project calls.
package com.jidesoft.editor.margin;

import com.jidesoft.editor.CodeEditor;

public class LineNumberMargin extends AbstractLineMargin {
	private static final long serialVersionUID = 1L;

	private boolean showTooltip = true;

	public LineNumberMargin(CodeEditor codeEditor) {
		super(codeEditor);
	}

	public void setShowTooltip(boolean showTooltip) {
		this.showTooltip = showTooltip;
	}
}
