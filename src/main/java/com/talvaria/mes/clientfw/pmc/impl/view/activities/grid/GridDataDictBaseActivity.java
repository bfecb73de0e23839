package com.talvaria.mes.clientfw.pmc.impl.view.activities.grid;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.grid.ColumnEvent;
import com.datasweep.compatibility.ui.grid.DsGrid;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.MesListItemSelector;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESStandardGridActivity;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;

/**
 * Here base functions for displaying lists in a grid are defined.
 */
public abstract class GridDataDictBaseActivity extends DsGridEventActivity implements IMESStandardGridActivity<DsGrid> {
  private static final String DESCRIPTION = "This is a activity providing a grid connected with data dictionary.";
  public static final String CONFIG_BOUND_CLASS = "boundClass";
  public static final String CONFIG_COLUMN_PREFIX = "column_";
  public static final String CONFIG_COLUMN_COUNT = "numberColumns";
  public static final String CONFIG_USE_SHORT_LABELS = "useShortLabels";
  public static final String CONFIG_WITH_SELECT_COLUMN = "withSelectColumn";
  public static final String CONFIG_ALLOW_MULTI_SELECTION = "allowMultiSelection";
  public static final String CONFIG_ALLOW_USER_SELECTION = "allowUserSelection";
  public static final String CONFIG_WITH_SELECT_BUTTONS = "withSelectButtons";
  public static final String CONFIG_SELECT_ON_DOUBLECLICK = "selectOnDoubleclick";
  public static final String CONFIG_AUTOSELECT_FIRST_ROW = "autoSelectFirstRow";
  private static final String TABLE_CONTENTS = "tableContents";
  private static final int DEFAULT_NR_COLUMNS = 9;
  public static final int SELECT_COLUMN_WIDTH = 30;
  /** Marker for recurring value of nine. */
  protected static final int NINE = 9;
  /** No such row index. */
  protected static final int NO_ROW_IDX = -1;
  private boolean allRowsSelected = false;
  private static ImageIcon imageIsSelectedRow = null;
  private static ImageIcon imageDeSelectedRow = null;
  private static String isSelectedChar = "+";
  private static String deSelectedChar = "";
  private boolean cellsEditable = false;
  /** Set while the column configuration items are being written. */
  protected boolean configureColumnsSema = false;
  /** Marker whether grid has been configured. */
  protected boolean gridConfigured = false;

  /**
   * Return a brief description of the activity. Activities must override this abstract operation.
   * 
   * @return a brief description
   */
  @Override
  public String getActivityDescription() {
    return GridDataDictBaseActivity.DESCRIPTION;
  }

  /**
   * Execute the activity functionality. Activities must override this abstract operation.
   * 
   * @return an appropriate Response value
   */
  @Override
  public Response activityExecute() {
    // The tableContents input must be a non-null List. Its elements become the grid rows in list
    // order.
    setItems(((List) getInputItem(GridDataDictBaseActivity.TABLE_CONTENTS)).toArray());
    final Response response = new Response();
    return response;
  }

  /**
   * Perform any post-activity actions. Overriding operations should call the base class
   * implementation last.
   */
  @Override
  protected void updateAfterExecute() {
    // not used
  }

  /**
   * Signifies that the activity is available for use, being called after its main window is fully
   * created and ready for use.
   */
  @Override
  protected void startup() {
    // Grid configuration is skipped while a DSX assemble is running.
    if (!PCContext.isPerformingDSXAssemble()) {
      configureGrid();
    }
  }

  /**
   * Signifies that the activity has stopped being available for use, and should free any UI or other
   * resources.
   */
  @Override
  protected void shutdown() {
    // do nothing
  }

  /**
   * Helper for building name of configuration item specifying given column.
   * 
   * @param idx
   *          index of column
   * @return name of configuration item for setting/reading the column
   */
  protected String buildColumnConfig(final int idx) {
    // Indices up to 9 get a leading zero, so column 3 becomes "column_03" and column 12 becomes
    // "column_12". Indices of 100 or more get three digits.
    final String prefix = (idx > NINE ? "" : "0") + idx;
    return GridDataDictBaseActivity.CONFIG_COLUMN_PREFIX + prefix;
  }

  /**
   * Make buttons visible/invisible and enable/disable them
   * 
   * @param buttonsVisible
   *          if the buttons are visible or not
   */
  protected abstract void configureButtonPanel(boolean buttonsVisible);

