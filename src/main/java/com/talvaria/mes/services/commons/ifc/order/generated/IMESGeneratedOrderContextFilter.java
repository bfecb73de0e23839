/*
 * Declares query conditions over order-context records. Each condition returns
 * IMESOrderContextFilter so calls can be chained, and each may throw DatasweepException.
 * getFilteredObjects returns the matching records as IMESOrderContext.
 */
package com.talvaria.mes.services.commons.ifc.order.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContext;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContextFilter;

import java.util.List;

public interface IMESGeneratedOrderContextFilter
extends IMESATObjectFilter
{

	List<IMESOrderContext> getFilteredObjects();

	/**
	 * The order can be matched only by equality or inequality with a ProcessOrderItem; there is no
	 * range or key-based condition.
	 */
	IMESOrderContextFilter forOrderEqualTo( ProcessOrderItem nOrder )
	throws DatasweepException;

	IMESOrderContextFilter forOrderNotEqualTo( ProcessOrderItem nOrder )
	throws DatasweepException;

	IMESOrderContextFilter forProductionRelevantEqualTo( Boolean nProductionRelevant )
	throws DatasweepException;

	IMESOrderContextFilter forProductionRelevantNotEqualTo( Boolean nProductionRelevant )
	throws DatasweepException;

}
