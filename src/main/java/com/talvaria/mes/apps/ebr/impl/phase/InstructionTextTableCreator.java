/*
 * Builds a read-only JTable that lays out instruction table texts. A layout chosen from the phase
 * layout type and the small-first-column flag sets the column count and column widths, and the
 * model shows one row per text object with that fixed column count. One shared renderer sizes each
 * cell label from its column's preferred width, and row heights are then taken from those label
 * heights, so columns must be configured before rows are measured. Grid lines and a left, and
 * possibly top, border are drawn only when borders are requested.
 */
package com.talvaria.mes.apps.ebr.impl.phase;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.apps.ebr.impl.phase.InstructionTextUIConstants.InstructionTextLayout;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionTableText;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Helper class to create the Instruction Table
 */
public class InstructionTextTableCreator {

  // Hidden Constructor
  InstructionTextTableCreator() {
  }

  // Creates a new Instruction Table
  public JTable createInstructionTable(Long phaseLayoutType, 
                                       boolean firstColSmall,
                                       boolean drawBorders,
                                       boolean previousShowAllBorders, 
                                       List<IMESParamInstructionTableText> texts) {
    
     // firstColSmall   -  true: small column on the left side
      InstructionTextLayout layout = InstructionTextLayout.getLayout(phaseLayoutType, firstColSmall);
      // Builds the model, spacing, grid and border; widths and renderer are still the defaults
      // here.
      JTable table =createTable(texts, layout, drawBorders, previousShowAllBorders);
      // Column widths set here are read by the renderer while row heights are measured next, so
      // this call must come first.
      configureColumns(layout, table);
      configureRowHeights(table);
      return table;
  }

  private void configureRowHeights(JTable table) {
    // Each row gets its tallest rendered cell plus 18; e.g. cell heights 40 and 64 give 82. With
    // no rows nothing changes and the default from createTable stays.
    for (int i = 0; i < table.getRowCount(); i++) {
      int maxHeight = 0;
      for (int col = 0; col < table.getColumnCount(); col++) {
        Object value = table.getValueAt(i, col);
        // The renderer is asked as if the cell were unselected and unfocused; only its preferred
        // height is used.
        maxHeight = Math.max(maxHeight, table
                .getCellRenderer(i, col)
                .getTableCellRendererComponent(table, value, false, false, i, col)
                .getPreferredSize().height 
                + 18);
      }
      table.setRowHeight(i, maxHeight);
    }
  }
  
  private JTable createTable(List<IMESParamInstructionTableText> texts, 
                             InstructionTextLayout layout,
                             boolean drawBorders,
                             boolean previousShowAllBorders) {
    final JTable table = new JTable();
    table.setOpaque(false);
    StyleSheetUtility.style(table);
    // 9 pixels between cells both horizontally and vertically.
    table.setIntercellSpacing(new Dimension(9, 9));
    table.setModel(createTableModel(texts, layout));
    // Without drawBorders neither the grid color nor any border is set.
    table.setShowGrid(drawBorders);
    if(drawBorders) {
       // Configured gridline color, falling back to the table's current grid color.
       final Color configuredColor = StyleSheetUtility.getConfiguredColor("InstructionTextTable", 
                                                                    "gridline-color", 
                                                                    table.getGridColor());
       table.setGridColor(configuredColor);
       // Top and left edges are drawn 1 pixel wide; when previousShowAllBorders is true the top
       // edge is left out and only the left edge is drawn.
       if(!previousShowAllBorders) {
          table.setBorder(BorderFactory.createMatteBorder(1, 
                                1, 
                                0, 0, 
                                configuredColor));
       } else {
          table.setBorder(BorderFactory.createMatteBorder(0, 
                                1, 
                                0, 0, 
                                configuredColor));
       }
    }
    // Starting height for every row, replaced row by row in configureRowHeights.
    table.setRowHeight(UIConstants.LABEL_PREFERRED_SIZE.height 
          + 18);
    // Disabled so cells cannot be selected or edited.
    table.setEnabled(false);
    return table;
  }

