package com.talvaria.mes.services.order.ifc.mfc;

import com.datasweep.compatibility.ui.Time;

/**
 * This is the external interface of an object representing an input group.
 * "Input groups" are depicted by IOrderStepInputGSet and OrderStepInputGroup. The latter is backed with more than one SDI-position. 
 * 
 */
public interface IOrderStepInputGroup extends IOrderStepMFCItem{
	
	/**
	 * Production date of the last attached sublot of the lowest active positions of this group (if any).
	 * @return the production date
	 */
	Time getProductionDateOfSublot();
}
