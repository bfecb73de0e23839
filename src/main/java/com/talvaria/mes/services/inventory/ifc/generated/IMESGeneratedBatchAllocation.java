package com.talvaria.mes.services.inventory.ifc.generated;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Generated interface for the batch allocation AT object.
 */
public interface IMESGeneratedBatchAllocation extends IMESATObject {
	/** Name of the attribute type definition. */
	String ATDEFINITION_NAME = "X_BatchAllocation";
	
	/** Name of the SQL table. */
	String SQL_TABLE_NAME = "AT_X_BatchAllocation";

	/* Field definition for Batch (batchKey) */
	/** Property name. */
	String PROP_NAME_BATCHKEY = "batchKey"; //NON-NLS
	
	/** Column name of the SQL table. */
	String SQL_COL_NAME_BATCHKEY = "X_batchKey_I"; //NON-NLS
	
	/** @return the AT field value Batch (batchKey) */
	Long getBatchKey();
	
	/** Set the AT field value Batch (batchKey) */
	void setBatchKey(Long value);
	
	/* Field definition for Order Step (orderStep) */
	/** Property name. */
	String PROP_NAME_ORDERSTEP = "orderStep"; //NON-NLS
	
	/** Column name of the SQL table. */
	String SQL_COL_NAME_ORDERSTEP = "X_orderStep_114"; //NON-NLS
	
	/** @return the AT field value Order Step (orderStep) */
	OrderStep getOrderStep();
	
	/** Set the AT field value Order Step (orderStep) */
	void setOrderStep(OrderStep value);
	
	/* Field definition for Order Step Input Key (orderStepInputKey) */
	/** Property name. */
	String PROP_NAME_ORDERSTEPINPUTKEY = "orderStepInputKey"; //NON-NLS
	
	/** Column name of the SQL table. */
	String SQL_COL_NAME_ORDERSTEPINPUTKEY = "X_orderStepInputKey_I"; //NON-NLS
	
	/** @return the AT field value Order Step Input Key (orderStepInputKey) */
	Long getOrderStepInputKey();
	
	/** Set the AT field value Order Step Input Key (orderStepInputKey) */
	void setOrderStepInputKey(Long value);
}
