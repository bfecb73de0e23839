package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.services.s88equipment.ifc.AttributeDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of the definition of a flexible attribute.
 * 
 */
public class FlexibleAttributeDefinition extends AbstractFlexibleDefinition<Object> {

	/**
	 * Default constructor.
	 */
	public FlexibleAttributeDefinition() {
		// Identifier, data type and value all start as null.
		this(null, null, null);
	}

	/**
	 * Constructor with identifier and data type.
	 *
	 * @param theIdentifier
	 *            the identifier of the flexible attribute.
	 * @param theDataType
	 *            the data type of the flexible attribute.
	 */
	public FlexibleAttributeDefinition(final String theIdentifier, final Long theDataType) {
		this(theIdentifier, theDataType, null);
	}

	/**
	 * Constructor with identifier, data type and value.
	 *
	 * @param theIdentifier
	 *            the identifier of the flexible attribute.
	 * @param theDataType
	 *            the data type of the flexible attribute.
	 * @param theValue
	 *            the value of the flexible attribute.
	 */
	public FlexibleAttributeDefinition(final String theIdentifier, final Long theDataType, final Object theValue) {
		super(theIdentifier, theDataType, theValue);
	}

	/**
	 * Converts editor rows to AttributeDefinitions. A null data type counts as 0. A row is dropped
	 * only when its type is 0 and its identifier is empty. For example, (null, null) is dropped
	 * while ("x", null) is kept with type 0.
	 */
	public static List<AttributeDefinition> getAttributeDefinition(List<FlexibleAttributeDefinition> mutableAttributeDefinitions) {
		List<AttributeDefinition> result = new ArrayList<AttributeDefinition>();

		for (FlexibleAttributeDefinition flexibleAttributeDefinition : mutableAttributeDefinitions) {
			// shortValue keeps only the low 16 bits, so a data type of 65537 becomes 1.
			short dataType = (flexibleAttributeDefinition.getDataType() == null) ? 0 : flexibleAttributeDefinition.getDataType().shortValue();
			String identifier = flexibleAttributeDefinition.getIdentifier();

			// Ignore attributes without data type and identifier
			if (dataType != 0 || !StringUtils.isEmpty(identifier)) {
				result.add(new AttributeDefinition(identifier, dataType));
			}
		}

		return result;
	}

	/**
	 * The reverse conversion. Values are looked up by identifier. A null map gives rows without
	 * values, and a missing key gives a null value.
	 */
	public static List<FlexibleAttributeDefinition> getFlexibleAttributeDefinitionList(List<AttributeDefinition> attributeDefinitions,
			Map<String, Object> attributeValues) {
		List<FlexibleAttributeDefinition> result = new ArrayList<FlexibleAttributeDefinition>();
		for (AttributeDefinition attrDef : attributeDefinitions) {
			FlexibleAttributeDefinition flexAttrDef;
			String attributeIdentifier = attrDef.getAttributeIdentifier();
			Long attributeDataType = Long.valueOf(attrDef.getAttributeDataType());
			if (attributeValues != null) {
				Object attributeValue = attributeValues.get(attributeIdentifier);
				flexAttrDef = new FlexibleAttributeDefinition(attributeIdentifier, attributeDataType, attributeValue);
			} else {
				flexAttrDef = new FlexibleAttributeDefinition(attributeIdentifier, attributeDataType);
			}
			result.add(flexAttrDef);
		}

		return result;
	}

}
