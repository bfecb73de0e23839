/*
 * Declares the order step output operations for batch and unit lookup, completion status, produced
 * sublots and prepared target sublots, each answered as a Response rather than a typed value, so
 * callers must unpack the result themselves.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.base.ifc.utility.Limits;

import java.util.Collection;

/**
 * Each method mirrors IOrderStepOutputService but returns a Response instead of the value.
 * Collection parameters are raw, so element types are unchecked. In calculateCompletionStatus,
 * considerSublots sits where the service has considerRemainderOfOpenSublots.
 */
public interface IOrderStepOutputServicePNuts extends IMESServicePNuts {

	Response getBatchForOrderStepOutput(OrderStepOutput orderStepOutput);
	
	Response getUnitOfMeasureForOrderStepOutput(OrderStepOutput theOSO);
	
	/**
	 * Has no save flag; calculateAndSaveCompletionStatus takes the same first four argument types
	 * plus saveValueChangeData.
	 */
	Response calculateCompletionStatus(OrderStepOutput theOSO, boolean considerSublots,
			IMeasuredValue theTargetQuantity, Limits theLimits);
	
	Response isSublotPreparedForOrderStepOutput(final OrderStepOutput lTargetOutput,final Sublot lTargetSublot);
	
	Response getPreparedTargetSublotsForOrderStepOutput(final OrderStepOutput lTargetOutput);
	
	Response getProducedInclConsumedSublotsRefreshed(final Collection theOutputSet);
	
	/**
	 * Single-output overload whose flags choose whether consumed and deleted sublots are included;
	 * the Collection overload takes several outputs and no flags.
	 */
	Response getProducedSublotsRefreshed(final OrderStepOutput theOSO, final boolean includeConsumed, final boolean includeDeleted);
	
	Response getProducedSublotsRefreshed(final Collection theOutputSet);
	
	/**
	 * Takes a sublot as the prepared target of the given output;
	 * removePreparedTargetSublotFromOrderStepOutput declares the reverse operation.
	 */
	Response attachPreparedTargetSublotToOrderStepOutput(final OrderStepOutput theOrderStepOutput, final Sublot theWHSublot);
	
	Response calculateAndSaveCompletionStatus(final OrderStepOutput theOSO,
			final boolean considerRemainderOfOpenSublots, final IMeasuredValue theTargetQuantity,
			final Limits theLimits, final boolean saveValueChangeData);
	
	Response removePreparedTargetSublotFromOrderStepOutput(OrderStepOutput theOSO, Sublot thePreparedSublot);

}
