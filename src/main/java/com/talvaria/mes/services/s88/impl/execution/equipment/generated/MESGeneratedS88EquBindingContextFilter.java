/*
 * Builds queries over X_S88EquBindingContext rows and returns matches as IMESS88EquBindingContext
 * objects. Each for... method adds one equality or inequality condition on one reference column
 * through the inherited forColumnName methods and returns the result typed as
 * IMESS88EquBindingContextFilter. Process order item, station and work center are passed to the
 * condition as objects. Runtime phase, procedure, unit procedure and S88 equipment are first
 * reduced to their keys, so those columns are compared by key.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContextFilter;
import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedS88EquBindingContextFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

public abstract class MESGeneratedS88EquBindingContextFilter extends MESATObjectFilter implements IMESGeneratedS88EquBindingContextFilter {
	private static final long serialVersionUID = 1L;
	/**
	 * Same table name as MESGeneratedS88EquBindingContext.getATDefinitionName; the two must change
	 * together.
	 */
	protected static final String ATDEFINITION_NAME = "X_S88EquBindingContext";
	
	public MESGeneratedS88EquBindingContextFilter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	public MESGeneratedS88EquBindingContextFilter() {
		// The no-argument form takes its server from PCContext.getServerImpl.
		this(PCContext.getServerImpl());
	}
	
	@Override
	public List<IMESS88EquBindingContext> getFilteredObjects() {
		// Each matching row comes back as an IMESS88EquBindingContext rather than a raw row.
		return MESATObject.getFilteredMESATObjectList(this, IMESS88EquBindingContext.class);
	}

	public IMESS88EquBindingContextFilter forProcessOrderItemEqualTo(final ProcessOrderItem value) throws DatasweepException {
		// The ProcessOrderItem object itself is passed, unlike the runtime columns below, which
		// pass a key; the cast throws ClassCastException if the runtime filter does not implement
		// IMESS88EquBindingContextFilter.
		return (IMESS88EquBindingContextFilter) forColumnNameEqualTo("X_processOrderItem", value); 
	}

	public IMESS88EquBindingContextFilter forProcessOrderItemNotEqualTo(final ProcessOrderItem value) throws DatasweepException {
		return (IMESS88EquBindingContextFilter) forColumnNameNotEqualTo("X_processOrderItem", value);
	}

	public IMESS88EquBindingContextFilter forRtPhaseEqualTo(final IMESRtPhase value) throws DatasweepException {
		// A null phase becomes a null key instead of a NullPointerException:
		// forRtPhaseEqualTo(null) calls forColumnNameEqualTo("X_rtPhase", null), while any other
		// phase is compared through its getKey().
		return (IMESS88EquBindingContextFilter) forColumnNameEqualTo("X_rtPhase",  value == null ? null : value.getKey()); 
	}

	public IMESS88EquBindingContextFilter forRtPhaseNotEqualTo(final IMESRtPhase value) throws DatasweepException {
		// Same null handling as forRtPhaseEqualTo, applied to the inequality condition.
		return (IMESS88EquBindingContextFilter) forColumnNameNotEqualTo("X_rtPhase", value == null ? null : value.getKey());
	}

	public IMESS88EquBindingContextFilter forRtProcedureEqualTo(final IMESRtProcedure value) throws DatasweepException {
		// Runtime procedure and unit procedure follow the same key-based, null-safe pattern as the
		// runtime phase.
		return (IMESS88EquBindingContextFilter) forColumnNameEqualTo("X_rtProcedure",  value == null ? null : value.getKey()); 
	}

	public IMESS88EquBindingContextFilter forRtProcedureNotEqualTo(final IMESRtProcedure value) throws DatasweepException {
		return (IMESS88EquBindingContextFilter) forColumnNameNotEqualTo("X_rtProcedure", value == null ? null : value.getKey());
	}

	public IMESS88EquBindingContextFilter forRtUnitProcedureEqualTo(final IMESRtUnitProcedure value) throws DatasweepException {
		return (IMESS88EquBindingContextFilter) forColumnNameEqualTo("X_rtUnitProcedure",  value == null ? null : value.getKey()); 
	}

	public IMESS88EquBindingContextFilter forRtUnitProcedureNotEqualTo(final IMESRtUnitProcedure value) throws DatasweepException {
		return (IMESS88EquBindingContextFilter) forColumnNameNotEqualTo("X_rtUnitProcedure", value == null ? null : value.getKey());
	}

	public IMESS88EquBindingContextFilter forS88EquipmentEqualTo(final IMESS88Equipment value) throws DatasweepException {
		// S88 equipment is compared by key, with the same null handling as the runtime phase.
		return (IMESS88EquBindingContextFilter) forColumnNameEqualTo("X_s88Equipment",  value == null ? null : value.getKey()); 
	}

	public IMESS88EquBindingContextFilter forS88EquipmentNotEqualTo(final IMESS88Equipment value) throws DatasweepException {
		return (IMESS88EquBindingContextFilter) forColumnNameNotEqualTo("X_s88Equipment", value == null ? null : value.getKey());
	}

	public IMESS88EquBindingContextFilter forStationEqualTo(final Station value) throws DatasweepException {
		// Station and work center, like process order item, go to the condition as objects, with
		// no null check here.
		return (IMESS88EquBindingContextFilter) forColumnNameEqualTo("X_station", value); 
	}

	public IMESS88EquBindingContextFilter forStationNotEqualTo(final Station value) throws DatasweepException {
		return (IMESS88EquBindingContextFilter) forColumnNameNotEqualTo("X_station", value);
	}

	public IMESS88EquBindingContextFilter forWorkCenterEqualTo(final WorkCenter value) throws DatasweepException {
		return (IMESS88EquBindingContextFilter) forColumnNameEqualTo("X_workCenter", value); 
	}

	public IMESS88EquBindingContextFilter forWorkCenterNotEqualTo(final WorkCenter value) throws DatasweepException {
		return (IMESS88EquBindingContextFilter) forColumnNameNotEqualTo("X_workCenter", value);
	}

}
