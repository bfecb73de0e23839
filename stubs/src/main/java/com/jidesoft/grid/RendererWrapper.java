// Stand-in for com.jidesoft.grid.RendererWrapper (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface RendererWrapper {
	java.awt.Component getActualRenderer();
}
