package com.talvaria.mes.phase.product.wdreleaseorder;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.parameter.order.MESParamOrder0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;

public class RtPhaseModelWDReleaseOrder0200 extends AbstractPhaseModel0200 {

	/**
	 * Name of the parameter holding the order to be released.
	 */
	public static final String PARAMETER_ORDER = "Order";

	/**
	 * Standard constructor.
	 * 
	 * @param exec
	 */
	protected RtPhaseModelWDReleaseOrder0200(RtPhaseExecutorWDReleaseOrder0200 exec) {
		super(exec);
	}

	public RtPhaseExecutorWDReleaseOrder0200 getExecutor() {
		return (RtPhaseExecutorWDReleaseOrder0200) executor;
	}

	/**
	 * @return the identifier of the order given as parameter
	 */
	public String getOrderIdentifier() {
		// get order from init parameter
		return getExecutor().getProcessParameterData(MESParamOrder0100.class, PARAMETER_ORDER).getIdentifier();
	}

	/**
	 * 
	 * @return the current order to release. Or null if the order is not found.
	 */
	public ProcessOrderItem getProcessOrderItem() {
		ProcessOrderItem poItem = null;
		// The control recipe is looked up by the order identifier; if none is found, null is
		// returned.
		ControlRecipe cor = PCContext.getFunctions().getControlRecipeByName(getOrderIdentifier());
		if (cor != null) {
			poItem = cor.getProcessOrderItem();
		}
		return poItem;

	}

	/**
	 * 
	 * @return true if order status is Exploded, false otherwise.
	 */
	public boolean isOrderExploded() {
		ProcessOrderItem orderItem = getProcessOrderItem();
		// A missing order counts as not exploded; the state name must equal "Exploded" exactly,
		// case included.
		return (orderItem != null)
				&& orderItem.getCurrentState("orderStatus").getState().getName()
						.equals("Exploded");
	}
}
