package com.talvaria.mes.commons.base.ifc.converter;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

final public class SimpleObjectConverter {

// =================== OPERATIONS ==================================

	/**
	 * Gets a string representation of this object based on the {@code Class} of this object.
	 * Contrary to common {@code object.toString()} representation this method takes care about 
	 * special types like {@link Boolean} or {@link MeasuredValue} or {@link Time} and uses the
	 * {@link I18nMessageUtility} to convert this types to Strings aligned to the locale specific 
	 * representation of these types.
	 * <p>
	 * In general it tries its best to find the "best" string representation of an attribute.
	 *
	 * @param aValue the value to be converted to a String representation
	 * @param beanPropDescr the {@link IMESPropertyDesciptor}
	 * @return the {@code String} representation
	 */
	static public String toString(Object aValue, IMESPropertyDesciptor beanPropDescr) {

		// The descriptor is optional; without it the property type stays null and only the value's
		// own class decides the format.
		Class propertyType = null;
		if (beanPropDescr != null) {
			propertyType = beanPropDescr.getPropertyType();
		}

		// For a null value, Boolean and choice-element properties get localized text; every other
		// type returns null, not an empty string.
		if (aValue == null) {
			// some property types have a localized representation even for null
			if (Boolean.class.equals(propertyType)) {
				return I18nMessageUtility.getI18NValue((Boolean) null);
			} else if (MesClassUtility.implementsInterface(propertyType, IMESChoiceElement.class)) {
				return I18nMessageUtility.getLocalizedMessage("ui_Common", "choiceListNoneEntry");
			}

			return null;

		} else if (aValue instanceof String) {
			// The branches are tested in this order, so a value matching several types takes the
			// first one.
			return (String) aValue;
		} else if (aValue instanceof Boolean) {
			return I18nMessageUtility.getI18NValue((Boolean) aValue);
		} else if (aValue instanceof IMESChoiceElement) {
			return ((IMESChoiceElement) aValue).getLocalizedMessage();
		} else if (aValue instanceof Time && beanPropDescr != null) {
			// Reached only with a descriptor; a Time without one falls through to the later
			// branches.
			return toStringTimeAttribute(beanPropDescr.getDataDictionaryElement(), (Time) aValue);
		} else if (aValue instanceof MeasuredValue) {
			return MeasuredValueUtilities.toDisplayString((MeasuredValue) aValue);
		} else {
			return aValue.toString();
		}
	}// --- toString

	private static String toStringTimeAttribute(DataDictionaryElement dataDictElem, Time time) {
		String value;

		// The date-time format comes from the data dictionary element of the property.
		value = MESDateUtility.getLocalizedDateTime(
				time, 
				MESDateUtility.getDateTimeFormat(dataDictElem));

		return value;
	}

// =================== HELPERS =====================================
	private SimpleObjectConverter() {
	}

}
