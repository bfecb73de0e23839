/*
 * Mirrors the order-context record's accessors: getters and setters for the order and the
 * productionRelevant flag, each returning a Response.
 */
package com.talvaria.mes.services.commons.ifc.order.generated;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedOrderContextPNuts
extends IMESATObjectPNuts
{

	Response getOrder();

	Response getProductionRelevant();


	Response setOrder( ProcessOrderItem nOrder );

	Response setProductionRelevant( Boolean nProductionRelevant );

}
