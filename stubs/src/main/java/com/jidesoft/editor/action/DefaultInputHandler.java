// Stand-in for com.jidesoft.editor.action.DefaultInputHandler (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor.action;

import com.jidesoft.shortcut.ShortcutSchemaManager;

import javax.swing.KeyStroke;

public class DefaultInputHandler extends InputHandler {
	private final ShortcutSchemaManager shortcutSchemaManager = new ShortcutSchemaManager();

	public ShortcutSchemaManager getShortcutSchemaManager() {
		return shortcutSchemaManager;
	}

	@Override
	public Object findAction(KeyStroke keyStroke) {
		// Always null in this stub; JIDE looks up the key binding.
		return null;
	}
}
