/*
 * Holds an immutable value that names one equipment property or status graph by kind, identifier
 * and optional attribute, and renders it as localized text. Equality and hashing use all three
 * fields, so two descriptors count as equal exactly when kind, identifier and attribute all match.
 * Null strings compare equal to each other.
 */
package com.talvaria.mes.parameter.equipmentpropertylist;

import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryPropertyKind;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class EqPropertyTypeDescriptor0100 implements ILocalizedValue {
    private final EquipmentQueryPropertyKind propertyKind;
    private final String propertyIdentifier;
    private final String propertyAttribute;

    public EqPropertyTypeDescriptor0100(
            EquipmentQueryPropertyKind propertyKind, String propertyIdentifier, String propertyAttribute) {
        super();
        this.propertyKind = propertyKind;
        this.propertyIdentifier = propertyIdentifier;
        this.propertyAttribute = propertyAttribute;
    }

    public EquipmentQueryPropertyKind getKind() {
        return propertyKind;
    }

    public String getPropertyIdentifier() {
        return propertyIdentifier;
    }

    public String getPropertyAttribute() {
        return propertyAttribute;
    }

    @Override
    public int hashCode() {
        return Objects.hash(propertyIdentifier, propertyAttribute, propertyKind);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        final EqPropertyTypeDescriptor0100 other = (EqPropertyTypeDescriptor0100) obj;
        // StringUtils.equals treats two nulls as equal, and Objects.hash also accepts nulls, so a
        // descriptor without an attribute stays consistent between equals and hashCode.
        return StringUtils.equals(propertyIdentifier, other.propertyIdentifier)
                && StringUtils.equals(propertyAttribute, other.propertyAttribute)
                && propertyKind == other.propertyKind;
    }

    public String getLocalizedRepresentation() {
        final EquipmentQueryPropertyKind kind = getKind();
        // An UNDEFINED kind renders as an empty string, which also makes toString empty.
        if (kind == EquipmentQueryPropertyKind.UNDEFINED) {
            return "";
        }
        final String kindRepresentation = kind.getLocalizedRepresentation();
        // A blank attribute (null, empty or whitespace) picks the two-argument label. For example,
        // identifier "Temp" with attribute " " uses the WithoutAttribute message with the kind
        // text and "Temp".
        if (StringUtils.isBlank(propertyAttribute)) {
            return EqPropertyListLocalization0100
                    .getLocalizedMessage("eqPropertyTypeRepresentationWithoutAttribute_Label", kindRepresentation, propertyIdentifier);
        }
        return EqPropertyListLocalization0100
                .getLocalizedMessage("eqPropertyTypeRepresentationWithAttribute_Label", kindRepresentation, propertyIdentifier,
                                     propertyAttribute);
    }

    @Override
    public String toString() {
        return getLocalizedRepresentation();
    }
}
