// Stand-in for com.jidesoft.editor.caret.CaretModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor.caret;

public class CaretModel {
	private final CaretPosition modelPosition = new CaretPosition(0, 0);

	public CaretPosition getModelPosition() {
		return modelPosition;
	}
}