  private BasicTableModelEx<IMESParamInstructionTableText> createTableModel(List<IMESParamInstructionTableText> texts,
                                                                            InstructionTextLayout layout) {
    // The column count comes from the layout type, not from the bean's properties.
    return new InstructionTextTableModel(texts,
                                         IMESParamInstructionTableText.class,
                                         layout.getLayoutType().getColumnCount());
  }


  /**
   * Specifies the widths for the columns and configures the HTML renderer for each cell.
   */
  private void configureColumns(InstructionTextLayout layout, JTable table) {

    int columnCount = layout.getLayoutType().getColumnCount();
    // One renderer instance serves every column; it reconfigures its text and size on each call.
    TableCellRenderer rendererForTableCell = new HTMLTextTableCellRenderer();

    for (int col = 0; col < columnCount; col++) {
      // The header shares the table's column model, so widths set here are the ones the table lays
      // out.
      TableColumn column = table.getTableHeader()
            .getColumnModel()
            .getColumn(col);
      int columnWidth = layout.getColumnWidth();
      // Only the first column may get a different width; e.g. a small first column gets its own
      // width and a maximum, the others share the layout's common width.
      if(col == 0) {
        int firstColumnWidth = layout.getFirstColumnWidth();
        column.setPreferredWidth(firstColumnWidth);
        // The first column is capped when its width differs from the others, or always in the
        // single-column small-first-column layout; other columns have no cap and can take extra
        // space.
        if  (     (firstColumnWidth != columnWidth )
              || InstructionTextLayout.LAYOUT_SINGLE_COLUMN_1ST_SMALL_COLUMN.equals(layout)
            ) {
           column.setMaxWidth(firstColumnWidth);
        }
      } else {
        column.setPreferredWidth(columnWidth); 
      }
      // All columns use the same renderer.
      column.setCellRenderer(rendererForTableCell);
    }
  }


  /**
   * Renders HTML cells in a table
   */
  private static class HTMLTextTableCellRenderer extends DefaultTableCellRenderer {
    
    private static final long serialVersionUID = 1L;

    public HTMLTextTableCellRenderer() {
      super();
      // The name set here lets the style sheet style this renderer in the next call.
      PhaseSwingHelper.setConcatedName(this, "phaseLabelSmall", "InstructionTableCell");
      StyleSheetUtility.style(this);
      setHorizontalAlignment(SwingConstants.LEFT);
      setVerticalAlignment(SwingConstants.TOP);
      // 3 pixels of top padding and none elsewhere.
      setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
      setOpaque(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {

      // Text width is the column's preferred width minus 19; e.g. 300 gives 281. It comes from the
      // column setting, not the cell's current width.
      int textWidth = table.getTableHeader()
            .getColumnModel()
            .getColumn(column)
            .getPreferredWidth()
            - 18
            - 1;
      // Values are cast to String, so a non-String value throws ClassCastException; a JLabel
      // renders text starting with "<html>" as HTML.
      super.setText((String) value);
      // Height PhaseSwingHelper computes for this text at the given width.
      int labelHeight = PhaseSwingHelper.calculateLabelHeight(this, textWidth);
      // configureRowHeights reads this preferred height to size the row.
      super.setPreferredSize(new Dimension(textWidth, labelHeight));
      return this;

    }
  }
  
  /**
   * Table model whose column count is fixed by the constructor instead of coming from
   * introspection.
   */
  private static class InstructionTextTableModel extends BasicTableModelEx<IMESParamInstructionTableText> {

    private static final long serialVersionUID = 1L;
    private final int   columnCount;

    public InstructionTextTableModel(List<IMESParamInstructionTableText> objects, 
                                     Class<?> type,
                                     int colCount) {
      // Introspection of the row type without a property filter.
      super(objects, MESExtendedBeanIntrospectionSupport.initIntrospection(type,
                                                                          (AbstractMESBeanIntrospectionSupport.IPropertyFilter) null));
      // Returned by getColumnCount, so the table shows exactly as many columns as the layout asks
      // for.
      columnCount = colCount;
    }

    @Override
    public int getColumnCount() {
      return columnCount;
    }
    
  }
}
