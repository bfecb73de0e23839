/*
 * A row of column strings addressed by index, with a flag that tells header rows from data rows.
 * addColumn reports its outcome as a boolean.
 */
package com.talvaria.mes.dcs.ifc.data;

import java.util.List;

public interface IDCSTableContentRow extends IBeanInterface {
    public String getContentOfColumn(int columnIndex);

    public int getNumberOfColumns();

    public List<String> getColumns();

    public boolean isHeader();

    public boolean addColumn(String content);

}
