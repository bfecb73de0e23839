// Stand-in for com.jidesoft.grid.EditorStyleSupport (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface EditorStyleSupport {

	int EDITOR_STYLE_NORMAL = 0;
	int EDITOR_STYLE_EDITABLE = 3;
	int EDITOR_STYLE_SELECT_ONLY = 1;
	int EDITOR_STYLE_READ_ONLY = 2;

	int getEditorStyle();

	void setEditorStyle(int editorStyle);

	boolean isEditorStyleSupported(int editorStyle);
}
