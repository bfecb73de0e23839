/*
 * Wraps a row of the "RS_PhDatTimeTrigger0110" application table as runtime phase data and exposes
 * three Time columns as typed getters and setters: the trigger timestamp, the pause start and the
 * pause completion. Each setter first reads the old value, then writes the new one into the
 * underlying row, then fires a property change with both values so listeners see the transition.
 * Saving goes through the inherited path, and prepareATRowForSave adds no steps of its own.
 */
package com.talvaria.mes.phase.timetrigger;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

public abstract class MESGeneratedRtPhaseDataTimeTrigger0110 extends MESRtPhaseData {

	/**
	 * This name must stay equal to the one in the filter class, or filters would query a different
	 * table from the one these objects read and write.
	 */
	protected final static String ATDEFINITION_NAME = "RS_PhDatTimeTrigger0110";

	public String getATDefinitionName() {
		return MESGeneratedRtPhaseDataTimeTrigger0110.ATDEFINITION_NAME;
	}

	public MESGeneratedRtPhaseDataTimeTrigger0110(final long key) {
		super(key);
	}

	public MESGeneratedRtPhaseDataTimeTrigger0110(final MESGeneratedRtPhaseDataTimeTrigger0110 source) {
		super(source);
	}

	public MESGeneratedRtPhaseDataTimeTrigger0110(final ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedRtPhaseDataTimeTrigger0110() {
		super();
	}

	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	public Time getTriggerTimestamp() {
		// The cast expects the column to hold a Time or null, and any other stored type throws
		// ClassCastException here.
		return (Time)this.dgtATRow.getValue("RS_triggerTimestamp");
	}

	public void setTriggerTimestamp(final Time triggerTimestampValue) {
	    // The old value has to be read before setValue overwrites the row, otherwise the change
	    // event would report the new value as the old one.
	    final Time oldTriggerTimestamp = this.getTriggerTimestamp();
		this.dgtATRow.setValue("RS_triggerTimestamp", triggerTimestampValue);
		this.pcs.firePropertyChange("triggerTimestamp", oldTriggerTimestamp, triggerTimestampValue);
	}

	public Time getPauseStarted() {
		return (Time)this.dgtATRow.getValue("RS_pauseStarted");
	}

	public void setPauseStarted(final Time pauseStartedValue) {
	    final Time oldPauseStarted = this.getPauseStarted();
		this.dgtATRow.setValue("RS_pauseStarted", pauseStartedValue);
		this.pcs.firePropertyChange("pauseStarted", oldPauseStarted, pauseStartedValue);
	}

	public Time getPauseCompleted() {
		return (Time)this.dgtATRow.getValue("RS_pauseCompleted");
	}

	public void setPauseCompleted(final Time pauseCompletedValue) {
	    final Time oldPauseCompleted = this.getPauseCompleted();
		this.dgtATRow.setValue("RS_pauseCompleted", pauseCompletedValue);
		this.pcs.firePropertyChange("pauseCompleted", oldPauseCompleted, pauseCompletedValue);
	}


	protected Response prepareATRowForSave() {
		final Response ret = super.prepareATRowForSave();


		return ret;
	}


}
