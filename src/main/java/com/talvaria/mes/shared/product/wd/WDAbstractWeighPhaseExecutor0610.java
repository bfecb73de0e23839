/*
 * Completes a weigh phase and keeps the selected order step input as a key in the runtime phase
 * data, from which it can later be looked up again as the matching input item. performComplete
 * runs the completion itself, unregisters the view's listeners, stores the selected input key,
 * adjusts visibility for fall-through on an unforeseen resume and then notifies the operation
 * context. Both storing and lookup cast the model's runtime data to IMESRtPhaseOSIData.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtensionConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSIData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class WDAbstractWeighPhaseExecutor0610<ModelType extends IWDCommonWeighModel0610, //
		ViewType extends WDOWAbstractWeighPhaseView0610<ModelType>, //
		ExceptionViewType extends WDOWAbstractWeighExceptionView0610<ModelType>, //
		ActionViewType extends WDOWAbstractWeighActionView0610<ModelType>> //
		extends WDOWAbstractWeighPhaseBaseExecutor0610<ModelType, ViewType, ExceptionViewType, ActionViewType> //
		implements IWeighViewEventListener0610, IPhaseUIExtensionConfiguration {
	/**
	 * Logger for this class
	 */
	static final Log LOGGER = LogFactory.getLog(WDAbstractWeighPhaseExecutor0610.class);
	/**
	 * Version string
	 */
	protected static final String VERSION = "0610";

	/**
	 * Returned as the name of the return-to-phase exception parameter.
	 */
	private static final String PARAMETER_RETURN_TO_PHASE = "Return to material identification";

	/**
	 * {@inheritDoc}
	 */
	public WDAbstractWeighPhaseExecutor0610(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
		super(inPhaseCompleter, inRtPhase);
	}

	/**
	 * {@inheritDoc}
	 */
	public WDAbstractWeighPhaseExecutor0610(final IMESPhase inPhase, final ActivitySetStep inStep) {
		super(inPhase, inStep);
	}

	/**
	 * Set the key of the selected input to runtime data.
	 */
	protected void setSelectedOSIToRtPhaseData() {
		IMESRtPhaseOSIData rtPhaseData = (IMESRtPhaseOSIData)getModel().getRtPhaseData();
		OrderStepInput selectedOSI = getModel().getSelectedOSI();

		// With no selection, any key stored earlier is left unchanged rather than cleared.
		if (selectedOSI != null) {
			rtPhaseData.setOrderStepInputKey(Long.valueOf(selectedOSI.getKey()));
		}
	}

	/**
	 * Searches for the input item which matches the key stored to the runtime
	 * data.
	 * 
	 * @return Selected input item. If no input item can be identified, returns
	 *         null.
	 */
	protected OrderStepInput getSelectedOSIFromRtPhaseData() {
		Long orderStepInputKey = ((IMESRtPhaseOSIData)getModel().getRtPhaseData()).getOrderStepInputKey();
		if (orderStepInputKey == null) {
			return null;
		}

		// Unboxed once, so each item's key is compared by value in the loop.
		long longValue = orderStepInputKey.longValue();

		// Linear scan over the order step's inputs: the first item with the key wins, and null
		// results if no current item carries it.
		for (OrderStepInput input : (Vector<OrderStepInput>)getModel().getOrderStep().getOrderStepInputItems()) {
			if (input.getKey() == longValue) {
				return input;
			}
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Response performComplete() {
		// The wait cursor is started only for phases hidden with an exception.
		if (getRtPhase().getHiddenWithException()) {
			WDHelper0610.startWaitCursor();
		}

		performPhaseCompletion();

		view.unregisterListeners();

		setSelectedOSIToRtPhaseData();

		// fall through visibility
		if (isUnforeseenResume() && getModel().isFallThrough()) {
			// On an unforeseen resume with fall-through, the phase stays hidden with the exception
			// and is not hidden after completion.
			getRtPhase().setHiddenWithException(true);
			getRtPhase().setHideAfterCompletion(false);
		}

		// The operation context is notified last, after the key and visibility flags are set.
		OperationContext0610.onPhaseComplete(this);

		return new Response();
	}

	@Override
	public String getReturnToPhaseExceptionParameterName() {
		return PARAMETER_RETURN_TO_PHASE;
	}
}
