/*
 * Raised when an attribute identifier is not known on an equipment property or on a property type.
 * Either constructor records the property type, which the first one reads from the property, while
 * the property itself is kept only when one was given. Both build the same message arguments,
 * owner identifier then attribute identifier, and show a null identifier as "(null)" while storing
 * the raw value.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

/**
 * this Exception is thrown when the attribute identifier is not known.
 */
public class S88UnknownAttribute extends S88AttributeException {
    private static final long serialVersionUID = 1L;
    private static final String MESSAGE_PACK_NAME = "srv_s88equipment.exceptions";
    private static final String MESSAGE_ID = "UnknownAttributeIdentifier";

    private final IMESEquipmentProperty<?> propertyWithMissingAttribute;
    private final IMESEquipmentPropertyType<?> propertyTypeWithMissingAttribute;
    private final String attributeIdentifier;

    public S88UnknownAttribute(IMESEquipmentProperty<?> property, String identifier) {
        // The property must not be null, since its identifier is read here before anything else.
        super(MESSAGE_PACK_NAME, MESSAGE_ID, new Object[]{property.getIdentifier(), getIdentifierForMessage(identifier)},
            "Unknown attribute identifier: " + getIdentifierForMessage(identifier));
        this.propertyWithMissingAttribute = property;
        // The type is taken from the property at construction time, so getPropertyType returns a
        // value for both constructors.
        this.propertyTypeWithMissingAttribute = property.getEquipmentPropertyType();
        this.attributeIdentifier = identifier;
    }

    public S88UnknownAttribute(IMESEquipmentPropertyType<?> propertyType, String identifier) {
        super(MESSAGE_PACK_NAME, MESSAGE_ID, new Object[]{propertyType.getIdentifier(), getIdentifierForMessage(identifier)},
            "Unknown attribute identifier: " + getIdentifierForMessage(identifier));
        // Built from a type alone, so getProperty returns null for exceptions created through this
        // constructor.
        this.propertyWithMissingAttribute = null;
        this.propertyTypeWithMissingAttribute = propertyType;
        this.attributeIdentifier = identifier;
    }

    /**
     * Used only for message text, so getAttributeIdentifier still returns null when null was
     * given, while the message reads "Unknown attribute identifier: (null)".
     */
    private static String getIdentifierForMessage(String identifier) {
        return (identifier != null) ? identifier : "(null)";
    }

    public String getAttributeIdentifier() {
        return attributeIdentifier;
    }

    public IMESEquipmentProperty<?> getProperty() {
        return propertyWithMissingAttribute;
    }

    public IMESEquipmentPropertyType<?> getPropertyType() {
        return propertyTypeWithMissingAttribute;
    }
}
