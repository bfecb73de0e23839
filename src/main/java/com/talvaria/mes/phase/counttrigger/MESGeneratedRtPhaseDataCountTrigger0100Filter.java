/*
 * Builds queries over rows of RS_PhDatCountTrigger0100. Each for-method adds an equal or not-equal
 * condition on one column through the inherited forColumnNameEqualTo or forColumnNameNotEqualTo.
 * It then returns the filter cast to MESRtPhaseDataCountTrigger0100Filter, so conditions can be
 * chained. getFilteredObjects runs the accumulated conditions and yields
 * MESRtPhaseDataCountTrigger0100 objects. The no-argument constructor takes its server from
 * PCContext, and the other uses the server passed in.
 */
package com.talvaria.mes.phase.counttrigger;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

public abstract class MESGeneratedRtPhaseDataCountTrigger0100Filter extends MESATObjectFilter {
	private static final long serialVersionUID = 1L;
	/**
	 * Must equal the name in MESGeneratedRtPhaseDataCountTrigger0100 so this filter searches the
	 * same rows that class wraps.
	 */
	private static final String ATDEFINITION_NAME = "RS_PhDatCountTrigger0100";

	public MESGeneratedRtPhaseDataCountTrigger0100Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtPhaseDataCountTrigger0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	public List<MESRtPhaseDataCountTrigger0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataCountTrigger0100.class);
	}

	//
	// Filter criteria for the parent object
	//
	public MESRtPhaseDataCountTrigger0100Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
		// The cast works only when the instance is a MESRtPhaseDataCountTrigger0100Filter, so any
		// other subclass fails here with ClassCastException. The match is on the phase's key in
		// X_parent, which means a null phase throws NullPointerException before any condition is
		// added.
		return (MESRtPhaseDataCountTrigger0100Filter)forColumnNameEqualTo("X_parent", value.getKey());
	}

	public MESRtPhaseDataCountTrigger0100Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
		return (MESRtPhaseDataCountTrigger0100Filter)forColumnNameNotEqualTo("X_parent", value.getKey());
	}

	//
	// Filter criteria for event data
	//
	// Trigger Timestamp
	public MESRtPhaseDataCountTrigger0100Filter forTriggerTimestampEqualTo(Time value) throws DatasweepException {
		// Column names must stay identical to those the data class reads and writes; otherwise the
		// condition would target a different column from the one holding the attribute.
		return (MESRtPhaseDataCountTrigger0100Filter)forColumnNameEqualTo("RS_triggerTimestamp", value);
	}

	public MESRtPhaseDataCountTrigger0100Filter forTriggerTimestampNotEqualTo(Time value) throws DatasweepException {
		return (MESRtPhaseDataCountTrigger0100Filter)forColumnNameNotEqualTo("RS_triggerTimestamp", value);
	}
	// Trigger Count
	public MESRtPhaseDataCountTrigger0100Filter forTriggerCountEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataCountTrigger0100Filter)forColumnNameEqualTo("RS_triggerCount", value);
	}

	public MESRtPhaseDataCountTrigger0100Filter forTriggerCountNotEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataCountTrigger0100Filter)forColumnNameNotEqualTo("RS_triggerCount", value);
	}
	// Pause started
	public MESRtPhaseDataCountTrigger0100Filter forPauseStartedEqualTo(Time value) throws DatasweepException {
		return (MESRtPhaseDataCountTrigger0100Filter)forColumnNameEqualTo("RS_pauseStarted", value);
	}

	public MESRtPhaseDataCountTrigger0100Filter forPauseStartedNotEqualTo(Time value) throws DatasweepException {
		return (MESRtPhaseDataCountTrigger0100Filter)forColumnNameNotEqualTo("RS_pauseStarted", value);
	}
	// Pause completed
	public MESRtPhaseDataCountTrigger0100Filter forPauseCompletedEqualTo(Time value) throws DatasweepException {
		return (MESRtPhaseDataCountTrigger0100Filter)forColumnNameEqualTo("RS_pauseCompleted", value);
	}

	public MESRtPhaseDataCountTrigger0100Filter forPauseCompletedNotEqualTo(Time value) throws DatasweepException {
		return (MESRtPhaseDataCountTrigger0100Filter)forColumnNameNotEqualTo("RS_pauseCompleted", value);
	}

}
