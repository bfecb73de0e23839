package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.order.impl.model.CCOrderStepInputData;
import com.talvaria.mes.apps.order.impl.model.IncreaseOSIQuantityIntermediateData;
import com.talvaria.mes.apps.order.impl.model.OrderStepInputModel;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.wd.ifc.OrderStepInputComparatorModel;

/**
 * Checks the preconditions for {@link IncreaseOSIQuantity} action.
 */
public class IncreaseOSIQuantityCheckPreconditions
extends AbstractCheckPreconditionsNewOSI {

	/**
	 * Both fields are null until setContextData has run.
	 */
	private OrderStepInput osiAffected;
	private IncreaseOSIQuantityIntermediateData osiData;

    public IncreaseOSIQuantityCheckPreconditions(final BasicAction theAction) {

    	super(theAction);
    }

	OrderStepInput getOsiAffected() {
		return osiAffected;
	}
	
	@Override
	IncreaseOSIQuantityIntermediateData getOsiData() {
		return osiData;
	}

    @Override
	CCOrderStepInputData setContextData() {

		final CCOrderStepInputData data = super.setContextData();
		final OrderStepInputModel osiModelOriginal;
		// With intermediate data, the affected OSI comes from the original model it carries.
		// Otherwise it comes from the OrderStepInputModel the action is working on.
		if (data != null) {
			osiData = (IncreaseOSIQuantityIntermediateData) data;
			osiModelOriginal = osiData.getOsiModelOriginal();
		} else {
			osiModelOriginal = getAction().getAffectedObject(
					OrderStepInputModel.class);
		}
		osiAffected = osiModelOriginal.getOsi();
		return data;
	}
    
	/**
	 * Checks precondition for increase osi quantity action
	 * 
	 * @param silent
	 *            - a boolean flag signifying if the UI should message listener
	 *            should run silently
	 * @return true -if the precondition is passed and will result in increase
	 *         osi quantity, false otherwise
	 */
    @Override
	boolean checkPreconditions(final boolean silent) {

        // Checks run in a fixed order: order states, weighing type, weighing step, split copy,
        // completed status. The first failing check decides the result.
        if (!checkOrderStates(silent, "OrderOfOSIFinished_ErrorMsg", "OrderStepNotFinishedAndNotReactivated_ErrorMsg")) {
            return false;
        }

        if (!checkWeighingType(silent)) {
            return false;
		}
    	
        // OSI is weighing position
    	if (!OrderUtils.isWeighingStep(getOrderStep())) {
	        return handleVeto("OrderStepOfOSINotWeighingType_ErrorMsg", silent);
    	}
    	
    	// Split copies of a position cannot have their quantity increased.
    	boolean isNotSplittedPosition = !MesClassUtility.isTrue(MESNamedUDAOrderStepInput.getIsSpitCopy(osiAffected));
		if (!isNotSplittedPosition) {
			return handleVeto("OSIIsSplitPosition_ErrorMsg", silent);
		}
		
		// splitting or increasing OSI Q is prohibited after confirmation 
		IMESChoiceElement status = MESNamedUDAOrderStepInput.getStatus(osiAffected);
		// Only OSIs with status completed may be increased.
		if(!EnumOrderStepInputStatus.OSI_STATUS_COMPLETED.equals(status)){
			return handleVeto("OSINotCompleted_ErrorMsg", silent);
		}
		
		return true;
	}
    
    /**
     * Returns false when the weighing type of the affected OSI blocks the increase. Compensator
     * and filler positions are always rejected.
     */
    boolean checkWeighingType(final boolean silent) {

    	// check for not allowed weighing types
    	IMESChoiceElement weighingType = MESNamedUDAOrderStepInput.getWeighingType(osiAffected);
    	
    	// For an active position, an existing compensator position blocks the increase.
    	if (EnumWeighingTypes.ACTIVE.equals(weighingType) && checkIfCompensatorPosExists(silent)) {
        	return false;
    	}
    	
    	// This check applies to every weighing type, not only active ones.
    	if (checkIfLaterFillerPosExists(new OrderStepInputComparatorModel(osiAffected), silent)) {
        	return false;
    	}
    	
    	// OSI has no weighing type compensator
    	if (EnumWeighingTypes.COMPENSATOR.equals(weighingType)) {
	        return handleVeto("IncreaseOSICheckCompensator_ErrorMsg", silent);
    	}
    	    	
    	// OSI has no weighing type filler
    	if (EnumWeighingTypes.FILLER.equals(weighingType)) {
	        return handleVeto("IncreaseOSICheckFiller_ErrorMsg", silent);
    	}

        return true;
	}
    
    /**
	 * Checks precondition for increase osi quantity action
	 * 
	 * @param silent
	 *            - a boolean flag signifying if the UI should message listener
	 *            should run silently
	 * @return true -if the precondition is passed and will result in increase
	 *         osi quantity, false otherwise
	 */
    @Override
	boolean checkPreconditions(final boolean silent, CCOrderStepInputData theOsiData) {

    	// Own checks run first; the base checks on the entered data run only if these pass.
    	if (!checkPreconditions(silent)) {
    		return false;
    	}

    	return super.checkPreconditions(silent, theOsiData);
    }

    @Override
    boolean checkQuantity(CCOrderStepInputData theOsiData, boolean silent) {
    	return checkQuantity(theOsiData, silent, true);
    }
}
