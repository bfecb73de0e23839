// Stand-in for com.jidesoft.grid.CellStyle (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class CellStyle {

	public CellStyle() {
	}

	/**
	 * The argument is ignored in this stub, so the new style starts empty, unlike JIDE, where it
	 * copies the given style's settings.
	 */
	public CellStyle(CellStyle cellStyle) {
	}

	private java.awt.Color foreground;
	private java.awt.Color background;
	private int horizontalAlignment = -1;
	private int verticalAlignment = -1;

	public java.awt.Color getForeground() {
		return foreground;
	}

	public void setForeground(java.awt.Color foreground) {
		this.foreground = foreground;
	}

	public java.awt.Color getBackground() {
		return background;
	}

	public void setBackground(java.awt.Color background) {
		this.background = background;
	}

	public void setHorizontalAlignment(int horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	public void setVerticalAlignment(int verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}

	private java.awt.Font font;
	private java.awt.Color selectionBackground;

	public void setFont(java.awt.Font font) {
		this.font = font;
	}

	public void setSelectionBackground(java.awt.Color selectionBackground) {
		this.selectionBackground = selectionBackground;
	}

	private java.awt.Color selectionForeground;

	public void setSelectionForeground(java.awt.Color selectionForeground) {
		this.selectionForeground = selectionForeground;
	}

	private CellPainter overlayCellPainter;

	public void setOverlayCellPainter(CellPainter overlayCellPainter) {
		this.overlayCellPainter = overlayCellPainter;
	}

	private CellPainter underlayCellPainter;

	public void setUnderlayCellPainter(CellPainter underlayCellPainter) {
		this.underlayCellPainter = underlayCellPainter;
	}

	public CellPainter getUnderlayCellPainter() {
		return underlayCellPainter;
	}

	private int fontStyle = -1;

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}
}
