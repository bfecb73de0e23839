/*
 * Shows a batch's status history by wrapping the batch as an IntermediateBatch over its
 * BatchQuality state, then moves focus back to the affected object.
 */
package com.talvaria.mes.apps.inventory.impl.action;

import com.datasweep.compatibility.client.IStatefulObject;
import com.talvaria.mes.apps.inventory.impl.model.IntermediateBatch;
import com.talvaria.mes.clientfw.pmc.ifc.action.ViewObjectStatusHistory;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;

/**
 * This action is responsible for showing batch status history.
 */
public class ViewBatchStatusHistory extends ViewObjectStatusHistory {

	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = -4891332420162863450L;
	
	@Override
	protected IIntermediateStatefulObject createIntermediateStatefulObject(IStatefulObject statefulObject) {	
		return new IntermediateBatch(statefulObject, "BatchQuality");
	}
	
	@Override
	public Object executeAction() {
		// The base class displays the history first. Focus is set back afterwards, and no new
		// object is returned.
		super.executeAction();
		
		setFocusToAffectedObject();
		
		return NO_NEW_OBJECT;
	}

}
