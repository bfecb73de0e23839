/*
 * Wraps one row of the RS_PhDatCountTrigger0100 definition as runtime phase data. Each getter
 * reads a named column from the inherited dgtATRow. Each setter writes that column and then fires
 * a property change through the inherited pcs with the old and new values. Static helpers create
 * the matching filter and run it to return typed MESRtPhaseDataCountTrigger0100 objects. Save
 * throws DatasweepException if its Response reports an error, and otherwise delegates to the
 * superclass save.
 */
package com.talvaria.mes.phase.counttrigger;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

public abstract class MESGeneratedRtPhaseDataCountTrigger0100 extends MESRtPhaseData {

	/**
	 * The filter class declares this same string on its own, so renaming one copy without the
	 * other would make filters query a different definition than the one these objects use.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatCountTrigger0100";

	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedRtPhaseDataCountTrigger0100(final long key) {
		super(key);
	}

	public MESGeneratedRtPhaseDataCountTrigger0100(final MESGeneratedRtPhaseDataCountTrigger0100 other) {
		super(other);
	}

	public MESGeneratedRtPhaseDataCountTrigger0100(final ATRow atRow) {
		super(atRow);
	}

	public MESGeneratedRtPhaseDataCountTrigger0100() {
		super();
	}

	public static MESRtPhaseDataCountTrigger0100Filter createFilter(final Server server) {
		return new MESRtPhaseDataCountTrigger0100Filter(server);
	}

	public static MESRtPhaseDataCountTrigger0100Filter createFilter() {
		return new MESRtPhaseDataCountTrigger0100Filter();
	}

	/**
	 * Each matching row comes back as the concrete subclass, not as this abstract type, and the
	 * query runs on whatever server the filter was built with.
	 */
	public static List<MESRtPhaseDataCountTrigger0100> getFilteredObjects(final MESRtPhaseDataCountTrigger0100Filter filter) {
		return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseDataCountTrigger0100.class);
	}

	/**
	 * Adds nothing to the inherited refresh, because no field here needs resyncing: every getter
	 * reads straight from the row.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	// Getters and setters for attributes
	//
	// Attribute 'Trigger Timestamp'
	public Time getTriggerTimestamp() {
		return (Time)dgtATRow.getValue("RS_triggerTimestamp");
	}

	public void setTriggerTimestamp(Time value) {
		// The old value is read before the write so that listeners receive both the previous and
		// the new timestamp.
		final Time oldValue = getTriggerTimestamp();
		dgtATRow.setValue("RS_triggerTimestamp", value);
		pcs.firePropertyChange("triggerTimestamp", oldValue, value);
	}

	// Attribute 'Trigger Count'
	public Long getTriggerCount() {
		// The cast passes a missing value through as null, so callers that unbox the result to
		// long can get a NullPointerException.
		return (Long)dgtATRow.getValue("RS_triggerCount");
	}

	public void setTriggerCount(Long value) {
		final Long oldValue = getTriggerCount();
		dgtATRow.setValue("RS_triggerCount", value);
		pcs.firePropertyChange("triggerCount", oldValue, value);
	}

	// Attribute 'Pause Started'
	public Time getPauseStarted() {
		return (Time)dgtATRow.getValue("RS_pauseStarted");
	}

	public void setPauseStarted(Time value) {
		final Time oldValue = getPauseStarted();
		dgtATRow.setValue("RS_pauseStarted", value);
		pcs.firePropertyChange("pauseStarted", oldValue, value);
	}

	// Attribute 'Pause Completed'
	public Time getPauseCompleted() {
		return (Time)dgtATRow.getValue("RS_pauseCompleted");
	}

	public void setPauseCompleted(Time value) {
		final Time oldValue = getPauseCompleted();
		dgtATRow.setValue("RS_pauseCompleted", value);
		pcs.firePropertyChange("pauseCompleted", oldValue, value);
	}

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws com.datasweep.compatibility.client.DatasweepException {
		final Response res = new Response();
		if (res.isError()) {
			throw new DatasweepException(res);
		}
		super.Save(time, comment, accessPrivilege);
	}

}
