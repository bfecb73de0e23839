/*
 * Holds one table's content for display: a fixed layout, a single header that a later add
 * replaces, and an append-only list of data rows capped at a count given to the constructor. Rows
 * are stored in the order they are added, but getTableRows hands back a fresh copy sorted by each
 * row's sequence number, so callers may add rows in any order. toString lists the layout, the
 * header and the rows in insertion order.
 */
package com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.impl;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.DynamicTableLayoutType0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableDefinition0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableHeader0100;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableRow0100;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class DynamicTableDefinition0100
    implements
    IDynamicTableDefinition0100
{
  private final DynamicTableLayoutType0100     tableLayout;
  private IDynamicTableHeader0100              tableHeader;
  private final List<IDynamicTableRow0100>     tableRows          = new ArrayList<>();
  /**
   * Upper bound checked in add(row); zero or a negative value makes every row addition fail.
   */
  private final int                            maxNumberOfRows;

  @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
  private static class DynamicTableRowComparator0100 implements Comparator
  {
    @Override
    public int compare(Object a, Object b)
    {
      int sequenceA = ((IDynamicTableRow0100) a).getSequenceNr();
      int sequenceB = ((IDynamicTableRow0100) b).getSequenceNr();
      // Compares with explicit tests instead of subtracting, so extreme values such as
      // Integer.MIN_VALUE against 1 cannot overflow into the wrong sign.
      return sequenceA == sequenceB ? 0 : sequenceA < sequenceB ? -1 : 1;
    }
  }

  private static final Comparator IDYNAMIC_TABLE_ROW_COMPARATOR = new DynamicTableRowComparator0100();
  
  public DynamicTableDefinition0100(DynamicTableLayoutType0100 tableLayout, int maxNumberOfRows)
  {
    this.tableLayout = tableLayout;
    this.maxNumberOfRows = maxNumberOfRows;
  }

  /**
   * @param header
   * 
   * @see com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableDefinition0100#add(com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableHeader0100)
   */
  @Override
  public void add(IDynamicTableHeader0100 header)
  {
    tableHeader = header;
  }

  /**
   * @param dynamicTableRow
   * 
   * @see com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableDefinition0100#add(com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableRow0100)
   */
  @Override
  public void add(IDynamicTableRow0100 dynamicTableRow)
  {
    // With a limit of 3, the fourth call throws IllegalStateException and the list keeps its first
    // three rows.
    if (tableRows.size() >= maxNumberOfRows) {
      throw new IllegalStateException("Maximum number of rows is " + maxNumberOfRows);
    }
    tableRows.add(dynamicTableRow);
  }

  @Override
  public DynamicTableLayoutType0100 getTableLayout()
  {
    return tableLayout;
  }

  @Override
  public IDynamicTableHeader0100 getTableHeader()
  {
    return tableHeader;
  }

  @Override
  public List<IDynamicTableRow0100> getTableRows()
  {
    // Sorts a copy, so the stored insertion order is untouched and changes to the returned list do
    // not reach this definition. Collections.sort is stable, so rows that share a sequence number
    // keep the order they were added in.
    final List<IDynamicTableRow0100> sortingRowList = new ArrayList<IDynamicTableRow0100>(tableRows);
    Collections.sort(sortingRowList, IDYNAMIC_TABLE_ROW_COMPARATOR);
    return sortingRowList;
  }

  @Override
  public String toString()
  {
    String rows = tableRows.stream().map(Object::toString)
        .collect(Collectors.joining(StringConstants.LINE_BREAK + " Row: "));
    // Requires a header to have been added, since tableHeader.toString() is called without a null
    // check. The first row gets its " Row: " prefix here and the others get it from the joiner, so
    // with zero rows the text still ends in " Row: ".
    return (tableLayout.toString()
        + StringConstants.LINE_BREAK
        + "Header: "
        + tableHeader.toString()
        + StringConstants.LINE_BREAK
        + "Rows: " + StringConstants.LINE_BREAK
        + " Row: "
        + rows);
  }
}
