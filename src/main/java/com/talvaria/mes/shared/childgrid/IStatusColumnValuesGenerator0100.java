/*
 * Produces raw status rows for one equipment, then formats those rows into the status column text
 * of its grid row.
 */
package com.talvaria.mes.shared.childgrid;

import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

public interface IStatusColumnValuesGenerator0100
{
    public List<String[]> getStatusColumnValuesList(IMESS88Equipment aEquipment);

    public String formatStatusColumnValuesList(List<String[]> statusColumnValuesList);
}
