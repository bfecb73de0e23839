package com.talvaria.mes.apps.ebr.ifc.operation;

import com.talvaria.mes.apps.ebr.ifc.phase.IRtPhaseEventListener;

/**
 * Interface RtPhase Event Observable.  Defines the event functions supported by the rt phase event
 * observable object.
 *
 */
public interface IRtPhaseEventObservable
{
	/**
	 * Add the rt phase event listener with this observable.
	 *
	 * @param listener The new listener
	 */
	void addRtPhaseEventListener(IRtPhaseEventListener listener);

	/**
	 * Remove the rt phase event listener from this observable.
	 *
	 * @param listener The listener to remove
	 */
	void removeRtPhaseEventListener(IRtPhaseEventListener listener);

	/**
	 * Does this observable have an active phase or not.
	 *
	 * @return <code>true</code> if any phase is active, <code>false</code> otherwise
	 */
	boolean hasActiveRtPhases();
}
