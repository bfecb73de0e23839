/*
 * Turns one equipment property into a list of attribute-value entries for export. Entries come
 * from two sources: the fixed attributes declared by the property's technical type, and the
 * flexible attributes listed on the property itself when it implements the flexible-attribute
 * interface. For each attribute that has a non-null value, the declared value class is looked up,
 * and then separate services build the attribute name, value string and data type of the entry. An
 * S88UnknownAttribute from the equipment layer is rethrown as EquipmentExportException naming the
 * identifier, so convert returns no partial list.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentPropertyAttributeConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIdentifierConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IPropertyAttributeValueDataTypeConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IValueStringConverter;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.FlexibleAttributeDataTypes;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESFlexibleAttributeEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.technical.ScaleTestAndCalibrationEquipmentPropertyType;

import java.util.ArrayList;
import java.util.List;

import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.ValueStringType;
import org.mesa.xml.b2MMLV0600AllExtensions.EqmPropertyAttributeValueType;

/**
 * Exports each attribute value of an equipment property as an attribute name, a value string and a
 * data type.
 */
public class EquipmentPropertyAttributeConverter implements IEquipmentPropertyAttributeConverter {

	/**
	 * Returns an empty list when neither source applies or every value is null. For example,
	 * suppose the technical type declares fixed "A" and "B" with "B" unset, and the property is
	 * flexible with attribute "X". The result is then [A, X].
	 */
	@Override
	public List<EqmPropertyAttributeValueType> convert(final IMESEquipmentProperty<?> srcProperty) throws EquipmentExportException {
		final List<EqmPropertyAttributeValueType> result = new ArrayList<EqmPropertyAttributeValueType>();
		// A property can contribute both fixed and flexible attributes. Fixed ones always come
		// first in the result.
		if (withFixAttributes(srcProperty)) {
			result.addAll(convertFixAttributes(srcProperty));
		}
		if (srcProperty instanceof IMESFlexibleAttributeEquipmentProperty) {
			result.addAll(convertFlexibleAttributes(srcProperty));
		}
		return result;
	}

	/**
	 * Both the property type and its technical type are dereferenced here, so neither may be null
	 * for the property being converted.
	 */
	private boolean withFixAttributes(final IMESEquipmentProperty property) {
		final AbstractTechnicalEquipmentPropertyType technicalProperty = property.getEquipmentPropertyType().getTechnicalEquipmentPropertyType();
		// Scale test and calibration properties never export fixed attributes, even when their
		// technical type declares fixed identifiers.
		if (technicalProperty instanceof ScaleTestAndCalibrationEquipmentPropertyType) {
			return false;
		} else {
			// Other properties export fixed attributes only when the technical type declares at
			// least one fixed identifier.
			return !technicalProperty.getFixedAttributeIdentifiers().isEmpty();
		}
	}

	private List<EqmPropertyAttributeValueType> convertFixAttributes(
			final IMESEquipmentProperty<?> srcProperty) throws EquipmentExportException {
		final List<EqmPropertyAttributeValueType> result = new ArrayList<EqmPropertyAttributeValueType>();
		final IMESEquipmentPropertyType equipmentPropertyType = srcProperty.getEquipmentPropertyType();
		// The property type is kept alongside its technical type because the fixed-attribute class
		// lookup needs both.
		final AbstractTechnicalEquipmentPropertyType<?> technicalEquipmentPropertyType = equipmentPropertyType.getTechnicalEquipmentPropertyType();

		// Entries follow the order in which the technical type returns its fixed identifiers.
		// Nothing is sorted here.
		for (final String identifier : technicalEquipmentPropertyType.getFixedAttributeIdentifiers()) {
			final Object tmpValue = getAttributeValue(srcProperty, identifier);

			// Null values are skipped, so no entry is written for an unset attribute. The value
			// class is looked up only for attributes that have a value.
			if (tmpValue != null) {
				// The class is taken from the technical type's declaration for this identifier,
				// not from the value's runtime class.
				final Class attributeValueClass = getAttributeValueClass(
						equipmentPropertyType, technicalEquipmentPropertyType, identifier);
				result.add(convertAttributeValue(identifier, tmpValue, attributeValueClass));
			}
		}
		return result;
	}