  /**
   * Setter for configuration. This operation is called after a configuration item has been changed
   * to allow the Activity to respond to the change. The Activity should not directly modify the
   * configuration in this operation.
   * 
   * @param key
   *          the key for the configuration item that was set
   * @param value
   *          the new value for the configuration item (may be null)
   */
  @Override
  protected void configurationItemSet(final String key, final Object value) {
    // The bound class is passed to the grid. Column, label, select-column and count changes mark
    // the grid unconfigured and configure it again.
    if (key.equals(GridDataDictBaseActivity.CONFIG_BOUND_CLASS)) {
      setBoundClassName((String) value);
    } else if (key.startsWith(GridDataDictBaseActivity.CONFIG_COLUMN_PREFIX)
        || key.equals(GridDataDictBaseActivity.CONFIG_USE_SHORT_LABELS)
        || key.equals(GridDataDictBaseActivity.CONFIG_WITH_SELECT_COLUMN)
        || key.equals(GridDataDictBaseActivity.CONFIG_COLUMN_COUNT)) {
      gridConfigured = false;
      configureGrid();
    }
    // The rules below keep the options consistent. Buttons need multi-selection and user
    // selection, and multi-selection needs a select column.
    if (key.equals(GridDataDictBaseActivity.CONFIG_WITH_SELECT_COLUMN)) {
      // Avoid multi-selection and buttons if no such columns
      if (!MesClassUtility.toBoolean(value, false)) {
        setAllowMultiSelection(Boolean.FALSE);
        setWithSelectButtons(Boolean.FALSE);
      }
    } else if (key.equals(GridDataDictBaseActivity.CONFIG_ALLOW_MULTI_SELECTION)) {
      // Avoid buttons without multi selection
      final boolean toBoolean = MesClassUtility.toBoolean(value, false);
      if (toBoolean) {
        // Multi-selection is reverted when there is no select column to show it in.
        if (!getWithSelectColumn()) {
          setAllowMultiSelection(Boolean.FALSE);
        }
      } else {
        setWithSelectButtons(Boolean.FALSE);
        configureButtonPanel(toBoolean);
      }
    } else if (key.equals(GridDataDictBaseActivity.CONFIG_ALLOW_USER_SELECTION)) {
      // Avoid buttons without user selection
      final boolean toBoolean = MesClassUtility.toBoolean(value, true);
      if (!toBoolean) {
        setWithSelectButtons(Boolean.FALSE);
        configureButtonPanel(toBoolean);
      }
    } else if (key.equals(GridDataDictBaseActivity.CONFIG_WITH_SELECT_BUTTONS)) {
      // Avoid buttons without multi selection or user selection
      boolean toBoolean = MesClassUtility.toBoolean(value, false);
      // Buttons are refused unless both multi-selection and user selection are currently on. The
      // button panel then follows the corrected value.
      if (toBoolean && (!getAllowMultiSelection() || !getAllowUserSelection())) {
        toBoolean = false;
        setWithSelectButtons(Boolean.FALSE);
      }
      configureButtonPanel(toBoolean);
    }
  }

  /**
   * Setter for input items. This operation is called after a corresponding item has been read to
   * allow the Activity to respond to the change.
   * 
   * @param key
   *          the key for the input item that was set
   * @param value
   *          the new value for the input item (may be null)
   */
  @Override
  protected void inputItemSet(final String key, final Object value) {
    // do nothing
  }

  /**
   * Static method that configures the descriptor that will be used to present the configuration
   * item to developer via a list picker.
   *
   * @param allowedBeanNames
   *          the list of possible bean names as string array
   * @param key
   *          the key within the option file that will be used to store the selected bean name
   * @param label
   *          the text label that will be presented for the item in the configuration window
   * @param descr
   *          the tool tip text
   * @param parentClass
   *          parent activity class
   * @return item descriptor for displaying class selection
   */
  public static ItemDescriptor configItemListDescriptor(final String[] allowedBeanNames, final String key,
      final String label, final String descr, final Class parentClass) {
    // Options are key/value pairs: two pairs, or four when a list of names adds the list picker. A
    // null list leaves a plain text item.
    final Object[] options = new Object[null == allowedBeanNames ? 4 : 8];
    int i = 0;

    options[i++] = "displayName";
    options[i++] = label;
    options[i++] = "shortDescription";
    options[i++] = descr;
    if (null != allowedBeanNames) {
      options[i++] = "propertyEditorClass";
      options[i++] = MesListItemSelector.class;
      options[i++] = "listItems";
      options[i++] = allowedBeanNames;
    }

    return ItemDescriptor.createItemDescriptor(parentClass, key, String.class, options);
  }

  /**
   * Define configuration item for the class bound to grid.
   * 
   * @return item for configuration of class to bind with
   */
  public ItemDescriptor configurationBeanDescriptor() {
    // Every bean name known to ExtendedBeanUtility is offered as the bound class.
    return configItemListDescriptor(ExtendedBeanUtility.getAllBeanNames(), GridDataDictBaseActivity.CONFIG_BOUND_CLASS,
        "a) Bound class", "Class to bind to grid.", getClass());
  }

