/*
 * Reactivates a runtime unit procedure from the cockpit after two checks: the procedure must not
 * be paused, and interruption must be allowed on all stations. When the abort-and-reactivate
 * capability has exception recording enabled, this object also acts as requestor for the cockpit
 * exception view. The constructor resolves the capability, its default action configuration and,
 * only in that case, the signature privilege for the risk class. With recording, reactivation runs
 * first and the exception view opens only if it succeeded. Without recording, reactivation runs
 * alone and any failure is shown in a dialog.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.apps.ebr.impl.cockpit.UnInterruptableWorkflow;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHandlerForReactivateRtUP;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHandlerForRtUnitProcedure;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.InterruptibleInfo;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfg;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Requester for {@link IMESRtUnitProcedure} reactivate. Main focus is, to provide exception recording possibilities.
 */
public class RtUnitProcedureReactivateExceptionRecorder implements IExceptionRecordRequestor {

  private static final Log LOGGER = LogFactory.getLog(RtUnitProcedureReactivateExceptionRecorder.class);
  private final IMESRtUnitProcedure rtUnitProcedure;
  private final CockpitController cockpitController;
  private final IMESCapabilityParamActionCfg capabilityActionConfiguration;
  private final AccessPrivilege signature;
  private final IMESCapabilityParameter capabilityParameter;

  private final static String MSGID_REACTIVATE_EXCEPTION = "rtUP_Reactivate_Exception_Msg";

  /**
   * Constructor.
   */
  public RtUnitProcedureReactivateExceptionRecorder(final CockpitController aCockpitController, final IMESRtUnitProcedure aRtUnitProcedure) {
    this.cockpitController = aCockpitController;
    this.rtUnitProcedure = aRtUnitProcedure;
    // capabilityParameter must be set before getActionConfiguration reads it, and the signature is
    // resolved last. A missing signature privilege therefore makes construction throw
    // MESRuntimeException.
    this.capabilityParameter = aRtUnitProcedure.getUnitProcedure().getAbortAndReactivateCapability();
    this.capabilityActionConfiguration = getActionConfiguration();
    this.signature = isExceptionConfigured() ? getSignature() : null;
  }

  /**
   * Trigger action.
   */
  public void triggerAction() {
    // Both refusals have already shown their own dialog, so returning here is enough.
    if (!mayInterruptOperation()) {
      return;
    }
    if (isExceptionConfigured()) {
      try {
        // The flag passed to reactivateRtUnitProcedure is true here and false in the branch
        // without recording.
        ExceptionRecordCreationHandlerForReactivateRtUP.reactivateRtUnitProcedure(rtUnitProcedure, true);
      } catch (final MESException x) {
        ExceptionRecordCreationHandlerForRtUnitProcedure.showError(x);
        // Returning here keeps the exception view from opening after a failed reactivation.
        return;
      }
      createExceptionAndReactivateRtUnitProcedure();
    } else {
      try {
        ExceptionRecordCreationHandlerForReactivateRtUP.reactivateRtUnitProcedure(rtUnitProcedure, false);
      } catch (final MESException e) {
        ExceptionRecordCreationHandlerForRtUnitProcedure.showError(e);
      }
    }
  }

  private boolean mayInterruptOperation() {

    final IMESChoiceElement rtUnitProcedureState = rtUnitProcedure.getState();
    // A paused procedure is refused outright, before the interruptibility check runs.
    if (S88RuntimeEntityState.PAUSED.equals(S88RuntimeEntityState.valueOf(rtUnitProcedureState))) {
      final String rtUnitProcedureName = ExtendedBeanUtility.getDisplayName(rtUnitProcedure);
      final String errorMessage = I18NHelper.getUIExceptionMessage("CannotReactivateOrderStepWithPausedUP_ErrorMsg",
          new Object[] {rtUnitProcedureName});
      final ErrorDialog errorDialog = new ErrorDialog();
      errorDialog.showDialog(errorMessage);
      return false;
    }

    // Interrupting must be allowed on all stations. If it is not, a message built from the
    // returned info is shown and false is returned.
    InterruptibleInfo interruptInfo = UnInterruptableWorkflow.INSTANCE.getInterruptibleOnAllStationsInformation(rtUnitProcedure);
    boolean isReactivateInterrupting = interruptInfo.isInterruptAllowed();
    if (!isReactivateInterrupting) {
      final String reactivateBlockedMessage = CockpitControllerHelper.getLocalizedMessageFromInterruptibleInfo(interruptInfo);
      final ErrorDialog errorDialog = new ErrorDialog();
      errorDialog.showDialog(reactivateBlockedMessage);
    }

    return isReactivateInterrupting;
  }

