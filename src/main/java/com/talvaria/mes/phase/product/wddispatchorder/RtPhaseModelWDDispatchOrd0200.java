package com.talvaria.mes.phase.product.wddispatchorder;

import com.talvaria.mes.commons.parameter.order.MESParamOrder0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;

/**
 * Provides access to all phase parameters
 * 
 * 
 */
public class RtPhaseModelWDDispatchOrd0200 extends AbstractPhaseModel0200 {

	/** Input Parameter storage ID */
	public static final String PARAMETER_ORDER              = "Order";	 	// the order name
	
	
	/**
	 * Creates a new model.
	 */
	protected RtPhaseModelWDDispatchOrd0200( final RtPhaseExecutorWDDispatchOrd0200 executor ) {
		super( executor );
	}
	
	
	public RtPhaseExecutorWDDispatchOrd0200 getExecutor() {
		return (RtPhaseExecutorWDDispatchOrd0200) executor;
	}
	
	/**
	 * Gets the order identifier
	 * @return the identifier
	 */
	public String getOrderIdentifier() {
		// The identifier is the order name; it is used to look up both the process order and its
		// control recipe.
		final MESParamOrder0100 orderPar = executor.getProcessParameterData(MESParamOrder0100.class, PARAMETER_ORDER);
		return orderPar.getIdentifier();
	}
}
