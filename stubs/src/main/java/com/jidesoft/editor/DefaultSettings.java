// Stand-in for com.jidesoft.editor.DefaultSettings (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor;

import com.jidesoft.editor.action.DefaultInputHandler;
import com.jidesoft.editor.action.InputHandler;

public class DefaultSettings {
	private static final DefaultSettings DEFAULTS = new DefaultSettings();

	private InputHandler inputHandler = new DefaultInputHandler();
	private final SyntaxStyleSchema styles = new SyntaxStyleSchema();
	private boolean virtualSpaceAllowed;
	private boolean specialCharactersVisible;

	public static DefaultSettings getDefaults() {
		return DEFAULTS;
	}

	public InputHandler getInputHandler() {
		return inputHandler;
	}

	public void setInputHandler(InputHandler inputHandler) {
		this.inputHandler = inputHandler;
	}

	public SyntaxStyleSchema getStyles() {
		return styles;
	}

	public void setVirtualSpaceAllowed(boolean virtualSpaceAllowed) {
		this.virtualSpaceAllowed = virtualSpaceAllowed;
	}

	public void setSpecialCharactersVisible(boolean specialCharactersVisible) {
		this.specialCharactersVisible = specialCharactersVisible;
	}
}
