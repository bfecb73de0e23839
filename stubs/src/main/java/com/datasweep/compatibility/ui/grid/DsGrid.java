// Stand-in for com.datasweep.compatibility.ui.grid.DsGrid (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui.grid;

import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.EventHandler;

import java.awt.BorderLayout;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class DsGrid extends CControl {
	private static final long serialVersionUID = 1L;

	private final DefaultTableModel model = new DefaultTableModel();
	private final JTable table = new JTable(model);
	private final List<Column> columns = new ArrayList<>();
	private final List<Object> rowObjects = new ArrayList<>();
	private final Map<Point, Object> cellObjects = new HashMap<>();
	private final Map<Point, java.awt.Color> cellBackColors = new HashMap<>();
	private final Map<Point, ImageIcon> cellImages = new HashMap<>();
	private final List<CellEventHandler> cellChangedHandlers = new ArrayList<>();
	private final List<CellEventHandler> cellDoubleClickedHandlers = new ArrayList<>();
	private final List<CellEventHandler> cellSelectedHandlers = new ArrayList<>();
	private final List<ColumnEventHandler> columnSelectedHandlers = new ArrayList<>();
	private final List<EventHandler> deletePressedHandlers = new ArrayList<>();
	private final List<RowEventHandler> rowDoubleClickedHandlers = new ArrayList<>();
	private final List<RowEventHandler> rowSelectedHandlers = new ArrayList<>();
	private String boundClassType;
	private boolean repaint = true;
	private boolean allowCellSelection;
	private boolean allowRowSelection;
	private boolean columnAutoSort;

	public DsGrid() {
		setLayout(new BorderLayout());
		GridPanel gridPanel = new GridPanel();
		gridPanel.add(new JScrollPane(table), BorderLayout.CENTER);
		add(gridPanel, BorderLayout.CENTER);
	}

	private static class GridPanel extends JPanel {
		private static final long serialVersionUID = 1L;

		GridPanel() {
			super(new BorderLayout());
		}
	}

	/**
	 * The handlers added by these addOn methods are only kept in lists and are never called in
	 * this stub, whereas the platform grid calls them when the user edits, selects or
	 * double-clicks cells, rows or columns, or presses Delete.
	 */
	public void addOnCellChanged(CellEventHandler handler) {
		cellChangedHandlers.add(handler);
	}

	public void addOnCellDoubleClicked(CellEventHandler handler) {
		cellDoubleClickedHandlers.add(handler);
	}

	public void addOnCellSelected(CellEventHandler handler) {
		cellSelectedHandlers.add(handler);
	}

	public void addOnColumnSelected(ColumnEventHandler handler) {
		columnSelectedHandlers.add(handler);
	}

	public void addOnDeletePressed(EventHandler handler) {
		deletePressedHandlers.add(handler);
	}

	public void addOnRowDoubleClicked(RowEventHandler handler) {
		rowDoubleClickedHandlers.add(handler);
	}

	public void addOnRowSelected(RowEventHandler handler) {
		rowSelectedHandlers.add(handler);
	}

	public int getNumberOfRows() {
		return model.getRowCount();
	}

	public void setNumberOfRows(int rows) {
		model.setRowCount(rows);
		while (rowObjects.size() > rows) {
			rowObjects.remove(rowObjects.size() - 1);
		}
		while (rowObjects.size() < rows) {
			rowObjects.add(null);
		}
	}

	public int getNumberOfColumns() {
		return model.getColumnCount();
	}

	public void setNumberOfColumns(int cols) {
		model.setColumnCount(cols);
		while (columns.size() > cols) {
			columns.remove(columns.size() - 1);
		}
		while (columns.size() < cols) {
			columns.add(new Column());
		}
	}

	public void setColumnDefinitions(ColumnDefinition[] definitions) {
		columns.clear();
		String[] headings = new String[definitions.length];
		for (int i = 0; i < definitions.length; i++) {
			columns.add(new Column(definitions[i]));
			headings[i] = definitions[i].getHeading();
		}
		model.setColumnIdentifiers(headings);
	}

	public void setColumnHeadings(String[] headings) {
		model.setColumnIdentifiers(headings);
		setNumberOfColumns(headings.length);
	}

	public Column getColumn(int col) {
		return col >= 0 && col < columns.size() ? columns.get(col) : null;
	}

	public int getColumnWidth(int col) {
		return table.getColumnModel().getColumn(col).getWidth();
	}

	public void setColumnWidth(int col, int width) {
		table.getColumnModel().getColumn(col).setPreferredWidth(width);
	}

	public int[] getIdealColumnWidth() {
		int[] widths = new int[table.getColumnCount()];
		for (int i = 0; i < widths.length; i++) {
			widths[i] = table.getColumnModel().getColumn(i).getPreferredWidth();
		}
		return widths;
	}

	public void setColumnWidth(int[] widths) {
		for (int i = 0; i < widths.length && i < table.getColumnCount(); i++) {
			setColumnWidth(i, widths[i]);
		}
	}

	public Object getRowObject(int row) {
		return rowObjects.get(row);
	}

	public void setRowObject(int row, Object rowObject) {
		rowObjects.set(row, rowObject);
	}

	public Object getCellObject(int row, int col) {
		return cellObjects.get(new Point(row, col));
	}

	public void setCellObject(int row, int col, Object cellObject) {
		cellObjects.put(new Point(row, col), cellObject);
	}

	public void setCellText(int row, int col, Object text) {
		model.setValueAt(text, row, col);
	}

	public java.awt.Color getCellBackColor(int row, int col) {
		java.awt.Color color = cellBackColors.get(new Point(row, col));
		return color != null ? color : table.getBackground();
	}

	public void setCellBackColor(int row, int col, java.awt.Color color) {
		cellBackColors.put(new Point(row, col), color);
	}

	public java.awt.Color getCellSelectionBackground() {
		return table.getSelectionBackground();
	}

	/**
	 * The alignment argument is ignored, and the stored image is never drawn in the JTable, unlike
	 * the platform grid, which shows the image in the cell at that alignment.
	 */
	public void setCellImage(int row, int col, ImageIcon image, int alignment) {
		cellImages.put(new Point(row, col), image);
	}

	public void clearGrid() {
		for (int r = 0; r < model.getRowCount(); r++) {
			for (int c = 0; c < model.getColumnCount(); c++) {
				model.setValueAt(null, r, c);
			}
		}
		cellObjects.clear();
		cellBackColors.clear();
		cellImages.clear();
	}

	public void deleteGridRow(int row) {
		model.removeRow(row);
		rowObjects.remove(row);
	}

	public int getSelectedRow() {
		return table.getSelectedRow();
	}

	public Object getSelectedRowObject() {
		int row = table.getSelectedRow();
		return row >= 0 && row < rowObjects.size() ? rowObjects.get(row) : null;
	}

	public void setSelectedCell(int row, int col) {
		table.changeSelection(row, col, false, false);
	}

	public void showRow(int row) {
		table.scrollRectToVisible(table.getCellRect(row, 0, true));
	}

	public void showColumn(int col) {
		table.scrollRectToVisible(table.getCellRect(0, col, true));
	}

	public void setBoundClassType(String boundClassType) {
		this.boundClassType = boundClassType;
	}

	public void setRepaint(boolean repaint) {
		this.repaint = repaint;
	}

	public void refresh() {
		table.repaint();
	}

	/**
	 * Empty body in this stub, so column widths stay as they are, unlike the platform grid, which
	 * resizes its columns to fit.
	 */
	public void resizeColumnsToFit() {
	}

	public void setAllowCellSelection(boolean allowCellSelection) {
		this.allowCellSelection = allowCellSelection;
	}

	public void setAllowRowSelection(boolean allowRowSelection) {
		this.allowRowSelection = allowRowSelection;
	}

	public void setColumnAutoSort(boolean columnAutoSort) {
		this.columnAutoSort = columnAutoSort;
	}
}
