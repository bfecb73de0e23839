/*
 * Shows a list of objects as rows of a configurable grid and keeps the per-column descriptors and
 * display flags that shape its table model. Descriptors are addressed by 1-based column numbers
 * but stored 0-based. configureGrid merges column configurations into them, creating missing ones.
 * setObjects, refreshTableModel and the add/remove methods build a fresh GridTableModel from the
 * descriptors, the flags and the current objects, install it and then reconfigure the table.
 * getObjects reads rows back from whatever inner model is installed.
 */
package com.talvaria.mes.clientfw.commons.ifc.swing;

import com.jidesoft.grid.JideTable;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.StandardColumnConfig;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.CommonGridTableModel;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.CommonMESStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridTableModel;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.JideGridColumnDescriptor;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.apache.commons.lang3.StringUtils;

public class MESStandardGrid extends CommonMESStandardGrid implements IMESStandardGrid {

  private static final long serialVersionUID = 3371039042227594619L;

  private String boundClassName; 
  
  /**
   * Position i holds the descriptor of column i + 1; every public accessor converts from the
   * 1-based column number.
   */
  private List<IGridColumnDescriptor> columnDescriptors = new Vector<IGridColumnDescriptor>(); 

  private Boolean useShortLabels = true;
  
  private Boolean withSelectColumn = false;
  
  private Boolean autoSelectFirstRow = true;
  
  private Boolean allowMultiSelection = false;

  private Boolean allowUserSelection = true;

  /**
   * Defaults to 0; only stored and returned here.
   */
  private int minimalRowHeight;

  private String preferredColumnWidth;

  private String multiLineCells;

  private boolean withScrollBars;

  @Override
  public void setBoundClassName(final String newBoundClassName) {
    boundClassName = newBoundClassName;
  }

  @Override
  public String getBoundClassName() {
    return boundClassName;
  }

  /**
   * Appends after any descriptors already held, so calling it twice with the same list gives each
   * column twice.
   */
  public void setGridColumnDescriptors(
      final List<? extends IGridColumnDescriptor> theColumnDescriptors) {
    for (IGridColumnDescriptor descriptor : theColumnDescriptors) {
      columnDescriptors.add(descriptor);
    }
  }

  @Override
  public void setGridColumnDescriptor(final int columnIndex, final IGridColumnDescriptor colDescr) {
    // Example with two descriptors held: column 1 or 2 replaces an entry, column 3 appends, column
    // 5 throws. Column 0 gives i = -1, which passes the first test and makes Vector.set throw
    // ArrayIndexOutOfBoundsException.
    final int i = columnIndex - 1;
    if (i < columnDescriptors.size()) {
      columnDescriptors.set(i, colDescr);
    } else if (columnIndex == columnDescriptors.size() + 1) {
      columnDescriptors.add(colDescr);
    } else {
      throw new IllegalArgumentException("setGridColumnDescriptor: descriptors needs to be added "
          + "in sequence. Given column index (" + columnIndex + ") is not the next column index ("
          + columnDescriptors.size() + ")");
    }

  }

  /**
   * Removes the first entry equal to the argument, so every later column moves down by one number.
   */
  public void removeColumnDescriptor(final IGridColumnDescriptor colDescr) {
    columnDescriptors.remove(colDescr);
  }

  @Override
  public final IGridColumnDescriptor getGridColumnDescriptor(final int columnIndex) {
    return getColumnDescriptor(columnIndex);
  }

  @Override
  public IGridColumnDescriptor getColumnDescriptor(final int columnIndex) {
    // A number below 1 or above getNrColumns() makes Vector.get throw
    // ArrayIndexOutOfBoundsException.
    return columnDescriptors.get(columnIndex - 1);
  }

  @Override
  public int getNrColumns() {
    return columnDescriptors.size();
  }

  @Override
  public void setUseShortLabels(final Boolean newValue) {
    useShortLabels = newValue;
  }

  @Override
  public boolean getUseShortLabels() {
    return useShortLabels;
  }

  @Override
  public void setWithSelectColumn(final Boolean newValue) {
    // The flag is stored as true only if multi-selection is already allowed at call time, so
    // setAllowMultiSelection(true) must come first or the request is lost.
    withSelectColumn = allowMultiSelection && newValue;
  }

