/*
 * Response-returning counterpart of IEventTriggeredOperationService. It declares the same five
 * operations, matched by name and parameters, in a different order, and wraps each result in a
 * Response in place of the typed value.
 */
package com.talvaria.mes.services.eto.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

public interface IEventTriggeredOperationServicePNuts extends IMESServicePNuts 
{


	Response createScheduledInstance(IMESOperationRtTemplate operationRtTemplate);

	Response createScheduledInstanceFilte();

	Response createInstanceForScheduledInstance(IMESScheduledInstance scheduledInstance);

	Response getAllActiveScheduledItems();

	Response getAllActiveTemplates();

	
}
