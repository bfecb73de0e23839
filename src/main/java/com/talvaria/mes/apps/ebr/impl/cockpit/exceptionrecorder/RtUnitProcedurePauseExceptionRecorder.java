/*
 * Pauses or continues a runtime unit procedure from the cockpit, and supplies the cockpit
 * exception view with what it needs when that step must be recorded as an exception. The
 * constructor reads the pause capability, its default action configuration and, if exception
 * recording is enabled, the signature privilege for the configured risk class. Every later call
 * reads these final fields. With recording enabled, pausing hands this requestor to the cockpit
 * exception view, and continuing runs the continue and the comment linking inside one transaction.
 * Otherwise the pause service is called directly, and a refused call shows an error dialog.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHandlerForPauseRtUP;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHelper;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.S88ExceptionRecordingHelper;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.IS88RtUnitProcedurePauseService;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfg;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Requester for {@link IMESRtUnitProcedure} pause. Main focus is, to provide exception recording possibilities.
 */
public class RtUnitProcedurePauseExceptionRecorder implements IExceptionRecordRequestor {

  private static final Log LOGGER = LogFactory.getLog(RtUnitProcedurePauseExceptionRecorder.class);
  private final IMESRtUnitProcedure rtUnitProcedure;
  private final IMESCapabilityParamActionCfg capabilityActionConfiguration;
  private final AccessPrivilege pauseSignature;
  private final IMESCapabilityParameter capabilityParameter;
  private final CockpitController cockpitController;

  /**
   * Looked up by the field initializer, so it is already set when the constructor body runs and
   * before any trigger.
   */
  private final IS88RtUnitProcedurePauseService pauseService = ServiceFactory.getService(IS88RtUnitProcedurePauseService.class);

  private final static String MSGID_PAUSE_EXCEPTION = "rtUP_Pause_Exception_Msg";
  private final static String MSGID_UP_PAUSE_ILLEGAL_STATE = "rtUP_Pause_IllegalState_ErrorMsg";
  private final static String MSGID_UP_CONTINUE_ILLEGAL_STATE = "rtUP_Continue_IllegalState_ErrorMsg";

  /**
   * Constructor.
   */
  public RtUnitProcedurePauseExceptionRecorder(final CockpitController aCockpitController, final IMESRtUnitProcedure aRtUnitProcedure) {

    cockpitController = aCockpitController;
    rtUnitProcedure = aRtUnitProcedure;
    // The order of these assignments matters. getActionConfiguration reads capabilityParameter,
    // and isPausableWithExceptions reads both fields, so the signature is resolved last. Because
    // it is resolved eagerly, a missing privilege makes the constructor throw MESRuntimeException.
    capabilityParameter = aRtUnitProcedure.getUnitProcedure().getPauseETOCapability();
    capabilityActionConfiguration = getActionConfiguration();
    pauseSignature = isPausableWithExceptions() ? getSignature() : null;
  }

  /**
   * Trigger action.
   * 
   * @param isPaused takes the pause state of the rtUnitProcedure to determine the correct action
   */
  public void triggerAction(final boolean isPaused) {

    // false selects the pause path and true selects the continue path.
    if (!isPaused) {
      if (isPausableWithExceptions()) {
        // With recording enabled, the pause service is not called here; control passes to the
        // cockpit exception view with this object as requestor.
        createExceptionAndPauseRtUnitProcedure();
      } else if (!pauseService.pause(rtUnitProcedure)) {
        // pause returned false, so the dialog shows the procedure name and its current localized
        // state.
        final ErrorDialog errorDialog = new ErrorDialog();
        errorDialog.showDialog("pec_ExceptionMessage", MSGID_UP_PAUSE_ILLEGAL_STATE,
            new Object[] {rtUnitProcedure.getExtendedName(), rtUnitProcedure.getState().getLocalizedMessage()});
      }
    } else {
      if (isPausableWithExceptions()) {
        createCommentAndContinueRtUnitProcedure();
      } else if (!pauseService.continueAfterPause(rtUnitProcedure)) {
        final ErrorDialog errorDialog = new ErrorDialog();
        errorDialog.showDialog("pec_ExceptionMessage", MSGID_UP_CONTINUE_ILLEGAL_STATE,
            new Object[] {rtUnitProcedure.getExtendedName(), rtUnitProcedure.getState().getLocalizedMessage()});
      }
    }
  }

  private PrivilegeUsage getPrivilegeUsageOfParameter() {
    // Maps the configured risk class to the privilege usage that getSignature matches against.
    return PrivilegeUsage.getValueCorrespondingToRiskClass(capabilityActionConfiguration.getExceptionRiskClass());
  }

  private void createExceptionAndPauseRtUnitProcedure() {
    // The cockpit is closed before the exception view is displayed.
    cockpitController.closeCockpit();
    cockpitController.displayCockpitExceptionView(this);
  }

  private AccessPrivilege getSignature() {
    PrivilegeUsage privilegeUsageOfParameter = getPrivilegeUsageOfParameter();
    final List<IMESPrivilegeParameter> privilegeParameters = rtUnitProcedure.getUnitProcedure().getPrivilegeParameters();

    // Returns the privilege of the first parameter whose usage matches. For example, with the
    // usage U and parameters [A with V, B with U, C with U], B's privilege is returned. With no
    // match, including an empty list, it logs an error and throws.
    for (final IMESPrivilegeParameter currentPrivilegeParameter : privilegeParameters) {
      if (privilegeUsageOfParameter.equals(currentPrivilegeParameter.getPrivilegeUsage())) {
        return currentPrivilegeParameter.getAccessPrivilege();
      }
    }
    String message = String.format(
        "Pause capability of unit procedure '%s' is incomplete.%nThe signature privilege for the risk '%s' is not defined.",
        rtUnitProcedure.getExtendedName(), capabilityActionConfiguration.getExceptionRisk().toString());
    LOGGER.error(message);
    throw new MESRuntimeException(message);
  }

