/*
 * Event listener told when a runtime operation, given by its controller, has terminated.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.talvaria.mes.apps.ebr.ifc.operation.IPECRtOperationController;

import java.util.EventListener;

public interface IRtOperationUiEventListener extends EventListener {

	void onTerminated(final IPECRtOperationController operationController);
}
