package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.DCSTableLayout;
import com.talvaria.mes.dcs.ifc.data.IDCSTableContentRow;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * DCS Service bean for {@link IDCSTableContentRow}.
 */
public abstract class DCSTableContentRow implements IDCSTableContentRow {

  /**
   * The column cap comes from DCSTableLayout and is read once, when the class is initialised.
   */
  private static final int MAX_NUMBER_COLUMNS = DCSTableLayout.maxNumberColumns();

  /**
   * The first column, added by the constructor, counts toward the cap.
   */
  protected final List<String> columns = new ArrayList<>(MAX_NUMBER_COLUMNS);

  /**
   * Create an instance with the first column.
   *
   * @param column The content of the first column.
   */
  public DCSTableContentRow(final String column) {
    columns.add(column);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean addColumn(final String column) {
    // At the cap this throws instead of returning false.
    if (columns.size() >= MAX_NUMBER_COLUMNS) {
      throw new IllegalStateException("Maximum number of elements reached");
    }
    return columns.add(column);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getContentOfColumn(final int columnNumber) {
    // An index past the end returns null instead of throwing. A negative index still throws from
    // List.get.
    return (columnNumber >= columns.size()) ? null : columns.get(columnNumber);
  }

  /**
   * Replace the content of the given column with the given content.
   *
   * @param columnNumber Number of the column, which content will be replaced.
   * @param byContent The new content of the column.
   */
  public void replaceContentOfColumn(final int columnNumber, final String byContent) {
    // Only replaces columns that already exist. An index at or beyond the current size throws.
    columns.set(columnNumber, byContent);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getNumberOfColumns() {
    return columns.size();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<String> getColumns() {
    // Returns the backing list itself, not a copy.
    return columns;
  }

  @Override
  public String toString() {
    // Null columns are printed as "Null".
    return columns.stream().map(column -> column == null ? "Null" : column).collect(Collectors.joining(", "));
  }
}
