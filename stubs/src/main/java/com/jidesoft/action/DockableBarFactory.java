// Stand-in for com.jidesoft.action.DockableBarFactory (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.action;

public interface DockableBarFactory {
	DockableBar create(String key);
}
