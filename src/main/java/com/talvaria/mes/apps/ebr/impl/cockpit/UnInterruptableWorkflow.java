package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.CockpitPECHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.InterruptibleInfo;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtStation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/*
 * Singleton collecting all un interruptible information for the RtOperations and RtUnitProcedures for a station. It is not guaranteed that this information
 * is 100% correct if more than one MES4 user working on a station concurrently. Example of incorrect information could happen if current user A has switched
 * in an unintentional way from RtOpA to RtOpB and concurrently User B executes paths to RtOpC. In this case makeActivitySetInterruptible() is called by User A
 * just after makeActivitySetUnInterruptible() of User B was called. If the switch to user A was intentional the network
 * establishment of RtOpC of user B will fail.
 * 
 * In other words this singleton collects the last known un interruptible RtOperation and RtUnitProcedure for one station!
 */

public enum UnInterruptableWorkflow {
  /**
   * The enum constant is the single instance. Its constructor runs once, on first use, and loads
   * this client's station.
   */
  INSTANCE;

  private IMESRtStation rtStation;
  private RuntimeActivitySet unInterruptibleRuntimeActivitySet;

  private UnInterruptableWorkflow() {
    initialize();
  }

  /**
   * Package-private and synchronized so the station can be loaded again under the instance lock.
   */
  synchronized void initialize() {
    rtStation = getRtStation();
  }

  private IMESRtStation getRtStation() {
    IS88ExecutionService service = ServiceFactory.getService(IS88ExecutionService.class);
    IMESRtStation rtStation = service.getRtStation();
    if (rtStation != null) {
      return rtStation;
    }
    // When no station record exists yet, one is created and saved, so later calls have a station
    // to read and update.
    return service.createAndSaveRtStation();
  }

  /***
   * Invoked for any entered RuntimeActiviySet. This entered RuntimeActivitySet remembered and no switch allowed anymore to other RuntimeActivitySets. Such a
   * RuntimeActivitySet is called un interruptible RuntimeActivitySet.
   */
  void makeActivitySetUnInterruptible(final RuntimeActivitySetStep rass) {
    // A null step leaves the remembered set unchanged.
    if (rass != null) {
      unInterruptibleRuntimeActivitySet = rass.getRuntimeActivitySet();
    }
  }

  /***
   * Invoked after the last activity work was finished. Switch to any other RuntimeActivtySet again allowed.
   */
  void makeActivitySetInterruptible() {
    unInterruptibleRuntimeActivitySet = null;
  }

  /***
   * Invoked before a switch to a selected RuntimeActivitySet. If true switching is allowed.
   */
  public boolean isSwitchAllowedTo(final RuntimeActivitySet ras) {
    return isSwitchAllowedToIntern(ras);
  }

  private boolean isSwitchAllowedToIntern(final RuntimeActivitySet ras) {
    // With nothing remembered, every set is allowed; otherwise only a set equal to the remembered
    // one is allowed.
    if (unInterruptibleRuntimeActivitySet == null) {
      return true;
    }
    return unInterruptibleRuntimeActivitySet.equals(ras);
  }

  /***
   * Invoked for any entered RuntimeActiviySetStep. This entered RuntimeActivitySetStep contains an un interruptible RuntimeOperation or RuntimeUnitProcedure
   * which was memorized.
   */
  Long makeRtOperationAndRtUnitProcedureUnInterruptible(final RuntimeActivitySetStep rass) {
    // The order matters. The operation key is only set on the station object. The station is saved
    // only in the unit procedure step, and only when that key changed.
    Long rt = makeRtOperationUnInterruptible(rass);
    makeRtUnitProcedureUnInterruptible(rass);
    return rt;
  }

  private Long makeRtOperationUnInterruptible(final RuntimeActivitySetStep rass) {
    Long unInterruptibleRtOp = rtStation.getUnInterruptibleRtOp();
    Long rtOperationKey = CockpitPECHelper.getRtOperationKey(rass);
    // The key is written only when it differs, with null handled. A null step key clears a stored
    // key, and an equal key causes no write.
    if ((unInterruptibleRtOp == null && rtOperationKey != null) || (unInterruptibleRtOp != null && !unInterruptibleRtOp.equals(rtOperationKey))) {
      rtStation.setUnInterruptibleRtOperationKey(rtOperationKey);
    }
    return rtOperationKey;
  }

  Long makeRtUnitProcedureUnInterruptible(final RuntimeActivitySetStep rass) {
    Long unInterruptibleRtUp = rtStation.getUnInterruptibleRtUp();
    Long rtUnitProcedureKey = CockpitPECHelper.getRtUnitProcedureKey(rass);
    if ((unInterruptibleRtUp == null && rtUnitProcedureKey != null) || (unInterruptibleRtUp != null && !unInterruptibleRtUp.equals(rtUnitProcedureKey))) {
      rtStation.setUnInterruptibleRtUnitProcedureKey(rtUnitProcedureKey);
      try {
        // A save failure is rethrown as an unchecked MESRuntimeException.
        rtStation.Save(null, null, PCContext.getDefaultAccessPrivilege());
      } catch (DatasweepException e) {
        throw new MESRuntimeException("Can't save un-interruptible workflow", e);
      }
    }
    return rtUnitProcedureKey;
  }

