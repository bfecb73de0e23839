/*
 * Requires cleaning when the new GxP context carries a material but the last context has none. The
 * order step input is checked first, and the material part is checked only when the new context
 * has no order step input entry.
 */
package com.talvaria.mes.services.eqm.impl.cleaning;

import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.cleaning.AbstractRoomCleaningRule;

public class CleaningRulePredecessorMaterialUnknown extends AbstractRoomCleaningRule {

	/**
	 * If the new context has a material (order step input or material part) but the last context has none, a cleaning is required.
	 */
	@Override
	public boolean isCleaningRequired(
		final IMESRoomEquipment room, 
		final GxPContextMap lastGxPContext,
		final GxPContextMap newGxPContext
	) {
		if (newGxPContext == null) {
			return false;
		}

		// Whether the OrderStepInput entry is present decides the branch, even if its value is
		// null. In either branch lastGxPContext is dereferenced and must not be null.
		if (newGxPContext.containsKey(GxPContextItemClass.OrderStepInput)) {
			return (newGxPContext.getKeyed(GxPContextItemClass.OrderStepInput) != null && ((!lastGxPContext.containsKey(GxPContextItemClass.OrderStepInput))
				|| (lastGxPContext.getKey(GxPContextItemClass.OrderStepInput) == null) || (lastGxPContext.keySet().isEmpty())));
		} else if (newGxPContext.containsKey(GxPContextItemClass.MaterialPart)) {
			return (newGxPContext.getKey(GxPContextItemClass.MaterialPart) != null && ((!lastGxPContext.containsKey(GxPContextItemClass.MaterialPart))
				|| (lastGxPContext.getKey(GxPContextItemClass.MaterialPart) == null) || (lastGxPContext.keySet().isEmpty())));
		}

		// If the new context holds neither material entry, no cleaning is required.
		return false;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName();
	}
}
