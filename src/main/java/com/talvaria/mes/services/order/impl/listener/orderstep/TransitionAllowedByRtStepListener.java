/*
 * Vetoes an order step status transition before it happens unless the step's youngest runtime unit
 * procedure is still active. The procedure comes from the S88 execution service. If the procedure
 * has its own runtime activity set, that set is checked. Otherwise the code checks the matching
 * unit-procedure step among its parent's active steps. An empty Response lets the transition
 * proceed, while a Response carrying the upNotActive_Msg error blocks it, and nothing is done
 * after the transition.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Checks whether the status of the youngest <strong>runtime unit procedure</strong> allows the order step transition.<br/>
 * Pre transition processing.
 */
public class TransitionAllowedByRtStepListener extends AbstractOrderStepStatusTransitionEventListener {
	private static final Log LOGGER = LogFactory.getLog(TransitionAllowedByRtStepListener.class);

	@Override
	public Response handlePreTransitionEvent(final IFSMContext fsmContext) {
		Response result = null;
		OrderStep orderStep = getOrderStep(fsmContext);
		IS88ExecutionService service = ServiceFactory.getService(IS88ExecutionService.class);
		IMESRtUnitProcedure youngestUpt = service.getYoungestRtUnitProcedure(orderStep);
		// A missing unit procedure is not a veto: the problem is only logged and an empty Response
		// lets the transition go ahead.
		if (youngestUpt == null) {
			LOGGER.error("No runtime unit procedure was found for order step " + orderStep.toString());
			result = new Response();
		} else {
			// Starts as inactive, so if no matching step is found among the parent's active steps
			// the transition is refused.
			boolean upActive = false;
			RuntimeActivitySet upRtActivitySet = youngestUpt.getRuntimeActivitySet();
			// With its own activity set, any persistent state other than 2 counts as active.
			if (upRtActivitySet != null) {
				// persistent state 2: completed
				upActive = upRtActivitySet.getPersistentState() != 2;
			} else {
				// check parent child steps
				RuntimeActivitySet parentRtActivitySet = youngestUpt.getParent().getRuntimeActivitySet();
				// Only the parent's active steps are scanned, and every step whose recipe entity
				// name equals the procedure name overwrites the flag, so the last match decides.
				for (Object parentRtActivitySetStep : parentRtActivitySet.getActiveSteps()) {
					RuntimeActivitySetStep rasStep = (RuntimeActivitySetStep) parentRtActivitySetStep;
					ActivitySetStep childAsStep = rasStep.getActivitySetStep();
					// step type 4: unit procedure
					if (childAsStep.getType() == 4) {
						if (MESNamedUDAActivitySetStep.getRecipeEntityName(childAsStep).equals(youngestUpt.getUnitProcedureName())) {
							upActive = rasStep.getState() != 2;
						}
					}
				}
			}
			if (!upActive) {
				result = new Response(createError(orderStep, "upNotActive_Msg", new Object[] { ExtendedBeanUtility.getDisplayName(orderStep) }));
			} else {
				result = new Response();
			}
		}
		return result;
	}

	@Override
	public void handlePostTransitionEvent(final IFSMContext fsmContext) {
	}

}
