/*
 * Decides that a room needs cleaning when the material part key in the new GxP context differs
 * from the last material part key stored on the room itself. The lastGxPContext argument is not
 * read.
 */
package com.talvaria.mes.services.eqm.impl.cleaning;

import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.cleaning.AbstractRoomCleaningRule;

public class CleaningRuleInputMaterialHasChanged extends AbstractRoomCleaningRule {

	@Override
	public boolean isCleaningRequired(
		final IMESRoomEquipment room,
		final GxPContextMap lastGxPContext,
		final GxPContextMap newGxPContext
	) {
		// With no new context there is nothing to compare, so no cleaning is asked for.
		if (newGxPContext == null) {
			return false;
		}

		final Long lastMaterialKey = room.getGxPContext().getLastOSIOSOPartKey();
		final Long newMaterialKey = newGxPContext.getKey(GxPContextItemClass.MaterialPart);

		return areKeysDifferent(lastMaterialKey, newMaterialKey);
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName();
	}
}
