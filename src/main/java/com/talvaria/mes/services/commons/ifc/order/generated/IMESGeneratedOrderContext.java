/*
 * Declares an AT record that pairs a process order item with a productionRelevant flag, along with
 * the definition, table and column name constants for both properties.
 */
package com.talvaria.mes.services.commons.ifc.order.generated;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedOrderContext
extends IMESATObject
{
	static final String ATDEFINITION_NAME = "X_OrderContext";
	static final String SQL_TABLE_NAME = "AT_X_OrderContext";

	static final String PROP_NAME_ORDER = "order";
	static final String SQL_COL_NAME_ORDER = "X_order_112";
	static final String COL_NAME_ORDER = "X_order";
	static final String PROP_NAME_PRODUCTIONRELEVANT = "productionRelevant";
	static final String SQL_COL_NAME_PRODUCTIONRELEVANT = "X_productionRelevant_Y";
	static final String COL_NAME_PRODUCTIONRELEVANT = "X_productionRelevant";

	ProcessOrderItem getOrder();
	void setOrder( ProcessOrderItem nOrder );

	/**
	 * A Boolean wrapper, so the type allows null as well as true and false.
	 */
	Boolean getProductionRelevant();
	void setProductionRelevant( Boolean nProductionRelevant );

}
