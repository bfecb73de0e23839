package com.talvaria.mes.phase.product.wddispatchorder;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the Work Center Executor using the new MVC Framework.
 * 
 * 
 */
public class RtPhaseExecutorWDDispatchOrd0200 extends AbstractPhaseExecutor0200<RtPhaseModelWDDispatchOrd0200,
																				RtPhaseViewWDDispatchOrd0200,
																				RtPhaseExceptionViewWDDispatchOrd0200,
																				RtPhaseActionViewWDDispatchOrd0200>
																implements ActionListener {

	/**
	 * Message pack name shared by executor and view for all localized labels and error texts.
	 */
	public static final String MSGPACK = "PhaseWDDispatchOrd0200";
	protected static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorWDDispatchOrd0200.class);
	
	/**
	 * Creates a new RtPhaseExecutorWDDispatchOrd0200 corresponding to the given runtime phase.
	 * 
	 * @param phaseCompleter the completer instance
	 * @param rtPhase the runtime phase
	 */
	public RtPhaseExecutorWDDispatchOrd0200(IPhaseCompleter phaseCompleter, IMESRtPhase rtPhase) {
		super(phaseCompleter, rtPhase);
	}
	
	
	/**
	 * Creates a new RtPhaseExecutorWDDispatchOrd0200 corresponding to the given phase model.
	 * 
	 * @param phase the phase
	 * @param step the current parent step.
	 */
	public RtPhaseExecutorWDDispatchOrd0200(IMESPhase phase, ActivitySetStep step) {
		super(phase, step);
	}
	
	
	@Override
	protected RtPhaseModelWDDispatchOrd0200 createModel() {
		return new RtPhaseModelWDDispatchOrd0200(this);
	}


	@Override
	protected RtPhaseViewWDDispatchOrd0200 createView(final RtPhaseModelWDDispatchOrd0200 model) {
		return new RtPhaseViewWDDispatchOrd0200(model);
	}

	@Override
	protected RtPhaseExceptionViewWDDispatchOrd0200 createExceptionView(final RtPhaseModelWDDispatchOrd0200 model) {
		return new RtPhaseExceptionViewWDDispatchOrd0200(model);
	}
	

	@Override
	protected RtPhaseActionViewWDDispatchOrd0200 createActionView(final RtPhaseModelWDDispatchOrd0200 model) {
		return new RtPhaseActionViewWDDispatchOrd0200(model);
	}

	
	/**
	 * Writes the chosen work centers onto the first order step of the order's control recipe.
	 * Nothing is saved when the recipe is not found or no toggle is selected, so in the
	 * all-centers-possible case the step's existing work centers stay as they are.
	 */
	@Override
	protected void performPhaseCompletion() {
		// Get the control recipe of the order
		final ControlRecipe recipe = PCContext.getFunctions().getControlRecipeByName(getModel().getOrderIdentifier());
		if( recipe != null) {
			final OrderStep firstStep = (OrderStep)recipe.getOrderSteps().get(0);
			if ( getView().getNumberOfSelectedWorkCenters()>0) {
				MESNamedUDAOrderStep.setWorkCenters( firstStep, getView().getSelectedWorkCenters());
				try {
					// A failed save is rethrown unchecked, so completion stops instead of silently
					// losing the selection.
					firstStep.Save( null, null, PCContext.getDefaultAccessPrivilege());
				} catch (DatasweepException e) {
					throw new MESRuntimeException(e);
				}		
			}
		}
	}


	/**
	 * The order must be found before isExploded runs, because isExploded reads the item cached by
	 * getProcessOrderItem. A selection is required only when toggle buttons exist. On failure an
	 * error dialog is shown and completion is refused.
	 */
	@Override
	protected boolean performPhaseCompletionCheck() {
		// Check if order exists, is exploded and work centers are given
		if (    getView().getProcessOrderItem() != null			// order exist?
				&& getView().isExploded() 							// order exploded ?
				&& ( !getView().workCentersConfigured() ||			// optional: work center configuration possible ?
					 ( getView().getNumberOfSelectedWorkCenters()!=0 ) ) // and at least one work center selected
				) {
			return true;
		}
		PhaseViewHelper0200.showErrorDialog( getRtPhase(), RtPhaseExecutorWDDispatchOrd0200.MSGPACK, "WorkCenterRequired_ErrorMsg" );
		return false;
	}

	@Override
	protected void exceptionTransactionCallback(String key, final IMESExceptionRecord record, final IESignatureExecutor eSigExecutor) {
		
	}

	
	/**
	 * Handles GUI actions
	 * @param event the event
	 */
	public void actionPerformed(java.awt.event.ActionEvent event) {

		// Only the select-all and unselect-all buttons register this listener; any other source is
		// treated as an error.
		if( event.getSource()==getView().getSelectAllButton() ) {
			getView().selectAllWorkCenters();
		} else if( event.getSource()==getView().getUnselectAllButton() ) { 
			getView().unselectAllWorkCenters();
		}   else {
			throw new MESRuntimeException( "ACTIONEVENT NOT EXPECTED");
		}
	}

}
