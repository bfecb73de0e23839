// Stand-in for com.jidesoft.editor.caret.CaretPosition (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor.caret;

public class CaretPosition {
	public int line;
	public int column;

	public CaretPosition(int line, int column) {
		this.line = line;
		this.column = column;
	}
}
