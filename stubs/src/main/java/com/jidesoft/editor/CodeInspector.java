// Stand-in for com.jidesoft.editor.CodeInspector (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor;

import com.jidesoft.marker.MarkerModel;

import javax.swing.event.DocumentEvent;

public interface CodeInspector {
	void inspect(CodeEditor codeEditor, DocumentEvent event, MarkerModel markerModel);
}