  private void createExceptionAndReactivateRtUnitProcedure() {
    cockpitController.closeCockpit();
    cockpitController.displayCockpitExceptionView(this);
  }

  private boolean isExceptionConfigured() {
    // The configuration is null exactly when the capability is null, so the first test keeps the
    // second from dereferencing null.
    return ((this.capabilityParameter != null) && this.capabilityActionConfiguration.isExceptionRecordingEnabled());
  }

  private PrivilegeUsage getPrivilegeUsageOfParameter() {
    return PrivilegeUsage.getValueCorrespondingToRiskClass(this.capabilityActionConfiguration.getExceptionRiskClass());
  }

  private AccessPrivilege getSignature() {
    final PrivilegeUsage privilegeUsageOfParameter = getPrivilegeUsageOfParameter();
    final List<IMESPrivilegeParameter> privilegeParameters = this.rtUnitProcedure.getUnitProcedure().getPrivilegeParameters();

    // The first privilege parameter whose usage matches the risk class wins. With no match, the
    // method logs an error and throws, and the message names the capability as the detach
    // capability.
    for (final IMESPrivilegeParameter currentPrivilegeParameter : privilegeParameters) {
      if (privilegeUsageOfParameter.equals(currentPrivilegeParameter.getPrivilegeUsage())) {
        return currentPrivilegeParameter.getAccessPrivilege();
      }
    }
    String message = String.format(
        "Detach capability of unit procedure '%s' is incomplete.%nThe signature privilege for the risk '%s' is not defined.",
        this.rtUnitProcedure.getExtendedName(), this.capabilityActionConfiguration.getExceptionRisk().toString());
    LOGGER.error(message);
    throw new MESRuntimeException(message);
  }

  private IMESCapabilityParamActionCfg getActionConfiguration() {
    // no abort and reactivate capability configured: reactivation works without exception recording
    if (this.capabilityParameter == null) {
      return null;
    }
    // A capability that lacks this child is rejected with MESRuntimeException, while a missing
    // capability simply gives a null configuration.
    final CapabilityAttributeID actionId = CapabilityAttributeID.DETACHABLE_DEFAULT_ACTION;
    IMESCapabilityParamActionCfg actionConfiguration = (IMESCapabilityParamActionCfg) this.capabilityParameter
        .getAttributeChildByID(actionId);
    if (actionConfiguration == null) {
      throw new MESRuntimeException("no action configuration for action <" + actionId + ">");
    }
    return actionConfiguration;
  }

  @Override
  public String getExceptionText() {

    final String rtUnitProcedureName = this.rtUnitProcedure.getExtendedName();
    // The configured text, if non-empty, comes first and is separated by a line break. This
    // requires a configured capability, since the configuration is null otherwise.
    String exceptionText = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage",
        MSGID_REACTIVATE_EXCEPTION, new String[] {rtUnitProcedureName});

    String enteredText = this.capabilityActionConfiguration.getExceptionText();
    if (StringUtils.isNotEmpty(enteredText)) {
      exceptionText = enteredText + StringConstants.LINE_BREAK + exceptionText;
    }

    return exceptionText;
  }

  @Override
  public IMESExceptionRecord.RiskClass getRiskClass() {
    // Like getExceptionText, this needs a configured action and fails without one.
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
    // signature is non-null only when exception recording is configured for reactivation.
    return this.signature.getName();
  }

  @Override
  public IS88ExceptionRecordContext getExceptionRecordContext() {
    return this.rtUnitProcedure;
  }

  @Override
  public boolean isDependentOn(final IRuntimeEntity runtimeEntity) {
    // The instanceof test also rejects null, so only this same unit procedure counts as a
    // dependency.
    return ((runtimeEntity instanceof IMESRtUnitProcedure) && (Objects.equals(this.rtUnitProcedure, runtimeEntity)));
  }

  @Override
  public IExceptionRecordCreationHandler getExceptionRecordCreationHandler() {

    // Each call returns a new reactivation handler bound to this requestor and this unit
    // procedure.
    return new ExceptionRecordCreationHandlerForReactivateRtUP(this, this.rtUnitProcedure);
  }

  @Override
  public OrderStep getOrderStep() {
    return rtUnitProcedure.getOrderStep();
  }
}