  @Override
  public boolean getWithSelectColumn() {
    // A touch screen turns the select column on without the flag, but never without
    // multi-selection.
    return allowMultiSelection && (withSelectColumn || hasTouchScreen());
  }

  @Override
  public void setAutoSelectFirstRow(final Boolean newValue) {
    autoSelectFirstRow = newValue;
  }

  @Override
  public boolean getAutoSelectFirstRow() {
    return autoSelectFirstRow;
  }

  @Override
  public void setAllowMultiSelection(final Boolean newValue) {
    // Turning multi-selection off also hides the select column, because getWithSelectColumn checks
    // this flag too.
    allowMultiSelection = newValue;
  }

  @Override
  public boolean getAllowMultiSelection() {
    return allowMultiSelection;
  }

  @Override
  public void setAllowUserSelection(final Boolean newValue) {
    allowUserSelection = newValue;
  }

  @Override
  public boolean getAllowUserSelection() {
    return allowUserSelection;
  }

  @Override
  public void setMinimalRowHeight(final int newValue) {
    minimalRowHeight = newValue;
  }

  @Override
  public int getMinimalRowHeight() {
    return minimalRowHeight;
  }

  @Override
  public void setPreferredColumnWidth(final String newValue) {
    preferredColumnWidth = newValue;
  }

  @Override
  public String getPreferredColumnWidth() {
    return preferredColumnWidth;
  }

  @Override
  public void setMultiLineCells(final String newValue) {
    multiLineCells = newValue;
  }

  @Override
  public String getMultiLineCells() {
    return multiLineCells;
  }

  @Override
  public boolean getCreateScrollbar() {
    return withScrollBars;
  }

  @Override
  public void setCreateScrollbar(final Boolean newValue) {
    withScrollBars = newValue;
  }

  @Override
  public void setObjects(final List objects) {
    // The new model must be in place before configureTable, which then works on the rebuilt
    // columns.
    refreshTableModel(objects);
    configureTable();
  }

  /**
   * Allows to set the configuration for the grid
   * 
   * @param columnConfigurations The configurations
   */
  @Override
  public void configureGrid(final List<StandardColumnConfig> columnConfigurations) {
    // Configuration i is applied to column i + 1; descriptors past the end of the list are left as
    // they are.
    for (int i = 0; i < columnConfigurations.size(); i++) {
      IGridColumnDescriptor colDesc = getOrCreateGridColumnDescriptor(i + 1);
      StandardColumnConfig standardColumnConfig = columnConfigurations.get(i);
      // Null or empty data dictionary values keep whatever the descriptor already has.
      if (!StringUtils.isEmpty(standardColumnConfig.getDataDictClass())) {
        colDesc.setDataDictClass(standardColumnConfig.getDataDictClass());
      }
      if (!StringUtils.isEmpty(standardColumnConfig.getDataDictElement())) {
        colDesc.setDataDictElement(standardColumnConfig.getDataDictElement());
      }

      // Unlike the other fields, the body alignment is always overwritten, stored one higher than
      // the configured value (0 becomes 1).
      colDesc.setHorizontalAlignment(standardColumnConfig.getHorizontalAlignment() + 1);
      // The header alignment is copied only when non-negative. Otherwise the descriptor keeps its own.
      if (standardColumnConfig.getHorizontalHeaderAlignment() >= 0) {
        colDesc.setHorizontalHeaderAlignment(standardColumnConfig.getHorizontalHeaderAlignment());
      }

      // Only Jide descriptors take an access code, and a header message wins over an explicit
      // access code. Example: element X with header message Hi gives the code X//"Hi".
      if (colDesc instanceof JideGridColumnDescriptor) {
        JideGridColumnDescriptor jideDescriptor = (JideGridColumnDescriptor) colDesc;
        if (standardColumnConfig.getHeaderMsg() != null) {
          jideDescriptor.setAccessCode(standardColumnConfig.getDataDictElement() + "//"
              + '"' + standardColumnConfig.getHeaderMsg() + '"');
        } else if (standardColumnConfig.getAccessCode() != null) {
          jideDescriptor.setAccessCode(standardColumnConfig.getAccessCode());
        }
      }
    }

    // Runs after every descriptor exists and is updated, so these passes can reach all configured
    // columns.
    configureMultiLineColumns(columnConfigurations);
    configurePreferredWidthColumns(columnConfigurations);
  }

