/*
 * Marker type for the header line; it adds nothing to the content-row contract.
 */
package com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc;

public interface IDynamicTableHeader0100
    extends IDynamicTableContentRow0100
{

}
