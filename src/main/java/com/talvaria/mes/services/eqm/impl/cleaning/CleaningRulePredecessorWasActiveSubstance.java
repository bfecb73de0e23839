/*
 * Requires cleaning when the material part key changes between the last and the new GxP context
 * and the last context's weighing type equals EnumWeighingTypes.ACTIVE. Only the predecessor's
 * weighing type is looked at, never the new one.
 */
package com.talvaria.mes.services.eqm.impl.cleaning;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.cleaning.AbstractRoomCleaningRule;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;

import java.util.Objects;

public class CleaningRulePredecessorWasActiveSubstance extends AbstractRoomCleaningRule {

	@Override
	public boolean isCleaningRequired(
		final IMESRoomEquipment room, 
		final GxPContextMap lastGxPContext,
		final GxPContextMap newGxPContext
	) {
		if (newGxPContext == null) {
			return false;
		}

		// The new context is null-checked above, but lastGxPContext is used without a check and
		// must not be null.
		final Long lastMaterialKey = lastGxPContext.getKey(GxPContextItemClass.MaterialPart);
		final Long newMaterialKey = newGxPContext.getKey(GxPContextItemClass.MaterialPart);

		final boolean isActiveSubstance = isWeighingTypeActiveSubstance(lastGxPContext.getChoiceElement(GxPContextItemClass.WeighingType));

		return areKeysDifferent(lastMaterialKey, newMaterialKey) && isActiveSubstance;
	}

	private boolean isWeighingTypeActiveSubstance(final IMESChoiceElement weighingType) {
		// A null weighing type compares unequal to ACTIVE, so it gives false.
		return Objects.equals(EnumWeighingTypes.ACTIVE, weighingType);
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName();
	}

}
