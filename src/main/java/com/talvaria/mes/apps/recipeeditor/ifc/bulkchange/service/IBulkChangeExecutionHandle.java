/*
 * Declares the handle returned for a bulk change run: callers can poll isCompleted or block in
 * await, with or without a timeout, pause, resume or cancel the run, then read its FINISHED,
 * CANCELED or ABORTED result and its progress per structure.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.bulkchange.service;

import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

public interface IBulkChangeExecutionHandle {

	public enum BulkChangeExecutionResult {
		FINISHED, CANCELED, ABORTED
	}

	boolean isCompleted();

	BulkChangeExecutionResult getResult();

	void pause();

	void resume();

	void cancel();

	boolean isCancelRequested();

	void await() throws InterruptedException;

	boolean await(long timeout, TimeUnit unit) throws InterruptedException;

	Collection<IBulkChangeExecutionProgressForStructure> getProgessForStructuresBeingProcessed();

	Collection<IMESBulkChangeTarget> getNewlyCompletedTargets();
}
