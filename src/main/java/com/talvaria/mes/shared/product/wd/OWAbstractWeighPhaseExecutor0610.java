package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtensionConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSOData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

/**
 * Base executor for output weighing phases. The model, the main view, the exception view and the
 * action view are typed per concrete phase.
 */
public abstract class OWAbstractWeighPhaseExecutor0610<
	ModelType extends IOWCommonWeighModel0610,
	ViewType extends WDOWAbstractWeighPhaseView0610<ModelType>,
	ExceptionViewType extends WDOWAbstractWeighExceptionView0610<ModelType>,
	ActionViewType extends WDOWAbstractWeighActionView0610<ModelType>
>
extends WDOWAbstractWeighPhaseBaseExecutor0610<ModelType, ViewType, ExceptionViewType, ActionViewType>
implements IWeighViewEventListener0610, IPhaseUIExtensionConfiguration {

	/** The version of this phase executor. */
	protected static final String VERSION = "0610"; //$NON-NLS-1$

	/** The name of the parameter returned to active phase exceptions. */
	private static final String PARAMETER_RETURN_TO_PHASE = "Return to material management"; //$NON-NLS-1$

	/**
	 * Constructor.
	 *
	 * @param inPhaseCompleter The phase completer
	 * @param inRtPhase The runtime phase
	 */
	public OWAbstractWeighPhaseExecutor0610(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
		super(inPhaseCompleter, inRtPhase);
	}

	/**
	 * Constructor.
	 *
	 * @param inPhase MES phase
	 * @param inStep activity set step
	 */
	public OWAbstractWeighPhaseExecutor0610(final IMESPhase inPhase, final ActivitySetStep inStep) {
		super(inPhase, inStep);
	}

	@Override
	public String getReturnToPhaseExceptionParameterName() {
		// Name of the parameter handed to phase exceptions that return to the active phase.
		return PARAMETER_RETURN_TO_PHASE;
	}

	/**
	 * @param phaseDataSupportingOSO phaseDataSupportingOSO
	 */
	public void setOSOinPhaseData(IMESRtPhaseOSOData phaseDataSupportingOSO) {
		// Requires the model and its OSO to be non-null. Only the key is copied into the phase
		// data, and nothing is saved here.
		phaseDataSupportingOSO.setOrderStepOutputKey(getModel().getOrderStepOutput().getKey());
	}
}
