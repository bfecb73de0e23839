package com.talvaria.mes.shared0400.product.ui.basics.impl;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.IPhaseStandardGridConfigurator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseGridHelper;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.IEspeciallyStylable;

import java.util.ArrayList;
import java.util.List;

/**
 * A SF standard grid. <br>
 * 
 * 
 */
public class PhaseStandardGrid implements IEspeciallyStylable {

  /**
   * Wraps the grid subclass so that custom renderers are reapplied on each object update.
   */
  private final MaterialPhaseStandardGrid grid;
  private final List<ColumnInfo> columnsInfo;

  /**
   * Phase standard grid to overwrite some methods.
   * <br>
   * 
   * 
   */
  private static class MaterialPhaseStandardGrid extends com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseStandardGrid {

    private static final long serialVersionUID = 1L;

    /**
     * C'tor with configurator for additional grid configuration.
     * 
     * @param aConfigurator configurator
     */
    public MaterialPhaseStandardGrid(IPhaseStandardGridConfigurator aConfigurator) {
      super(aConfigurator);
    }

    /** {@inheritDoc} */
    @SuppressWarnings("rawtypes")
    @Override
    public void setObjects(List objects) {
      // Renderers are set up before rows are set, so new rows render with them.
      setupCustomRenderers();
      super.setObjects(objects);
    }
  }

  /**
   * C'tor for the standard grid.
   * 
   * @param status active / passive
   * @param materialClass material class
   * @param colInfo column info data
   */
  public PhaseStandardGrid(IPhaseExecutor.Status status, Class<?> materialClass, List<ColumnInfo> colInfo) {
    this(status, materialClass, colInfo, null);
  }

  /**
   * C'tor for the standard grid.
   * 
   * @param status active / passive
   * @param materialClass material class
   * @param colInfo column info data
   * @param aConfigurator configurator for the grid
   */
  public PhaseStandardGrid(IPhaseExecutor.Status status, Class<?> materialClass, List<ColumnInfo> colInfo, IPhaseStandardGridConfigurator aConfigurator) {
    // Must be assigned first, because getBoundPropertyNames reads it on the next line.
    columnsInfo = colInfo;
    List<String> columnProperties = getBoundPropertyNames();
    grid = createMaterialPhaseStandardGrid(status, materialClass, aConfigurator);
    // Columns are bound in the order of colInfo, so later index-based settings follow the same
    // order.
    PhaseSwingHelper.configureStandardGridWithIntroSpection(grid, materialClass, columnProperties);

    // Column settings are applied after introspection has created the columns and before startup.
    configureGridColumnsWidthAndAlignment();

    // Sorting is turned off, so rows keep the order of the list passed to setObjects.
    grid.setSortable(false);

    grid.startup();
  }

  /**
   * Creates the standard grid.
   * 
   * @param status active / passive
   * @param materialClass material class
   * @param aConfigurator optional configurator
   * @return the material standard grid
   */
  private MaterialPhaseStandardGrid createMaterialPhaseStandardGrid(IPhaseExecutor.Status status, Class<?> materialClass,
          IPhaseStandardGridConfigurator aConfigurator) {
    MaterialPhaseStandardGrid grid = new MaterialPhaseStandardGrid(aConfigurator);
    final boolean isActive = IPhaseExecutor.Status.ACTIVE.equals(status);
    PhaseGridHelper.setStandardConfiguration(grid, isActive, false, false, materialClass);

    return grid;
  }

  private List<String> getBoundPropertyNames() {
    List <String> propertyNames = new ArrayList<>();
    for (ColumnInfo colInfo : columnsInfo) {
      propertyNames.add(colInfo.getDataDictElement());
    }
    return propertyNames;
  }
  
  /**
   * Example: widths 100 and 200, with only the second column multiline, give "100,200," and "1,".
   * Both strings keep a trailing comma.
   */
  private void configureGridColumnsWidthAndAlignment() {
    StringBuilder multiLineColumns = new StringBuilder();
    StringBuilder columnWidths = new StringBuilder();
    
    // Column descriptors are looked up from index 1, while the multiline list uses indexes from 0.
    int columnIndex = 1;
    for (ColumnInfo colInfo : columnsInfo) {
      if (colInfo.isMultiline()) {
        multiLineColumns.append(columnIndex - 1); // starting at 0
        multiLineColumns.append(",");            
      }
      
      columnWidths.append(colInfo.getWidth());
      columnWidths.append(",");
      
      IGridColumnDescriptor column = grid.getColumnDescriptor(columnIndex);
      int alignment = colInfo.getAlignment();
      // The SwingConstants value is shifted by one, so LEFT (2) is passed as 3.
      column.setHorizontalAlignment(alignment + 1);
      
      if (colInfo.getHeaderMsg() != null) {
        // Example: element "quantity" with header "Qty" gives the identifier quantity//"Qty".
        column.setIdentifier(colInfo.getDataDictElement() + "//\"" + colInfo.getHeaderMsg() + "\"");
      }
      
      columnIndex++;
    }
    grid.setMultiLineCells(multiLineColumns.toString());
    grid.setPreferredColumnWidth(columnWidths.toString());
  }
  
  /**
   * @return the grid.
   */
  public MESStandardGrid getMESGrid() {
    return grid;
  }
  
  /**
   * Set material objects.
   * 
   * @param objects list of material objects
   */
  public void setObjects(List<?> objects) {
    grid.setObjects(objects);
  }

  /** {@inheritDoc} */
  @Override
  public void applySpecialStyling() {
    grid.applySpecialStyling();
  }
}