  /**
   * Define configuration items for presentation details.
   * 
   * @return array of configurative parameters
   */
  @Override
  public ItemDescriptor[] configurationDescriptors() {
    final List vecItemDesc = new ArrayList();

    vecItemDesc.add(configurationBeanDescriptor());
    vecItemDesc.add(ItemDescriptor.createItemDescriptor(getClass(), GridDataDictBaseActivity.CONFIG_COLUMN_COUNT,
        Integer.class, new Object[] { "displayName", "b) Number of columns", "shortDescription",
            "Number of columns in grid. Default: 9" }));
    vecItemDesc.add(ItemDescriptor.createItemDescriptor(getClass(), GridDataDictBaseActivity.CONFIG_WITH_SELECT_COLUMN,
        Boolean.class, new Object[] { "displayName", "c) With select column?", "shortDescription",
            "With select column in front? Default: FALSE" }));
    vecItemDesc.add(ItemDescriptor.createItemDescriptor(getClass(),
        GridDataDictBaseActivity.CONFIG_ALLOW_MULTI_SELECTION, Boolean.class,
        new Object[] { "displayName", "d) Allow multi-selection?", "shortDescription",
            "Allow single- or multi-selection? Default: FALSE" }));
    vecItemDesc.add(ItemDescriptor.createItemDescriptor(getClass(),
        GridDataDictBaseActivity.CONFIG_ALLOW_USER_SELECTION, Boolean.class,
        new Object[] { "displayName", "e) Allow user selection?", "shortDescription",
            "May user select columns? Default: TRUE." }));
    vecItemDesc.add(ItemDescriptor.createItemDescriptor(getClass(),
        GridDataDictBaseActivity.CONFIG_WITH_SELECT_BUTTONS, Boolean.class,
        new Object[] { "displayName", "f) With buttons to (de-)select all?", "shortDescription",
            "Display buttons to (un-)select all? Default: FALSE." }));
    vecItemDesc.add(ItemDescriptor.createItemDescriptor(getClass(), GridDataDictBaseActivity.CONFIG_USE_SHORT_LABELS,
        Boolean.class,
        new Object[] { "displayName", "g) Use short label?", "shortDescription",
            "Use display name (default) or short label as column titles? Default: FALSE" }));
    vecItemDesc.add(ItemDescriptor.createItemDescriptor(getClass(),
        GridDataDictBaseActivity.CONFIG_SELECT_ON_DOUBLECLICK, Boolean.class,
        new Object[] { "displayName", "h) Select on double click?", "shortDescription",
            "Change selected row on single- or on double-click? Default: single-click" }));
    vecItemDesc.add(ItemDescriptor.createItemDescriptor(getClass(),
        GridDataDictBaseActivity.CONFIG_AUTOSELECT_FIRST_ROW, Boolean.class,
        new Object[] { "displayName", "i) Auto-select first row?", "shortDescription",
            "Auto-select first row in the grid? Default: FALSE" }));
    // Column items come after the fixed items a) to i).
    configureColumnDescriptors(vecItemDesc);
    return (ItemDescriptor[]) vecItemDesc.toArray(new ItemDescriptor[vecItemDesc.size()]);
  }

  /**
   * Get names of allowed columns.
   * 
   * @return names of allowed columns
   */
  protected abstract String[] getAllowedColumnNames();

  /**
   * Generate descriptors for all columns.
   * 
   * @param vecItemDesc
   *          current descriptors
   */
  protected void configureColumnDescriptors(final List vecItemDesc) {
    final String[] allowedColumnNames = getAllowedColumnNames();

    // Without allowed names, no column items are offered at all.
    if (null == allowedColumnNames) {
      return;
    }

    // One item per configured column, numbered from 1, so their number follows the stored column
    // count.
    final int nrColumns = getNrColumns();
    for (int i = 1; i <= nrColumns; i++) {
      vecItemDesc.add(createColumnDescriptor(i, allowedColumnNames));
    }
  }

  /**
   * Create descriptor for column with given index
   * 
   * @param colIdx
   *          column index
   * @param allowedColNames
   *          names of allowed columns
   * @return item describing column configuration
   */
  protected ItemDescriptor createColumnDescriptor(final int colIdx, final String[] allowedColNames) {
    final String columnConfig = buildColumnConfig(colIdx);
    // Same padding as buildColumnConfig, so the label "j) Column 03" matches the key "column_03".
    // The short description below uses the unpadded index.
    final String columnNumber = (colIdx > NINE ? "" : "0") + colIdx;
    final Object[] options = new Object[null == allowedColNames ? 4 : 8];
    int i = 0;

    options[i++] = "displayName";
    options[i++] = "j) Column " + columnNumber;
    options[i++] = "shortDescription";
    options[i++] = "Column name to use in " + colIdx + ". column of grid.";
    if (null != allowedColNames) {
      options[i++] = "propertyEditorClass";
      options[i++] = MesListItemSelector.class;
      options[i++] = "listItems";
      options[i++] = allowedColNames;
    }

    return ItemDescriptor.createItemDescriptor(getClass(), columnConfig, String.class, options);
  }

  /**
   * Input or input/outputs that the Activity requires at runtime. Operation should return an empty
   * array if no inputs are needed.
   *
   * Here, the grid content is passed.
   * 
   * @return an array of ItemDescriptors
   */
  @Override
  public ItemDescriptor[] inputDescriptors() {
    return new ItemDescriptor[] { new ItemDescriptor(GridDataDictBaseActivity.TABLE_CONTENTS, getClass(),
        List.class) };
  }

