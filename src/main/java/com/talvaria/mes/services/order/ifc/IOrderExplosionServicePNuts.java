/*
 * Declares order explosion operations on a ProcessOrderItem, each answering with a Response:
 * scaling factor calculation, running an explosion with or without a listener, and undoing an
 * explosion.
 */
package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.order.ifc.explinfo.IOrderExplListener;

public interface IOrderExplosionServicePNuts extends IMESServicePNuts {

	public Response calculateOrderScalingFactor(ProcessOrderItem processOrderItem);

	public Response executeExplosion(ProcessOrderItem processOrderItem);

	/**
	 * Same as the single-argument overload, but also takes an IOrderExplListener.
	 */
	public Response executeExplosion(ProcessOrderItem processOrderItem, IOrderExplListener listener);

	public Response undoExplosion(ProcessOrderItem processOrderItem);

}
