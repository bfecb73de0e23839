/*
 * A table with a layout, a single header and a list of rows. The header and the rows go in through
 * the two add overloads.
 */
package com.talvaria.mes.dcs.ifc.data;

import java.util.List;

public interface IDCSTable extends IBeanInterface {

    /**
     * Maximal number of table rows.
     */
    public static final int MAXIMAL_NUMBER_ROWS = 50;

    public DCSTableLayout getTableLayout();

    public IDCSTableHeader getTableHeader();

    public List<IDCSTableRow> getTableRows();

    /**
     * The overload chosen depends on the argument type: header or row.
     */
    public void add(IDCSTableHeader tableHeader);

    public void add(IDCSTableRow tableRow);

}
