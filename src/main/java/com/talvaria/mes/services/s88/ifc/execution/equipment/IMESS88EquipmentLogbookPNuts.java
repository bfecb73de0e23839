/*
 * Script-facing counterpart of the logbook entry type, where every declared getter and setter
 * returns a Response instead of a typed value or void.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedS88EquipmentLogbookPNuts;

public interface IMESS88EquipmentLogbookPNuts extends IMESGeneratedS88EquipmentLogbookPNuts
{
/*[IMESGENERATEDBEGIN]*/
/*[IMESGENERATEDEND]*/
    
    public Response getS88StatusGraphIdentifier();
    public Response getS88StatusGraphDisplayString();
    public Response getLocale();
    
    public Response setS88StatusGraphIdentifier(String p_s88StatusGraphIdentifier);
    public Response setS88StatusGraphDisplayString(String p_s88StatusGraphDisplayString);
    
    /**
     * Mirrors both setCategory overloads of the typed interface, one taking a Category constant
     * and one a string.
     */
    public Response setCategory(final IMESS88EquipmentLogbook.Category p_category);
    public Response setCategory(final String p_category);
}
