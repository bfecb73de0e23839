package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentIDConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import org.mesa.xml.b2MMLV0600.EquipmentIDType;

public class EquipmentIDConverter implements IEquipmentIDConverter {

	/**
	 * Converts the identifier of the given equipment.
	 *
	 * @param s88Equipment the equipment
	 * @return the equipment id type
	 */
	public EquipmentIDType convert(IMESS88Equipment s88Equipment) {
		// The cast selects the base-type overload. Without it, the call would resolve to this same
		// method and recurse forever.
		return convert((IS88EquipmentEntityBase) s88Equipment);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EquipmentIDType convert(IS88EquipmentEntityBase s88EquipmentEntity) {
		EquipmentIDType result = EquipmentIDType.Factory.newInstance();
		result.setStringValue(s88EquipmentEntity.getIdentifier());
		return result;
	}

	/**
	 * Converts the identifier of the parent of the given equipment; the value stays unset if there is no parent.
	 *
	 * @param s88Equipment the equipment
	 * @return the equipment id type of the parent
	 */
	public EquipmentIDType convertParent(IMESS88Equipment s88Equipment) {
		// The returned object is never null, even when there is no parent, so callers must not
		// treat null as "no parent".
		EquipmentIDType result = EquipmentIDType.Factory.newInstance();
		IMESS88Equipment parentEquipment = s88Equipment.getParentEntity();
		if (parentEquipment != null) {
			result.setStringValue(parentEquipment.getIdentifier());
		}
		return result;
	}
}