  /**
   * Output descriptors. Operation should return an empty array if no outputs are needed
   * 
   * @return an array of ItemDescriptors
   */
  @Override
  public ItemDescriptor[] outputDescriptors() {
    return new ItemDescriptor[0];
  }

  /**
   * The following steps to initialize grid are performed: - enable column auto sort - if user
   * selection is allowed: allow row selection and cell selection if cells are editable, else: forbid
   * both - set width of selection column (to minimum width) - show or hide the select buttons
   */
  protected synchronized void configureGrid() {
    // get the grid and configure it
    getGrid_2().setColumnAutoSort(true);
    if (getAllowUserSelection()) {
      getGrid_2().setAllowRowSelection(true);
      // Cell selection with user selection follows cellsEditable. Without user selection, both row
      // and cell selection are off.
      getGrid_2().setAllowCellSelection(cellsEditable);
    } else {
      getGrid_2().setAllowRowSelection(false);
      getGrid_2().setAllowCellSelection(false);
    }
    // Column 0 is narrowed to 30, and the other columns absorb the difference.
    if (getWithSelectColumn()) {
      // set width of selection column
      adjustColumnWidth(0, SELECT_COLUMN_WIDTH);
    }
    // The panel is shown only when buttons, user selection and multi-selection are all on.
    configureButtonPanel(getWithSelectButtons() && getAllowUserSelection() && getAllowMultiSelection());

    // Set last, so a configuration that fails partway leaves the grid marked unconfigured.
    gridConfigured = true;
  }

  /**
   * Adjust width of a column and adapt starting from there the remaining columns to fill grid.
   * 
   * @param colIdxToAdjust
   *          index of column to adjust
   * @param newWidth
   *          desired with for that column
   */
  public void adjustColumnWidth(final int colIdxToAdjust, final int newWidth) {
    // Nothing changes when the column already has the requested width.
    final int columnWidth = getGrid_2().getColumnWidth(colIdxToAdjust);
    if (columnWidth != newWidth) {
      // divide left space to all the other columns and adjust each width
      int remainingWidth = columnWidth - newWidth;
      final int numberOfColumns = getGrid_2().getNumberOfColumns();
      int remainingColumns = numberOfColumns - 1;

      for (int col = 0; col < numberOfColumns; ++col) {
        if (col == colIdxToAdjust) {
          getGrid_2().setColumnWidth(colIdxToAdjust, newWidth);
        } else {
          // Each share is the remaining difference divided by the remaining columns, rounded up,
          // so the whole difference is handed out. Example: width 100 shrunk to 30 over four
          // columns leaves 70 for three columns, handed out as 24, 23 and 23. When the column
          // grows, the difference is negative and the others shrink.
          final int share = (remainingWidth + remainingColumns - 1) / remainingColumns;
          final int adjustedWidth = getGrid_2().getColumnWidth(col) + share;
          getGrid_2().setColumnWidth(col, adjustedWidth);
          remainingWidth -= share;
          remainingColumns--;
        }
      }
    }
  }

  /**
   * Override this method when the configuration has been modified; eg. set the width of the grid.
   * Overriding operations should call the base class implementation last.
   */
  @Override
  protected void configurationLoaded() {
    // not used
  }

  /**
   * Access to name of class bound to grid.
   * 
   * @return name of class bound to grid
   */
  public String getBoundClassName() {
    return (String) getConfigurationItem(GridDataDictBaseActivity.CONFIG_BOUND_CLASS);
  }

  /**
   * Bind objects of the given class to the grid.
   * 
   * @param newBoundClassName
   *          name of class to bind to the grid
   */
  @Override
  public void setBoundClassName(final String newBoundClassName) {
    // The comparison is null-safe. The configuration item and the grid's bound type are updated
    // together, and only on a change.
    final boolean setBoundClassName = !StringUtils.equals(getBoundClassName(), newBoundClassName);

    if (setBoundClassName) {
      setConfigurationItem(GridDataDictBaseActivity.CONFIG_BOUND_CLASS, newBoundClassName);
      getGrid_2().setBoundClassType(newBoundClassName);
    }
  }

  /**
   * Set column texts to activate settings.
   */
  protected abstract void configureColumns();

