/*
 * Builds queries over rows of the "RS_PhDatTimeTrigger0110" table with one equal and not-equal
 * pair for each column: the parent phase key and the three Time columns. Each for... method adds a
 * condition on its column through the inherited forColumnNameEqualTo or forColumnNameNotEqualTo
 * and casts the result to MESRtPhaseDataTimeTrigger0110Filter, so conditions chain in a single
 * expression. A caller ends the chain with getFilteredObjects, which loads the matching rows as
 * MESRtPhaseDataTimeTrigger0110 objects.
 */
package com.talvaria.mes.phase.timetrigger;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

public abstract class MESGeneratedRtPhaseDataTimeTrigger0110Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * This must match the definition name in the generated data class so the filter and the data
	 * objects refer to the same table.
	 */
	private final static String ATDEFINITION_NAME = "RS_PhDatTimeTrigger0110";

	public MESGeneratedRtPhaseDataTimeTrigger0110Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtPhaseDataTimeTrigger0110Filter() {
		// Without an explicit server, the filter takes the one held by PCContext, so that context
		// must be set up before this constructor runs.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	public List<MESRtPhaseDataTimeTrigger0110> getFilteredObjects() {
		// The list holds MESRtPhaseDataTimeTrigger0110 objects because that class is passed as
		// the element class.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataTimeTrigger0110.class);
	}

	public MESRtPhaseDataTimeTrigger0110Filter forParentEqualTo(final IMESRtPhase parentValue) throws DatasweepException {
		// The parent is matched by its key in the X_parent column, not by object identity, and a
		// null parentValue throws NullPointerException at getKey. The cast requires the returned
		// filter to be a MESRtPhaseDataTimeTrigger0110Filter, and any other subclass of this
		// abstract class would fail here with ClassCastException.
		return (MESRtPhaseDataTimeTrigger0110Filter)this.forColumnNameEqualTo("X_parent", parentValue.getKey());
	}
	public MESRtPhaseDataTimeTrigger0110Filter forParentNotEqualTo(final IMESRtPhase parentValue) throws DatasweepException {
		return (MESRtPhaseDataTimeTrigger0110Filter)this.forColumnNameNotEqualTo("X_parent", parentValue.getKey());
	}

	public MESRtPhaseDataTimeTrigger0110Filter forTriggerTimestampEqualTo(final Time triggerTimestampValue) throws DatasweepException {
		return (MESRtPhaseDataTimeTrigger0110Filter)this.forColumnNameEqualTo("RS_triggerTimestamp", triggerTimestampValue);
	}
	public MESRtPhaseDataTimeTrigger0110Filter forTriggerTimestampNotEqualTo(final Time triggerTimestampValue) throws DatasweepException {
		return (MESRtPhaseDataTimeTrigger0110Filter)this.forColumnNameNotEqualTo("RS_triggerTimestamp", triggerTimestampValue);
	}

	/**
	 * The pause columns are filtered the same way as the trigger timestamp, each by its own column
	 * name.
	 */
	public MESRtPhaseDataTimeTrigger0110Filter forPauseStartedEqualTo(final Time pauseStartedValue) throws DatasweepException {
		return (MESRtPhaseDataTimeTrigger0110Filter)this.forColumnNameEqualTo("RS_pauseStarted", pauseStartedValue);
	}
	public MESRtPhaseDataTimeTrigger0110Filter forPauseStartedNotEqualTo(final Time pauseStartedValue) throws DatasweepException {
		return (MESRtPhaseDataTimeTrigger0110Filter)this.forColumnNameNotEqualTo("RS_pauseStarted", pauseStartedValue);
	}

	public MESRtPhaseDataTimeTrigger0110Filter forPauseCompletedEqualTo(final Time pauseCompletedValue) throws DatasweepException {
		return (MESRtPhaseDataTimeTrigger0110Filter)this.forColumnNameEqualTo("RS_pauseCompleted", pauseCompletedValue);
	}
	public MESRtPhaseDataTimeTrigger0110Filter forPauseCompletedNotEqualTo(final Time pauseCompletedValue) throws DatasweepException {
		return (MESRtPhaseDataTimeTrigger0110Filter)this.forColumnNameNotEqualTo("RS_pauseCompleted", pauseCompletedValue);
	}

}
