/*
 * Cancels the runtime unit procedure of a workflow order after the user confirms a question dialog
 * and a test run of the cancel transition succeeds. A configuration flag, true by default, decides
 * the path. Without a signature the cancel runs at once and the procedure is marked as cancel
 * owner in the cockpit model. With a signature the cockpit is closed and this object is passed to
 * the cockpit exception view as the requestor, which reads the text, risk class and signature
 * privilege from it. On signing, exceptionSigned marks the cancel owner.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitModelHelper;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHandlerForCancelWorkflowOrder;
import com.talvaria.mes.clientfw.pec.ifc.dialog.QuestionDialog;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

import java.util.Objects;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for the cancel of a runtime unit procedure of a workflow order
 */
public class RtUnitProcedureCancelWorkflowExceptionRecorder implements IExceptionRecordRequestor
{
   /**
    * Used only to log a missing access privilege before the constructor fails.
    */
   private static final Log LOGGER = LogFactory.getLog(RtUnitProcedureCancelWorkflowExceptionRecorder.class);

   /**
    * Looked up by name in getSignature when signatures are enabled.
    */
   private static final String AP_CANCEL_WORKFLOW_ORDERS = "PEC_Signature_CancelWorkflow";

   /**
    * Prefix of both configuration keys, so the full signature key is
    * "LibraryHolder/services-S88-impl.jar/CancelWorkflowInPECSignatureEnabled".
    */
   private static final String CONFIG_PATH = "LibraryHolder/services-S88-impl.jar/";

   // configuration keys
   private static final String SIGNATURE_ENABLED_CONFIG_KEY = "CancelWorkflowInPECSignatureEnabled";

   /**
    * Holds a long that getRiskClass maps through the RiskClass choice list.
    */
   private static final String SIGNATURE_RISK_CONFIG_KEY = "CancelWorkflowInPECExcRisk";

   // texts
   private static final String MSGID_CANCEL_EXCEPTION = "cancel_Workflow_Exception_Msg";

   private final IMESRtUnitProcedure rtUnitProcedure;

   /**
    * Null when signatures are disabled at construction time.
    */
   private final AccessPrivilege signatureForCancel;

   private final CockpitController cockpitController;

   /**
    * 
    * @param aCockpitController
    *           the cockpit controller
    * @param aRtUnitProcedure
    *           the runtime unit procedure
    */
   public RtUnitProcedureCancelWorkflowExceptionRecorder(CockpitController aCockpitController, IMESRtUnitProcedure aRtUnitProcedure)
   {
      cockpitController = aCockpitController;
      rtUnitProcedure = aRtUnitProcedure;
      // The privilege is resolved here, so with signatures enabled and the privilege missing the
      // constructor throws MESRuntimeException and no recorder exists.
      signatureForCancel = isSignatureForCancelNeeded() ? getSignature() : null;
   }

   /**
    * Triggers the possible actions for cancel workflow
    */
   public void triggerAction()
   {
      // Checked before any dialog is shown, so a procedure of any other order type fails with
      // IllegalArgumentException.
      if (!rtUnitProcedure.isWorkflowOrder())
      {
         throw new IllegalArgumentException("cancelWorkflowOrder expects a runtime unit procedure of a workflow order ");
      }

      QuestionDialog dialog = new QuestionDialog();
      IMESProcedure parent = rtUnitProcedure.getUnitProcedure().getParent();
      // The workflow cockpit name of the parent procedure is inserted into the question text.
      long result = dialog.showDialog("pec_UIMessage", "CancelWorkflowOrder_QuestionDialog_Label",
            new Object[] { CockpitModelHelper.getWorkflowCockpitName(parent) });
      // A cancel answer returns without testing or cancelling anything.
      if (result == JOptionPane.CANCEL_OPTION)
      {
         return;
      }

      // A failed test already showed its error, so this only returns.
      if (!isCancelPossible())
      {
         return;
      }

      // The flag is read again here rather than taken from signatureForCancel.
      if (isSignatureForCancelNeeded())
      {
         createExceptionAndCancelWorkflow();
      }
      else
      {
         try
         {
            // Called with false here, while testCancelTransition has already called it with true
            // for the same procedure.
            ExceptionRecordCreationHandlerForCancelWorkflowOrder.cancelRtUnitProcedure(rtUnitProcedure, false);
            // Reached only when the cancel throws nothing; on MESException the error is shown and
            // no owner is marked.
            cockpitController.getModel().markCancelWorkflowOwner(rtUnitProcedure);
         }
         catch (MESException e)
         {
            ExceptionRecordCreationHandlerForCancelWorkflowOrder.showError(e);
         }
      }
   }

