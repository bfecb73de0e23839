/*
 * Generated query filter for equipment binding contexts, offering EqualTo and NotEqualTo
 * conditions on each of its seven references: process order item, runtime phase, runtime
 * procedure, runtime unit procedure, S88 equipment, station and work center. Condition methods
 * return the filter type for chaining and declare DatasweepException; getFilteredObjects yields
 * binding contexts.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContextFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

public interface IMESGeneratedS88EquBindingContextFilter extends IMESATObjectFilter
{
    /**
     * The list element type is the extended IMESS88EquBindingContext, so callers reach its key
     * getters such as getRuntimePhaseKey without casting.
     */
    public List<IMESS88EquBindingContext> getFilteredObjects();
    /**
     * Conditions take whole objects, not keys; process order item, station and work center are
     * platform client types, while the runtime and equipment references are MES interfaces.
     */
    public IMESS88EquBindingContextFilter forProcessOrderItemEqualTo(final ProcessOrderItem p_processOrderItem) throws DatasweepException;
    public IMESS88EquBindingContextFilter forProcessOrderItemNotEqualTo(final ProcessOrderItem p_processOrderItem) throws DatasweepException;
    /**
     * Only equality and inequality are offered for every reference; there are no range or
     * text-match conditions.
     */
    public IMESS88EquBindingContextFilter forRtPhaseEqualTo(final IMESRtPhase p_rtPhase) throws DatasweepException;
    public IMESS88EquBindingContextFilter forRtPhaseNotEqualTo(final IMESRtPhase p_rtPhase) throws DatasweepException;
    public IMESS88EquBindingContextFilter forRtProcedureEqualTo(final IMESRtProcedure p_rtProcedure) throws DatasweepException;
    public IMESS88EquBindingContextFilter forRtProcedureNotEqualTo(final IMESRtProcedure p_rtProcedure) throws DatasweepException;
    public IMESS88EquBindingContextFilter forRtUnitProcedureEqualTo(final IMESRtUnitProcedure p_rtUnitProcedure) throws DatasweepException;
    public IMESS88EquBindingContextFilter forRtUnitProcedureNotEqualTo(final IMESRtUnitProcedure p_rtUnitProcedure) throws DatasweepException;
    public IMESS88EquBindingContextFilter forS88EquipmentEqualTo(final IMESS88Equipment p_s88Equipment) throws DatasweepException;
    public IMESS88EquBindingContextFilter forS88EquipmentNotEqualTo(final IMESS88Equipment p_s88Equipment) throws DatasweepException;
    public IMESS88EquBindingContextFilter forStationEqualTo(final Station p_station) throws DatasweepException;
    public IMESS88EquBindingContextFilter forStationNotEqualTo(final Station p_station) throws DatasweepException;
    public IMESS88EquBindingContextFilter forWorkCenterEqualTo(final WorkCenter p_workCenter) throws DatasweepException;
    public IMESS88EquBindingContextFilter forWorkCenterNotEqualTo(final WorkCenter p_workCenter) throws DatasweepException;
}
