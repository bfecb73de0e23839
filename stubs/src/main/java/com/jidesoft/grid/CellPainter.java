// Stand-in for com.jidesoft.grid.CellPainter (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface CellPainter {

	void paint(java.awt.Graphics g, java.awt.Component component, int row, int column, java.awt.Rectangle cellRect, Object value);
}