  /**
   * Used to set column texts.
   *
   * The column texts are set: # if the number of columns changed. # if column text does not fit to
   * configuration-item.
   * 
   * @param colNames
   *          a list of column names/descriptions
   */
  @Override
  public synchronized void setColumnNames(final String[] colNames) {
    if (null == colNames) {
      return;
    }

    final int length = colNames.length;
    boolean setNrColumns = false;

    // True only while the column items are being written here. It is cleared before
    // configureColumns runs, so that call sees it false.
    configureColumnsSema = true;
    // A changed column count alone forces every column item to be rewritten.
    setNrColumns = setNrColumns(length);
    if (!setNrColumns) {
      // With an unchanged count, the names are compared one by one, and any difference triggers a
      // full rewrite. Items beyond colNames.length are not compared or cleared.
      for (int i = 1; i <= length; ++i) {
        final String configurationItem = (String) getConfigurationItem(buildColumnConfig(i));
        setNrColumns = setNrColumns || !StringUtils.equals(configurationItem, colNames[i - 1]);
      }
    }

    if (setNrColumns) {
      for (int i = 1; i <= length; ++i) {
        setConfigurationItem(buildColumnConfig(i), colNames[i - 1]);
      }
      configureColumnsSema = false;
      configureColumns();
    }
    // Cleared again here for the path where nothing was written.
    configureColumnsSema = false;
  }

  /**
   * Read boolean configuration item.
   * 
   * @param configName
   *          name of configuration item
   * @param dflt
   *          if value is not set: default
   * @return value of item
   */
  private boolean readConfigBoolean(final String configName, final boolean dflt) {
    final Object configurationItem = getConfigurationItem(configName);

    // A value that is unset or not a Boolean, such as a String, falls back to the default.
    return null == configurationItem || !(configurationItem instanceof Boolean) ? dflt : MesClassUtility.toBoolean(
        configurationItem, dflt);
  }

  /**
   * Should grid have a select column at all.
   * 
   * @return if there should be a select column
   */
  protected boolean getWithSelectColumn() {
    return readConfigBoolean(GridDataDictBaseActivity.CONFIG_WITH_SELECT_COLUMN, false);
  }

  /**
   * Should grid have a select column.
   * 
   * @param withSelectColumn
   *          should there be a select column
   */
  public void setWithSelectColumn(final Boolean withSelectColumn) {
    // Setters compare against the effective value from the getter and write the item only when it
    // differs.
    final boolean setWithSelectColumn = !Objects.equals(withSelectColumn, getWithSelectColumn());
    if (setWithSelectColumn) {
      setConfigurationItem(GridDataDictBaseActivity.CONFIG_WITH_SELECT_COLUMN, withSelectColumn);
    }
  }

  /**
   * Is multi-selection of rows allowed in grid.
   * 
   * @return is multi-selection allowed
   */
  @Override
  public boolean getAllowMultiSelection() {
    // Multi-selection reads as false whenever there is no select column, whatever is stored.
    return getWithSelectColumn()
        && readConfigBoolean(GridDataDictBaseActivity.CONFIG_ALLOW_MULTI_SELECTION, false);
  }

  /**
   * Is multi-selection of rows allowed in grid.
   * 
   * @param multiSelection
   *          is multi-selection allowed
   */
  public void setAllowMultiSelection(final Boolean multiSelection) {
    // The getter also depends on the select column. Without one, it reads false, so storing FALSE
    // is skipped.
    final boolean setAllowMultiSelection = !Objects.equals(multiSelection, getAllowMultiSelection());
    if (setAllowMultiSelection) {
      setConfigurationItem(GridDataDictBaseActivity.CONFIG_ALLOW_MULTI_SELECTION, multiSelection);
    }
  }

  /**
   * Is the selection of rows allowed in grid.
   * 
   * @return user or system selection of rows
   */
  protected boolean getAllowUserSelection() {
    return readConfigBoolean(GridDataDictBaseActivity.CONFIG_ALLOW_USER_SELECTION, true);
  }

  /**
   * Is the selection of rows allowed in grid.
   * 
   * @param userSelection
   *          user or system selection of rows
   */
  public void setAllowUserSelection(final Boolean userSelection) {
    final boolean setNewValue = !Objects.equals(userSelection, getAllowUserSelection());
    if (setNewValue) {
      setConfigurationItem(GridDataDictBaseActivity.CONFIG_ALLOW_USER_SELECTION, userSelection);
    }
  }

  /**
   * Shall the first row be selected automatically.
   * 
   * @return shall the first row be selected automatically
   */
  public boolean getAutoSelectFirstRow() {
    return readConfigBoolean(GridDataDictBaseActivity.CONFIG_AUTOSELECT_FIRST_ROW, false);
  }

  /**
   * Shall the first row be selected automatically.
   * 
   * @param autoSelection
   *          shall the first row be selected automatically
   */
  public void setAutoSelectFirstRow(final Boolean autoSelection) {
    final boolean setNewValue = !Objects.equals(autoSelection, getAutoSelectFirstRow());
    if (setNewValue) {
      setConfigurationItem(GridDataDictBaseActivity.CONFIG_AUTOSELECT_FIRST_ROW, autoSelection);
    }
  }

  /**
   * Should grid show short labels or long names.
   * 
   * @return should short labels be used
   */
  public boolean getUseShortLabels() {
    // An unset or non-Boolean value reads as true.
    return readConfigBoolean(GridDataDictBaseActivity.CONFIG_USE_SHORT_LABELS, true);
  }

