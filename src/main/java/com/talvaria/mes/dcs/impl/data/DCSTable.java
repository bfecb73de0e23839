/*
 * Holds one table: a layout fixed at construction, a single header that a later add replaces, and
 * at most 50 rows stored in the order they were added. getTableRows returns a new list sorted by
 * row sequence number, so callers cannot change the stored rows through it, while toString lists
 * rows in insertion order.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.data.DCSTableLayout;
import com.talvaria.mes.dcs.ifc.data.IDCSTable;
import com.talvaria.mes.dcs.ifc.data.IDCSTableHeader;
import com.talvaria.mes.dcs.ifc.data.IDCSTableRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * DCS Service bean for {@link IDCSTable}.
 */
public class DCSTable implements IDCSTable {

  private static class IDCSTableRowComparator implements Comparator, Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public int compare(Object row1, Object row2) {
      int sequenceNr1 = ((IDCSTableRow) row1).getSequenceNr();
      int sequenceNr2 = ((IDCSTableRow) row2).getSequenceNr();
      // Orders rows by ascending sequence number and returns 0 for equal numbers.
      return (sequenceNr1 == sequenceNr2) ? 0 : ((sequenceNr1 < sequenceNr2) ? -1 : +1);
    }
  }

  /**
   * One shared comparator instance, reused for every sort.
   */
  private static final Comparator IDCSTABLEROW_COMPARATOR = new IDCSTableRowComparator();

  private final DCSTableLayout tableLayout;
  private IDCSTableHeader tableHeader;
  private final List<IDCSTableRow> tableRows = new ArrayList<>();

  /**
   * Create an instance with given layout.
   *
   * @param tableLayout The layout of the table.
   */
  public DCSTable(final DCSTableLayout tableLayout) {
    this.tableLayout = tableLayout;
  }

  /**
   * Set the table header.
   *
   * @param tableHeader The table header.
   */
  @Override
  public void add(final IDCSTableHeader tableHeader) {
    this.tableHeader = tableHeader;

  }

  /**
   * Add a table row to the list of table rows.
   *
   * @param tableRow The table row.
   */
  @Override
  public void add(final IDCSTableRow tableRow) {
    // With 50 rows already stored, the 51st add throws and the list stays unchanged.
    if (tableRows.size() >= 50) {
      throw new IllegalStateException("Maximum number of rows is 50");
    }
    tableRows.add(tableRow);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DCSTableLayout getTableLayout() {
    return tableLayout;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IDCSTableHeader getTableHeader() {
    return tableHeader;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<IDCSTableRow> getTableRows() {
    List<IDCSTableRow> result = new ArrayList<>(tableRows);
    // Collections.sort is stable, so rows with equal sequence numbers keep their insertion order.
    Collections.sort(result, IDCSTABLEROW_COMPARATOR);
    return result;
  }

  @Override
  public String toString() {
    // Rows are printed in insertion order, each prefixed by a line break and " Row: ".
    String rows = tableRows.stream().map(IDCSTableRow::toString)
        .collect(Collectors.joining(DCSStringConstants.LINE_BREAK + " Row: "));
    return tableLayout.toString() + DCSStringConstants.LINE_BREAK + "Header: " + tableHeader.toString()
        + DCSStringConstants.LINE_BREAK + "Rows: " + DCSStringConstants.LINE_BREAK + " Row: " + rows;
  }
}
