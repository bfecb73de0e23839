/*
 * Gives a typed view of the generic exception extension for an operation runtime template. The
 * setter stores the template as the recipe element and the getter casts it back, so a different
 * element type stored through setRtRecipeElement makes the getter throw ClassCastException.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

public class OperationRtTemplateExtension extends AbstractRuntimeRecipeElementExtensionForExceptions {

	public IMESOperationRtTemplate getOperationRtTemplate() {
		return (IMESOperationRtTemplate) getRtRecipeElement();
	}

	public void setOperationRtTemplate(IMESOperationRtTemplate operationRtTemplate) {
		setRtRecipeElement(operationRtTemplate);
	}

}
