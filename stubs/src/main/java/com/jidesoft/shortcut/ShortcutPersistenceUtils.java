// Stand-in for com.jidesoft.shortcut.ShortcutPersistenceUtils (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.shortcut;

import java.io.InputStream;

public class ShortcutPersistenceUtils {
	/**
	 * Empty here; JIDE loads the shortcut schemas from the stream.
	 */
	public static void load(ShortcutSchemaManager schemaManager, InputStream in) {
	}
}
