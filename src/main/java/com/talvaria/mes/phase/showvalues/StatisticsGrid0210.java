/*
 * Shows statistics in a grid without a column header and with a line border whose colour comes
 * from the style sheet. buildTableModel creates the private table model, which gives column 0 the
 * header background and foreground colours. The header look therefore moves from the removed table
 * header onto the first column. All colours are read from the "CommonMESGrid" entries in the style
 * sheet, with fixed fallbacks.
 */
package com.talvaria.mes.phase.showvalues;

import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridTableModel;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.table.TableModel;

public class StatisticsGrid0210
    extends MESStandardGrid {

  private static final long serialVersionUID = 1L;

  /**
   * Style sheet control name used for every colour lookup in this grid and its model.
   */
  private static final String CONTROL_NAME = "CommonMESGrid";

  /**
   * Each RGB channel of the fallback border colour, giving a light grey of (217, 217, 217).
   */
  private static final int RGBGREY = 217;

  /**
   * Runs the base styling first, then removes the table header and sets the border, so these two
   * settings apply on top of what the base style set.
   */
  @Override
  public void applyStyleSheet( String styleName ) {
    super.applyStyleSheet( styleName );

    getGrid().setTableHeader( null );

    // Uses the configured "gridline-color", or the light grey fallback when none is configured.
    getGrid().setBorder( BorderFactory.createLineBorder( StyleSheetUtility.getConfiguredColor( CONTROL_NAME,
                                                                                               "gridline-color",
                                                                                               new Color( RGBGREY,
                                                                                                          RGBGREY,
                                                                                                          RGBGREY ) ) ) );

  }

  /**
   * Table model that changes only the cell style of column 0 and keeps the inherited style for all
   * other columns.
   */
  private static class StatisticsGridTableModel
      extends GridTableModel {

    private static final long serialVersionUID = 1L;

    public StatisticsGridTableModel( GridBeanUtility gridBeanUtility,
                                     List<IGridColumnDescriptor> list,
                                     boolean useShortLabels,
                                     boolean withSelectColumn,
                                     boolean touchScreen,
                                     Object[] additionalBeans ) {
      super( gridBeanUtility, list, useShortLabels, withSelectColumn, touchScreen, additionalBeans );
    }

    @Override
    public MESCellStyle getCellStyleAt( int rowIndex,
                                        int columnIndex ) {

      // Columns other than 0 return the inherited style unchanged.
      MESCellStyle cellStyle = super.getCellStyleAt( rowIndex, columnIndex );
      // the first column is styled like a header
      if ( columnIndex == 0 ) {
        Color backgroundChoiceColor = StyleSheetUtility.getConfiguredColor( CONTROL_NAME, "header-backgroundcolor",
                                                                            Color.WHITE );
        Color fColor = StyleSheetUtility.getConfiguredColor( CONTROL_NAME, "foreground-color", Color.BLACK );
        // Builds a new style from the inherited one before changing it, so the object returned by
        // the parent method is not modified.
        cellStyle = new MESCellStyle( cellStyle );
        cellStyle.setBackground( backgroundChoiceColor );
        // The selection background matches the normal background, so selecting a row does not
        // recolour the header-like first cell.
        cellStyle.setSelectionBackground( backgroundChoiceColor );
        cellStyle.setForeground( fColor );

      }
      return cellStyle;
    }

  }

  /**
   * Builds the column definitions and bean access from the grid's own settings, then creates the
   * header-styling model with the caller's additional beans and passes on the grid's
   * multi-selection background.
   */
  public TableModel buildTableModel( Object[] additionalBeans ) {
    List<IGridColumnDescriptor> list = buildGridColumnDefs();
    GridBeanUtility gridBeanUtility = new GridBeanUtility( getExtendedBeanInfo() );
    StatisticsGridTableModel gridTableModel = new StatisticsGridTableModel( gridBeanUtility, list, getUseShortLabels(),
                                                                            getWithSelectColumn(), hasTouchScreen(),
                                                                            additionalBeans );
    gridTableModel.setMultiSelectionBackground( getMultiSelectionBackground() );
    return gridTableModel;

  }
}
