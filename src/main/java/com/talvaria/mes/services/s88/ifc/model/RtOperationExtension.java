/*
 * Typed wrapper over the generic exception extension for a runtime operation. The setter stores
 * the operation as the recipe element and the getter casts it back.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public class RtOperationExtension extends AbstractRuntimeRecipeElementExtensionForExceptions {

	public IMESRtOperation getRtOperation() {
		return (IMESRtOperation) getRtRecipeElement();
	}

	public void setRtOperation(IMESRtOperation rtOperation) {
		setRtRecipeElement(rtOperation);
	}

}
