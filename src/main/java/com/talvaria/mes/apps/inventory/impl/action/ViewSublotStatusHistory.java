/*
 * Shows the status history for a sublot by wrapping the sublot's batch, rather than the sublot
 * itself, as an IntermediateBatch over the BatchQuality state.
 */
package com.talvaria.mes.apps.inventory.impl.action;

import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.inventory.impl.model.IntermediateBatch;
import com.talvaria.mes.clientfw.pmc.ifc.action.ViewObjectStatusHistory;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;

/**
 * This action is responsible for showing sublot status history.
 */
public class ViewSublotStatusHistory extends ViewObjectStatusHistory {

	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = 6986921780140900281L;
	
	@Override
	protected IIntermediateStatefulObject createIntermediateStatefulObject(IStatefulObject statefulObject) {	
		// The cast throws ClassCastException if the stateful object is not a Sublot. The history
		// shown belongs to the batch it returns.
		Sublot sublot = (Sublot) (Object) statefulObject;
		
		return new IntermediateBatch(sublot.getBatch(), "BatchQuality");
	}
	
	@Override
	public Object executeAction() {
		super.executeAction();
		
		setFocusToAffectedObject();
		
		return NO_NEW_OBJECT;
	}
}
