/*
 * Callbacks for cockpit controller listeners: a unit procedure failed to start, resumable or
 * startable operations were found for a device, or an operation completed or was detached.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

public interface ICockpitControllerListener {

  void couldNotStartUnitProcedure(final IMESRtUnitProcedure theRtUnitProcedure);

  void receivedResumableOperationsForDevice(List<IMESRtOperation> resumableOperations);

  void completedRtOperation(IMESRtOperation rtOperation);

  void detachedFromRtOperation(IMESRtOperation rtOperation);

  void receivedStartableOperationForDevice(IMESRtOperation rtOperation);

}
