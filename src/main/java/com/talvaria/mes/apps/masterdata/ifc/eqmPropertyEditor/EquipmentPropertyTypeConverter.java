package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

/**
 * Equipment Property Type object converter.
 */
public class EquipmentPropertyTypeConverter implements IPSObjectConverter
{

	/**
	 * Checks if the given object is supported by this converter; always true
	 */
	@Override
	public boolean supportToString(Object object, ConverterContext context) {
		// Claims every object. toString still casts, so a non-null object of another type throws
		// ClassCastException.
		return true;
	}


	/**
	 * Converts the related value object to string
	 */
	@Override
	public String toString(Object object, ConverterContext context) {
		// Null is shown as an empty string.
		if (object == null) {
			return "";
		}

		IMESEquipmentPropertyType eqPropertyType = (IMESEquipmentPropertyType)object;
		return eqPropertyType.getDisplayString();
	}


	@Override
	public boolean supportFromString(String string, ConverterContext context) {
		// The conversion is one-way. fromString always returns null.
		return false;
	}


	@Override
	public Object fromString(String string, ConverterContext context) {
		return null;
	}


	/**
	 * Sets as a factory converter for the class {@link IMESEquipmentPropertyType}.
	 */
	public static void register() {
		// Registers only under the MES default context.
		PSObjectConverterManager.registerConverter(IMESEquipmentPropertyType.class, new EquipmentPropertyTypeConverter(), PSConverterContext.MES_DEFAULT_CONTEXT);
	}

}
