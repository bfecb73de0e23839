/*
 * Orders objects by a value that each subclass extracts, putting null objects first and leaving
 * null values and ordinary value comparison to MESComparableToComparatorAdapter. compare checks
 * the objects, then extracts both values, then takes one of two comparison paths. Subclasses
 * supply only getValue and may override compareNonNullValues.
 */
package com.talvaria.mes.commons.base.ifc.comparators;

import java.util.Comparator;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Base class for comparators that compare objects by one of their values.<br>
 * Subclasses supply the value by {@link #getValue(Object)}; the values are
 * compared by {@link #compareNonNullValues(Object, Object)}.<br>
 * Null objects and null values are smaller than non-null ones; two nulls are
 * equal.<br>
 * <br>
 * <b><u>Note:</u></b> {@link java.io.Serializable Serialization} is not
 * supported.
 * 
 * @param <T>
 *            The type of object that is to be compared.
 * @param <V>
 *            The type of the value the objects are compared by.
 */
@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public abstract class AbstractObjectComparator<T, V> implements Comparator<T> {

    //----------------------------------------------------------------------
    // PUBLIC METHODS
    //----------------------------------------------------------------------

    /**
     * <i>{@inheritDoc}</i>
     */
    @Override
    public int compare(final T o1, final T o2) {
        // The objects are checked before getValue runs, so getValue only ever receives non-null
        // objects; compare(null, x) returns LESS without touching x.
        if (o1 == null && o2 == null) {
            return MESComparableToComparatorAdapter.EQUAL;
        }
        if (o1 == null) {
            return MESComparableToComparatorAdapter.LESS;
        }
        if (o2 == null) {
            return MESComparableToComparatorAdapter.GREATER;
        }
        final V v1 = getValue(o1);
        final V v2 = getValue(o2);
        // If either value is null, the adapter's compareObjects decides, so an overriding
        // compareNonNullValues never sees null and need not check for it.
        if (v1 == null || v2 == null) {
            return MESComparableToComparatorAdapter.compareObjects(v1, v2);
        }
        return compareNonNullValues(v1, v2);
    }

    //----------------------------------------------------------------------
    // PROTECTED METHODS
    //----------------------------------------------------------------------

    /**
     * Returns the value the given object is compared by.
     * 
     * @param obj
     *            A non-null object.
     * @return The value of the object. May be null.
     */
    protected abstract V getValue(T obj);

    /**
     * Compares two non-null values, by default as
     * {@link MESComparableToComparatorAdapter#compareNonNullObjects(Object, Object)}
     * does.
     * 
     * @param v1
     *            A non-null value.
     * @param v2
     *            Another non-null value.
     * @return A value less than, equal to or greater than zero if the first
     *         value is smaller than, equal to or greater than the second one.
     */
    protected int compareNonNullValues(final V v1, final V v2) {
        // Default for two non-null values; override this to change how non-null values are ordered
        // while compare keeps handling the null cases.
        return MESComparableToComparatorAdapter.compareNonNullObjects(v1, v2);
    }
}
