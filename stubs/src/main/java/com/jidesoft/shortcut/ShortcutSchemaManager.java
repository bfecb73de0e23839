// Stand-in for com.jidesoft.shortcut.ShortcutSchemaManager (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.shortcut;

public class ShortcutSchemaManager {
}
