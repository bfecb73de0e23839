/*
 * Lets any value type with its own comparison reuse the generic RangeValidator. Both the request
 * bean and the actual bean are wrapped, so each of their values becomes a ComparableValue whose
 * compareTo calls the subclass's compareToWithException. Subclasses supply only that comparison,
 * while validation modes, display strings and identifiers pass through unchanged from the wrapped
 * beans. A failed comparison surfaces as IllegalArgumentException.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import java.util.Objects;
import java.util.Set;

/**
 * 
 * <p>
 * Generic range validator
 *
 * @param <T>
 *        type of the validated value
 */
abstract class AbstractRangeValidator<T> implements IEquipmentPropertyValidator<T> {

    @Override
    public EquipmentPropertyValidationResult validateWithResult(final IValueMinMaxBean<T> req, final IValueMinMaxBean<T> actVal) {
        // A new RangeValidator is created on each call, and both beans are wrapped so the range
        // logic sees Comparable values ordered by the subclass comparison.
        EquipmentPropertyValidationResult validate = new RangeValidator<ComparableValue>().validateWithResult(new ComparableValueMinMaxBean(req), //
                new ComparableValueMinMaxBean(actVal));
        return validate;
    }

    /**
     * wrapper for comparing
     *
     *
     */
    private class ComparableValue implements Comparable<ComparableValue> {
        /**
         * An inner class, so it can reach the enclosing validator's compareToWithException;
         * wrappers built by the bean wrapper below always hold a non-null value.
         */
        protected final T value;

        ComparableValue(T mValue) {
            this.value = mValue;
        }

        T getValue() {
            return this.value;
        }

        @Override
        public final int compareTo(ComparableValue o) {
            try {
                // Any failure of the subclass comparison becomes an unchecked
                // IllegalArgumentException, because compareTo cannot declare exceptions; the
                // original exception is not attached.
                return compareToWithException(this.value, o.getValue());
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot compare: " + this.value + " with: " + o.getValue());
            }
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // The exact class must match, after which equality depends on the wrapped values
            // alone, consistent with hashCode below.
            if (getClass() != obj.getClass()) {
                return false;
            }
            ComparableValue other = (ComparableValue) obj;
            return Objects.equals(this.value, other.value);
        }

        @Override
        public final int hashCode() {
            final int prime = 31;
            int result = 1;
            // Works out to 31 plus the value's hash (31 for null), so equal wrapped values always
            // give equal hashes.
            result = prime * result + ((value == null) ? 0 : value.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Comparable for " + ((this.value != null) ? this.value.toString() : "-");
        }
    }

    /**
     * wrapper for comparing in range validator
     */
    private class ComparableValueMinMaxBean implements IValueMinMaxBean<ComparableValue>, IValueMinMaxBeanWrapper {

        private final IValueMinMaxBean<T> holder;

        ComparableValueMinMaxBean(final IValueMinMaxBean<T> valueMinMax) {
            this.holder = valueMinMax;
        }

        @SuppressWarnings("unchecked")
        @Override
        public IMESEquipmentPropertyType<ComparableValue> getEquipmentPropertyType() {
            // Generic types are erased at run time, so this cast only retypes the same property
            // type object for the compiler.
            return (IMESEquipmentPropertyType<ComparableValue>) holder.getEquipmentPropertyType();
        }

        @Override
        public Set<RangeValidationMode> getValidationMode() {
            return holder.getValidationMode();
        }

        @Override
        public ComparableValue getPropertyValue() {
            final T propertyValue = holder.getPropertyValue();
            // Null values and bounds are passed on as null rather than wrapped, so the range logic
            // can tell a missing bound from a present one, and the comparison never receives null
            // from these wrappers.
            if (propertyValue == null) {
                return null;
            }
            return new ComparableValue(propertyValue);
        }

        @Override
        public ComparableValue getMinPropertyValue() {
            final T minPropertyValue = holder.getMinPropertyValue();
            if (minPropertyValue == null) {
                return null;
            }
            return new ComparableValue(minPropertyValue);
        }

        @Override
        public ComparableValue getMaxPropertyValue() {
            final T maxPropertyValue = holder.getMaxPropertyValue();
            if (maxPropertyValue == null) {
                return null;
            }
            return new ComparableValue(maxPropertyValue);
        }

        @Override
        public void setPropertyValue(final ComparableValue propertyValue) {
            // The argument must be non-null, because its value is unwrapped before it is stored in
            // the original bean; the min and max setters follow the same rule.
            holder.setPropertyValue(propertyValue.getValue());
        }

        @Override
        public void setMinPropertyValue(final ComparableValue minPropertyValue) {
            holder.setMinPropertyValue(minPropertyValue.getValue());
        }

        @Override
        public void setMaxPropertyValue(final ComparableValue maxPropertyValue) {
            holder.setMaxPropertyValue(maxPropertyValue.getValue());
        }

        @Override
        public String getDisplayString() {
            return holder.getDisplayString();
        }

        @Override
        public String getValueOnlyDisplayString() {
            return holder.getValueOnlyDisplayString();
        }

        @Override
        public String getIdentifier() {
            return holder.getIdentifier();
        }

        @Override
        public IValueMinMaxBean<T> getWrappedObject() {
            // Hands back the original, unwrapped bean to code that receives this wrapper.
            return this.holder;
        }

        @Override
        public String toString() {
            return getDisplayString();
        }

        @Override
        public String getUnlocalizedDisplayStringRepresentation() {
            return holder.getUnlocalizedDisplayStringRepresentation();
        }

        @Override
        public String getUnlocalizedString() {
            return holder.getUnlocalizedString();
        }
    }

    /**
     * Compare to (use this one!).
     * 
     * @param left
     * @param right
     * @return -1 if left &lt; right, 0 if left == right, 1 else
     * @throws Exception
     *         in case of an invalid format/value
     */
    protected abstract int compareToWithException(T left, T right) throws Exception;

}
