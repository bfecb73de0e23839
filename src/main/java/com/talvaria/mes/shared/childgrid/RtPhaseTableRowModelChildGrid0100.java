/*
 * Immutable row of the equipment child grid: identifier, short description and preformatted status
 * text. EqChildGridPanel0100 derives the grid columns by introspecting this class. MSGPACK names
 * the message pack that the helper and panel use for their localized texts.
 */
package com.talvaria.mes.shared.childgrid;

public class RtPhaseTableRowModelChildGrid0100
{
    private String equipmentIdentifier;
    private String equipmentShortDescription;
    private String eqPropsString;
    public static final String MSGPACK = "DataDictionary_Default_RtPhaseTableRowModelChildGrid0100";

    public RtPhaseTableRowModelChildGrid0100(String equipmentID, String equipmentDescr,
                    String eqPropsString)
    {
        super();
        this.equipmentIdentifier = equipmentID;
        this.equipmentShortDescription = equipmentDescr;
        this.eqPropsString = eqPropsString;
    }

    public String getEquipmentIdentifier()
    {
        return equipmentIdentifier;
    }

    public String getEquipmentShortDescription()
    {
        return equipmentShortDescription;
    }

    public String getIdentifiedPropertyValues()
    {
        return eqPropsString;
    }
}
