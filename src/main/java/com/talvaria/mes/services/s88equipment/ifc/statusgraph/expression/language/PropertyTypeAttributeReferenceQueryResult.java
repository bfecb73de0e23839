package com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

/**
 * Result of looking up a property type attribute reference: either the resolved reference data or an error code.
 */
public class PropertyTypeAttributeReferenceQueryResult {
    public enum ErrorCode {
        /**
         * The specified property type identifier does not exist.
         */
        NO_SUCH_PROPERTY_TYPE,
        /**
         * The specified attribute identifier does not exist.
         */
        NO_SUCH_ATTRIBUTE,
        /**
         * No attribute identifier was specified.
         */
        NO_ATTRIBUTE_SPECIFIED;

        /**
         *
         * @return - The {@link Enum#name()} in camel case.
         */
        public String nameCamelCase() {
            return StringUtilsEx.toCamelCase(this.name());
        }
    }

    /**
     * Depending on the constructor, either errorCode is set or the resolved data is set, never
     * both.
     */
    private final PropertyTypeAttributeReference normalizedPropertyTypeAttributeReference;
    private final IExpressionTypeDescriptor referenceTypeDescriptor;
    private final IMESEquipmentPropertyType propertyType;
    private final boolean isAttributeWriteable;
    private final ErrorCode errorCode;

    public PropertyTypeAttributeReferenceQueryResult(PropertyTypeAttributeReference normalizedPropertyTypeAttributeReference,
            IExpressionTypeDescriptor referenceTypeDescriptor, boolean isAttributeWriteable, IMESEquipmentPropertyType propertyType) {
        this.normalizedPropertyTypeAttributeReference = normalizedPropertyTypeAttributeReference;
        this.referenceTypeDescriptor = referenceTypeDescriptor;
        this.isAttributeWriteable = isAttributeWriteable;
        this.propertyType = propertyType;

        // The success constructor always leaves errorCode null, so isError() is false even if the
        // passed arguments are null.
        this.errorCode = null;
    }

    /**
     * An error result still reports writeable true and an unknown type descriptor, so test
     * isError() before relying on these values.
     */
    public PropertyTypeAttributeReferenceQueryResult(ErrorCode errorCode) {
        this.errorCode = errorCode;

        this.normalizedPropertyTypeAttributeReference = null;
        this.referenceTypeDescriptor = ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE;
        // The reference and the property type stay null here, so their getters return null for
        // every error result.
        this.isAttributeWriteable = true;
        this.propertyType = null;
    }

    public PropertyTypeAttributeReference getNormalizedPropertyTypeAttributeReference() {
        return this.normalizedPropertyTypeAttributeReference;
    }

    public IExpressionTypeDescriptor getReferenceTypeDescriptor() {
        return this.referenceTypeDescriptor;
    }

    /**
     *
     * @return - {@code true} if the referenced attribute is writeable.
     */
    public boolean isAttributeWriteable() {
        return this.isAttributeWriteable;
    }

    public IMESEquipmentPropertyType getPropertType() {
        return this.propertyType;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    /**
     *
     * @return - {@code true} if an error occurred.
     */
    public boolean isError() {
        return this.errorCode != null;
    }
}
