package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitControllerListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards cockpit controller events to every registered listener, in registration order.
 */
public class CockpitControllerListenerInformer {

	/**
	 * Copy-on-write list: each loop iterates a snapshot. A listener added or removed during a
	 * notification takes effect from the next event.
	 */
	private final CopyOnWriteArrayList<ICockpitControllerListener>	listeners	= new CopyOnWriteArrayList<>();

	/**
	 * Adds the listener.
	 *
	 * @param listener
	 *            the listener <br/>
	 */
	void addListener(final ICockpitControllerListener listener) {
		// Duplicates are ignored, so a listener gets each event once however often it is added.
		listeners.addIfAbsent(listener);
	}

	/**
	 * Removes the listener.
	 *
	 * @param listener
	 *            the listener <br/>
	 */
	void removeListener(final ICockpitControllerListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Received resumable operations for device.
	 *
	 * @param theList
	 *            the the list <br/>
	 */
	void receivedResumableOperationsForDevice(final List<IMESRtOperation> theList) {
		// If a listener throws, the loop ends and later listeners miss this event. The same holds
		// for every notify method here.
		for (final ICockpitControllerListener listener : listeners) {
			listener.receivedResumableOperationsForDevice(theList);

		}
	}

	/**
	 * Notify about startable operation.
	 *
	 * @param rtOperation
	 */
	public void receivedStartableOperationForDevice(final IMESRtOperation rtOperation) {
		for (final ICockpitControllerListener listener : listeners) {
			listener.receivedStartableOperationForDevice(rtOperation);

		}
	}

	/**
	 * Notify about a unit procedure that could not be started.
	 *
	 * @param rtUnitProcedure
	 */
	public void couldNotStartUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure) {
		for (final ICockpitControllerListener listener : listeners) {
			listener.couldNotStartUnitProcedure(rtUnitProcedure);
		}
	}

	/**
	 * Completed rt operation.
	 *
	 * @param completedRtOperation
	 *            the completed rt operation
	 */
	public void completedRtOperation(final IMESRtOperation completedRtOperation) {
		for (final ICockpitControllerListener listener : listeners) {
			listener.completedRtOperation(completedRtOperation);
		}
	}

	void detachedFromRtOperation(final IMESRtOperation rtOperation) {
		for (final ICockpitControllerListener listener : listeners) {
			listener.detachedFromRtOperation(rtOperation);
		}
	}
}
