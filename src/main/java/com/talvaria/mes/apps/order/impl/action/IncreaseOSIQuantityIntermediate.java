/*
 * Enables the intermediate increase-quantity action only when the basic action is enabled and a
 * new IncreaseOSIQuantityCheckPreconditions passes its intermediate-action check; a fresh checker
 * is built on every call.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.clientfw.pmc.ifc.action.CreateWithIntermediateObjectBase;

/**
 * <code>IncreaseOSIQuantityIntermediate</code> provides the enablement check
 * for the intermediate action
 */
public class IncreaseOSIQuantityIntermediate extends CreateWithIntermediateObjectBase {

	private static final long serialVersionUID = 7492909324866233733L;

	@Override
	public boolean isEnabled() {
		if( !isBasicActionEnabled() )
			return false;

		IncreaseOSIQuantityCheckPreconditions preconditionChecker = new IncreaseOSIQuantityCheckPreconditions(
				this);
		return preconditionChecker.checkPreconditionsForIntermediateAction();
	}
}
