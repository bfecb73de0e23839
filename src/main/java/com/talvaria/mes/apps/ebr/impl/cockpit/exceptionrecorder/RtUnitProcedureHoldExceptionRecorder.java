/*
 * Holds (detaches) a runtime unit procedure from the cockpit. The constructor reads the unit
 * procedure's detachable capability and its default action configuration. Where exception
 * recording is enabled, it also resolves the privilege parameter whose usage matches the
 * configured risk class, and it throws MESRuntimeException when either is missing. triggerAction
 * tests the hold transition and interruptibility on all stations, then tells the cockpit that
 * detaching started. It either holds at once or opens the exception view with this object as
 * requestor. detachingRtUpHasStopped is sent when the direct hold fails with a MESException or
 * when the exception is canceled.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.UnInterruptableWorkflow;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHandlerForHoldRtUP;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHandlerForRtUnitProcedure;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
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
 * Helper class for the hold of a runtime unit procedure
 */
public class RtUnitProcedureHoldExceptionRecorder implements IExceptionRecordRequestor
{
   private static final Log LOGGER = LogFactory.getLog(RtUnitProcedureHoldExceptionRecorder.class);

   /**
    * The procedure being held; its unit procedure supplies the capability and privilege
    * parameters.
    */
   private final IMESRtUnitProcedure rtUnitProcedure;

   private final CockpitController cockpitController;

   /**
    * Null when the unit procedure has no detachable capability.
    */
   private final IMESCapabilityParamActionCfg capabilityActionConfiguration;

   /**
    * Null unless exception recording is enabled in the action configuration.
    */
   private final AccessPrivilege signature;

   private final IMESCapabilityParameter capabilityParameter;

   /** The message ID for hold exception */
   private static final String MSGID_HOLD_EXCEPTION = "rtUP_Hold_Exception_Msg";

   /**
    * 
    * @param aCockpitController
    *           the cockpit controller
    * @param aRtUnitProcedure
    *           the runtime unit procedure
    */
   public RtUnitProcedureHoldExceptionRecorder(CockpitController aCockpitController, IMESRtUnitProcedure aRtUnitProcedure)
   {
      cockpitController = aCockpitController;
      rtUnitProcedure = aRtUnitProcedure;
      // The order matters: capabilityParameter must be set before getActionConfiguration and
      // isExceptionConfigured read it, and the action configuration before the signature lookup.
      capabilityParameter = aRtUnitProcedure.getUnitProcedure().getDetachableCapability();
      capabilityActionConfiguration = capabilityParameter != null ? getActionConfiguration() : null;
      signature = isExceptionConfigured() ? getSignature() : null;
   }

   /**
    * Triggers the possible actions for hold
    */
   public void triggerAction()
   {
      // Returns before any start notification, so no stop notification is owed.
      if (!isHoldPossible())
      {
         return;
      }

      // Every later path that does not hold must end with detachingRtUpHasStopped, either in the
      // MESException catch below or in exceptionCanceled.
      cockpitController.detachingRtUpHasStarted(rtUnitProcedure.getOrderStepKey());
      if (isExceptionConfigured())
      {
         createExceptionAndHoldRtUnitProcedure();
      }
      else
      {
         try
         {
            // Called with false after the test call with true; MESErrorFromEBRException is ignored
            // without an error dialog or stop notification, while any other MESException is shown
            // and detaching is stopped.
            ExceptionRecordCreationHandlerForHoldRtUP.holdRtUnitProcedure(rtUnitProcedure, false);
         }
         catch (ExceptionRecordCreationHandlerForHoldRtUP.MESErrorFromEBRException e)
         {
            // nothing to do
         }
         catch (MESException e)
         {
            ExceptionRecordCreationHandlerForRtUnitProcedure.showError(e);
            cockpitController.detachingRtUpHasStopped(rtUnitProcedure.getOrderStepKey());
         }

      }
   }

   private boolean isHoldPossible()
   {
      // The && means interruptibility, and its cockpit message, is checked only after the
      // transition test passes.
      return testHoldTransition() && isRtUnitProcedureInterruptible();
   }

   private boolean testHoldTransition()
   {
      try
      {
         // MESErrorFromEBRException yields false silently, while any other MESException is shown
         // before false is returned.
         ExceptionRecordCreationHandlerForHoldRtUP.holdRtUnitProcedure(rtUnitProcedure, true);
         return true;
      }
      catch (ExceptionRecordCreationHandlerForHoldRtUP.MESErrorFromEBRException e)
      {
         return false;
      }
      catch (MESException e)
      {
         ExceptionRecordCreationHandlerForRtUnitProcedure.showError(e);
         return false;
      }
   }

