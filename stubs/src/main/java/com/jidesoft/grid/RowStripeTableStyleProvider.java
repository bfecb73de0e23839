// Stand-in for com.jidesoft.grid.RowStripeTableStyleProvider (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class RowStripeTableStyleProvider implements TableStyleProvider {

	private java.awt.Color[] rowColors;

	public RowStripeTableStyleProvider() {
	}

	public RowStripeTableStyleProvider(java.awt.Color[] rowColors) {
		this.rowColors = rowColors;
	}

	public java.awt.Color[] getAlternativeBackgroundColors() {
		return rowColors;
	}

	public CellStyle getCellStyleAt(javax.swing.JTable table, int rowIndex, int columnIndex) {
		CellStyle cellStyle = new CellStyle();
		if (rowColors != null && rowColors.length > 0) {
			cellStyle.setBackground(rowColors[rowIndex % rowColors.length]);
		}
		return cellStyle;
	}
}
