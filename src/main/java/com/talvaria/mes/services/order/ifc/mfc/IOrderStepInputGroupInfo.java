package com.talvaria.mes.services.order.ifc.mfc;

import com.datasweep.compatibility.client.MeasuredValue;

/**
 * Information about an input group of order step input positions.
 * 
 */
public interface IOrderStepInputGroupInfo{

	/**
	 * Returns an MFC position either from split parent or from split child.
	 * @return the original MFC position
	 */
	String getOriginalMFCPosition();
	/**
	 * gets the position that is currently displayed.
	 * If a split parent has been attached, it's the MFC position whose OSI
	 * is the master of this MFC group. Otherwise the MFC position from the last attached split child
	 * is returned.
	 * @return the MFC position <br>(empty string if nothing has been attached yet).
	 */
	String getActualMFCPosition();

	/**
	 * returns the master OSI.
	 * @return OSI 
	 */
	IOrderStepMFCItemInputModel getMasterOSI();
	
	/**
	 * @return the last attached sublot's OSI
	 */
	IOrderStepMFCItemInputModel getOsiOfLastAttachedSublot();
	
	/**
	 * sum up all quantities current status positions (MASTER and SPLIT)
	 * inside this group
	 * @return the total actual quantity
	 */
	MeasuredValue getTotalActualQuantity();

	/**
	 * returns actual quantity of active and materialized 
	 * (i.e. non-created/non-substituted) positions.
	 * @return the actual quantity
	 */
	MeasuredValue getActualQuantity();
}
