/*
 * Saves the affected batch with the default access privilege. A failed save is shown to the user
 * as a localized batch error message instead of being thrown, and the action returns null either
 * way.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

public class SaveBatch extends BasicAction {
	private static final long serialVersionUID = -2245750454148710487L;

	@Override
	public Object executeAction() {
		Batch batch = getAffectedObject(Batch.class);
		try {
			batch.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException Dse) { 
			handleException(ExtendedBeanUtility.getErrorMessage("BatchSaveErrorMessage", batch));
		}
		return null;
	}
}
