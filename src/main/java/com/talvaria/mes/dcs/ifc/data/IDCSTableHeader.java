package com.talvaria.mes.dcs.ifc.data;

/**
 * A marker interface for the header row of a table.
 */
public interface IDCSTableHeader extends IDCSTableContentRow {

}
