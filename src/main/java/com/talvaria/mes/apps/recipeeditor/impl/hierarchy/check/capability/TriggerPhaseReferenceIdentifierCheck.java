/*
 * Reports clashing identifiers among the children of triggerable capability parameters by reusing
 * the generic unique-and-not-empty identifier check, configured for capability parameters and the
 * identifier property. The overrides restrict checking to triggerable capabilities and compare
 * each child's internal identifier from its wrapped MES child. They also name the parameter by its
 * identifier in messages and supply this check's message key and type.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.AbstractParameterChildIdentifierUniqueAndNotEmptyCheck;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

public class TriggerPhaseReferenceIdentifierCheck extends AbstractParameterChildIdentifierUniqueAndNotEmptyCheck {

	public static final String TRIGGER_PHASE_REFERENCE_IDENTIFIER_AMBIGUOUS_MSG_ID = "capabilityParameterTriggerPhaseRefIdentifierIsAmbiguous_ErrorMsg";
	public static final String TRIGGER_PHASE_REFERENCE_IDENTIFIER_AMBIGUOUS_CHECK_MESSAGE_TYPE = "0098RS";

	public TriggerPhaseReferenceIdentifierCheck() {
		// Configures the base check for capability parameters and the "identifier" property.
		super(ParameterType.CAPABILITY, "identifier");
	}

	@Override
	protected void checkParameter(IParameter parameter) {
		// Non-triggerable capability parameters are never checked, so their children's identifiers
		// may repeat without a message.
		if (TriggerableCapabilityHelper.isTriggerableCapability((ICapabilityParameter) parameter)) {
			super.checkParameter(parameter);
		}
	}

	@Override
	protected String getIdentifierOfChild(IParameterChild parameterChildWithIdentifier) {
		IMESCapabilityParameterChild mesCapaParamChild = (IMESCapabilityParameterChild) parameterChildWithIdentifier
						.getInstance();
		// The internal identifier of the wrapped MES child, not a display name, is what must be
		// unique and non-empty.
		return mesCapaParamChild.getInternalIdentifier();
	}

	@Override
	protected String getParameterDisplayName(IHierarchicalParameter concreteParameter) {
		ICapabilityParameter capaPar = (ICapabilityParameter) concreteParameter;
		return capaPar.getIdentifier();
	}

	@Override
	protected String getIdentifierAmbiguousErrorMsgID() {
		return TRIGGER_PHASE_REFERENCE_IDENTIFIER_AMBIGUOUS_MSG_ID;
	}

	@Override
	protected String getCheckMessageTypeIdentifierAmbiguous() {
		return TRIGGER_PHASE_REFERENCE_IDENTIFIER_AMBIGUOUS_CHECK_MESSAGE_TYPE;
	}

}
