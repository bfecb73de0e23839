/*
 * Typed wrapper for a runtime phase. The phase is stored as the generic recipe element and cast
 * back to IMESRtPhase when read.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

public class RtPhaseExtension extends AbstractRuntimeRecipeElementExtensionForExceptions {

	public IMESRtPhase getRtPhase() {
		return (IMESRtPhase) getRtRecipeElement();
	}

	public void setRtPhase(IMESRtPhase rtPhase) {
		setRtRecipeElement(rtPhase);
	}

}
