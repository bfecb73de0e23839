/*
 * Builds display strings for flexible-attribute equipment properties as identifier, data type and
 * value triples, one per attribute definition of the property's type. The triples go into the
 * unlocalized representation with a per-type encoding and are parsed back in the same order. They
 * render as comma-separated "identifier: value" pairs, localized through a message pattern or
 * unlocalized via LocalizationHelper. Requirements yield no triples, and serialization stops
 * before the attribute that pushes the representation past 4000 characters.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.s88equipment.ifc.AttributeDefinition;
import com.talvaria.mes.services.s88equipment.ifc.FlexibleAttributeDataTypes;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESFlexibleAttributeEquipmentProperty;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class FlexibleAttributeDisplayStringBuilder extends AbstractDisplayStringBuilderForEquipmentProperty {

	/**
	 * Immutable triple; the value is null when the property holds no value for a defined
	 * identifier.
	 */
	static class AttributeDescription {
		private final String identifier;
		private final short dataType;
		private final Object object;

		AttributeDescription(final String identifier, final short dataType, final Object object) {
			this.identifier = identifier;
			this.dataType = dataType;
			this.object = object;
		}

		public String getIdentifier() {
			return identifier;
		}

		public short getDataType() {
			return dataType;
		}

		public Object getObject() {
			return object;
		}
	}

	private static final Log LOGGER = LogFactory.getLog(FlexibleAttributeDisplayStringBuilder.class);

	/**
	 * Shared by both populateFrom overloads and every append method; each populateFrom clears it
	 * first, so repeated calls do not accumulate entries.
	 */
	private final List<AttributeDescription> values = new ArrayList<>();

	/**
	 * Replaces the list with the given entries; the AttributeDescription objects themselves are
	 * shared, not copied.
	 */
	void populateFrom(final List<AttributeDescription> data) {
		this.values.clear();
		this.values.addAll(data);
	}
	
	List<AttributeDescription> getValues() {
		// Read-only view that reflects later repopulation.
		return Collections.unmodifiableList(this.values);
	}

	@Override
	public void populateFrom(final IEquipmentPropertyCommons equipmentProperty) {
		this.values.clear();

		// Requirements leave the list empty, so every string this builder appends for them is
		// empty.
		if (equipmentProperty instanceof IEquipmentPropertyRequirement) {
			return;
		}

		final IMESFlexibleAttributeEquipmentProperty flexEquipmentProperty = FlexibleAttributeEquipmentPropertyType
				.assertTypeAndCast(equipmentProperty);

		final Map attributeValues = flexEquipmentProperty.getAttributes();

		final List<AttributeDefinition> attributeDefinitions = flexEquipmentProperty
				.getEquipmentPropertyType().getAttributeDefinitions();
		// Order follows the type's attribute definitions. Map entries without a definition are
		// omitted, and definitions without a map entry get a null value.
		for (AttributeDefinition attributeDefinition : attributeDefinitions) {
			final String attributeIdentifier = attributeDefinition.getAttributeIdentifier();
			final short attributeDataType = attributeDefinition.getAttributeDataType();
			final Object value = attributeValues.get(attributeIdentifier);
			this.values.add(new AttributeDescription(attributeIdentifier, attributeDataType, value));
		}
	}

	@Override
	protected void appendUnlocalizedRepresentation(final StringAssembler unlocalizedRep) {
		for (AttributeDescription attributeDescription : this.values) {
			// Marks the length before this attribute, so the restore below can drop just this
			// attribute.
			unlocalizedRep.saveCurrentState();
			final String identifier = attributeDescription.getIdentifier();
			final short dataType = attributeDescription.getDataType();
			final Object valueObj = attributeDescription.getObject();

			unlocalizedRep.append(identifier);
			// The data type is written before the value so populateFrom(StringDisassembler) knows
			// how to read it. These cases must match the ones there; an unknown type throws and
			// aborts the whole representation.
			unlocalizedRep.append(dataType);
			switch (dataType) {
				case 2:
					// Each cast assumes the value's class matches the declared data type,
					// otherwise ClassCastException is thrown.
					unlocalizedRep.append((Long)valueObj);
					break;
				case 4:
					unlocalizedRep.append(((String)valueObj));
					break;
				case 6:
					unlocalizedRep.append(((Time)valueObj));
					break;
				case 9:
					unlocalizedRep.append(((Boolean)valueObj));
					break;
				case 10:
					unlocalizedRep.append((IMeasuredValue)valueObj);
					break;
				case 500:
					unlocalizedRep.append((MESDuration)valueObj);
					break;
				default:
					throw new MESRuntimeException("Unhandled data type " + dataType + " for flexible attribute display string builder");
			}
			
			/*
			 * maximum length of the unlocalized representation; the last attribute is dropped if exceeded
			 */
			final int maxStringLength = 4000;
			// Example: if two attributes reach 3900 characters and the third brings it to 4100,
			// the state returns to 3900, a warning is logged and the loop ends. The third and any
			// later attributes are then missing when the representation is parsed back.
			if ( unlocalizedRep.getLength() > maxStringLength ) {
				final int totalLength = unlocalizedRep.getLength();
				unlocalizedRep.restoreSavedState();
				LOGGER.warn("Unlocalized representation display string for flexible attributes equipment property exceeds maximum size of " + maxStringLength + ". Cropping from " + totalLength + " to " + unlocalizedRep.getLength()+ ": " + unlocalizedRep);
				break;
			}
		}
	}

	@Override
	protected void populateFrom(final StringDisassembler unlocalizedRep) {
		this.values.clear();
		// Reads triples until the input is exhausted, in write order: identifier string, data
		// type, then a value encoded according to that type.
		while (unlocalizedRep.hasNext()) {
			final String identifier = unlocalizedRep.nextString();
			final short dataType = (short)unlocalizedRep.nextPrimitiveInt();
			final Object valueObj;
			switch (dataType) {
				case 2:
					valueObj = unlocalizedRep.nextLong();
					break;
				case 4:
					valueObj = unlocalizedRep.nextString();
					break;
				case 6:
					valueObj = unlocalizedRep.nextDateTime();
					break;
				case 9:
					valueObj = unlocalizedRep.nextBoolean();
					break;
				case 10:
					valueObj = unlocalizedRep.nextMeasuredValue();
					break;
				case 500:
					valueObj = unlocalizedRep.nextDuration();
					break;
				default:
					throw new MESRuntimeException("Unhandled data type " + dataType + " for flexible attribute display string builder");
			}
			this.values.add(new AttributeDescription(identifier, dataType, valueObj));
		}
	}

	@Override
	protected void appendDisplayString(final StringBuilder displayString) {
		for (AttributeDescription attributeDescription : this.values) {
			// The separator depends on the builder's length, so a builder that already holds text
			// also gets ", " before the first attribute.
			final boolean appendComma = displayString.length() > 0;
			if (appendComma) {
				displayString.append(", ");
			}

			final String localizedAttributeValue = FlexibleAttributeDataTypes.getLocalizedValueString(attributeDescription.getObject(), attributeDescription.getDataType());
			// The pattern receives the identifier and the value localized for its data type as its
			// two parameters.
			final String message = I18nMessageUtility.getLocalizedMessage("srv_s88equipment", "FlexibleAttribute_DisplayString",
					new String[]{attributeDescription.getIdentifier(), localizedAttributeValue});

			displayString.append(message);
		}
	}
	
	@Override
	protected void appendUnlocalizedDisplayString(final StringBuilder displayString) {
		for (AttributeDescription attributeDescription : this.values) {
			final boolean appendComma = displayString.length() > 0;
			if (appendComma) {
				displayString.append(", ");
			}

			final String localizedAttributeValue = LocalizationHelper.convertAttributeValueToUnlocalizedString(attributeDescription.getObject(), attributeDescription.getDataType());
			// For identifier "speed" and value text "12" this produces "speed: 12".
			final String message = MessageFormat.format("{0}: {1}", attributeDescription.getIdentifier(), localizedAttributeValue);
			displayString.append(message);
		}
	}
	
}
