package com.talvaria.mes.services.order.ifc.mfc;

import com.datasweep.compatibility.client.MeasuredValue;

/**
 * This is the external interface of an object representing an OSI-general persistent object (SDI flavor!).
 * The OrderStepMFCItem-related wrapper objects are called in IN- and OUT model versions as the mapped object slightly 
 * differs between being declared as IN- or OUT-position where the INPUT object carries also the sublot attachment.
 * 
 */
public interface IOrderStepMFCItemOutputModel extends IOrderStepMFCItem{
	
	/**
	 * A primitive key, unlike the boxed optional keys of the input model, so it is always a value.
	 */
	long getKey();

	MeasuredValue getProrateFactor();

	MeasuredValue getYield();

	boolean isAlternative();
}
