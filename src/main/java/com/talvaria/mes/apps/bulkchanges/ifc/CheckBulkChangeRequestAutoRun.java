/*
 * Connects the auto-run checker to the base CheckBulkChangeRequest listener: its factory method
 * returns a BulkChangeRequestAutoRunChecker, which adds the planned execution time check to the
 * base checks.
 */
package com.talvaria.mes.apps.bulkchanges.ifc;

import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.listener.CheckBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.listener.IBulkChangeRequestChecker;

public class CheckBulkChangeRequestAutoRun extends CheckBulkChangeRequest {

  /**
   * Each call creates a new checker for the given request and state machine event context.
   */
  protected IBulkChangeRequestChecker createChecker(IMESBulkChangeRequest changeRequest, IFSMContext eventContext) {
    return new BulkChangeRequestAutoRunChecker(changeRequest, eventContext);
  }
}
