package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import pnuts.lang.Context;

/**
 * Interface for flexible rule evaluation. 
 *
 */
public interface IFlexibleRuleEvaluator {

	/**
	 * This component initializes rule for evaluation.
	 * @param propertyReq		requirement to be evaluated
	 * @param rtPhase			current phase
	 * @param s88Equipment		s88 equipment 
	 */
	public void initialize(IMESEquipmentPropertyReq propertyReq, IMESRtPhase rtPhase, IMESS88Equipment s88Equipment); 

	/**
	 * Evaluate rule for given requirement. 
	 * @return		rule evaluation
	 */
	public EquipmentPropertyValidationResult evaluate();
	
	/**
	 * Set the context used for evaluation.
	 * @param context mutable context for evaluation
	 */
	public void setContextForEvaluation(Context context); 
}
