/*
 * Requests a signed exception before a runtime operation is aborted. The constructor looks up the
 * access privilege PEC_Signature_AbortOperation and throws MESRuntimeException if it is absent.
 * triggerAbortAction refreshes the operation, closes the cockpit and shows the cockpit exception
 * view with this object as the requestor. The exception text depends on whether the operation is
 * idle, the risk is always high, and the record context is the operation itself. exceptionSigned
 * only logs; getExceptionRecordCreationHandler returns a new abort handler built from this object,
 * the operation and the cockpit item.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHandlerForAbortRtOperation;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RTOperationAborter class to abort a runtime operation
 *
 */
public class RTOperationAborter implements IExceptionRecordRequestor {

  private final IMESRtOperation                   rtOperation;
  private final CockpitController                 cockpitController;
  private final IRtOperationCockpitItem           opRelatedCockpitItem;
  /**
   * Resolved once in the constructor and never null afterwards, since a failed lookup throws.
   */
  private final AccessPrivilege                   signature;
  private static final Log     LOGGER                              = LogFactory.getLog(RTOperationAborter.class);
  private static final String  NAME_OF_ACCESS_PRIVILEGE            = "PEC_Signature_AbortOperation";

  // messages from message properties
  private static final String  EXCEPTION_NOTSTARTED_RTOP_MSGID     = "rtOP_Abort_NotStarted_Exception_Msg";
  private static final String  EXCEPTION_STARTED_RTOP_MSGID        = "rtOP_Abort_Started_Exception_Msg";
  private static final String  MSGCAT                              = "pec_ExceptionMessage";


  /**
   * Creates an RTOperationAborter for the given operation cockpit item.
   *
   * @param aCockpitController   The cockpit controller object on which the operation should be aborted.
   * @param aOpRelatedCockpitItem The cockpit item of the operation that should be aborted.
   * @param aRtOperation          The IMESRtOperation object for the operation which is associated with the cockpit item.
   */
  public RTOperationAborter(final CockpitController aCockpitController,
                            IRtOperationCockpitItem aOpRelatedCockpitItem, IMESRtOperation aRtOperation) {
    this.cockpitController = aCockpitController;
    this.rtOperation= aRtOperation;
    this.opRelatedCockpitItem = aOpRelatedCockpitItem;

    // The privilege is looked up by its fixed name through the PCContext functions.
    AccessPrivilege accessPrivilegeByName =
    PCContext.getFunctions().getAccessPrivilegeByName(NAME_OF_ACCESS_PRIVILEGE);

    if (accessPrivilegeByName == null) {
      throw new MESRuntimeException(String.format("missing access privilege '%s'", NAME_OF_ACCESS_PRIVILEGE));
    }
    this.signature = accessPrivilegeByName;
  }

  @Override
  public boolean isDependentOn(IRuntimeEntity runtimeEntity) {
    // Only this aborter's own operation counts as a dependency; every other entity type returns
    // false.
    if (runtimeEntity instanceof IMESRtOperation) {
      return Objects.equals(this.rtOperation, runtimeEntity);
    }
    return false;
  }

  @Override
  public String getExceptionText() {

     // An operation in the IDLE state gets the not-started message, any other state the started
     // message; the operation's basic name is the single placeholder.
     return I18nMessageUtility.getLocalizedMessage(
          MSGCAT, (this.rtOperation.getState().equals(S88RuntimeEntityState.IDLE.getChoiceElement()))
              ? EXCEPTION_NOTSTARTED_RTOP_MSGID
              : EXCEPTION_STARTED_RTOP_MSGID,
              new String[] {this.rtOperation.getBasicName()});
  }

  @Override
  public IMESExceptionRecord.RiskClass getRiskClass() {
    // Aborting is always recorded with the high risk class, whatever the operation.
    return IMESExceptionRecord.RiskClass.high;
  }

  @Override
  public void exceptionSigned() {
    LOGGER.debug("intentionally empty, we do our action in a transaction using "
        + "ExceptionRecordCreationHandlerForRtOperation::addExceptionRecotd(");
  }

  @Override
  public void exceptionCanceled() {
    // THIS METHOD IS INTENTIONALLY EMPTY
  }

  @Override
  public String getSignatureName() {
    return this.signature.getName();
  }


  @Override
  public IS88ExceptionRecordContext getExceptionRecordContext() {
    return  this.rtOperation;
  }

  @Override
  public IExceptionRecordCreationHandler getExceptionRecordCreationHandler() {
    // Each call builds a new handler, so no handler state is kept between calls.
    return new ExceptionRecordCreationHandlerForAbortRtOperation(
        this,
        this.rtOperation,
        this.opRelatedCockpitItem);

  }

  @SuppressWarnings("JavaDoc")
  @Override
  public OrderStep getOrderStep() {
    // Yields null when no operation was given.
    return  this.rtOperation != null
               ? this.rtOperation.getOrderStep()
               : null;
  }

  /**
   * trigger the abort action, open signature dialog
   */
  public void triggerAbortAction() {
    LOGGER.debug("calling the action via esignature");
    // refresh the rt operation before the dialog is opened
    this.rtOperation.refresh();
    // The cockpit is closed before the exception view for this requestor is displayed.
    this.cockpitController.closeCockpit();
    this.cockpitController.displayCockpitExceptionView(this);
  }

}