  void makeRtOperationInterruptible(final Long rtOperationKey) {
    makeRtInstanceInterruptible(rtStation.getUnInterruptibleRtOperationKey(), rtOperationKey);
  }

  void makeRtUnitProcedureInterruptible(final Long rtUnitProcedureKey) {
    makeRtInstanceInterruptible(rtStation.getUnInterruptibleRtUnitProcedureKey(), rtUnitProcedureKey);
  }

  private void makeRtInstanceInterruptible(final Long blockingKey, final Long actualKey) {
    // A block is lifted only when a stored key exists and equals the given key; a null given key
    // never matches. On a match, both the operation and the unit procedure block are cleared and
    // saved.
    if ((blockingKey != null) && (blockingKey.equals(actualKey))) {
      rtStation.setUnInterruptibleRtOperationKey(null);
      rtStation.setUnInterruptibleRtUp(null);
      try {
        rtStation.Save(null, null, PCContext.getDefaultAccessPrivilege());
      } catch (DatasweepException e) {
        throw new MESRuntimeException("Can't save interruptible workflow", e);
      }
    }
  }

  /***
   * Invoked before a switch to a selected RuntimeActivitySetStep. If the RuntimeActivitySetStep contains a RuntimeOperation or RuntimeUnitProcedure which is
   * currently an un interruptible one the switching is denied. A means is contained to see which RuntimeOperation or RuntimeUnitProcedure blocks the switching
   */
  InterruptibleInfo getSwitchAllowedToInformation(final IMESRtOperation rtOperation) {
    // If the station denies the switch, a stale block may still be lifted. An operation not
    // attached to this device is released first; otherwise a unit procedure not in process is
    // released. Either release allows the switch. If neither applies, the switch is denied and the
    // blocking keys are reported.
    InterruptibleInfo switchAllowedToInformationIntern = getSwitchAllowedToInformationIntern(rtOperation);
    if (switchAllowedToInformationIntern.isInterruptAllowed()) {
      return switchAllowedToInformationIntern;
    }

    Long rtUpKey = switchAllowedToInformationIntern.getRtUpKey();
    Long rtOpKey = switchAllowedToInformationIntern.getRtOpKey();
    // The helper checks below read rtStation directly, so they must not run without a station.
    if (rtStation != null) {
      if (!isUnInterruptibleRtOperationAttachedToDevice()) {
        // From here on, the reported operation key is the station's stored key, not the one from
        // the first check.
        rtOpKey = rtStation.getUnInterruptibleRtOperationKey();
        if (rtOpKey != null) {
          makeRtOperationInterruptible(rtOpKey);
          return new InterruptibleInfo(Boolean.TRUE, null, null);
        }
      }

      if (!isUnInterruptibleRtUnitProcedureInProcess()) {
        rtUpKey = rtStation.getUnInterruptibleRtUnitProcedureKey();
        if (rtUpKey != null) {
          makeRtUnitProcedureInterruptible(rtUpKey);
          return new InterruptibleInfo(Boolean.TRUE, null, null);
        }
      }
    }
    return new InterruptibleInfo(Boolean.FALSE, rtUpKey, rtOpKey);
  }

  /***
   * Invoked before a switch to a selected RuntimeActivitySetStep. If the intended activitySetStep contains an un interruptible RuntimeOperation which is not any
   * more attached to this station this blocking RuntimeOperation is made interruptible.
   */
  boolean isSwitchAllowedTo(final IMESRtOperation rtOperation) {
    // PEC checks also attached or done attachment.
    if (isSwitchAllowedToIntern(rtOperation)) {
      // A denial here is not final; the blocks below are checked for being stale.
      return true;
    }

    // from now switch is not allowed by PEC, but maybe an N-Box, we will check it
    if (rtStation != null) {
      // only for this station, network path from UP is blocked, no Problem to reopen another same RtOp on this station
      if (!isUnInterruptibleRtOperationAttachedToDevice()) {
        Long unInterruptibleRtOperationKey = rtStation.getUnInterruptibleRtOperationKey();
        if (unInterruptibleRtOperationKey != null) {
          // Releasing a stale block saves the station, so this check changes state as well as
          // answering.
          makeRtOperationInterruptible(unInterruptibleRtOperationKey);
          return true;
        }
      }
      // Only an on this station running UP can be blocking
      if (!isUnInterruptibleRtUnitProcedureInProcess()) {
        Long unInterruptibleRtUnitProcedureKey = rtStation.getUnInterruptibleRtUnitProcedureKey();
        if (unInterruptibleRtUnitProcedureKey != null) {
          makeRtUnitProcedureInterruptible(unInterruptibleRtUnitProcedureKey);
          return true;
        }
      }
    }
    return false;
  }