  /**
   * Use short labels in grid or long names.
   * 
   * @param useShortLabels
   *          use short labels
   */
  @Override
  public void setUseShortLabels(final Boolean useShortLabels) {
    final boolean setIt = !Objects.equals(useShortLabels, getUseShortLabels());
    if (setIt) {
      setConfigurationItem(GridDataDictBaseActivity.CONFIG_USE_SHORT_LABELS, useShortLabels);
    }
  }

  /**
   * Should there be buttons to (de-)select all rows in grid.
   * 
   * @return should there be buttons to (de-)select all in grid
   */
  protected boolean getWithSelectButtons() {
    // Buttons read as false whenever multi-selection is off.
    return getAllowMultiSelection()
        && readConfigBoolean(GridDataDictBaseActivity.CONFIG_WITH_SELECT_BUTTONS, false);
  }

  /**
   * Should there be buttons to (de-)select all rows in grid.
   * 
   * @param withSelectButtons
   *          should there be buttons to (de-)select all in grid
   */
  public void setWithSelectButtons(final Boolean withSelectButtons) {
    final boolean setIt = !Objects.equals(withSelectButtons, getWithSelectButtons());
    if (setIt) {
      setConfigurationItem(GridDataDictBaseActivity.CONFIG_WITH_SELECT_BUTTONS, withSelectButtons);
    }
  }

  /**
   * Should rows be selected with double clicks in grid?
   * 
   * @return should the doubleclicked row be selected.
   */
  protected boolean getSelectOnDoubleclick() {
    return readConfigBoolean(GridDataDictBaseActivity.CONFIG_SELECT_ON_DOUBLECLICK, false);
  }

  /**
   * Should rows be selected with double clicks in grid?
   * 
   * @param selectOnDoubleclick
   *          should the doubleclicked row be selected.
   */
  public void setSelectOnDoubleclick(final Boolean selectOnDoubleclick) {
    final boolean setIt = !Objects.equals(selectOnDoubleclick, getSelectOnDoubleclick());
    if (setIt) {
      setConfigurationItem(GridDataDictBaseActivity.CONFIG_SELECT_ON_DOUBLECLICK, selectOnDoubleclick);
    }
  }

  /**
   * Get number of columns to display in grid.
   * 
   * @return number of columns in grid
   */
  protected int getNrColumns() {
    final Object configurationItem = getConfigurationItem(GridDataDictBaseActivity.CONFIG_COLUMN_COUNT);

    // An unset or non-Integer value gives the default of 9 columns.
    return null == configurationItem || !(configurationItem instanceof Integer) ? DEFAULT_NR_COLUMNS
        : (Integer) configurationItem;
  }

  /**
   * Set number of columns to display in grid.
   * 
   * @param nrColumns
   *          number of columns to show in grid
   * @return has been set
   */
  protected boolean setNrColumns(final int nrColumns) {
    // Returns true only when a different count was actually stored.
    final boolean setIt = nrColumns != getNrColumns();
    if (setIt) {
      setConfigurationItem(GridDataDictBaseActivity.CONFIG_COLUMN_COUNT, nrColumns);
    }
    return setIt;
  }

  /**
   * Public method to fill grid.
   *
   * @param objects
   *          list of objects to set in grid
   */
  @Override
  public void setObjects(final List objects) {
    setInputItem(GridDataDictBaseActivity.TABLE_CONTENTS, objects);
    // The list is kept as the input item, and getObjects and getRowIndex read it back. A null list
    // shows an empty grid.
    setItems(objects == null ? new Object[0] : objects.toArray());
  }

  /**
   * Access to list of objects in grid.
   * 
   * @return objects in grid
   */
  public List getObjects() {
    return (List) getInputItem(GridDataDictBaseActivity.TABLE_CONTENTS);
  }

  /**
   * Get the complete bind object of grid.
   * 
   * @param rowIdx
   *          index of row in grid to retrieve object from
   * @return row object
   */
  public Object getRowObject(final int rowIdx) {
    // rowIdx is a grid row index, starting at 0.
    final Object rowObject = getGrid_2().getRowObject(rowIdx);
    return rowObject;
  }

  /**
   * Find index of given object within grid.
   * 
   * @param selObject
   *          object to find in grid
   * @return index of row having object, or NO_ROW_IDX if not found
   */
  protected int getRowIndex(final Object selObject) {
    // Returns the first element equal to selObject (a null matches a null element). The index
    // comes from the input list, not from the grid.
    final List objects = getObjects();
    if (objects != null && !objects.isEmpty()) {
      int rowIdx = 0;
      for (final Object o : objects) {
        if (Objects.equals(o, selObject)) {
          return rowIdx;
        }
        rowIdx++;
      }
    }
    return GridDataDictBaseActivity.NO_ROW_IDX;
  }

  /**
   * Select row that had been double clicked in case this strategy had been selected
   * (configurative).
   * 
   * @return processed?
   */
  @Override
  protected boolean rowDoubleClicked() {
    // Double-click toggles the row only when that option is on. Returning false leaves the event
    // to the caller.
    if (getSelectOnDoubleclick()) {
      toggleStatusOfSelectedRow();
      return true;
    } else {
      return false;
    }
  }

