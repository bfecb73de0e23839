/*
 * Builds a display-only JTable from a list of row models and header names. createDynamicTable
 * resolves a layout from the requested column count and the header flag, then creates a
 * DynamicTable0100 whose model is limited to that layout's column count. It installs a shared
 * multiline cell renderer and a wrapping header renderer, and finally sizes each row to its
 * tallest cell. Row heights must be computed last, because they are measured through the cell
 * renderers installed in configureColumns. The nested model maps each column index to a fixed
 * getter on the row model, and the header renderer recolours header cells by the table's enabled
 * state.
 */
package com.talvaria.mes.phase.eqshowequipmentlist.ui;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESHeaderLineWrapModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableStyleUtils;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableRowModel0100;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class DynamicTableCreator0100 {

  public DynamicTableCreator0100() {
    // Empty constructor
  }

  public JTable createDynamicTable(int columnNumber, boolean showHeaders, boolean showGrid, boolean enabled,
      List<IDynamicTableRowModel0100> tableRows, List<String> headerColumns) {

    // showHeaders is used only to choose the layout; the layout's column count then fixes the
    // model width and the columns configured below.
    DynamicTableUIConstants0100.DynamicTableLayout0100 tableLayout =
        DynamicTableUIConstants0100.DynamicTableLayout0100.getLayout(columnNumber, showHeaders);
    // Create the table
    JTable returnValue = createTable(tableRows, headerColumns, tableLayout, showGrid, enabled);
    // Configure the table and columns...
    configureColumns(tableLayout, returnValue);
    // Ensure that the rowHeights are per row adjusted
    configureRowHeights(returnValue);
    return returnValue;
  }

  private JTable createTable(List<IDynamicTableRowModel0100> tableRows, List<String> headerColumns,
      DynamicTableUIConstants0100.DynamicTableLayout0100 tableLayout, boolean showGrid, boolean isEnabled) {
    JTable returnValue;
    returnValue = new DynamicTable0100();
    returnValue.setOpaque(true);
    StyleSheetUtility.style(returnValue);
    // The five-pixel vertical spacing is matched by the extra five pixels added to each measured
    // cell height in configureRowHeights.
    returnValue.setIntercellSpacing(new Dimension(5, 5));
    ((DynamicTable0100) returnValue).setVariousRowHeights(true);
    ((DynamicTable0100) returnValue).setRowAutoResizes(true);
    ((DynamicTable0100) returnValue).setRowSelectionAllowed(false);
    ((DynamicTable0100) returnValue).setSortingEnabled(false);

    // Create the model for the table.
    returnValue.setModel(createTableModel(tableRows, headerColumns, tableLayout));
    // Used only for the outer matte border drawn when grid lines are shown.
    Color gridColor = DynamicTableUIConstants0100.GRIDLINE_COLOR;

    // Show/do not show the grid lines depending on the parameter.
    returnValue.setShowGrid(showGrid);
    // TableHeaderRenderer0100 later reads this enabled flag to pick normal or disabled header
    // colours.
    returnValue.setEnabled(isEnabled);
    if (showGrid) {
      returnValue.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, gridColor));
    }
    // Reordering of columns is not supported
    returnValue.getTableHeader().setReorderingAllowed(false);
    return returnValue;
  }

  private TableModel createTableModel(List<IDynamicTableRowModel0100> tableRows, List<String> headerColumns,
      DynamicTableUIConstants0100.DynamicTableLayout0100 tableLayout) {
    // The model width comes from the layout, not from headerColumns, so headerColumns must hold at
    // least that many names or getColumnName fails.
    return (new TableModelDynamicTable0100(tableRows, headerColumns, tableLayout.getColumnCount()));
  }

  /*
   * Ensure that the row heights are set correctly
   */
  private void configureRowHeights(JTable tableDynamic) {
    // For each row, asks every column's renderer for the component it would paint and sets the row
    // to the tallest preferred height plus five; cells of 16 and 48 pixels give 21 and 53, so the
    // row becomes 53 pixels high.
    for (int row = 0; row < tableDynamic.getRowCount(); row++) {
      int max = 0;
      for (int col = 0; col < tableDynamic.getColumnCount(); col++) {
        Object value = tableDynamic.getValueAt(row, col);
        TableCellRenderer renderer = tableDynamic.getCellRenderer(row, col);
        int height = renderer.getTableCellRendererComponent(tableDynamic, value, false, false, row, col).getPreferredSize().height + 5;
        max = Math.max(max, height);
      }
      tableDynamic.setRowHeight(row, max);
    }
  }

  private void configureColumns(DynamicTableUIConstants0100.DynamicTableLayout0100 tableLayout, JTable tableDynamic) {
    // Indexes 0 to columnCount-1 exist in the column model because setModel built it from a model
    // that reports this same count.
    int columnCount = tableLayout.getColumnCount();
    MESCellRendererManager.initDefaultRenderer();
    // One renderer instance is shared by all columns.
    TableCellRenderer tableRenderer = TableStyleUtils.getMESMultilineTableCellRenderer();

    for (int i = 0; i < columnCount; i++) {
      TableColumn column = tableDynamic.getTableHeader().getColumnModel().getColumn(i);
      column.setCellRenderer(tableRenderer);
      // Set the column width to its preferred width.
      column.setWidth(column.getPreferredWidth());
    }
    // Wraps the header's current default renderer, so its text and layout are kept while the
    // border and colours are replaced.
    TableHeaderRenderer0100 tableHeaderRenderer =
        new TableHeaderRenderer0100(tableDynamic.getTableHeader().getDefaultRenderer());
    tableDynamic.getTableHeader().setDefaultRenderer(tableHeaderRenderer);

  }

  /**
   * Default Table Model that allows the values from the Dynamic Table only.
   */
  private static class TableModelDynamicTable0100 extends AbstractTableModel implements IMESHeaderLineWrapModel {
    private static final long serialVersionUID = 1;

    /**
     * Header wrapping bounds reported for every column through the line-wrap interface: at least 1
     * line, at most 10, with 3 preferred.
     */
    private static final int HEADER_MINIMUM_ROWS = 1;
    private static final int HEADER_MAXIMUM_ROWS = 10;
    private static final int HEADER_PREFERRED_ROWCOUNT = 3;

    private int columnCount;
    private List<String> columnNames;
    /**
     * Holds the caller's list, not a copy, and is left out of Java serialization; later changes to
     * the list show on the next query, but no model event is fired.
     */
    private transient List<IDynamicTableRowModel0100> tableData;

    /**
     * Constructor
     */
    TableModelDynamicTable0100(List<IDynamicTableRowModel0100> tableRows, List<String> headerColumns, int columnCount) {
      super();
      this.columnCount = columnCount;
      this.columnNames = headerColumns;
      tableData = tableRows;
    }

    /**
     * @see javax.swing.table.AbstractTableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
      return columnCount;
    }

    /**
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int column) {
      return (columnNames.get(column));
    }

    /**
     * @see javax.swing.table.TableModel#getRowCount()
     */
    @Override
    public int getRowCount() {
      return tableData.size();
    }

    /**
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
      IDynamicTableRowModel0100 model = tableData.get(rowIndex);
      // Column index n maps to getColumn(n+1), so index 2 returns getColumn3(). Indexes outside 0
      // to 9 give an empty string, and the table never asks beyond the layout's column count.
      switch (columnIndex) {
      case 0:
        return model.getColumn1();
      case 1:
        return model.getColumn2();
      case 2:
        return model.getColumn3();
      case 3:
        return model.getColumn4();
      case 4:
        return model.getColumn5();
      case 5:
        return model.getColumn6();
      case 6:
        return model.getColumn7();
      case 7:
        return model.getColumn8();
      case 8:
        return model.getColumn9();
      case 9:
        return model.getColumn10();
      default:
        return "";
      }
    }

    @Override
    public int getMaximumRows(int column) {
      return HEADER_MAXIMUM_ROWS;
    }

    @Override
    public int getMinimumRows(int column) {
      return HEADER_MINIMUM_ROWS;
    }

    @Override
    public int getPreferredRows(int column) {
      return HEADER_PREFERRED_ROWCOUNT;
    }

    @Override
    public int getPreferredWidth(int column) {
      return -1;
    }

  }

  /**
   * This class renders the table header.
   */
  public static class TableHeaderRenderer0100 implements TableCellRenderer {

    private final TableCellRenderer baseRenderer;

    public TableHeaderRenderer0100(TableCellRenderer delegate) {
      this.baseRenderer = delegate;

    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

      // The cast requires the wrapped renderer to return a JComponent. The border and both colours
      // are set again on every call because the returned component may be reused for other header
      // cells.
      JComponent returnValue = (JComponent) baseRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
          column);
      setBorder(returnValue);
      // Set the background colour to indicate whether the table is enabled or disable via the table attribute
      setBackgroundColor(table, returnValue);
      // Set the foreground color, i.e. text colour
      setForegroundColor(table, returnValue);
      return returnValue;

    }

    protected void setBackgroundColor(JTable table, JComponent returnValue) {
      // A null table is treated as enabled, so it gets the normal header background.
      if (table == null || table.isEnabled()) {
        // The table is enabled. Set the normal background
        returnValue.setBackground(getBackgroundColorHeader());
      } else {
        // The table is disabled. Set the appropriate background colour
        returnValue.setBackground(getBackgroundColorDisabledHeader());
      }
    }

    /**
     * This method sets the text color in the header component.
     * 
     * @param table
     * @param returnValue
     */
    private void setForegroundColor(JTable table, JComponent returnValue) {
      if (table == null || table.isEnabled()) {
        // The table is enabled. Set the normal foreground
        returnValue.setForeground(getForegroundColorHeader());
      } else {
        // The table is disabled. Set the appropriate foreground colour
        returnValue.setForeground(getForegroundColorDisabledHeader());
      }
    }

    /**
     * A one-pixel line in the header border colour, with three pixels of empty space above and
     * below the text.
     */
    protected void setBorder(JComponent returnValue) {
      // Add a line border with vertical padding
      returnValue.setBorder(
          BorderFactory.createCompoundBorder(
              BorderFactory.createLineBorder(getBorderColorHeader()),
              BorderFactory.createEmptyBorder(3, 0, 3, 0)));
    }

    private Color getBackgroundColorHeader() {
      return DynamicTableUIConstants0100.HEADER_BACKGROUND_COLOR;
    }

    private Color getForegroundColorHeader() {
      return DynamicTableUIConstants0100.HEADER_FOREGROUND_COLOR;
    }

    private Color getForegroundColorDisabledHeader() {
      // Returns the same colour as the enabled foreground, so only the background marks a disabled
      // header.
      return DynamicTableUIConstants0100.HEADER_FOREGROUND_COLOR;
    }

    private Color getBorderColorHeader() {
      return DynamicTableUIConstants0100.HEADER_BORDER_COLOR;
    }

    /**
     * @return The colour of the background when the header of the table is disabled.
     */
    private Color getBackgroundColorDisabledHeader() {
      return DynamicTableUIConstants0100.HEADER_DISABLED_BACKGROUND_COLOR;
    }
  }

}
