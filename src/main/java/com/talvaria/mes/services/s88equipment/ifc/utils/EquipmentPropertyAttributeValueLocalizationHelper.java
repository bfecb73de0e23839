package com.talvaria.mes.services.s88equipment.ifc.utils;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;

import java.math.BigDecimal;

/**
 * Helper Methods for localizing Attribute Values
 *
 *
 */
public class EquipmentPropertyAttributeValueLocalizationHelper {

	/**
	 * Helper for get unlocalized string of a value function
	 *
	 * @param theEquipmentProperty
	 *          the owner of the value
	 * @param theValueToConvert
	 *          the value to convert
	 * @return a String
	 */
	public static String getUnlocalizedStringOfAValueFor(final IMESEquipmentProperty theEquipmentProperty, final Object theValueToConvert) {
		// The value class of the property's technical type decides how the value is serialized.
		return LocalizationHelper.convertAttributeValueToUnlocalizedString(theValueToConvert,
				theEquipmentProperty.getEquipmentPropertyType().getTechnicalEquipmentPropertyType().getValueClass());
	}

	/**
	 * Helper for get localized string of a value function
	 *
	 * @param theEquipmentProperty
	 *          the owner of the value
	 * @param theValueToConvert
	 *          the value to convert
	 * @return a String
	 */
	public static String getLocalizedStringOfAValueFor(final IMESEquipmentProperty theEquipmentProperty, final Object theValueToConvert) {
		final AbstractTechnicalEquipmentPropertyType technicalEPT = theEquipmentProperty.getEquipmentPropertyType()
				.getTechnicalEquipmentPropertyType();
		final Class<?> attributeClass = technicalEPT.getValueClass();
		final UnitOfMeasure eu = theEquipmentProperty.getEquipmentPropertyType().getEngineeringUnit();

		final Object convertedValue;
		// A BigDecimal property with an engineering unit is formatted as a MeasuredValue built
		// from the value and that unit.
		if (BigDecimal.class.equals(attributeClass) && eu != null) {
			// The value must be a BigDecimal here; any other type throws ClassCastException.
			if (theValueToConvert != null) {
				convertedValue = MeasuredValueUtilities.createMV((BigDecimal) theValueToConvert, eu);
				return LocalizationHelper.convertAttributeValueToLocalizedString(convertedValue, MeasuredValue.class);
			}
			// A null value is converted as a null measured value instead of a formatted number.
			return LocalizationHelper.convertAttributeValueToLocalizedString(null, MeasuredValue.class);

		}

		// Every other value class, and BigDecimal without a unit, is converted as is with the
		// attribute class.
		convertedValue = theValueToConvert;
		return LocalizationHelper.convertAttributeValueToLocalizedString(convertedValue, attributeClass);
	}

	/**
	 * Convert the given value to an unlocalized string.
	 *
	 * @param theEquipmentProperty
	 *          equipment property on which the right value serialization can be done
	 * @param theAttributeIdentifier
	 *          identifier of the attribute to serialize
	 * @param theAttributeValue
	 *          the attribute value to be serialized
	 * @return the attribute value as unlocalized string
	 */
	public static String getUnlocalizedStringOfAttributeValue(final IMESEquipmentProperty theEquipmentProperty,
			final String theAttributeIdentifier, final Object theAttributeValue) {
		try {
			return theEquipmentProperty.getEquipmentPropertyType().getAttributeValueAsUnlocalizedString(theAttributeValue, theAttributeIdentifier);
		} catch (final S88UnknownAttribute e) {
			// An unknown attribute identifier is rethrown as IllegalArgumentException, keeping the
			// original as cause.
			throw new IllegalArgumentException("Attribute is unknown " + e, e);
		}
	}

	/**
	 * Convert the given value to a localized string.
	 *
	 * @param theEquipmentProperty
	 *          equipment property
	 * @param theAttributeIdentifier
	 *          attribute identifier
	 * @param theAttributeValue
	 *          attribute value
	 * @return the attribute value as localized string
	 */
	public static String getLocalizedStringOfAttributeValue(final IMESEquipmentProperty theEquipmentProperty,
			final String theAttributeIdentifier, final Object theAttributeValue) {
		try {
			return theEquipmentProperty.getEquipmentPropertyType().getAttributeValueAsLocalizedString(theAttributeValue, theAttributeIdentifier);
		} catch (final S88UnknownAttribute e) {
			// Same handling as the unlocalized variant: an unknown attribute becomes an
			// IllegalArgumentException with the cause kept.
			throw new IllegalArgumentException("Attribute is unknown " + e, e);
		}
	}
}