  /**
   * Select row that had been clicked in case this strategy had been selected (configurative).
   * 
   * @return processed?
   */
  @Override
  protected boolean rowSingleClicked() {
    // Single click is handled exactly when double-click selection is off, so only one of the two
    // click handlers acts.
    if (!getSelectOnDoubleclick()) {
      toggleStatusOfSelectedRow();
      return true;
    } else {
      return false;
    }
  }

  /**
   * Whether a row selected in grid by mouse click is handled; this is the case if the grid has a
   * select column.
   * 
   * @return performed?
   */
  @Override
  protected boolean rowSelectedAfterMouseClick() {
    return getWithSelectColumn();
  }

  /**
   * Change status of currently selected row to opposite and present in UI. (Unselected -> Selected,
   * Selected -> Unselected). If multi-selection is not allowed, all other rows are de-selected.
   */
  protected void toggleStatusOfSelectedRow() {
    // Acts only with a select column and user selection. The clicked row is toggled, and with
    // single selection every other row is de-selected. With no selected row (index -1), every row
    // is de-selected.
    if (getWithSelectColumn() && getAllowUserSelection()) {
      final DsGrid grid_2 = getGrid_2();
      final int selectedRow = grid_2.getSelectedRow();
      final int numberOfRows = grid_2.getNumberOfRows();
      for (int i = 0; i < numberOfRows; i++) {
        if (selectedRow == i) {
          doSelectRow(i, true);
        } else if (!getAllowMultiSelection()) {
          deSelectRow(i);
        }
      }
    }
  }

  /**
   * Image to return for given name (and buffer).
   * 
   * @param cellImage
   *          previous buffered image
   * @param imageName
   *          name of image
   * @return buffered image (may be fresh)
   */
  protected static ImageIcon getCellImage(final ImageIcon cellImage, final String imageName) {
    // A non-null cached icon is returned as is. Otherwise the image is looked up by name.
    ImageIcon icon = cellImage;

    if (icon == null) {
      icon = PCContext.getFunctions().getImage(imageName);
    }

    return icon;
  }

  /**
   * Image to use for flagging row as "selected".
   * 
   * @return image for marking selected row
   */
  protected static ImageIcon getIsSelectedRowImage() {
    // The images are cached in static fields shared by all instances. Lookup is retried on each
    // call while it still gives null.
    if (GridDataDictBaseActivity.imageIsSelectedRow == null) {
      GridDataDictBaseActivity.imageIsSelectedRow = getCellImage(GridDataDictBaseActivity.imageIsSelectedRow,
          "grid_SelectedRow");
    }
    return GridDataDictBaseActivity.imageIsSelectedRow;
  }

  /**
   * Image to use for flagging row as "deselected".
   * 
   * @return image for marking deselected row
   */
  protected static ImageIcon getDeSelectedRowImage() {
    if (GridDataDictBaseActivity.imageDeSelectedRow == null) {
      GridDataDictBaseActivity.imageDeSelectedRow = getCellImage(GridDataDictBaseActivity.imageDeSelectedRow,
          "grid_DeSelectedRow");
    }
    return GridDataDictBaseActivity.imageDeSelectedRow;
  }

  /**
   * Select or de-select all in dsgrid.
   * 
   * @param evt
   *          column event
   */
  @Override
  protected void columnSelected(final ColumnEvent evt) {
    // A click on the header of column 0 selects or de-selects all rows. It works only when
    // buttons, multi-selection and user selection are all on. The choice follows the last
    // select-all or de-select-all.
    if (evt.getColumn() == 0 && getAllowUserSelection() && getAllowMultiSelection()
        && getWithSelectButtons()) {
      if (allRowsSelected) {
        deSelectAllRows();
      } else {
        doSelectAllRows();
      }
    }
  }

  /**
   * Select the row with the given id (0-based) and flag it in the select column. With toggle, an
   * already selected row is de-selected instead.
   * 
   * @param rowIdx
   *          index of row to select
   * @param toggle
   *          with toggle between selected and unselected status
   */
  protected void doSelectRow(final int rowIdx, final boolean toggle) {
    final DsGrid grid_2 = getGrid_2();
    // Column 0 is the select column. Its cell object holds the Boolean selection state and its
    // text holds the marker.
    String isSelectedChar = GridDataDictBaseActivity.isSelectedChar;
    Boolean selected = Boolean.TRUE;
    // Column 1's background is read before anything changes, so a de-selected row can get the
    // plain row color back.
    final Color cellBackColor = grid_2.getCellBackColor(rowIdx, 1);
    Color cellSelectionBackground = grid_2.getCellSelectionBackground();
    ImageIcon isSelectedRowImage = getIsSelectedRowImage();
    // With toggle, a row already flagged TRUE is de-selected instead. A null cell object counts as
    // not selected.
    if (toggle) {
      final Boolean cellObject = (Boolean) grid_2.getCellObject(rowIdx, 0);
      if (null != cellObject && cellObject) {
        selected = Boolean.FALSE;
        isSelectedChar = GridDataDictBaseActivity.deSelectedChar;
        cellSelectionBackground = cellBackColor;
        isSelectedRowImage = getDeSelectedRowImage();
      }
    }
    grid_2.setCellObject(rowIdx, 0, selected);
    grid_2.setCellText(rowIdx, 0, isSelectedChar);
    // The image, when one is found, is used instead of the background color.
    if (null != isSelectedRowImage) {
      grid_2.setCellImage(rowIdx, 0, isSelectedRowImage, 0);
    } else {
      grid_2.setCellBackColor(rowIdx, 0, cellSelectionBackground);
    }
    // Any single selection clears the all-selected flag. doSelectAllRows sets it again only after
    // its loop, so that order matters.
    allRowsSelected = false;

    // looks better with active cell selection
    grid_2.setAllowCellSelection(true);
    grid_2.setSelectedCell(rowIdx, 0);
  }

