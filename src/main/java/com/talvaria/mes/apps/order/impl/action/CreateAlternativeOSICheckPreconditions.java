/*
 * Decides whether an alternative order step input may replace the selected one, and holds the data
 * the action needs. setContextData takes the alternative data from the base context data, or falls
 * back to the action's affected OrderStepInputModel; in both cases it records the input to
 * replace. The one-argument check requires status created, an exploded order, an allowed weighing
 * type and a processing type other than 2. The two-argument overload then adds weighing method
 * checks and defers to the base check. Each failed check calls handleVeto with a message key and
 * returns false at once.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.order.ifc.model.OrderManagementUtil;
import com.talvaria.mes.apps.order.impl.model.AlternativeOrderStepInputData;
import com.talvaria.mes.apps.order.impl.model.CCOrderStepInputData;
import com.talvaria.mes.apps.order.impl.model.OrderStepInputModel;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;

import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

public class CreateAlternativeOSICheckPreconditions extends AbstractCheckPreconditionsNewOSI {
	
	/**
	 * All three are set by setContextData, and the checks below rely on it having run first.
	 */
	private OrderStepInput osiToReplace;
	private OrderStepInputModel osiModel;
	private AlternativeOrderStepInputData osiData;
	
	/**
	 * Weighing type values accepted by checkWeighingType; filled once in the static block and only
	 * read afterwards.
	 */
	private static final List<Long> ALLOWED_WEIGHING_TYPES = new Vector<>();

	static {
		ALLOWED_WEIGHING_TYPES.add(EnumWeighingTypes.ACTIVE.getValue());
		ALLOWED_WEIGHING_TYPES.add(EnumWeighingTypes.COMPENSATOR.getValue());
		ALLOWED_WEIGHING_TYPES.add(EnumWeighingTypes.AUXILIARY.getValue());
		ALLOWED_WEIGHING_TYPES.add(EnumWeighingTypes.FILLER.getValue());
	}

	public CreateAlternativeOSICheckPreconditions(BasicAction theAction) {
		super(theAction);
	}

	@Override
	AlternativeOrderStepInputData getOsiData() {
		return osiData;
	}

	OrderStepInput getOsiToReplace() {
		return osiToReplace;
	}

	@Override
	CCOrderStepInputData setContextData() {
		CCOrderStepInputData data = super.setContextData();
		// When the base returns no data, osiData keeps its previous value and the model comes from
		// the action's affected object instead.
		if (data != null) {
			osiData = (AlternativeOrderStepInputData) data;
			osiModel = osiData.getOsiModelOriginal();
		} else {
			osiModel = getAction().getAffectedObject(OrderStepInputModel.class);
		}
		osiToReplace = osiModel.getOsi();
		return data;
	}

	@Override
	boolean checkPreconditions(boolean silent) {
		
		
		IMESChoiceElement status = MESNamedUDAOrderStepInput.getStatus(getOsiToReplace());
		if (!EnumOrderStepInputStatus.OSI_STATUS_CREATED.equals(status)) {
			handleVeto("OSIStatusMustBeCreated_InfoMsg", silent);
			return false;
		}

		// The refresh happens only in non-silent mode, so silent checks test the order data
		// already loaded.
		if (!silent) {
			// Refresh order data to get the newest order status
			refreshOrderData();
		}
		
		if (!OrderManagementUtil.isOrderExploded(getOrder())) {
			handleVeto("OrderMustBeExploded_InfoMsg", silent);
			return false;
		}
		IMESChoiceElement weighingType = osiModel.getWeighingType();
		boolean check = false;
		// A missing weighing type leaves check false, so it is vetoed the same way as a type
		// outside the allowed list.
		if (weighingType != null) {
			check = checkWeighingType(weighingType.getValue());
		}
		if (check == false) { 
			handleVeto("WrongWeighingType_InfoMsg", silent);
			return false;
		}
		
		// Inputs whose processing type is 2 are vetoed.
		if (getOsiToReplace().getProcessingType() == 2)	{ 
			handleVeto("WrongProcessingType_InfoMsg", silent);
			return false;
		}
	
		return true;
	}
	
	@Override
	boolean checkPreconditions(boolean silent, CCOrderStepInputData theOsiData) {
		
		if (!checkPreconditions(silent)) {
			return false;
		}
		if (!checkIfDefaultWeighingMethodIsAllowed(theOsiData, silent)) {
			return false;
		}
		if (!checkAllowedWeighingMethods(silent)) {
			return false;
		}
		
		// The flag is true only when the entered position differs from the original after
		// trimming; for example, " 10 " and "10" count as unchanged.
		return super.checkPreconditions(silent, theOsiData, !StringUtils.equals(theOsiData.getPosition().trim(), theOsiData.getOsiModelOriginal().getPosition().trim()));
	}


	/**
	 * Checks that pallet weighing is not among the allowed weighing methods when the order step is a non-weighing step.
	 * @param silent if true, no error message is shown.
	 * @return true if the allowed weighing methods are valid
	 */
	protected boolean checkAllowedWeighingMethods(boolean silent) {

		// Only non-weighing steps are restricted; every other step type passes.
		if (MESNamedUDAOrderStep.getType(getOrderStep()) != EnumRouteStepTypes.NONWEIGHING) {
			return true;
		}
		Long allowedList = osiData.getAllowedWeighingMethods();
		// With no allowed methods set, there is nothing to veto.
		if (allowedList == null) {
			return true;
		}
		// The allowed methods are held as a bit set in a Long, and pallet weighing is looked up in
		// it.
		boolean check = MESChoiceListHelper.isElementInBitSet(EnumWeighingMethods.PALLET_WEIGHING, allowedList);
		if (!check) {
			return true;
		}
		handleVeto("WeighingMethodNotAvailableInInlineWeighingStep_InfoMsg", silent, new String[] {EnumWeighingMethods.PALLET_WEIGHING.getLocalizedMessage()});
		return false;
	}
	
	/**
	 * Null is never allowed; any other value must be one of the four listed types.
	 */
	public static boolean checkWeighingType(Long weighingType) {
        if (weighingType == null) {
            return false;
        }
        return ALLOWED_WEIGHING_TYPES.contains(weighingType);
    }
	
	/**
	 * Convenience overload that reads the weighing type from the entered data.
	 */
	public static boolean checkWeighingType(CCOrderStepInputData osiData) {
        return checkWeighingType(osiData.getWeighingType());
    }

}
