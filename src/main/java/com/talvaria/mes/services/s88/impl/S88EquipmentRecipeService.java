/*
 * Creates equipment property requirement objects and their filters. The AT-row variant wraps the
 * row and reads its requirement type. It picks the flexible-rule or conditional-rule creator for
 * those two types, otherwise a creator chosen by the equipment property type. Callers receive the
 * creator's reshaped result rather than the plain wrapper.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ObjectState;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentRecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReqFilter;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESFSMEquipmentPropertyReq;
import com.talvaria.mes.services.s88.impl.recipe.equipment.MESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.impl.recipe.equipment.MESEquipmentPropertyReqFilter;
import com.talvaria.mes.services.s88.impl.recipe.equipment.MESFSMEquipmentPropertyReq;
import com.talvaria.mes.services.s88.impl.recipe.equipment.PropertyReqCreator;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;

public class S88EquipmentRecipeService implements IS88EquipmentRecipeService {

	/**
	 * Returns an empty requirement whose value type T is fixed by the caller.
	 */
	@Override
	public <T> IMESEquipmentPropertyReq<T> createEquipmentPropertyRequirement() {
		return new MESEquipmentPropertyReq<T>();
	}

	@Override
	public IMESEquipmentPropertyReq createEquipmentPropertyRequirement(final ATRow atRow) {
		final IMESEquipmentPropertyReq mesEquipmentPropertyReq = new MESEquipmentPropertyReq<>(atRow);
		PropertyReqCreator creator = null;

		// The type is a boxed Long compared via equals from the enum side, so a null type falls
		// through to the property-type branch.
		final Long eqmPropertyReqType = mesEquipmentPropertyReq.getTypeAsValue();
		if (EnumEqmPropertyReqType.FLEXIBLE_RULE.getValue().equals(eqmPropertyReqType)) {
			creator = PropertyReqCreator.getFlexibleRuleCreator();
		} else if (EnumEqmPropertyReqType.CONDITIONAL_RULE.getValue().equals(eqmPropertyReqType)) {
			creator = PropertyReqCreator.getConditionalRuleCreator();
		} else {
			// Any type other than the two rule types is dispatched on the equipment property type
			// instead.
			creator = PropertyReqCreator.getPropertyReqCreator(mesEquipmentPropertyReq.getEquipmentPropertyType());
		}
		final IMESEquipmentPropertyReq logicalProxy = creator.reshape(mesEquipmentPropertyReq);
		return logicalProxy;
	}

	@Override
	public IMESEquipmentPropertyReqFilter createEquipmentPropertyReqFilter() {
		return new MESEquipmentPropertyReqFilter();
	}

	@Override
	public IMESFSMEquipmentPropertyReq createFSMEquipmentPropertyRequirement() {
		return new MESFSMEquipmentPropertyReq();
	}

	/**
	 * The reshaped FSM requirement is cast back to the general requirement interface.
	 */
	public IMESEquipmentPropertyReq newFSMEquipmentPropertyRequirement(final IMESEquipmentPropertyReq<ObjectState> mesEquipmentPropertyReq) {
		final IMESEquipmentPropertyReq atAdapter = (IMESEquipmentPropertyReq) MESFSMEquipmentPropertyReq.reshape(mesEquipmentPropertyReq);
		return atAdapter;
	}
}
