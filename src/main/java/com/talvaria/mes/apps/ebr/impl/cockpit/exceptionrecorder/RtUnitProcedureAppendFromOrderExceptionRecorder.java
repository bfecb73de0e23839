/*
 * Supplies the signature rules for appending workflow orders from the active runtime unit
 * procedure by filling in the three hooks the abstract append recorder calls. Whether a signature
 * is needed and which risk class applies are read from MES configuration keys under the shared
 * CONFIG_PATH, with defaults of no signature and high risk. The signing privilege is looked up by
 * a fixed name; if it does not exist, the message is logged and MESRuntimeException is thrown.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handler class for appending workflow orders from the active runtime unit procedure. If enabled by
 * configuration, a signature of the access privilege
 * {@link #AP_APPEND_WORKFLOWS_FROM_RTUNITPROCEDURE} is required for this.
 *
 * @see RtUnitProcedureAppendOrderExceptionRecorder
 */
public class RtUnitProcedureAppendFromOrderExceptionRecorder extends RtUnitProcedureAppendOrderExceptionRecorder {

  private static final Log LOGGER =
      LogFactory.getLog(RtUnitProcedureAppendFromOrderExceptionRecorder.class);
  /**
   * getSignature looks the privilege up by this exact name.
   */
  private static final String AP_APPEND_WORKFLOWS_FROM_RTUNITPROCEDURE = "PEC_Signature_AppendWorkflowsFromRtUnitProcedure";
  /**
   * The full configuration key is CONFIG_PATH followed by this string; the same holds for the risk
   * key below.
   */
  private static final String SIGNATURE_ENABLED_CONFIG_KEY_WORKFLOW_FROM_RTUNITPROCEDURE =
      "AppendWorkflowsFromRtUnitProcedureInPECSignatureEnabled";
  private static final String SIGNATURE_RISK_CONFIG_KEY_WORKFLOW_FROM_RTUNITPROCEDURE =
      "AppendWorkflowsFromRtUnitProcedureInPECExcRisk";

  public RtUnitProcedureAppendFromOrderExceptionRecorder(final IProductionExecutionClient thePec, final CockpitController aCockpitController,
      final IMESRtUnitProcedure aRtUnitProcedure, final List<ProcessOrderItem> theOrders) {
    // The base constructor calls isSignatureForAppendNeeded and, when it returns true,
    // getSignature, so both overrides run during this call.
    super(thePec, aCockpitController, aRtUnitProcedure, theOrders);
  }

  /**
   * Called from the base constructor only when a signature is needed, so a missing privilege makes
   * construction fail.
   */
  @Override
  protected AccessPrivilege getSignature() {
    final AccessPrivilege accessPrivilegeByName =
        PCContext.getFunctions().getAccessPrivilegeByName(AP_APPEND_WORKFLOWS_FROM_RTUNITPROCEDURE);
    if (accessPrivilegeByName == null) {
      String s = "access privilege '" + AP_APPEND_WORKFLOWS_FROM_RTUNITPROCEDURE + "' does not exist";
      LOGGER.error(s);
      throw new MESRuntimeException(s);
    }
    return accessPrivilegeByName;
  }

  @Override
  protected boolean isSignatureForAppendNeeded() {
    // Reads a boolean setting that defaults to FALSE; BooleanUtils.toBoolean turns a null result
    // into false.
    return BooleanUtils.toBoolean(MESConfiguration.getMESConfiguration().getBoolean(CONFIG_PATH + SIGNATURE_ENABLED_CONFIG_KEY_WORKFLOW_FROM_RTUNITPROCEDURE, Boolean.FALSE,
        "Is signature for appending workflow orders from the active runtime unit procedure enabled"));
  }

  @Override
  protected long getRiskClassForAppend() {
    // The long returned here is turned into a RiskClass by the base class through the RiskClass
    // choice list; the default is the long value of RiskClass.high.
    return MESConfiguration.getMESConfiguration().getLong(CONFIG_PATH + SIGNATURE_RISK_CONFIG_KEY_WORKFLOW_FROM_RTUNITPROCEDURE,
        IMESExceptionRecord.RiskClass.high.longValue(), "Risk class for an exception added from the active runtime unit procedure by appending workflow orders");

  }
}
