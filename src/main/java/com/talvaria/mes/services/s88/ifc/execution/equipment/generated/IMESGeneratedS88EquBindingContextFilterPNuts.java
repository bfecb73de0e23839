/*
 * Script-facing version of the binding-context filter: the same fourteen conditions and
 * getFilteredObjects, each returning a Response instead of the filter or the list and declaring no
 * checked exception.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.generated;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public interface IMESGeneratedS88EquBindingContextFilterPNuts extends IMESATObjectFilterPNuts
{
    /**
     * Arguments are the same object types as in the typed filter, so scripts pass a
     * ProcessOrderItem, runtime object, equipment, Station or WorkCenter rather than a key.
     */
    public Response forProcessOrderItemEqualTo(final ProcessOrderItem p_processOrderItem);
    public Response forProcessOrderItemNotEqualTo(final ProcessOrderItem p_processOrderItem);
    public Response forRtPhaseEqualTo(final IMESRtPhase p_rtPhase);
    public Response forRtPhaseNotEqualTo(final IMESRtPhase p_rtPhase);
    public Response forRtProcedureEqualTo(final IMESRtProcedure p_rtProcedure);
    public Response forRtProcedureNotEqualTo(final IMESRtProcedure p_rtProcedure);
    public Response forRtUnitProcedureEqualTo(final IMESRtUnitProcedure p_rtUnitProcedure);
    public Response forRtUnitProcedureNotEqualTo(final IMESRtUnitProcedure p_rtUnitProcedure);
    public Response forS88EquipmentEqualTo(final IMESS88Equipment p_s88Equipment);
    public Response forS88EquipmentNotEqualTo(final IMESS88Equipment p_s88Equipment);
    public Response forStationEqualTo(final Station p_station);
    public Response forStationNotEqualTo(final Station p_station);
    public Response forWorkCenterEqualTo(final WorkCenter p_workCenter);
    public Response forWorkCenterNotEqualTo(final WorkCenter p_workCenter);
    /**
     * The typed filter returns a List here, while this variant returns a Response.
     */
    public Response getFilteredObjects();
}
