package com.talvaria.mes.commons.base.ifc.expression.processing.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.AbstractSemanticRecognitionError;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

/**
 * Descriptor for the type of an expression.
 * The instances of this class are immutable.
 *
 */
public class ExpressionTypeDescriptor implements IExpressionTypeDescriptor {
    /**
     * Special descriptor for unknown type (e.g. if an error has occurred)
     */
    public static final IExpressionTypeDescriptor DESCRIPTOR_FOR_UNKNOWN_TYPE = new ExpressionTypeDescriptor();

    private final Class<?> type;
    private final boolean nullable;

    /**
     * The unknown descriptor is nullable, so a public instance built with null and true equals
     * DESCRIPTOR_FOR_UNKNOWN_TYPE.
     */
    private ExpressionTypeDescriptor() {
        this(null);
    }

    /**
     * Create an immutable instance for a nullable type
     * @param exprType expression type, <code>null</code> for unknown
     */
    public ExpressionTypeDescriptor(Class<?> exprType) {
        this(exprType, true);
    }

    /**
     * Create an immutable instance
     * @param exprType expression type, <code>null</code> for unknown
     * @param isNullable is the type nullable?
     */
    public ExpressionTypeDescriptor(Class<?> exprType, boolean isNullable) {
        this.type = exprType;
        this.nullable = isNullable;
    }

    @Override
    public Class<?> getType() {
        return type;
    }

    @Override
    public boolean isNullable() {
        return nullable;
    }

    @Override
    public boolean isKnown() {
        return type != null;
    }

    @Override
    public String getDisplayString() {
        return getDisplayStringForType(type);
    }

    /**
     * @param type type, may be <code>null</code>
     * @return display string for <code>type</code>
     */
    public static String getDisplayStringForType(Class<?> type) {
        return AbstractSemanticRecognitionError.getDisplayStringForType(type);
    }

    @Override
    public boolean acceptsValue(Object value) {
        // An unknown type accepts every value, including null.
        if (!isKnown()) {
            return true;
        }
        if (value == null) {
            return isNullable();
        }
        return getType().isInstance(value);
    }

    @Override
    public boolean acceptsAllAcceptableValuesFrom(IExpressionTypeDescriptor other) {
        // Rules: unknown accepts all; a known type rejects an unknown one; a nullable source does
        // not fit a non-nullable target. Example: Number? accepts Long, but Long does not accept
        // Long?.
        if (!isKnown()) {
            return true;
        }
        if (!other.isKnown()) {
            return false;
        }
        if (other.isNullable() && !isNullable()) {
            return false;
        }
        return getType().isAssignableFrom(other.getType());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ExpressionTypeDescriptor other = (ExpressionTypeDescriptor)obj;
        // Equality uses only type and nullability, so equal descriptors can be distinct instances.
        return ObjectUtilsEx.areEqual(type, other.type) && nullable == other.nullable;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (nullable ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        if (!isKnown()) {
            return "<UNKNOWN>";
        } else {
            // For example, "Long?" for a nullable Long and "Long" otherwise.
            return type.getSimpleName() + (nullable ? "?" : "");
        }
    }
}
