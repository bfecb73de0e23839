/*
 * Mirrors the order-context filter with the same four conditions and getFilteredObjects. Each
 * returns a Response in place of the filter or a List, and none declares a checked exception.
 */
package com.talvaria.mes.services.commons.ifc.order.generated;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface IMESGeneratedOrderContextFilterPNuts
extends IMESATObjectFilterPNuts
{

	Response forOrderEqualTo( ProcessOrderItem nOrder );

	Response forOrderNotEqualTo( ProcessOrderItem nOrder );

	Response forProductionRelevantEqualTo( Boolean nProductionRelevant );

	Response forProductionRelevantNotEqualTo( Boolean nProductionRelevant );

	Response getFilteredObjects();

}