   private boolean isCancelPossible()
   {
      return testCancelTransition();

   }

   /**
    * Returns true only when the call with true completes; a MESException is shown here, so callers
    * just return on false.
    */
   private boolean testCancelTransition()
   {
      try
      {
         ExceptionRecordCreationHandlerForCancelWorkflowOrder.cancelRtUnitProcedure(rtUnitProcedure, true);
         return true;
      }
      catch (MESException e)
      {
         ExceptionRecordCreationHandlerForCancelWorkflowOrder.showError(e);
         return false;
      }
   }

   private void createExceptionAndCancelWorkflow()
   {
      // The cockpit is closed before the exception view opens with this object as its requestor.
      cockpitController.closeCockpit();
      cockpitController.displayCockpitExceptionView(this);
   }

   private AccessPrivilege getSignature()
   {
      AccessPrivilege accessPrivilegeByName = PCContext.getFunctions().getAccessPrivilegeByName(AP_CANCEL_WORKFLOW_ORDERS);
      if (accessPrivilegeByName == null)
      {
         String message = "access privilege '" + AP_CANCEL_WORKFLOW_ORDERS + "' does not exist";
         LOGGER.error(message);
         throw new MESRuntimeException(message);
      }
      return accessPrivilegeByName;
   }

   private boolean isSignatureForCancelNeeded()
   {
      // BooleanUtils.toBoolean turns a null result into false, while an unset key yields the
      // default TRUE.
      return BooleanUtils.toBoolean(MESConfiguration.getMESConfiguration().getBoolean(
            CONFIG_PATH + SIGNATURE_ENABLED_CONFIG_KEY, Boolean.TRUE, "Is signature for canceling workflow orders enabled"));
   }

   @Override
   public String getExceptionText()
   {
      IMESProcedure parent = rtUnitProcedure.getUnitProcedure().getParent();
      // The text names the workflow cockpit of the parent procedure, as the confirmation dialog
      // does.
      return I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", MSGID_CANCEL_EXCEPTION,
            new String[] { CockpitModelHelper.getWorkflowCockpitName(parent) });
   }

   @Override
   public IMESExceptionRecord.RiskClass getRiskClass()
   {
      // The configured long is looked up in the RiskClass choice list and the element found is
      // passed to valueOf.
      return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", getRiskClassForCancel()));
   }

   @Override
   public void exceptionSigned()
   {
      // Only marks the owner; this method does not call the cancel itself.
      cockpitController.getModel().markCancelWorkflowOwner(rtUnitProcedure);
   }

   @Override
   public void exceptionCanceled()
   {
      // nothing to do
   }

   @Override
   public String getSignatureName()
   {
      // Dereferences signatureForCancel, which is null when signatures were disabled at
      // construction.
      return signatureForCancel.getName();
   }

   @Override
   public IS88ExceptionRecordContext getExceptionRecordContext()
   {
      return rtUnitProcedure;
   }

   @Override
   public boolean isDependentOn(IRuntimeEntity runtimeEntity)
   {
      // Only another IMESRtUnitProcedure equal to the held one counts as a dependency.
      return runtimeEntity instanceof IMESRtUnitProcedure && Objects.equals(rtUnitProcedure, runtimeEntity);
   }

   @Override
   public IExceptionRecordCreationHandler getExceptionRecordCreationHandler()
   {
      // A new handler is created on each call, bound to this requestor and the same procedure.
      return new ExceptionRecordCreationHandlerForCancelWorkflowOrder(this, rtUnitProcedure);
   }

   @Override
   public OrderStep getOrderStep()
   {
      return rtUnitProcedure.getOrderStep();
   }

   private long getRiskClassForCancel()
   {
      // Falls back to the long value of the high risk class when the key is unset.
      return MESConfiguration.getMESConfiguration().getLong(CONFIG_PATH + SIGNATURE_RISK_CONFIG_KEY,
            IMESExceptionRecord.RiskClass.high.longValue(),
            "Risk class for an exception added to the active runtime unit procedure by cancelling workflow orders");
   }
}