	private List<EqmPropertyAttributeValueType> convertFlexibleAttributes(
			final IMESEquipmentProperty<?> srcProperty) throws EquipmentExportException {
		final List<EqmPropertyAttributeValueType> result = new ArrayList<EqmPropertyAttributeValueType>();
		// The cast cannot fail when called from convert, because convert checks for this interface
		// first.
		final IMESFlexibleAttributeEquipmentProperty equipmentProperty = (IMESFlexibleAttributeEquipmentProperty) srcProperty;
		final List<String> identifiers = equipmentProperty.getAttributeIdentifiers();
		// Output order matches the property's own identifier list. An identifier that appears
		// twice would produce two entries.
		for (String id : identifiers) {
			final Object tmpValue = getAttributeValue(srcProperty, id);
			if (tmpValue != null) {
				// The data type comes from the property type's declared type for this attribute,
				// not from the runtime class of the value.
				final Class attributeValueClass = getAttributeValueClass(equipmentProperty, id);
				result.add(convertAttributeValue(id, tmpValue, attributeValueClass));
			}
		}
		return result;
	}

	/**
	 * Builds a single entry from three independently converted parts. The data type is derived
	 * only from attributeValueClass, so two values with the same declared class get the same data
	 * type whatever their runtime type.
	 */
	@SuppressWarnings("rawtypes")
	private EqmPropertyAttributeValueType convertAttributeValue(final String id,
			final Object value, final Class attributeValueClass) throws EquipmentExportException {
		final EqmPropertyAttributeValueType propAttrValueType = EqmPropertyAttributeValueType.Factory.newInstance();

		// The three converter services are looked up again for every attribute that is converted.
		final IIdentifierConverterForEQM identifierConverter = ServiceFactory.getService(IIdentifierConverterForEQM.class);
		final IdentifierType eqmAttributeIdentifier = identifierConverter.convert(id);
		propAttrValueType.setAttributeName(eqmAttributeIdentifier);

		final IValueStringConverter valueStringConverter = ServiceFactory.getService(IValueStringConverter.class);
		final ValueStringType valueString = valueStringConverter.convert(value);
		propAttrValueType.setValueString(valueString);

		final IPropertyAttributeValueDataTypeConverter datatypeConverter = ServiceFactory.getService(IPropertyAttributeValueDataTypeConverter.class);
		propAttrValueType.setDataType(datatypeConverter.convert(attributeValueClass));
		return propAttrValueType;
	}

	/**
	 * Wrapping keeps the original S88UnknownAttribute as the cause, so callers need to handle only
	 * EquipmentExportException.
	 */
	private Object getAttributeValue(final IMESEquipmentProperty<?> srcProperty,
			final String attributeIdentifier) throws EquipmentExportException {
		try {
			return srcProperty.getAttributeValue(attributeIdentifier);
		} catch (final S88UnknownAttribute e) {
			throw new EquipmentExportException("Unknown attribute: " + attributeIdentifier, e);
		}
	}

	/**
	 * Used for fixed attributes, where the technical type resolves the class from the property
	 * type and the identifier.
	 */
	@SuppressWarnings("rawtypes")
	private Class getAttributeValueClass(final IMESEquipmentPropertyType propType,
			final AbstractTechnicalEquipmentPropertyType technicalProp, final String attributeIdentifier) throws EquipmentExportException {
		try {
			return technicalProp.getAttributeValueClass(propType, attributeIdentifier);
		} catch (final S88UnknownAttribute e) {
			throw new EquipmentExportException("Unknown attribute: " + attributeIdentifier, e);
		}
	}

	/**
	 * Used for flexible attributes, where the property type declares a data type for the
	 * identifier and FlexibleAttributeDataTypes maps it to a Java class. An unknown identifier
	 * fails with the same message format as the other lookups.
	 */
	@SuppressWarnings("rawtypes")
	private Class getAttributeValueClass(
			final IMESFlexibleAttributeEquipmentProperty equipmentProperty,
			final String attributeIdentifier) throws EquipmentExportException {
		try {
			return FlexibleAttributeDataTypes.getClassByDataType(equipmentProperty
					.getEquipmentPropertyType()
					.getAttributeDataType(attributeIdentifier));
		} catch (final S88UnknownAttribute e) {
			throw new EquipmentExportException("Unknown attribute: " + attributeIdentifier, e);
		}
	}

}
