/*
 * Order step input data for adding a corrective substance. Selecting the action fixes the weighing
 * type to auxiliary, and choosing a part also fills the tolerances and planned potency from that
 * part, on top of the weighing methods the base class copies.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;

public class CreateCorrectiveSubstanceIntermediateData extends CCOrderStepInputData {

	@Override
	public void setOrderStepInput(BasicAction selectedAction) {
		super.setOrderStepInput(selectedAction);
		setWeighingType(EnumWeighingTypes.AUXILIARY.getValue());
	}

	@Override
	public void setPart(Part newValue) {
		super.setPart(newValue);
		// A null part leaves the tolerances and potency that were set before.
		if (newValue != null) {
			setLowerToleranceRel(MESNamedUDAPart.getLowerToleranceRelative(newValue));
			setLowerToleranceAbs(MESNamedUDAPart.getLowerToleranceAbsolute(newValue));
			setUpperToleranceRel(MESNamedUDAPart.getUpperToleranceRelative(newValue));
			setUpperToleranceAbs(MESNamedUDAPart.getUpperToleranceAbsolute(newValue));
			setPlannedPotency(MESNamedUDAPart.getPlannedPotency(newValue));			
		}
	}
}
