/*
 * Status column generator that lists every S88 status graph assignment of an equipment as {graph
 * name, current state, ""} rows, sorted by graph identifier. It renders them through
 * getPropertyValuesString with the identified-property message key, giving one line per graph.
 */
package com.talvaria.mes.shared.childgrid;

import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.ArrayList;
import java.util.List;

public class StatusColumnValueS88GraphState0100 implements IStatusColumnValuesGenerator0100
{

    public StatusColumnValueS88GraphState0100()
    {
        super();

    }

    public List<String[]> getStatusColumnValuesList(IMESS88Equipment aEquipment)
    {
        return getIdentifiedEquipmentPropertyStateValues(aEquipment);
    }

    /**
     * Passing null as the choice state selects all assignments rather than one. The rows are
     * copied into a fresh list before being returned.
     */
    protected List<String[]> getIdentifiedEquipmentPropertyStateValues(
                    IMESS88Equipment aEquipment)
    {
        List<String[]> result = new ArrayList<String[]>();
        result.addAll(EqChildGridHelper0100.getS88GraphStateValues(aEquipment, null));
        return result;
    }

    public String formatStatusColumnValuesList(List<String[]> statusColumnValuesList)
    {
        return EqChildGridHelper0100.getPropertyValuesString(statusColumnValuesList, false);
    }
}
