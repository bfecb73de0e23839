/*
 * Resolves property type attribute references against the property types the status graph
 * references. lookUp checks one reference in a fixed order: a known property type, then an
 * attribute name or default, then a known attribute. It returns either an error code or the
 * normalized reference with its value type descriptor, writeability and property type.
 * getPropertyTypeAttributeReferences instead lists every attribute of every referenced type as
 * normalized references keyed by property type identifier. The graph is the only state and is read
 * on each call.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context;

import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReferenceQueryResult;
import com.talvaria.mes.services.s88equipment.ifc.technical.EquipmentPropertyTypeAttributeDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentPropertyTypeAttributesHelper;

import java.util.List;

/**
 * Support object for querying property type references and their properties.
 */
public class PropertyTypeReferenceQuerySupport {

	private IMESS88StatusGraph statusGraph;

	/**
	 * @param statusGraph
	 *        status graph whose properties are referenced
	 */
	public PropertyTypeReferenceQuerySupport(
			IMESS88StatusGraph statusGraph) {
		this.statusGraph = statusGraph;
	}

	/**
	 * looks up a reference, computes its normalized version and determines its attributes and their value types.
	 * 
	 * @param reference
	 * @return
	 */
	public PropertyTypeAttributeReferenceQueryResult lookUp(
			PropertyTypeAttributeReference reference) {

		String propertyTypeIdentifier = reference.getPropertyTypeIdentifier();
		IMESEquipmentPropertyType<?> propertyType
				= statusGraph.getReferencedPropertyType(propertyTypeIdentifier);
		// A type the graph does not reference yields NO_SUCH_PROPERTY_TYPE before any attribute is
		// checked.
		if (propertyType == null) {
			return new PropertyTypeAttributeReferenceQueryResult(
					PropertyTypeAttributeReferenceQueryResult.ErrorCode.NO_SUCH_PROPERTY_TYPE);
		}

		String attributeIdentifier;
		if (reference.hasAttributeIdentifier()) {
			attributeIdentifier = reference.getAttributeIdentifier();
		} else if (EquipmentPropertyTypeAttributesHelper.isDefaultAttributeIdentifierAvailable(propertyType)) {
			// A reference that names only a property type falls back to the attribute "value" when
			// the type offers a default attribute; otherwise NO_ATTRIBUTE_SPECIFIED is returned.
			attributeIdentifier = "value";
		} else {
			return new PropertyTypeAttributeReferenceQueryResult(
					PropertyTypeAttributeReferenceQueryResult.ErrorCode.NO_ATTRIBUTE_SPECIFIED);
		}

		try {
			// The result carries this normalized form rather than the reference that was passed
			// in.
			PropertyTypeAttributeReference normalizedReference = reference.normalized(propertyType);
			EquipmentPropertyTypeAttributeDescriptor descriptor =
					EquipmentPropertyTypeAttributesHelper.getAttributeDescriptor(propertyType, attributeIdentifier);
			Class valueType = descriptor.getValueType();
			ExpressionTypeDescriptor typeDescriptor = new ExpressionTypeDescriptor(valueType);
			boolean writeable = descriptor.isWriteable();

			return new PropertyTypeAttributeReferenceQueryResult(normalizedReference, typeDescriptor, writeable, propertyType);
		}

		catch (S88UnknownAttribute e) {
			// An unknown attribute raised by either call in the try block becomes
			// NO_SUCH_ATTRIBUTE instead of propagating.
			return new PropertyTypeAttributeReferenceQueryResult(
					PropertyTypeAttributeReferenceQueryResult.ErrorCode.NO_SUCH_ATTRIBUTE);
		}
	}

	/**
	 * collects the references for all attributes of all property types that are referenced
	 * by this status graph model
	 * 
	 * @return
	 */
	public MultiMap<String, PropertyTypeAttributeReference> getPropertyTypeAttributeReferences() {
		MultiMap<String, PropertyTypeAttributeReference> result =
				new MultiMap<String, PropertyTypeAttributeReference>();

		for (IMESRefPropTypeOfStatusGraph referencedPropertyType : statusGraph.getReferencedPropertyTypes()) {
			addAttributesOfPropertyType(result, referencedPropertyType.getEquipmentPropertyType());
		}

		// The map is empty when the graph references no property types.
		return result;
	}

	private static void addAttributesOfPropertyType(
			MultiMap<String, PropertyTypeAttributeReference> references, IMESEquipmentPropertyType<?> propertyType) {
		String propertyTypeIdentifier = propertyType.getIdentifier();

		for (String attributeIdentifier : EquipmentPropertyTypeAttributesHelper.getAttributeIdentifiers(propertyType)) {
			PropertyTypeAttributeReference referenceToAttribute =
					new PropertyTypeAttributeReference(propertyTypeIdentifier, attributeIdentifier);
			// Normalized against its property type, matching the form that lookUp returns.
			referenceToAttribute = referenceToAttribute.normalized(propertyType);
			// All attributes of one type accumulate under its identifier.
			references.add(propertyTypeIdentifier, referenceToAttribute);
		}
	}
}
