package com.talvaria.mes.services.order.ifc.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;

/**
 * External interface of an order step MFC item.
 * 
 */
public interface IOrderStepMFCItem {

	/**
	 * string constant to be used 
	 * whenever you need the name of a mapped property
	 * 
	 */
	public static final String PROP_NAME_CONTROL_RECIPE_KEY = "controlRecipeKey";

	/**
	 * string constant to be used 
	 * whenever you need the name of a mapped property
	 * 
	 */
	public static final String PROP_NAME_ORDER_STEP_KEY = "orderStepKey";

	/**
	 * string constant to be used 
	 * whenever you need the name of a mapped property
	 * 
	 */
	public static final String PROP_NAME_MFC_POSITION = "mfcPosition";
	
	//---------------------------------------------
	// getter:
	//---------------------------------------------
	
	String getNumber();

	/**
	 * Together with a control recipe, this position is the lookup key for getOSIGroup and getOSO.
	 */
	String getMfcPosition();

	/**
	 * @deprecated
	 * @see #getTotalPositionStatus()
	 * @see #getItemStatus()
	 * 
	 * @return the status
	 */
	@Deprecated
	String getStatus();

	/**
	 * @return concatenated status where MASTER and SPLIT status 
	 * are separated by single space (use only for text rendering)
	 */
	String getTotalPositionStatus();
	
	/**
	 * @return the status of this exact OSI (regardless if being MASTER or SPLIT)
	 */
	String getItemStatus();

	/**
	 * @return the foreign key of the linked orderstep
	 */
	Long getOrderStepKey();

	/**
	 * The status of the linked order step, not of this item.
	 */
	String getOrderStepStatusValue();

	String getPartNumber();

	IUnitOfMeasure getPartUoM();

	Part getPart();

	MeasuredValue getPlannedQuantity();

	MeasuredValue getOriginalPlannedQuantity();

	/**
	 * For input groups, the actual quantity counts only active, materialized positions. The total
	 * counts all MASTER and SPLIT positions.
	 */
	MeasuredValue getActualQuantity();

	MeasuredValue getTotalActualQuantity();
}