   private boolean isRtUnitProcedureInterruptible()
   {
      // When the procedure is not interruptible on every station, the cockpit view shows the
      // scale-bound message instead.
      if (UnInterruptableWorkflow.INSTANCE.isInterruptibleOnAllStations(rtUnitProcedure))
      {
         return true;
      }

      String uiMessage = I18NHelper.getUIMessage("detachUPScaleBound_ErrorMsg");
      cockpitController.displayMessageInCockpitView(uiMessage);
      return false;
   }

   private void createExceptionAndHoldRtUnitProcedure()
   {
      // The cockpit closes first, then the exception view opens with this object as requestor.
      cockpitController.closeCockpit();
      cockpitController.displayCockpitExceptionView(this);
   }

   private boolean isExceptionConfigured()
   {
      // The null check comes first because the action configuration is null whenever the
      // capability parameter is.
      return capabilityParameter != null && capabilityActionConfiguration.isExceptionRecordingEnabled();
   }

   private PrivilegeUsage getPrivilegeUsageOfParameter()
   {
      // Maps the configured risk class to the privilege usage searched for in getSignature.
      return PrivilegeUsage.getValueCorrespondingToRiskClass(capabilityActionConfiguration.getExceptionRiskClass());
   }

   private AccessPrivilege getSignature()
   {
      PrivilegeUsage privilegeUsageOfParameter = getPrivilegeUsageOfParameter();

      // The raw list is cast to IMESPrivilegeParameter elements; the first parameter with a
      // matching usage wins and later duplicates are ignored.
      for (IMESPrivilegeParameter parameter : (List<IMESPrivilegeParameter>) (List) rtUnitProcedure.getUnitProcedure()
            .getPrivilegeParameters())
      {
         if (privilegeUsageOfParameter.equals(parameter.getPrivilegeUsage()))
         {
            return parameter.getAccessPrivilege();
         }
      }

      // Reached when no privilege parameter matches; the message names the procedure and the
      // configured risk.
      String message = String.format("Detach capability of unit procedure '%s' is incomplete.%n"
            + "The signature privilege for the risk '%s' is not defined.", rtUnitProcedure.getExtendedName(),
            capabilityActionConfiguration.getExceptionRisk().toString());
      LOGGER.error(message);
      throw new MESRuntimeException(message);
   }

   private IMESCapabilityParamActionCfg getActionConfiguration()
   {
      CapabilityAttributeID id = CapabilityAttributeID.DETACHABLE_DEFAULT_ACTION;
      // Only the DETACHABLE_DEFAULT_ACTION child is used; if it is absent the constructor fails
      // with MESRuntimeException.
      IMESCapabilityParamActionCfg attributeChildByID = (IMESCapabilityParamActionCfg) capabilityParameter
            .getAttributeChildByID(id);
      if (attributeChildByID == null)
      {
         throw new MESRuntimeException("no action configuration for action <" + id + ">");
      }
      return attributeChildByID;
   }

   @Override
   public String getExceptionText()
   {
      String extendedName = rtUnitProcedure.getExtendedName();
      // The message is filled with the procedure's extended name and its work center name.
      String localizedMessage = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", MSGID_HOLD_EXCEPTION,
            new String[] { extendedName, rtUnitProcedure.getWorkCenter().getName() });

      String exceptionText = capabilityActionConfiguration.getExceptionText();
      // A non-empty configured text is put before the standard message on its own line, so "Check
      // scale" gives "Check scale", a line break, then the localized message.
      if (StringUtils.isNotEmpty(exceptionText))
      {
         localizedMessage = exceptionText + StringConstants.LINE_BREAK + localizedMessage;
      }

      return localizedMessage;
   }

   @Override
   public IMESExceptionRecord.RiskClass getRiskClass()
   {
      // Uses getExceptionRisk, while the privilege lookup maps getExceptionRiskClass.
      return IMESExceptionRecord.RiskClass.valueOf(capabilityActionConfiguration.getExceptionRisk());
   }

   @Override
   public void exceptionSigned()
   {
      // nothing to do
   }

   @Override
   public void exceptionCanceled()
   {
      // Ends the detaching that triggerAction started, since the hold is not carried out.
      cockpitController.detachingRtUpHasStopped(rtUnitProcedure.getOrderStepKey());
   }

   @Override
   public String getSignatureName()
   {
      // Dereferences signature, which is null when exception recording is not configured.
      return signature.getName();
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
      // A new hold handler is created on each call for this requestor and procedure.
      return new ExceptionRecordCreationHandlerForHoldRtUP(this, rtUnitProcedure);
   }

   @Override
   public OrderStep getOrderStep()
   {
      return rtUnitProcedure.getOrderStep();
   }
}
