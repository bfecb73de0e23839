/*
 * Declares property access for an object that holds an appended ProcessOrderItem, an
 * IMESRtUnitProcedure and five RtUP string fields. Every getter and every setter returns a
 * Response instead of a typed value or void.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

 
public interface IMESGeneratedOrderToRtUnitProcedurePNuts extends IMESATObjectPNuts
{
	public Response	getAppendedOrder();
	public Response	getRtUnitProcedure();
	public Response	getRtUPIdentifier();
	public Response	getRtUPOrderBatch();
	public Response	getRtUPOrderIdentifier();
	public Response	getRtUPOrderPart();
	public Response	getRtUPOrderPartShortDesc();

	/**
	 * The setters cover the same seven properties as the getters, in a different order. Only
	 * appendedOrder and rtUnitProcedure take object types; the other five take Strings.
	 */
	public Response	setAppendedOrder(ProcessOrderItem appendedOrder);
	public Response	setRtUPIdentifier(String rtUPIdentifier);
	public Response	setRtUPOrderBatch(String rtUPOrderBatch);
	public Response	setRtUPOrderIdentifier(String rtUPOrderIdentifier);
	public Response	setRtUPOrderPart(String rtUPOrderPart);
	public Response	setRtUPOrderPartShortDesc(String rtUPOrderPartShortDesc);
	public Response	setRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure);
}
