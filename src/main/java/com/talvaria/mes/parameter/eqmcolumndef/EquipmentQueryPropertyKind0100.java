/*
 * Maps each service-side equipment query kind to an entry of one choice list, with UNDEFINED
 * standing for no service kind. Each constant builds a delegate from the list name and its meaning
 * string, and its choice element, localized text and long value all come from that delegate. Two
 * static lookups turn text back into a constant: one matches on the end of a camel-case name, the
 * other on a choice element's meaning.
 */
package com.talvaria.mes.parameter.eqmcolumndef;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryPropertyKind;

/**
 * An enum capturing the different sources of equipment queries (e.g. for the grid, filtering...)
 */
public enum EquipmentQueryPropertyKind0100 implements IMESChoiceListEnum<EquipmentQueryPropertyKind0100>, ILocalizedValue {
	
	UNDEFINED(null, "Undefined"),
	EQUIPMENT_PROPERTY_TYPE(EquipmentQueryPropertyKind.EQUIPMENT_PROPERTY_TYPE, "EquipmentPropertyType"),
	STATUS_GRAPH(EquipmentQueryPropertyKind.STATUS_GRAPH, "StatusGraph");

	public static final String CHOICE_LIST_NAME = "EquipmentQueryPropertyKind";
	
	// The matching service-side kind; null for UNDEFINED
	private final EquipmentQueryPropertyKind propertyKind;
	
	private final ChoiceListEnumDelegate<EquipmentQueryPropertyKind0100> enumDelegate;
	
	EquipmentQueryPropertyKind0100(final EquipmentQueryPropertyKind propertyKind, final String meaning) {
		this.propertyKind = propertyKind;
		enumDelegate = new ChoiceListEnumDelegate<>(CHOICE_LIST_NAME, meaning);
	}
	
	public String nameCamelCase() {    
		// Uses the service kind's name when there is one and falls back to the constant's own
		// name, which is the only way UNDEFINED gets a value here.
		return StringUtilsEx.toCamelCase(propertyKind != null ? propertyKind.name() : name());
	}

	public static EquipmentQueryPropertyKind0100 fromCamelCaseName(String camelCaseName) {
		// Scans in declaration order and returns the first constant whose camel-case name ends the
		// input, so a prefixed name still matches; a null input throws NullPointerException at
		// endsWith.
		for (EquipmentQueryPropertyKind0100 kind : values()) {
			if (camelCaseName.endsWith(kind.nameCamelCase())) {
				return kind;
			}
		}
		throw new IllegalArgumentException("No equipment property kind matching " + camelCaseName);
	}

	public static EquipmentQueryPropertyKind0100 fromChoiceElement(final IMESChoiceElement element) {
		// Matching uses only the meaning string; a null element or a null meaning throws
		// NullPointerException before any constant is checked.
		final String meaning = element.getMeaning();
		for (EquipmentQueryPropertyKind0100 kind : values()) {
			if (meaning.equals(kind.getChoiceElement().getMeaning())) {
				return kind;
			}
		}
		throw new IllegalArgumentException("No equipment property kind matching choice element " + element);
	}
	
	@Override
	public IMESChoiceElement getChoiceElement() {
		return enumDelegate.getChoiceElement();
	}
	
	@Override
	public String getLocalizedRepresentation() {
		return getChoiceElement().getLocalizedMessage();
	}
	
	@Override
	public long longValue() {
		return enumDelegate.longValue();
	}
}