  private IMESCapabilityParamActionCfg getActionConfiguration() {
    // no pause capability configured: pausing works without exception recording
    if (capabilityParameter == null) {
      return null;
    }
    // A capability that lacks this child is rejected with MESRuntimeException. A null capability
    // yields null, which leaves the configuration null.
    final CapabilityAttributeID actionId = CapabilityAttributeID.PAUSE_UP_DEFAULT_ACTION;
    IMESCapabilityParamActionCfg actionConfiguration = (IMESCapabilityParamActionCfg) capabilityParameter
        .getAttributeChildByID(actionId);
    if (actionConfiguration == null) {
      throw new MESRuntimeException("no action configuration for action <" + actionId + ">");
    }
    return actionConfiguration;
  }

  private boolean isPausableWithExceptions() {
    // capabilityActionConfiguration is null exactly when capabilityParameter is null, so the
    // short-circuit null check keeps the second operand from dereferencing null.
    return ((capabilityParameter != null) && (capabilityActionConfiguration.isExceptionRecordingEnabled()));
  }

  @Override
  public String getExceptionText() {

    final String rtUnitProcedureName = rtUnitProcedure.getExtendedName();
    // Builds the localized pause message with the procedure name. Configured text, when non-empty,
    // is placed before it on its own line, for example "Check seal" + LINE_BREAK + message. This
    // requires a pause capability, because the configuration is null without one.
    String exceptionText = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage",
        MSGID_PAUSE_EXCEPTION, new String[] {rtUnitProcedureName});

    String enteredText = capabilityActionConfiguration.getExceptionText();
    if (StringUtils.isNotEmpty(enteredText)) {
      exceptionText = enteredText + StringConstants.LINE_BREAK + exceptionText;
    }

    return exceptionText;
  }

  @Override
  public IMESExceptionRecord.RiskClass getRiskClass() {
    // Requires a configured action, since capabilityActionConfiguration is null without a pause
    // capability.
    return IMESExceptionRecord.RiskClass.valueOf(capabilityActionConfiguration.getExceptionRisk());
  }

  @Override
  public void exceptionCanceled() {
    // normally, nothing has to be done

  }

  @Override
  public void exceptionSigned() {
    // normally, nothing has to be done

  }

  @Override
  public String getSignatureName() {
    // pauseSignature is non-null only when exception recording is enabled for pausing.
    return pauseSignature.getName();
  }

  @Override
  public IS88ExceptionRecordContext getExceptionRecordContext() {
    return rtUnitProcedure;
  }

  @Override
  public boolean isDependentOn(final IRuntimeEntity runtimeEntity) {
    // The instanceof test also rejects null, so the result is true only for this same unit
    // procedure.
    return ((runtimeEntity instanceof IMESRtUnitProcedure) && (Objects.equals(this.rtUnitProcedure, runtimeEntity)));
  }

  @Override
  public IExceptionRecordCreationHandler getExceptionRecordCreationHandler() {
    // Each call builds a new handler bound to this requestor and this unit procedure.
    return new ExceptionRecordCreationHandlerForPauseRtUP(this, this.rtUnitProcedure);
  }

  @Override
  public OrderStep getOrderStep() {
    return rtUnitProcedure.getOrderStep();
  }

  private void createCommentAndContinueRtUnitProcedure() {
    try {
      final Callable<Void> doResumeInTransaction = new DoResumeInTransaction();
      // The continue and the comment linking both run inside a single transaction call.
      TransactionInterceptor.callInTransactionImpl(doResumeInTransaction);
    } catch (MESException e) {
      // A MESException, such as the one thrown when continue is refused, shows the illegal-state
      // dialog with the procedure's name and state. Any other exception goes to the shared dialog
      // helper.
      final ErrorDialog errorDialog = new ErrorDialog();
      errorDialog.showDialog("pec_ExceptionMessage", MSGID_UP_PAUSE_ILLEGAL_STATE,
          new Object[] {rtUnitProcedure.getExtendedName(), rtUnitProcedure.getState().getLocalizedMessage()});
    } catch (Exception e) {
      ExceptionRecordCreationHelper.handleExceptionWithDialog(e);
    }
  }

  private final class DoResumeInTransaction implements Callable<Void> {

    DoResumeInTransaction() {
      super();
    }

    @Override
    public final Void call() throws MESException {
      // If continue is refused, the callable throws, so the comment is never created.
      if (!pauseService.continueAfterPause(rtUnitProcedure)) {
        throw new MESException("IllegalStateException");
      }
      // A failed comment link is only logged; the continue that already succeeded stands and the
      // call returns normally.
      if (!S88ExceptionRecordingHelper.createAndLinkContinueCommentToPauseException(rtUnitProcedure, rtUnitProcedure.getWorkCenter())) {
        LOGGER.error("No comment could be linked after continue unit procedure " + rtUnitProcedure.toString());
      }
      return null;
    }

  }

}
