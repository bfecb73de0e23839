package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Response;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Response-returning counterpart of IWDUOMConversionService. Here convertToProcessingUoM declares
 * no MESIncompatibleUoMException.
 */
public interface IWDUOMConversionServicePNuts extends IMESServicePNuts {

	Response bomHasCompensator(OrderStep orderStep);

	Response getAnCompensator(OrderStep orderStep);

	/**
	 * Single-value overload. The array overload below expects actual quantity, lower limit and
	 * upper limit in that order.
	 */
	Response convertToProcessingUoM(OrderStepInput orderStepInput, IMeasuredValue quantity);

	Response getRecipeUoM(OrderStepInput orderStepInput);

	/**
	 * Converts the values passed to the OrderStepInput (RecipeUoM). The first
	 * element is the actual quantity. The second value is the lower limit. The
	 * third value is the upper limit.
	 *
	 * @param orderStepInput
	 * @param values
	 * @return Response with the converted values
	 */
	Response convertToProcessingUoM(OrderStepInput orderStepInput, IMeasuredValue[] values);

	Response getTargetUOMForCalculation(OrderStepInput orderStepInput);

	Response getWeighingType(OrderStepInput orderStepInput);
}
