// Stand-in for com.jidesoft.editor.CodeEditorRowMarginSupport (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor;

public class CodeEditorRowMarginSupport {
	protected CodeEditor _codeEditor;

	public CodeEditorRowMarginSupport(CodeEditor codeEditor) {
		_codeEditor = codeEditor;
	}

	public int getRowCount() {
		return _codeEditor.getLineCount();
	}
}
