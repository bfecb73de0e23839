package com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language;

import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentPropertyTypeAttributesHelper;

import java.util.Objects;

/**
 * Class representing the reference of a property type by means of its identifier and optional an attribute identifier
 * of that property type.
 */
public class PropertyTypeAttributeReference {
    private final String propertyTypeIdentifier;
    private final String attributeIdentifier;

    public PropertyTypeAttributeReference(String thePropertyTypeIdentifier, String theAttributeIdentifier) {
        // The property type identifier is required. The attribute may be null, which expanded()
        // treats as "value".
        if (thePropertyTypeIdentifier == null) {
            throw new IllegalArgumentException();
        }

        this.propertyTypeIdentifier = thePropertyTypeIdentifier;
        this.attributeIdentifier = theAttributeIdentifier;
    }

    /**
     *
     * @return - The property type identifier.
     */
    public String getPropertyTypeIdentifier() {
        return this.propertyTypeIdentifier;
    }

    /**
     *
     * @return - The attribute identifier or {@code null} if not set.
     */
    public String getAttributeIdentifier() {
        return this.attributeIdentifier;
    }

    /**
     *
     * @return - {@code true} if the attribute identifier is non-{@code null}.
     */
    public boolean hasAttributeIdentifier() {
        return this.attributeIdentifier != null;
    }

    /**
     * Returns the <i>persistent representation</i> of this {@code PropertyTypeAttributeReference}.
     *
     * @return - The persistent representation of this {@code PropertyTypeAttributeReference} independent of any context.
     */
    public String getPersistentRepresentation() {
        StringBuilder persistentRepBuilder = new StringBuilder();
        // For example, ("Temp", "max") gives "{Temp}.{max}" and ("Temp", null) gives "{Temp}".
        // REFERENCE_REGEX parses this back only if neither identifier contains braces.
        persistentRepBuilder.append("{").append(this.getPropertyTypeIdentifier()).append("}");
        if (this.hasAttributeIdentifier()) {
            persistentRepBuilder.append(".");
            persistentRepBuilder.append("{").append(this.getAttributeIdentifier()).append("}");
        }
        return persistentRepBuilder.toString();
    }

    /**
     *
     * @return - The persistent representation of this token.
     */
    public String getDisplayString() {
        return this.getPersistentRepresentation();
    }

    /**
     *
     * @return - <code>this</code> if the attribute ID is not <code>null</code>, or a new reference with explicitly
     *         defined 'value' attribute ID.
     */
    public PropertyTypeAttributeReference expanded() {
        // This reverses normalized() for property types that have a default attribute: "{x}"
        // becomes "{x}.{value}", which becomes "{x}" again.
        if (this.hasAttributeIdentifier()) {
            return this;
        } else {
            return new PropertyTypeAttributeReference(this.getPropertyTypeIdentifier(), "value");
        }
    }

    /**
     * If the attribute identifier is 'value' and the argument property type has a default attribute identifier,
     * constructs a new reference without an attribute identifier. Otherwise the <code>this</code> instance is returned
     * unmodified.
     *
     * @param propertyType
     *            The property type for identifying the default attribute.
     * @return - The normalized reference or <code>this</code> if no normalization applies.
     * @throw {@link IllegalArgumentException} if the property type identifier doesn't match the one of this reference.
     */
    public PropertyTypeAttributeReference normalized(IMESEquipmentPropertyType propertyType) {
        // The identifiers are compared exactly. A mismatch throws, and a null propertyType throws
        // NullPointerException.
        if (!Objects.equals(propertyType.getIdentifier(), this.getPropertyTypeIdentifier())) {
            throw new IllegalArgumentException("property type does not match");
        }

        PropertyTypeAttributeReference result;
        // Only the exact, case-sensitive "value" is collapsed; any other attribute, or null, is
        // returned unchanged.
        if (Objects.equals(this.getAttributeIdentifier(), "value")
                && EquipmentPropertyTypeAttributesHelper.isDefaultAttributeIdentifierAvailable(propertyType)) {
            // If the reference is 'x.value', transform it to just 'x'.
            result = new PropertyTypeAttributeReference(this.getPropertyTypeIdentifier(), null);
        } else { // In any other case, return 'this' object.
            result = this;
        }

        return result;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The constructor rejects a null property type identifier, so it is hashed directly. Both
        // fields take part, matching equals().
        result = prime * result + this.propertyTypeIdentifier.hashCode();
        result = prime * result + (this.attributeIdentifier == null ? 0 : this.attributeIdentifier.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Classes are compared exactly, so a subclass instance never equals a base instance.
        if ((obj == null) || (this.getClass() != obj.getClass())) {
            return false;
        }

        PropertyTypeAttributeReference other = (PropertyTypeAttributeReference) obj;
        if (!Objects.equals(this.propertyTypeIdentifier, other.propertyTypeIdentifier)) {
            return false;
        }

        if (!Objects.equals(this.attributeIdentifier, other.attributeIdentifier)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return this.getDisplayString();
    }

}
