package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

public class OperationUnattachRtOperationRequestor extends CommonOperationUnattachRequestor {

	/**
	 * Without a station and device, the unattach message names only the operation.
	 */
	public OperationUnattachRtOperationRequestor(CockpitController cockpitCtrl, IMESRtOperation rtOperationToDetachFrom) {
		super(cockpitCtrl, OperationMessage.createOperationUnattachRequest(rtOperationToDetachFrom), rtOperationToDetachFrom);
	}

	/**
	 * Creates a requestor that sends a detach message to the server and attempts to detach
	 * <code>rtOperationToDetachFrom</code> from <code>stationToDetach</code> and <code>deviceIDToDetach</code>.
	 * 
	 * @param cockpitCtrl
	 *            the cockpit controller of the user interface from which the request originates
	 * @param rtOperationToDetachFrom
	 *            runtime operation to detach from station / device
	 * @param stationToDetach
	 *            the station of device from which the operation is attached
	 * @param deviceIDToDetach
	 *            the device id of the device where the operation is attached
	 */
	public OperationUnattachRtOperationRequestor(CockpitController cockpitCtrl, IMESRtOperation rtOperationToDetachFrom,
			Station stationToDetach, String deviceIDToDetach) {
		// The work center name is read from the station, so stationToDetach and its work center
		// must not be null.
		super(cockpitCtrl, OperationMessage.createOperationUnattachRequest(rtOperationToDetachFrom, stationToDetach
				.getWorkCenter().getName(), stationToDetach.getName(), deviceIDToDetach), rtOperationToDetachFrom, stationToDetach,
				deviceIDToDetach);
	}

}
