/*
 * Enables the intermediate create-alternative action only when basic enablement holds and a new
 * checker bound to this action passes its intermediate-action check.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.clientfw.pmc.ifc.action.CreateWithIntermediateObjectBase;

/**
 * Check if 'Create Alternative OSI' action is enabled and possible 
 */
public class CreateAlternativeOSIIntermediate extends CreateWithIntermediateObjectBase {

	private static final long serialVersionUID = 1766333826752365929L;
	
	@Override
	public boolean isEnabled() {
		if (!isBasicActionEnabled()) {
			return false;
		}
		CreateAlternativeOSICheckPreconditions checker = new CreateAlternativeOSICheckPreconditions(this);
		return checker.checkPreconditionsForIntermediateAction();
	}

}
