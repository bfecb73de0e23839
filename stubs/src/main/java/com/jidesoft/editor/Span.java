// Stand-in for com.jidesoft.editor.Span (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor;

public interface Span {
	int getStartOffset();

	int getEndOffset();
}
