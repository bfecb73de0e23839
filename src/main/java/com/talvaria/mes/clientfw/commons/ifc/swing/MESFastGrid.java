/*
 * Stores the settings of a grid whose inner model holds rows as string arrays: column descriptors,
 * selection behaviour, layout hints, an SQL statement and key names. Apart from the column list
 * and the select-column flag, each setter puts its value in a field that the matching getter
 * returns unchanged. Column descriptors live in a list addressed by 1-based column indexes, so the
 * index-based methods subtract one before touching it. The select-column flag depends on the
 * multi-selection flag at the moment it is set, so multi-selection should be configured first. Row
 * data is read back through getObjects from the inner model of the superclass.
 */
package com.talvaria.mes.clientfw.commons.ifc.swing;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.CommonMESFastGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.FastLaneReaderJideColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.StringArrayModel;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;
import java.util.Vector;

/**
 * A fast grid based on a model implemention that models columns an a 2 dim
 * array of strings.
 */
public class MESFastGrid extends CommonMESFastGrid {

  /**
   * Standard serial id
   */
  private static final long serialVersionUID = 3093142230459384248L;

  private String boundClassName;

  /**
   * Column descriptors in column order, with position 0 holding column 1. The list's size is the
   * column count that getNrColumns reports.
   */
  private List<FastLaneReaderJideColumnDescriptor> columnDescriptors = new Vector<FastLaneReaderJideColumnDescriptor>();
  /**
   * These flags are boxed. A setter given null stores it, and the matching boolean getter then
   * throws NullPointerException when it unboxes the value.
   */
  private Boolean useShortLabels = true;
  private Boolean withSelectColumn = false;
  private Boolean autoSelectFirstRow = true;
  private Boolean allowMultiSelection = false;
  private Boolean allowUserSelection = true;
  private int minimalRowHeight;
  private String preferredColumnWidth;
  private String multiLineCells;
  private boolean withScrollBars;
  private String sqlStatement;
  private boolean sqlAlternativesEnabled;
  private String keyName;
  private String parentKeyName;

  public MESFastGrid() {
    // The superclass receives the server implementation from PCContext when the grid is
    // constructed.
    super(PCContext.getServerImpl());
  }

  @Override
  public void setBoundClassName(String newBoundClassName) {
    boundClassName = newBoundClassName;
  }

  @Override
  public String getBoundClassName() {
    return boundClassName;
  }

  @Override
  public void setFastLaneReaderColumnDescriptors(FastLaneReaderJideColumnDescriptor[] theColumnDescriptors) {
    // Appends to any descriptors already held instead of replacing them, so calling this twice
    // with three descriptors leaves six columns.
    for (FastLaneReaderJideColumnDescriptor descriptor : theColumnDescriptors) {
      columnDescriptors.add(descriptor);
    }
  }

  @Override
  public void setGridColumnDescriptor(int columnIndex, FastLaneReaderJideColumnDescriptor colDescr) {
    // With 2 descriptors, index 1 or 2 replaces the descriptor at position 0 or 1. Index 3
    // or any larger index appends. An index below 1 throws.
    if (columnIndex - 1 < columnDescriptors.size()) {
      columnDescriptors.set(columnIndex - 1, colDescr);
    } else {
      columnDescriptors.add(colDescr);
    }
  }

  @Override
  public FastLaneReaderJideColumnDescriptor getGridColumnDescriptor(int columnIndex) {
    // The index is 1-based: column 1 reads position 0, and index 0 or any index above the column
    // count throws an IndexOutOfBoundsException.
    return columnDescriptors.get(columnIndex - 1);
  }

  @Override
  public int getNrColumns() {
    return columnDescriptors.size();
  }

  @Override
  public void setUseShortLabels(Boolean newValue) {
    useShortLabels = newValue;
  }

  @Override
  public boolean getUseShortLabels() {
    return useShortLabels;
  }

  /**
   * The multi-selection flag is read at the time of this call. If it is still false,
   * setWithSelectColumn(true) stores false, and enabling multi-selection later does not restore
   * it.
   */
  @Override
  public void setWithSelectColumn(Boolean newValue) {
    // selection column always only allowed with multiselection
    withSelectColumn = allowMultiSelection && newValue;
  }

  @Override
  public boolean getWithSelectColumn() {
    // True only with multi-selection; then either the stored flag or a touch screen is enough. For
    // example, multi-selection on, stored flag off and a touch screen gives true.
    return allowMultiSelection && (withSelectColumn || hasTouchScreen());
  }

  @Override
  public void setAutoSelectFirstRow(Boolean newValue) {
    autoSelectFirstRow = newValue;
  }

  @Override
  public boolean getAutoSelectFirstRow() {
    return autoSelectFirstRow;
  }

  @Override
  public void setAllowMultiSelection(Boolean newValue) {
    allowMultiSelection = newValue;
  }

  @Override
  public boolean getAllowMultiSelection() {
    return allowMultiSelection;
  }

  @Override
  public void setAllowUserSelection(Boolean newValue) {
    allowUserSelection = newValue;
  }

  @Override
  public boolean getAllowUserSelection() {
    return allowUserSelection;
  }

  @Override
  public void setMinimalRowHeight(int newValue) {
    minimalRowHeight = newValue;
  }

  @Override
  public int getMinimalRowHeight() {
    return minimalRowHeight;
  }

  @Override
  public void setPreferredColumnWidth(String newValue) {
    preferredColumnWidth = newValue;
  }

  @Override
  public String getPreferredColumnWidth() {
    return preferredColumnWidth;
  }

  @Override
  public void setMultiLineCells(String newValue) {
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
  public void setCreateScrollbar(Boolean newValue) {
    // Unboxes the argument here, so null throws a NullPointerException in this setter rather than
    // in the getter.
    withScrollBars = newValue;
  }

  @Override
  public String getSQL() {
    return sqlStatement;
  }

  @Override
  public void setSQL(String sql) {
    sqlStatement = sql;
  }

  @Override
  public boolean isSqlAlternativesEnabled() {
    return sqlAlternativesEnabled;
  }

  @Override
  public String getKeyName() {
    return keyName;
  }

  @Override
  public void setKeyName(String keyName) {
    this.keyName = keyName;
  }

  @Override
  public String getParentKeyName() {
    return parentKeyName;
  }

  @Override
  public void setParentKeyName(String parentKeyName) {
    this.parentKeyName = parentKeyName;
  }

  @Override
  public List<String[]> getObjects() {
    // Requires the inner model to be a StringArrayModel; any other model makes this cast throw a
    // ClassCastException.
    return ((StringArrayModel) this.getInnerModel()).getObjects();
  }

}
