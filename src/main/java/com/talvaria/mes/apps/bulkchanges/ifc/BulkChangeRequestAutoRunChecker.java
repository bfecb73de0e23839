/*
 * Validates a bulk change request for unattended execution. The base checker's checks run first,
 * then a planned execution time must be set and must not be earlier than the current server time.
 * Problems are collected as message keys through addError, not thrown.
 */
package com.talvaria.mes.apps.bulkchanges.ifc;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.versioning.ifc.VersioningDateTimeUtility;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.listener.BulkChangeRequestChecker;

public class BulkChangeRequestAutoRunChecker extends BulkChangeRequestChecker {

  /**
   * Kept as the request interface type so the subclass can read the planned execution time and
   * effective date.
   */
  private IMESBulkChangeRequest bcr;

  public BulkChangeRequestAutoRunChecker(IMESBulkChangeRequest theChangeRequest, IFSMContext eventContext) {
    super(theChangeRequest, eventContext);
    this.bcr = theChangeRequest;
  }

  @Override
  protected void performAllChecks() {
    // Do minimum checks first
    super.performAllChecks();

    checkPlannedExecutionTime();
  }

  protected void checkPlannedExecutionTime() {
    Time plannedExecutionTime = bcr.getPlannedExecutionTime();
    if (plannedExecutionTime == null) {
      addError("PlannedExecutionTimeNotDefined_ErrorMsg");
    } else {
      // A compare result of 1 means server time is after the planned time, so a planned time equal
      // to now passes.
      if (Time.compare(PCContext.getCurrentServerTime(), plannedExecutionTime) == 1) {
        addError("PlannedExecutionTimeInPast_ErrorMsg");
      }
    }
  }

  /**
   * Skips the check when either time is missing; otherwise the effective date must lie in the
   * range starting at the planned execution date and reaching the versioning end of time.
   */
  protected void checkEffectiveDate() {
    Time effectiveDate = bcr.getEffectiveDate();
    Time plannedExecutionTime = bcr.getPlannedExecutionTime();
    if (effectiveDate != null && plannedExecutionTime != null) {
      MESTimeRange range = new MESTimeRange(plannedExecutionTime.getDate(), VersioningDateTimeUtility.getEndOfTime());
      if (!range.contains(effectiveDate)) {
        addError("EffectiveDateIsBeforePlannedDate_ErrorMsg");
      }
    }
  }
}
