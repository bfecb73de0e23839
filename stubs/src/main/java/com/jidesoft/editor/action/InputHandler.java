// Stand-in for com.jidesoft.editor.action.InputHandler (commercial UI library, not in jide-oss): a KeyAdapter, only the members the project calls.
package com.jidesoft.editor.action;

import java.awt.event.KeyAdapter;

import javax.swing.KeyStroke;

public abstract class InputHandler extends KeyAdapter {
	public abstract Object findAction(KeyStroke keyStroke);
}
