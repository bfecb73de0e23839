package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.ExceptionCause;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.RiskClass;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * After an order step transition, records a system-triggered exception without signature on every
 * active phase below the step. The exception text names the transition.
 */
public class AddExceptionToActivePhasesListener extends AbstractOrderStepStatusTransitionEventListener
{

	/** 
	 * Log: The logger<br>
	 */
	private static final Log LOGGER = LogFactory.getLog(AddExceptionToActivePhasesListener.class);


	/** {@inheritDoc} */
	@Override
	public Response handlePreTransitionEvent(final IFSMContext fsmContext)
    {
        return new Response();
    }

	/** {@inheritDoc} */
	@Override
    public void handlePostTransitionEvent(final IFSMContext fsmContext)
    {
	    // find all active phases
        OrderStep orderStep = (OrderStep) fsmContext.getStatefulObject();
        List<IMESRtPhase> activePhasesList = getAllActivePhases(orderStep);

        // add exceptions to all active phases
        IS88ExceptionRecordingService exceptionService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
        // All phases are collected before the first record is written. If a read fails, no phase
        // gets an exception. An empty list records nothing.
        for (IS88ExceptionRecordContext currentPhase : activePhasesList)
        {
            // The cause is always detachOperation, whatever the transition was.
            exceptionService.recordSystemTriggeredExceptionWithoutSignature(
                    currentPhase, getRiskClass(), ExceptionCause.detachOperation, getExceptionText(fsmContext.getTransitionName()));
        }
    }

	/**
	 * Method gets all active phases.
	 *
	 * @param osToAbort
	 *            given order step
	 * @return List of all active phases
	 */
    private List<IMESRtPhase> getAllActivePhases(final OrderStep osToAbort)
    {
        // Only unit procedures that are running, held or paused count. Within them, only
        // operations that are running or held count. A paused operation is skipped even inside a
        // running unit procedure.
        List<IMESRtPhase> activePhasesList = new ArrayList<IMESRtPhase>();

        // 1. Get all runtime objects that belong to given order step
        IS88ExecutionService s88ExecutionService = ServiceFactory.getService(IS88ExecutionService.class);

        List<IMESRtUnitProcedure> listUps = s88ExecutionService.getRtUnitProceduresForOrderStep(osToAbort);
        for (IMESRtUnitProcedure currentUp : listUps )
        {
            // Do not consider UPs that are aborted or completed or in any other state.
            //
            // --> Here we only want to consider UPs that are still running
            //          or held or paused.
            S88RuntimeEntityState state = currentUp.getRuntimeState();
            if (!      state.equals(S88RuntimeEntityState.RUNNING)
                    && !state.equals(S88RuntimeEntityState.HELD)
                    && !state.equals(S88RuntimeEntityState.PAUSED))
            {
                continue;
            }

            List<IMESRtOperation> listOps;
            try
            {
                listOps = currentUp.getAllRtOperations();
            }
            catch (DatasweepException ex)
            {
                LOGGER.error("Exception occurred while retrieving runtime operations for runtime unit procedure " + currentUp, ex);
                // A failed read stops the whole post-transition handling with a runtime exception.
                // It does not skip just this unit procedure.
                throw new MESRuntimeException(ex);
            }
            for (IMESRtOperation currentOp : listOps)
            {
                // Do not consider operations that are aborted or completed or in any other state.
                //
                // --> Here we only want to consider operations that are still running
                //          or held
                S88RuntimeEntityState opState = currentOp.getRuntimeState();
                if (      opState.equals(S88RuntimeEntityState.RUNNING)
                        ||opState.equals(S88RuntimeEntityState.HELD))
                {
                    List<IMESRtPhase> activePhases = s88ExecutionService.getAllActiveRtPhases(currentOp);
                    // collect all active phases of this operation
                    activePhasesList.addAll(activePhases);
                }
            }
        }
        return activePhasesList;
    }

    /**
     * get the risk class
     * @return RiskClass
     */
	private RiskClass getRiskClass()
    {
        // read risk from config file (default is high)
        MESConfiguration exceptionConfig = MESConfiguration.getMESConfiguration();
        String exceptionRiskCfgEntry = "LibraryHolder/apps-ebr-impl.jar/OSCanceledWhilePhaseActiveExcRisk";
        // The configured value is read as a number. It defaults to the numeric value of
        // RiskClass.high and is mapped back to a RiskClass.
        RiskClass classRisk = RiskClass.valueOf(exceptionConfig.getLong(exceptionRiskCfgEntry, RiskClass.high.longValue(),
                "Risk class for the exception added to all active phases when the corresponding order step is aborted/cancelled."));
        return classRisk;
    }

    /**
     * get the exception text
     * @return exception text
     */
	private String getExceptionText(final String transitionName)
    {
        // The transition name is the only message argument.
        return I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "orderStepCanceledWhilePhaseActiveExc_Msg", new Object[] { transitionName });
    }

}
