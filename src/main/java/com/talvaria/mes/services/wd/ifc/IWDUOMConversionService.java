package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * Only the two convertToProcessingUoM overloads declare MESIncompatibleUoMException.
 */
public interface IWDUOMConversionService extends IMESService {

	boolean bomHasCompensator(OrderStep orderStep);

	/**
	 * Returns a single OrderStepInput, whereas bomHasCompensator only answers whether one exists.
	 */
	OrderStepInput getAnCompensator(OrderStep orderStep);

	/**
	 * Single-value overload. The array overload below converts actual quantity, lower limit and
	 * upper limit in that order.
	 */
	IMeasuredValue convertToProcessingUoM(OrderStepInput orderStepInput, IMeasuredValue quantity) throws MESIncompatibleUoMException;

	/**
	 * returns the processing UoM
	 *
	 * @param orderStepInput
	 * @return IUnitOfMeasure recipeUoM
	 */
	IUnitOfMeasure getRecipeUoM(OrderStepInput orderStepInput);

	/**
	 * Converts the values passed to the OrderStepInput (RecipeUoM). The first
	 * element is the actual quantity. The second value is the lower limit. The
	 * third value is the upper limit.
	 *
	 * @param orderStepInput
	 * @param values
	 * @return the converted values
	 * @throws MESIncompatibleUoMException 
	 */
	IMeasuredValue[] convertToProcessingUoM(OrderStepInput orderStepInput, IMeasuredValue[] values) throws MESIncompatibleUoMException;

	IMESChoiceElement getWeighingType(OrderStepInput orderStepInput);

	/**
	 * returns the target UoM to be used for quantity-relevant calculations
	 *
	 * @param orderStepInput
	 * @return IUnitOfMeasure recipeUoM or productUoM
	 */
	IUnitOfMeasure getTargetUOMForCalculation(OrderStepInput orderStepInput);

}
