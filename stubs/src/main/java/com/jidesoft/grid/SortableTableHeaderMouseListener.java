// Stand-in for com.jidesoft.grid.SortableTableHeaderMouseListener (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class SortableTableHeaderMouseListener extends java.awt.event.MouseAdapter {
}
