package com.talvaria.mes.parameter.eqmcolumndef;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * This class contains the a description of a property of an equipment at runtime. This is usually a
 * property type but also contains specialized descriptions of other properties like a status graph.
 * The attribute is optional, but can be specified if the property is a composite object by itself,
 * like a status graph, where the attribute name could be the name of the status graph.
 * 
 */
public class EquipmentRuntimePropertyTypeDescriptor0100 implements ILocalizedValue {
	
	/**
	 * The camel-case names of these constants are the universe object types the cell editor
	 * factory compares against, so renaming a constant changes which universe objects match.
	 */
	public static enum PropertyKind implements ILocalizedValue {
		EQUIPMENT_PROPERTY_TYPE("propertyType_Label"),
		EQUIPMENT_STATUS_GRAPH("statusGraph_Label");
		
		public static final String MSG_PACK = "MESParamEqColumnDef0100";
		
		private final String msgId;
		
		PropertyKind(String msgId) {
			this.msgId = msgId;
		}
		
		public String nameCamelCase() {
			return StringUtilsEx.toCamelCase(name());
		}
		
		/**
		 * Exact match, unlike the suffix match in EquipmentQueryPropertyKind0100. A null name
		 * matches nothing and throws IllegalArgumentException.
		 */
		public static PropertyKind fromCamelCaseName(String camelCaseName) {
			for (PropertyKind kind : values()) {
				if (kind.nameCamelCase().equals(camelCaseName)) return kind;
			}
			throw new IllegalArgumentException("No property kind matching " + camelCaseName);
		}
		
		@Override
		public String getLocalizedRepresentation() {
			return I18nMessageUtility.getLocalizedMessage(MSG_PACK, msgId);
		}
	}
	
	/**
	 * The kind of property this descriptor is describing.
	 */
	private final PropertyKind propertyKind;
	/**
	 * The identifier of the property (typically a property type name).
	 */
	private final String propertyIdentifier;
	/**
	 * The attribute of the composite property (e.g. status graph identifier).
	 */
	private final String propertyAttribute;
	
	
	public EquipmentRuntimePropertyTypeDescriptor0100(final PropertyKind propertyKind, final String propertyIdentifier, final String propertyAttribute) {
		this.propertyKind = propertyKind;
		this.propertyIdentifier = propertyIdentifier;
		this.propertyAttribute = propertyAttribute;
	}
	
	/**
	 * @return the kind of property this descriptor is describing
	 */
	public PropertyKind getKind() {
		return propertyKind;
	}
	
	/**
	 * @return the name of the property this descriptor is addressing
	 */
	public String getPropertyIdentifier() {
		return propertyIdentifier;
	}
	
	/**
	 * @return the attribute of the cross object this property is addressing (e.g. status graph property)
	 */
	public String getPropertyAttribute() {
		return propertyAttribute;
	}
	
	@Override
	public String getLocalizedRepresentation() {
		// Null, empty and whitespace-only attributes all give "label: identifier". Otherwise the
		// attribute follows a dot: identifier Temp and attribute Max give "label: Temp.Max". A
		// null kind throws NullPointerException.
		if(StringUtils.isBlank(getPropertyAttribute())) {
			return getKind().getLocalizedRepresentation()+": "+getPropertyIdentifier();
		}
		return getKind().getLocalizedRepresentation()+": "+getPropertyIdentifier()+"."+getPropertyAttribute();
	}
	
	@Override
	public String toString() {
		// Depends on the localized label, so the result is not suited as a key or for persistence.
		return getLocalizedRepresentation();
	}
	
	@Override
	public int hashCode() {
		// Uses the same three fields as equals. Unlike the display text, equality tells a null
		// attribute apart from an empty one.
		return Objects.hash(propertyAttribute, propertyIdentifier, propertyKind);
	}
	
	@Override
	public boolean equals(Object o) {
		if(this == o) return true;
		if(o == null) return false;
		// Exact class check, so a subclass instance never equals a base instance.
		if(getClass() != o.getClass()) return false;
		EquipmentRuntimePropertyTypeDescriptor0100 descriptor = (EquipmentRuntimePropertyTypeDescriptor0100) o;
		
		return StringUtils.equals(propertyAttribute, descriptor.propertyAttribute) &&
				StringUtils.equals(propertyIdentifier, descriptor.propertyIdentifier)&&
				propertyKind == descriptor.propertyKind;
	}
}
