package com.talvaria.mes.commons.base.ifc.comparators;

import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;

/**
 * This class provides a uniform comparator mechanism for comparable types
 * unknown at compile time. To compare two values, obtain an instance via
 * {@link #getInstance()} and invoke compare. In this way two comparable types
 * can be compared, even if their types are not known explicitly at compile
 * time.<br/>
 * Note that the correct use of this Comparator really depends on the type of
 * the elements being compared.<br/>
 * Static methods exist to short cut most of the problems involved with passing
 * Objects to this class.<br/>
 * <br>
 * <b><u>Note:</u></b> {@link java.io.Serializable Serialization} is not
 * supported.
 * 
 * @param <T>
 *            any type that is comparable to itself.
 */
@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public class MESComparableToComparatorAdapter<T extends Comparable<? super T>>
        implements Comparator<T> {

    //----------------------------------------------------------------------
    // CONSTANTS
    //----------------------------------------------------------------------

    /**
     * A constant indicating that the first value is less than the second.
     */
    public static final int LESS = -1;

    /**
     * A constant indicating that the first value is equal to the second.
     */
    public static final int EQUAL = 0;

    /**
     * A constant indicating that the first value is greater than the second.
     */
    public static final int GREATER = 1;

    /**
     * An instance of this comparable-to-comparator adapter.
     */
    private static final Comparator INSTANCE = new MESComparableToComparatorAdapter();

    //----------------------------------------------------------------------
    // STATIC METHODS
    //----------------------------------------------------------------------

    /**
     * Returns an instance of this class.
     * 
     * @return An instance of this class.
     */
    public static <T extends Comparable<? super T>> Comparator<T> getInstance() {
        // One stateless instance serves every T through the raw type. It only calls compareTo, so
        // it behaves the same for any T.
        return INSTANCE;
    }

    //----------------------------------------------------------------------
    // CONSTRUCTORS
    //----------------------------------------------------------------------

    /**
     * Creates a new instance of MESComparableToComparatorAdapter.
     */
    protected MESComparableToComparatorAdapter() {
    }

    //----------------------------------------------------------------------
    // PUBLIC METHODS
    //----------------------------------------------------------------------

    /**
     * The usual compare method. See the details in Comparator's JavaDoc. <br>
     * Handles null values according to the following rules:
     * <ul>
     * <li>Non-null values are greater than null values.</li>
     * <li>Two null values are equal.</li>
     * </ul>
     * 
     * @param v1
     *            A value.
     * @param v2
     *            Another value.
     * @return A value less than zero if the first value is smaller than the
     *         second one, zero if they are equal, and a value greater than zero
     *         if the first value is bigger than the second one.
     * @see MESComparableToComparatorAdapter#LESS
     * @see MESComparableToComparatorAdapter#EQUAL
     * @see MESComparableToComparatorAdapter#GREATER
     */
    @Override
    public int compare(final T v1, final T v2) {
        // Nulls sort first. (null, null) is EQUAL, (x, null) is GREATER and (null, x) is LESS. The
        // both-null test must come first, or (null, null) would return GREATER.
        if (v1 == null && v2 == null) {
            return EQUAL;
        }
        if (v2 == null) {
            return GREATER;
        }
        if (v1 == null) {
            return LESS;
        }
        // This calls the overridable instance method, so a subclass can change the order of
        // non-null values while keeping the null rules.
        return compareNonNullObjects(v1, v2);
    }

    /**
     * Compares two non-null objects.
     * 
     * @param v1
     *            A non-null object.
     * @param v2
     *            Another non-null object.
     * @return A value less than zero if the first object is smaller than the
     *         second one, zero if they are equal, and a value greater than zero
     *         if the first object is bigger than the second one.
     */
    protected int compareNonNullObjects(final T v1, final T v2) {
        return v1.compareTo(v2);
    }

    //----------------------------------------------------------------------
    // STATIC "CONVENIENCE" METHODS
    //----------------------------------------------------------------------

    /**
     * This method handles null values. In general will return true if the first
     * is greater than the second.
     * 
     * @param v1
     *            value 1.
     * @param v2
     *            value 2.
     * @param <CT>
     *            the type of the first object.
     * @return true iff the first is greater than the second, according to some
     *         internal rule for nulls.<br/>
     *         The function signature allows to use it as a predicate on two
     *         objects of the same type.
     */
    public static <CT extends Comparable<? super CT>> boolean isGreaterThan(
            final CT v1, final CT v2) {
        // Null counts as smallest: isGreaterThan(x, null) is true for any non-null x, while
        // isGreaterThan(null, null) is false.
        return MESComparableToComparatorAdapter.<CT>getInstance().compare(v1, v2) > EQUAL;
    }

    /**
     * This method handles null values. In general will return true if the first
     * is greater than the second or identical to it.
     * 
     * @param v1
     *            value 1.
     * @param v2
     *            value 2.
     * @param <CT>
     *            the type of the first object.
     * @return true iff the first is greater than or identical to the second,
     *         according to some internal rule for nulls.<br/>
     *         The function signature allows to use it as a predicate on two
     *         objects of the same type.
     */
    public static <CT extends Comparable<? super CT>> boolean isGreaterThanOrEqualTo(
            final CT v1, final CT v2) {
        // isGreaterThanOrEqualTo(null, null) is true because two nulls are EQUAL.
        return MESComparableToComparatorAdapter.<CT>getInstance().compare(v1, v2) >= EQUAL;
    }

    /**
     * This method handles null values. In general will return true if the first
     * is less than the second.
     * 
     * @param v1
     *            value 1.
     * @param v2
     *            value 2.
     * @param <CT>
     *            the type of the first object.
     * @return true iff the first is less than the second, according to some
     *         internal rule for nulls.<br/>
     *         The function signature allows to use it as a predicate on two
     *         objects of the same type.
     */
    public static <CT extends Comparable<? super CT>> boolean isLessThan(
            final CT v1, final CT v2) {
        // isLessThan(null, x) is true for any non-null x.
        return MESComparableToComparatorAdapter.<CT>getInstance().compare(v1, v2) < EQUAL;
    }

    /**
     * This method handles null values. In general will return true if the first
     * is less than the second or identical to it.
     * 
     * @param v1
     *            value 1.
     * @param v2
     *            value 2.
     * @param <CT>
     *            the type of the first object.
     * @return true iff the first is less than or identical to the second,
     *         according to some internal rule for nulls.<br/>
     *         The function signature allows to use it as a predicate on two
     *         objects of the same type.
     */
    public static <CT extends Comparable<? super CT>> boolean isLessThanOrEqualTo(
            final CT v1, final CT v2) {
        // isLessThanOrEqualTo(null, null) is true.
        return MESComparableToComparatorAdapter.<CT>getInstance().compare(v1, v2) <= EQUAL;
    }

    /**
     * This method handles null values. In general will return true if the first
     * is identical to the second.
     * 
     * @param v1
     *            value 1.
     * @param v2
     *            value 2.
     * @param <CT>
     *            the type of the first object.
     * @return true iff the first is identical to the second, according to some
     *         internal rule for nulls.<br/>
     *         The function signature allows to use it as a predicate on two
     *         objects of the same type.
     */
    public static <CT extends Comparable<? super CT>> boolean isEqualTo(
            final CT v1, final CT v2) {
        // Uses compareTo, not equals. For BigDecimal, 1.0 and 1.00 count as equal here although
        // equals says otherwise.
        return MESComparableToComparatorAdapter.<CT>getInstance().compare(v1, v2) == EQUAL;
    }

    /**
     * Compares two objects of a type not known at compile time. Non-null
     * objects are compared by {@link #compareNonNullObjects(Object, Object)}.
     * <br/>
     * This method handles null values according to the following rules:
     * <ul>
     * <li>Non-null values are greater than null values.</li>
     * <li>Two null values are equal.</li>
     * </ul>
     * 
     * @param v1
     *            A value.
     * @param v2
     *            Another value.
     * @param <ObjType>
     *            Expected to be of comparable type, e.g. int, String, etc.
     * @return A value less than zero if the first object is smaller than the
     *         second one, zero if they are equal, and a value greater than zero
     *         if the first object is bigger than the second one.
     * @throws MESRuntimeException
     *             If the objects are not comparable.
     * @see MESComparableToComparatorAdapter#LESS
     * @see MESComparableToComparatorAdapter#EQUAL
     * @see MESComparableToComparatorAdapter#GREATER
     */
    @SuppressWarnings("unchecked")
    public static <ObjType> int compareObjects(final ObjType v1,
            final ObjType v2) {
        // Same null rules as compare, applied to values of any type.
        if (v1 == null && v2 == null) {
            return EQUAL;
        }
        if (v2 == null) {
            return GREATER;
        }
        if (v1 == null) {
            return LESS;
        }
        // This resolves to the static overload below, not the instance method. Subclass overrides
        // of the instance method therefore do not affect compareObjects.
        return compareNonNullObjects(v1, v2);
    }

    /**
     * Compares two non-null objects using the following logic:
     * <ul>
     * <li>If the first object is {@code java.lang.Comparable}, the comparison
     * will be performed by calling the {@code compareTo} method on the first
     * object. A ClassCastException is thrown if the second object does not
     * fit.</li>
     * <li>If both the first and the second objects are of the type
     * {@code com.datasweep.compatibility.ui.Time}, this method will call the
     * {@code compareTo} on the first one.</li>
     * <li>If both objects are {@code IMeasuredValue}s, they are compared by
     * their {@code compareTo} method; a failure is reported as an incompatible
     * unit of measure.</li>
     * </ul>
     * 
     * @param v1
     *            A non-null object.
     * @param v2
     *            Another non-null object.
     * @param <ObjType>
     *            Expected to be of comparable type, e.g. int, String, etc.
     * @return A value less than zero if the first object is smaller than the
     *         second one, zero if they are equal, and a value greater than zero
     *         if the first object is bigger than the second one.
     * @throws MESRuntimeException
     *             If the objects are not comparable.
     * @see MESComparableToComparatorAdapter
     */
    @SuppressWarnings("unchecked")
    public static <ObjType> int compareNonNullObjects(final ObjType v1,
            final ObjType v2) {
        // Any Comparable v1 takes this branch, whatever v2 is. Comparing Integer 1 with String "1"
        // throws ClassCastException from compareTo, and that exception is not wrapped.
        if (v1 instanceof Comparable) {
            return ((Comparable) v1).compareTo(v2);
        }

        // Reached only when v1 is not Comparable. Both values must be Time; otherwise control
        // falls through to the measured value test.
        if (v1 instanceof Time && v2 instanceof Time) {
            return ((Time) v1).compareTo((Time) v2);
        }

        if (v1 instanceof IMeasuredValue && v2 instanceof IMeasuredValue) {
            final IMeasuredValue lhs = (IMeasuredValue) v1;
            final IMeasuredValue rhs = (IMeasuredValue) v2;
            // Any exception from compareTo is reported as MESIncompatibleUoMException carrying
            // both units, wrapped in MESRuntimeException. The original exception is the cause of
            // the inner one.
            try {
                return lhs.compareTo(rhs);
            } catch (final Exception e) {
                final MESIncompatibleUoMException reException = 
                        new MESIncompatibleUoMException(
                                lhs.getUnitOfMeasure(), 
                                rhs.getUnitOfMeasure(), e);
                throw new MESRuntimeException(reException);
            }
        } else {
            // Covers every other non-null pair, such as a Time compared with a non-Time or two
            // unrelated types.
            throw new MESRuntimeException("Objects to compare are not comparable");
        }
    }

}
