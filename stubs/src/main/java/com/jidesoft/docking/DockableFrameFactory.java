// Stand-in for com.jidesoft.docking.DockableFrameFactory (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.docking;

public interface DockableFrameFactory {
	DockableFrame create(String key);
}
