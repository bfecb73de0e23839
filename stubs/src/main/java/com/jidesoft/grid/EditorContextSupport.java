// Stand-in for com.jidesoft.grid.EditorContextSupport (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface EditorContextSupport {

	EditorContext getEditorContext();

	void setEditorContext(EditorContext context);
}
