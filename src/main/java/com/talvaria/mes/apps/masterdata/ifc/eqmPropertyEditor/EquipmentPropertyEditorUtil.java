package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

/**
 * Utility class for equipment property editors.
 */
public class EquipmentPropertyEditorUtil {

	/**
	 * Forbid instantiation.
	 */
	private EquipmentPropertyEditorUtil() {
		super();
	}

	/**
	 * Check if the given property commons is on a property requirement.
	 *
	 * @param propertyCommons
	 *            a property commons.
	 * @return true if the property commons is an equipment property requirement, false otherwise.
	 */
	public static boolean belongsToRequirement(IEquipmentPropertyCommons propertyCommons) {
		// This is false for null as well as for properties and property types.
		return propertyCommons instanceof IMESEquipmentPropertyReq;
	}

	/**
	 * Check if the given property commons is a property on an equipment class.
	 *
	 * @param propertyCommons
	 *            a property commons.
	 * @return true if the given property is linked to an equipment class, false otherwise.
	 */
	public static boolean belongsToClass(IEquipmentPropertyCommons propertyCommons) {
		// Requirements, property types and null are not properties, so they never count as
		// class-bound.
		if (!(propertyCommons instanceof IMESEquipmentProperty<?>)) {
			return false;
		}
		IMESEquipmentProperty<?> property = (IMESEquipmentProperty<?>) propertyCommons;
		// This is independent of belongsToEntity. A property can satisfy both or neither,
		// depending on which parents are set.
		return property.getParentEquipmentClass() != null;
	}

	/**
	 * Check if the given property commons is a property on an equipment (not an equipment class).
	 *
	 * @param propertyCommons
	 *            a property commons.
	 * @return true if the given property is linked to an equipment, false otherwise.
	 */
	public static boolean belongsToEntity(IEquipmentPropertyCommons propertyCommons) {
		if (!(propertyCommons instanceof IMESEquipmentProperty<?>)) {
			return false;
		}
		IMESEquipmentProperty<?> property = (IMESEquipmentProperty<?>) propertyCommons;
		// This needs a non-null parent equipment. createContext instead treats every property
		// without a parent class as ENTITY, so a property with no parents is ENTITY there but
		// false here.
		return property.getParentEquipment() != null;
	}

	/**
	 * Retrieve the property for the given property requirement.
	 * <p>
	 * Note that this method looks for a property, whether it is defined on an S88 equipment, or on
	 * an equipment class.
	 *
	 * @param eqPropReq
	 *            an {@link IMESEquipmentPropertyReq}.
	 * @return the {@link IMESEquipmentProperty}, or <code>null</code> if none is found.
	 */
	public static IMESEquipmentProperty getPropertyForPropertyRequirement(
			IMESEquipmentPropertyReq eqPropReq) {
		IMESEquipmentProperty property = null;
		// The requirement must have an equipment requirement parameter, or this throws
		// NullPointerException.
		IMESEquipmentReqParameter equipmentReqParameter = eqPropReq.getEquipmentReqParameter();
		IMESS88Equipment s88Equipment = equipmentReqParameter.getS88Equipment();
		IMESS88EquipmentClass s88EquipmentClass = equipmentReqParameter.getS88EquipmentClass();
		// When both are set, the equipment takes precedence over the equipment class. When neither
		// is set, or the holder has no property of that type, the result is null.
		if (s88Equipment != null) {
			IMESEquipmentPropertyType equipmentPropertyType = eqPropReq.getEquipmentPropertyType();
			property = s88Equipment.getPropertyOfType(equipmentPropertyType);
		} else if (s88EquipmentClass != null) {
			IMESEquipmentPropertyType equipmentPropertyType = eqPropReq.getEquipmentPropertyType();
			property = s88EquipmentClass.getPropertyOfType(equipmentPropertyType);
		}
		return property;
	}
}