  /**
   * Columns are visited 1, 2, 3 and so on by configureGrid, so a missing column is always the next
   * one and setGridColumnDescriptor takes its append branch instead of throwing.
   */
  private IGridColumnDescriptor getOrCreateGridColumnDescriptor(final int jideIndex) {
    // jideIndex is 1-based
    if (jideIndex <= columnDescriptors.size()) {
      return getColumnDescriptor(jideIndex);
    } else {
      IGridColumnDescriptor descriptor = new JideGridColumnDescriptor();
      descriptor.setColumnIndex(jideIndex);
      setGridColumnDescriptor(jideIndex, descriptor);
      return descriptor;
    }
  }

  /**
   * @return an unmodifiable list of all visible objects. The list is never null; if there is
   *         currently no grid table model, an empty list is returned.
   */
  @Override
  public List<Object> getObjects() {
    List objects;
    TableModel innerModel = getInnerModel();
    // Any other model type, or none, yields no rows.
    if (innerModel instanceof CommonGridTableModel) {
      objects = ((CommonGridTableModel) innerModel).getObjects();
    } else {
      objects = Collections.emptyList();
    }
    return Collections.unmodifiableList(objects);
  }

  public TableModel buildTableModel(final Object[] objects) {

    // Columns come from the base class rather than straight from columnDescriptors.
    List<IGridColumnDescriptor> columns = buildGridColumnDefs();

    GridTableModel model =
        buildTableModel(objects, new GridBeanUtility(getExtendedBeanInfo()), columns);

    model.setMultiSelectionBackground(getMultiSelectionBackground());
    return model;
  }

  protected GridTableModel buildTableModel(final Object[] objects, final GridBeanUtility gbu,
      final List<IGridColumnDescriptor> columns) {
    // Short labels, select column and touch-screen state are read at build time; changing them
    // later has no effect until the model is rebuilt.
    return new GridTableModel(gbu, columns, getUseShortLabels(), getWithSelectColumn(),
        hasTouchScreen(), objects);
  }

  public void refreshTableModel(final List objects) {
    // A null list builds a model with no rows instead of failing.
    refreshTableModel(objects == null ? new Object[0] : objects.toArray());
  }

  public void refreshTableModel(final Object[] objects) {
    // Each call replaces the previous model with a newly built one.
    setTableModel(buildTableModel(objects));
  }

  @Override
  public void addObject(final Object newObject, final int rowIndex, final boolean forceAdding) {
    addObject(newObject, rowIndex, forceAdding, false);
  }

  @Override
  public void addObject(final Object newObject, final int rowIndex, final boolean forceAdding,
      final boolean forceRefresh) {
    // Null is ignored outright, and configureTable is not run.
    if (null == newObject) {
      return;
    }

    // Without forceAdding, an object already in the rows by equals is not added again.
    // forceRefresh rebuilds the whole model from the rows read back after the insertion.
    if (forceAdding || !getObjects().contains(newObject)) {
      addModelObject(rowIndex, newObject);
      if (forceRefresh) {
        refreshTableModel(getObjects());
      }
    }

    // Runs even when nothing was added.
    configureTable();
  }

  @Override
  public void removeObject(final Object oldObject) {
    removeObject(oldObject, false);
  }

  @Override
  public void removeObject(final Object oldObject, final boolean forceRefresh) {
    if (null == oldObject) {
      return;
    }

    // Objects not currently shown are left alone; otherwise the same refresh rules as addObject
    // apply.
    if (getObjects().contains(oldObject)) {
      removeModelObject(oldObject);
      if (forceRefresh) {
        refreshTableModel(getObjects());
      }
    }

    configureTable();
  }

  /**
   * Sets the table property enableIgnored if the grid is a JideTable.
   * @param enableIgnored true or false
   */
  public void setEnableIgnored(final boolean enableIgnored) {
    if (getGrid() != null && getGrid() instanceof JideTable) {
      ((JideTable) getGrid()).setEnableIgnored(enableIgnored);
    }
  }

}