  /**
   * Select rows in grid starting from given row.
   * 
   * @param lowerLimit
   *          first row to (de-)select
   * @param upperLimit
   *          first row not to (de-)select
   */
  protected void doSelectRows(final int lowerLimit, final int upperLimit) {
    // The upper limit is clamped to the current row count. lowerLimit is used as given.
    final int min = Math.min(upperLimit, getGrid_2().getNumberOfRows());

    for (int i = lowerLimit; i < min; i++) {
      doSelectRow(i, false);
    }
  }

  /**
   * Select the given rows in grid.
   * 
   * @param selectedObjects
   *          indices of rows in grid to select
   */
  protected void doSelectRows(final int[] selectedObjects) {
    if (null == selectedObjects) {
      return;
    }

    final int numberOfRows = getGrid_2().getNumberOfRows();
    for (final int i : selectedObjects) {
      // Indices at or beyond the row count are skipped.
      if (i < numberOfRows) {
        doSelectRow(i, false);
      }
    }
  }

  /**
   * Select all given rows in grid.
   * 
   * @param selectedObjects
   *          list of objects whose rows should be selected
   */
  protected void doSelectRows(final List selectedObjects) {
    if (null == selectedObjects) {
      return;
    }
    for (final Object o : selectedObjects) {
      // Objects not found in the input list are skipped. Rows are matched by their position in
      // that list.
      final int rowIndex = getRowIndex(o);
      if (GridDataDictBaseActivity.NO_ROW_IDX != rowIndex) {
        doSelectRow(rowIndex, false);
      }
    }
  }

  /**
   * De-select the row in grid with the given id (first row has id 0).
   * 
   * @param rowIdx
   *          index of row to de- select
   */
  protected void deSelectRow(final int rowIdx) {
    final DsGrid grid_2 = getGrid_2();
    grid_2.setCellObject(rowIdx, 0, Boolean.FALSE);
    grid_2.setCellText(rowIdx, 0, GridDataDictBaseActivity.deSelectedChar);
    // The select cell takes column 1's background, the same color doSelectRow restores.
    grid_2.setCellBackColor(rowIdx, 0, grid_2.getCellBackColor(rowIdx, 1));
    // The image is set even if getDeSelectedRowImage returns null.
    grid_2.setCellImage(rowIdx, 0, getDeSelectedRowImage(), 0);

    allRowsSelected = false;
  }

  /**
   * Method for Selecting all Objects in grid.
   */
  protected void doSelectAllRows() {
    doSelectRows(0, getGrid_2().getNumberOfRows());
    // Set after the loop, because each doSelectRow clears it.
    allRowsSelected = true;
  }

  /**
   * Method for de-selecting all Objects in grid.
   */
  protected void deSelectAllRows() {
    int i = 0;
    for (final int numberOfRows = getGrid_2().getNumberOfRows(); i < numberOfRows; ++i) {
      deSelectRow(i);
    }
    // Every row in the grid is cleared, and so is the all-selected flag.
    allRowsSelected = false;
  }

  /**
   * Update grid based on passed objects. Each row is updated one afer the other.
   * 
   * @param objs
   *          objects to display in grid
   */
  protected abstract void fillEachCell(Object[] objs);

  /**
   * Fill grid with given objects. Grid is brought to fresh state if necessary and given objects are
   * mapped into rows.
   * 
   * @param objects
   *          objects to set
   */
  protected void setItems(final Object[] objects) {
    // The grid is configured lazily when items arrive before configureGrid has completed.
    if (!gridConfigured) {
      configureGrid();
    }
    fillEachCell(objects);
  }

  /**
   * Resize the columns to fit and repaint and refresh the grid.
   * 
   * @param dsGrid
   *          grid to repaint
   */
  protected static void repaintGrid(final DsGrid dsGrid) {
    // Columns are fitted before repainting and refreshing, so the refresh shows the new widths.
    dsGrid.resizeColumnsToFit();
    dsGrid.setRepaint(true);
    dsGrid.refresh();
  }
}