  private boolean isSwitchAllowedToIntern(final IMESRtOperation rtOperation) {
    if (rtStation == null) {
      // Without a station, every switch is denied.
      return false;
    }
    return rtStation.isSwitchAllowed(rtOperation);
  }

  private InterruptibleInfo getSwitchAllowedToInformationIntern(final IMESRtOperation rtOperation) {
    if (rtStation == null) {
      return new InterruptibleInfo(Boolean.FALSE, null, null);
    }
    return rtStation.getInterruptibleInfoForSwitchAllowed(rtOperation);
  }

  /***
   * Answers whether an un interuptible RuntimeOperation is actually attached to any device on this station.
   */
  private boolean isUnInterruptibleRtOperationAttachedToDevice() {
    // With no blocking operation this returns false; callers then find no key and release nothing.
    Long unInterruptibleRtOperationKey = rtStation.getUnInterruptibleRtOperationKey();
    if (unInterruptibleRtOperationKey != null) {
      IS88ExecutionService s88ExecutionService = ServiceFactory.getService(IS88ExecutionService.class);
      IMESRtOperation rtOperation = s88ExecutionService.getRtOperation(unInterruptibleRtOperationKey);
      IDeviceIdentificationService deviceService = ServiceFactory
          .getService(IDeviceIdentificationService.class);
      String deviceIdentifier = deviceService.getDeviceIdentifier();
      IS88RtOperationAttachmentService attachmentService = ServiceFactory
          .getService(IS88RtOperationAttachmentService.class);
      try {
        // Attachment is checked for this station and this client's device identifier only.
        return attachmentService.isRtOperationAttachedToDevice(rtOperation, rtStation.getStation(), deviceIdentifier);
      } catch (DatasweepException e) {
        throw new MESRuntimeException("Can't determine last RtOperation attached to station", e);
      }
    }
    return false;
  }

  /***
   * Answers whether an un interuptible RuntimeUnitProcedure is actually in process for the orderstep belonging to this RuntimeUnitProcedure.
   */
  private boolean isUnInterruptibleRtUnitProcedureInProcess() {
    Long unInterruptibleRtUnitProcedureKey = rtStation.getUnInterruptibleRtUnitProcedureKey();
    if (unInterruptibleRtUnitProcedureKey != null) {
      IS88ExecutionService s88ExecutionService = ServiceFactory.getService(IS88ExecutionService.class);
      IMESRtUnitProcedure rtUnitProcedure = s88ExecutionService.getRtUnitProcedure(unInterruptibleRtUnitProcedureKey);
      OrderStep orderStep = getRefreshedOrderStep(rtUnitProcedure);
      IMESOrderStepService orderStepService = ServiceFactory.getService(IMESOrderStepService.class);
      // Only an exact match of the state text "In process" counts; any other state, including
      // null, does not.
      return "In process".equals(orderStepService.getCurrentState(orderStep));
    }
    return false;
  }

  private static OrderStep getRefreshedOrderStep(final IMESRtUnitProcedure rtUnitProcedure) {
    OrderStep orderStep = rtUnitProcedure.getOrderStep();
    try {
      // The order step is refreshed before its state is read; a refresh failure becomes an
      // unchecked MESRuntimeException.
      orderStep.refresh();
      return orderStep;
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Problems to refresh orderstep ", e);
    }
  }

  /***
   * Invoked before the start of a RuntimeActivitySetStep. Answers whether the given RtOperation is interruptible on this station.
   */
  public boolean isInterruptible(final IMESRtOperation rtOperation) {
    // Without a station, every operation is treated as not interruptible.
    if (rtStation == null) {
      return false;
    }
    return rtStation.isInterruptible(rtOperation);
  }

  public InterruptibleInfo getInterruptibleInfo(final IMESRtOperation rtOperation) {
    if (rtStation == null) {
      return new InterruptibleInfo(Boolean.FALSE, null, null);
    }
    return rtStation.getInterruptibleInfo(rtOperation);
  }

  /***
   * Invoked before the start of a RuntimeActivitySetStep. If true the following RtUnitProcedure may start directly the RuntimeActivitySetStep.
   */
  public boolean isInterruptible(final IMESRtUnitProcedure rtUnitProcedure) {
    if (rtStation == null) {
      return false;
    }
    return rtStation.isInterruptible(rtUnitProcedure);
  }

  public boolean isInterruptibleOnAllStations(final IMESRtUnitProcedure rtUnitProcedure) {
    // This asks the execution service and does not use this station's record, so no station check
    // is needed.
    IS88ExecutionService execService = ServiceFactory.getService(IS88ExecutionService.class);
    return execService.isInterruptible(rtUnitProcedure);
  }

  public InterruptibleInfo getInterruptibleOnAllStationsInformation(final IMESRtUnitProcedure rtUnitProcedure) {
    IS88ExecutionService execService = ServiceFactory.getService(IS88ExecutionService.class);
    return execService.getInterruptibleInformation(rtUnitProcedure);
  }
}
