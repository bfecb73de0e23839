package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Maintains a step function from a time axis to values. Only the time stamps where the value changes are stored,
 * together with the value that holds from that time stamp on (inclusive) until the next change (exclusive); before
 * the first change, the value at minus infinity holds.
 * 
 * <p/>
 * A dedicated "undefined" constant, passed to the constructor, marks values that are not defined; it is compared by
 * reference. Two values are equivalent if they are the same reference, if both are undefined or if
 * {@link #areDefinedValuesEquivalent(Object, Object)} assesses them to be equivalent. Changes whose value is
 * equivalent to the preceding value are dropped, so that the stored changes stay compact.
 * 
 * <p/>
 * Values can be set in an interval ({@link #setValueInInterval(Comparable, Comparable, Object)}) or changed by an
 * {@link IChanger} in an interval, for all time stamps from a given time stamp on, for all time stamps before a given
 * time stamp or for all time stamps.
 * 
 * @param <T> the type to use for time stamps
 * @param <V> the type to use for values
 */
public abstract class AbstractTimeIntervalBasedChangeTracker<T extends Comparable<T>, V>
{
    /**
     * Represents a transformation of a value, manipulating the old value given to {@code apply(oldValue)} and
     * returning the (possibly changed) new value.
     */
    @FunctionalInterface
    public static interface IChanger<V>
    {
        V apply(V oldValue);
    }

    /**
     * Compared by reference only and may itself be null; an equal but distinct instance counts as
     * defined.
     */
    private final V undefinedValue;

    /* minusInfinity */
    private V valueAtMinusInfinity;

    /**
     * Key is the time stamp of a change; value holds from that key up to the next key. Operations
     * drop entries equivalent to the value before them, so adjacent entries differ; removeChangeAt
     * does not restore this.
     */
    private final NavigableMap<T, V> lowerBoundToValueInInterval;

    /**
     * Constructs a new change tracker, using the same {@code undefinedConstantValue} and {@code minusInfinity}.
     * 
     * @param undefinedConstantValue the constant that represents an undefined value
     */
    protected AbstractTimeIntervalBasedChangeTracker(V undefinedConstantValue)
    {
        this(undefinedConstantValue, undefinedConstantValue);
    }

    /**
     * Constructs a new change tracker with the specified constant for an undefined value and the specified value at
     * {@code minusInfinity}.
     * 
     * @param undefinedConstantValue the constant that never represents a defined value
     * @param initialValue the initial value at {@code minusInfinity}
     */
    protected AbstractTimeIntervalBasedChangeTracker(V undefinedConstantValue, V initialValue)
    {
        super();

        // don't use Objects.requireNonNull(undefinedConstantValue), since null may actually be the constant to use
        this.undefinedValue = undefinedConstantValue;

        // no changes yet: the value before the first change holds everywhere
        this.lowerBoundToValueInInterval = new TreeMap<T, V>();
        // Stored by reference, not cloned.
        this.valueAtMinusInfinity = initialValue;
    }

    /**
     * Retrieves the special constant value representing "undefined" for this change tracker.
     * 
     * @return the constant {@code V}, never {@code null}, unless the same was passed to this instance's constructor
     */
    protected final V getUndefinedValue()
    {
        return undefinedValue;
    }

    /**
     * Checks if the specified value is equal by reference to {@linkplain #undefinedValue}.
     * 
     * @param value the value to check; may be {@code null}
     * @return {@code true} if {@code value == undefinedValue}, {@code false} otherwise
     */
    protected final boolean isUndefinedValue(V value)
    {
        return value == undefinedValue;
    }

    /**
     * Checks two values for equivalence: they are equivalent if they are the same reference, if both are undefined,
     * or if both are defined and {@link #areDefinedValuesEquivalent(Object, Object)} assesses them to be equivalent.
     * 
     * @param value1 the first value
     * @param value2 the second value
     * @return whether the values are equivalent in this time tracking context; note that this is not necessarily the
     *         same as using {@link Objects#equals(Object, Object)} to compare {@code value1} and {@code value2}
     */
    protected final boolean areValuesEquivalent(V value1, V value2)
    {
        // Reference check first, so two nulls or one shared instance never reach
        // areDefinedValuesEquivalent.
        if(value1 == value2)
        {
            return true;
        }
        else if(isUndefinedValue(value1))
        {
            return isUndefinedValue(value2);
        }
        else if(isUndefinedValue(value2))
        {
            return false;
        }
        else
        {
            return areDefinedValuesEquivalent(value1, value2);
        }
    }

    /**
     * Checks two defined values for equivalence. Defined means any values {@code != undefinedValue}. Subclasses may
     * override this method if using {@link Objects#equals(Object, Object)} is not appropriate for their purpose.
     * 
     * @param definedValue1 a defined value
     * @param definedValue2 the other value to check for equivalence
     * @return {@code true} if the values are equivalent, for all purposes
     */
    protected boolean areDefinedValuesEquivalent(V definedValue1, V definedValue2)
    {
        // Reached only when neither value is undefined; Objects.equals treats two nulls as equal
        // and null as unequal to any non-null value.
        return Objects.equals(definedValue1, definedValue2);
    }

    /**
     * Creates a copy of the specified source value such that modifying the result will not change the source object but
     * only the clone. If the clone operation is not sensible for the specified value, this method may return the same
     * value instead (subclasses should document that).
     * 
     * @param value the value to clone; may be {@code null}
     * @return the cloned value; may be {@code null}
     */
    protected abstract V cloneValue(V value);

    /**
     * Checks whether this tracker has a defined value at a given time stamp.
     * 
     * @param time the time stamp to look up
     * @return whether {@code getValue(time) != undefinedValue}
     */
    protected final boolean hasDefinedValue(T time)
    {
        V value = getValue(time);
        return !isUndefinedValue(value);
    }

    /**
     * Retrieves this set function's value before its first change.
     * 
     * @return the tracker's value at {@code minusInfinity}
     */
    protected final V getValueAtMinusInfinity()
    {
        return valueAtMinusInfinity;
    }

    /**
     * Retrieves the value that holds just before the given time stamp, i.e. the value of the last change strictly
     * before it, or {@link #getValueAtMinusInfinity()} if there is no such change.
     * 
     * @param timeStamp the time stamp to look up
     * @return the value just before {@code timeStamp}
     */
    protected final V getValueBefore(T timeStamp)
    {
        // Strictly before: with changes 10 -> A and 20 -> B, getValueBefore(20) is A, while
        // getValue(20) is B and getValue(5) is the value at minus infinity.
        Map.Entry<T, V> entry = lowerBoundToValueInInterval.lowerEntry(timeStamp);
        return (entry != null) ? entry.getValue() : getValueAtMinusInfinity();
    }

    /**
     * Retrieves the value at the given time stamp, i.e. the value of the last change at or before it, or
     * {@link #getValueAtMinusInfinity()} if there is no such change.
     * 
     * @param time the time stamp to look up
     * @return the value at {@code time}
     */
    protected final V getValue(T time)
    {
        Map.Entry<T, V> entry = lowerBoundToValueInInterval.floorEntry(time);
        return (entry != null) ? entry.getValue() : getValueAtMinusInfinity();
    }

    /**
     * Retrieves an unmodifiable view of all time stamps where this set function changes its value, in increasing
     * order.
     * 
     * @return the time stamps of all changes, never {@code null}
     */
    protected NavigableSet<T> getTimeStampsWhereValueChanges()
    {
        // A live view that reflects later changes to this tracker.
        return Collections.unmodifiableNavigableSet(lowerBoundToValueInInterval.navigableKeySet());
    }

    /**
     * Retrieves all changes as pairs of time stamp and the value that holds from that time stamp on.
     * 
     * @return the changes in increasing order of their time stamps, never {@code null}
     */
    protected List<Pair<T, V>> getValueChanges()
    {
        List<Pair<T, V>> result = new ArrayList<Pair<T, V>>();
        for(Map.Entry<T, V> entry : lowerBoundToValueInInterval.entrySet())
        {
            // The list is a snapshot, but it holds the stored value instances, not clones.
            result.add(new Pair<T, V>(entry.getKey(), entry.getValue()));
        }
        return result;
    }

    /**
     * Changes the value of all time stamps {@code timeStamp} with {@code lower <= timeStamp < upperExclusive}
     * in the set function of this object.
     * 
     * @param lower the lower bound (inclusive), must be less than {@code upperExclusive}
     * @param upperExclusive the upper bound (exclusive), must be greater than {@code lower}
     * @param valueChanger the change to apply to the values in the interval
     * @throws IllegalArgumentException if {@code lower >= upperExclusive}
     */
    protected void changeValueInInterval(T lower, T upperExclusive, IChanger<V> valueChanger)
    {
        // Checked before any endpoint is inserted, so a rejected call leaves the map unchanged.
        if(lower.compareTo(upperExclusive) >= 0)
        {
            throw new IllegalArgumentException("lower must be strictly less than upper!");
        }
        // Splitting at both endpoints lets the loop visit only keys inside the interval and keeps
        // values from upperExclusive on untouched. The inserted keys hold clones, so a changer
        // that modifies its argument in place does not also alter the interval it was split from.
        ensureIntervalEndpointExists(lower);
        ensureIntervalEndpointExists(upperExclusive);

        // iterate over all entries in [lower, upper[ (lower fits exactly, upperExclusive is now a map key)
        V previousValue = getValueBefore(lower);
        T timeStamp = lower;
        while(timeStamp.compareTo(upperExclusive) < 0)
        {
            previousValue = applyChange(timeStamp, valueChanger, previousValue);
            // higherKey still works after applyChange removed timeStamp, and it cannot return null
            // before upperExclusive, which is a key.
            timeStamp = lowerBoundToValueInInterval.higherKey(timeStamp);
        }

        /* normalization step: if the upper endpoint value now is no longer different from the value before it, remove
         * it from the values; otherwise, this object will indicate a change where actually, none is there */
        if(areValuesEquivalent(previousValue, lowerBoundToValueInInterval.get(upperExclusive)))
        {
            // This covers both the entry inserted above and a change that already existed at
            // upperExclusive.
            lowerBoundToValueInInterval.remove(upperExclusive);
        }
    }

    /**
     * Makes sure that a key is available in {@linkplain #lowerBoundToValueInInterval}. If no mapping is present yet,
     * one is added with an independent copy of the value that currently holds at that time stamp.
     * 
     * @param timeStamp the time stamp to add by making sure that an entry with that key is present in
     *        {@linkplain #lowerBoundToValueInInterval}.
     */
    @SuppressWarnings("unchecked")
    private void ensureIntervalEndpointExists(T timeStamp)
    {
        Map.Entry<T, V> entry = lowerBoundToValueInInterval.floorEntry(timeStamp);

        // Remember who the potential predecessor is and what he's holding. If there is none, the value at
        // minusInfinity is used.
        V valueBefore;
        if(entry != null)
        {
            /* there is a key <= timeStamp in this.map -> check if it is timeStamp; then, nothing needs to be
             * done; else take that value and create a mapping for timeStamp */
            if(entry.getKey().equals(timeStamp))
            {
                return;
            }
            else
            {
                valueBefore = entry.getValue();
            }
        }
        else
        {
            /* in this case, timeStamp was below all keys of this map -> use the value at minusInfinity for the new
             * mapping */
            valueBefore = getValueAtMinusInfinity();
        }

        // The clone keeps the new entry from sharing an instance with its predecessor or with the
        // value at minus infinity.
        lowerBoundToValueInInterval.put(timeStamp, createIndependentValue(valueBefore));
    }

    /**
     * Creates a new instance of a value, such that changing the new value will not affect the old value and vice versa.
     * This is only supported by non-{@code undefined} values of course, otherwise the same value is returned.
     * 
     * @param oldValue the value to copy
     * @return the newly created value
     */
    private V createIndependentValue(V oldValue)
    {
        return isUndefinedValue(oldValue) ? oldValue : cloneValue(oldValue);
    }

    /**
     * Applies a change to the value at the given time stamp and removes the change there if the new value is
     * equivalent to the preceding value.
     * 
     * @param timeStamp the time stamp whose value is changed
     * @param valueChanger the change to apply
     * @param valueBeforeTimeStamp the value at the predecessor time stamp of {@code timeStamp} for this set function
     * @return the new value at {@code timeStamp}
     */
    @SuppressWarnings("unchecked")
    private V applyChange(T timeStamp, IChanger<V> valueChanger, V valueBeforeTimeStamp)
    {
        V oldValue = lowerBoundToValueInInterval.get(timeStamp);
        V newValue = valueChanger.apply(getDefinedValue(oldValue));
        // Equivalent to the predecessor means no change here, so the key is dropped. Otherwise a
        // put is needed only for a new instance; a changer that modified oldValue in place and
        // returned it is already stored.
        if(areValuesEquivalent(valueBeforeTimeStamp, newValue))
        {
            /* new value equals value before; no change at this time stamp anymore -> remove it to keep the map
             * compact */
            lowerBoundToValueInInterval.remove(timeStamp);
        }
        else
        {
            // new value is different from its predecessor
            if(newValue != oldValue)
            {
                // test whether change actually happened, i.e. value replaced with a modified instance
                lowerBoundToValueInInterval.put(timeStamp, newValue);
            }
        }
        // Returned even when the key was removed, because the caller uses it as the predecessor
        // value for the next key.
        return newValue;
    }

    /**
     * Returns a clone of the given value if it is the undefined value, otherwise the value itself. Used to obtain the
     * value that is passed to an {@link IChanger}.
     * 
     * @param value the value to convert
     * @return a clone of the undefined value, or {@code value} itself if it is defined
     */
    protected final V getDefinedValue(V value)
    {
        return isUndefinedValue(value) ? cloneValue(value) : value;
    }

    /**
     * Applies a change function to the values at all time stamps {@code >= lowerEndpoint}.
     * 
     * @param lowerEndpoint the first time stamp to receive a new value
     * @param valueChanger the transformation to apply, starting at {@code lowerEndpoint}
     */
    protected void changeValueForAllTimeStampsGreaterOrEqual(T lowerEndpoint, IChanger<V> valueChanger)
    {
        // Inserting lowerEndpoint does not affect getValueBefore(lowerEndpoint), which looks
        // strictly below it. No upper normalization is needed since the loop runs to the last key.
        ensureIntervalEndpointExists(lowerEndpoint);

        // iterate over all entries from lowerEndpoint onwards in ascending order
        V previousValue = getValueBefore(lowerEndpoint);
        T timeStamp = lowerEndpoint;
        while(timeStamp != null)
        {
            previousValue = applyChange(timeStamp, valueChanger, previousValue);
            timeStamp = lowerBoundToValueInInterval.higherKey(timeStamp);
        }
    }

    /**
     * Applies a change function to the values at all time stamps {@code < upperExclusive}, without affecting values
     * {@code >= upperExclusive}.
     * 
     * @param upperExclusive the time stamp that should no longer be affected by the value change
     * @param valueChanger the transformation to apply
     */
    protected void changeValueForAllTimeStampsLessThan(T upperExclusive, IChanger<V> valueChanger)
    {
        // Inserted before minus infinity changes, so values from upperExclusive on keep their old
        // value; it also makes the map non-empty, so firstKey cannot throw.
        ensureIntervalEndpointExists(upperExclusive);

        // change value for minusInfinity
        applyChangeAtMinusInfinity(valueChanger);

        // If upperExclusive is the first key, only the region at minus infinity lay below it and
        // is already changed; the pinned entry is dropped when it now matches. Otherwise
        // changeValueInInterval compares the first key against the new value at minus infinity.
        T firstTimeStamp = lowerBoundToValueInInterval.firstKey();
        if(firstTimeStamp.equals(upperExclusive))
        {
            if(areValuesEquivalent(getValueAtMinusInfinity(), lowerBoundToValueInInterval.firstEntry().getValue()))
            {
                /* if value at minus infinity equals value at the first change, remove the latter to be most compact */
                lowerBoundToValueInInterval.remove(firstTimeStamp);
            }
        }
        else
        {
            // ordinary case, modify time stamps between the first change and upperExclusive
            changeValueInInterval(firstTimeStamp, upperExclusive, valueChanger);
        }
    }

    /**
     * Applies the specified transformation to the value at minusInfinity.
     * 
     * @param valueChanger the change transformation to apply
     */
    private void applyChangeAtMinusInfinity(IChanger<V> valueChanger)
    {
        // Stored without an equivalence check; the result may also be the undefined constant.
        valueAtMinusInfinity = valueChanger.apply(getDefinedValue(getValueAtMinusInfinity()));
    }

    /**
     * Changes the set function value for all time stamps.
     * 
     * @param valueChanger the change function to apply to all values
     */
    protected void changeValueForAllTimeStamps(IChanger<V> valueChanger)
    {
        // Minus infinity is changed first, so the first change is compared against its new value
        // and dropped if equivalent. With no stored changes only this value changes.
        applyChangeAtMinusInfinity(valueChanger);

        if(!lowerBoundToValueInInterval.isEmpty())
        {
            T first = lowerBoundToValueInInterval.firstKey();
            // The endpoint insertion finds an existing key here and does nothing, so every stored
            // change is visited.
            changeValueForAllTimeStampsGreaterOrEqual(first, valueChanger);
        }
    }

    /**
     * Changes all values in the given time stamp range (lower inclusive, upper exclusive) to a new value.
     * 
     * @param lower the lower bound (inclusive), must be less than {@code upperExclusive}
     * @param upperExclusive the upper bound (exclusive), must be greater than {@code lower}
     * @param value the new value in that interval, may be {@code undefined}; it is set by reference, i.e. without
     *        cloning it
     * @throws IllegalArgumentException if {@code lower >= upperExclusive}
     */
    protected void setValueInInterval(T lower, T upperExclusive, V value)
    {
        // Checked before any write, so a rejected call leaves the map unchanged.
        if(lower.compareTo(upperExclusive) >= 0)
        {
            throw new IllegalArgumentException("lower must be strictly less than upper!");
        }

        // ensure the upper/lower bound mapping exists with a value different from the new value
        if(!areValuesEquivalent(getValue(upperExclusive), value))
        {
            // Upper is handled before lower and before any removal, so getValue(upperExclusive)
            // still reflects the values from before this call.
            ensureIntervalEndpointExists(upperExclusive);
        }
        else
        {
            // The new value continues past upperExclusive, so a change there would be redundant.
            lowerBoundToValueInInterval.remove(upperExclusive);
        }
        if(!areValuesEquivalent(getValueBefore(lower), value))
        {
            // Stored by reference. If the value before lower is equivalent, no change is needed at
            // lower and an existing key there is dropped.
            lowerBoundToValueInInterval.put(lower, value);
        }
        else
        {
            lowerBoundToValueInInterval.remove(lower);
        }

        // remove all values in the specified interval
        T toRemove = lowerBoundToValueInInterval.higherKey(lower);
        // Example with 10 -> A, 30 -> B and an undefined value at minus infinity: setting [15, 25)
        // to C adds 25 -> A and 15 -> C. Setting [5, 35) to B instead puts 5 -> B and removes 10
        // and 30, leaving only 5 -> B.
        while(toRemove != null && toRemove.compareTo(upperExclusive) < 0)
        {
            lowerBoundToValueInInterval.remove(toRemove);
            toRemove = lowerBoundToValueInInterval.higherKey(toRemove);
        }
    }

    /**
     * Removes a set function change at the given time stamp.
     * 
     * @param timeStamp the time stamp of the change to remove
     */
    protected void removeChangeAt(T timeStamp)
    {
        // The value before timeStamp now extends over the removed interval; if the entry after it
        // holds an equivalent value, both entries stay.
        lowerBoundToValueInInterval.remove(timeStamp);
    }

    /**
     * Gets the set function completely as a string, including all function values and time stamps at which they take
     * effect.
     * 
     * @return one line per change, starting with the value at minus infinity
     */
    @Override
    public String toString()
    {
        StringBuilder stringRep = new StringBuilder();

        // add minusInfinity value as the first entry
        int i = 0;
        // Index 0 is always the value at minus infinity; the changes follow in ascending time
        // order.
        appendTimeStampValuePair(i++, "-infinity", getValueAtMinusInfinity(), stringRep);

        // add all changes in ascending order
        for(Map.Entry<T, V> entry : lowerBoundToValueInInterval.entrySet())
        {
            T timeStamp = entry.getKey();
            V value = entry.getValue();
            String timeStampStr = timeStampToString(timeStamp);
            appendTimeStampValuePair(i++, timeStampStr, value, stringRep);
        }

        return stringRep.toString();
    }

    /**
     * Appends the specified time stamp and value to the given string builder, followed by a line break.
     * 
     * @param index the ordering index in the dump; note: no element ordering is checked in this method
     * @param timeStampAsString the string representation of the time stamp, obtained by
     *        {@link #timeStampToString(Comparable)}
     * @param value the value to dump in a string representation, obtained by {@link #valueToString(Object)}
     * @param stringRep the string to use as a builder
     */
    private void appendTimeStampValuePair(int index, String timeStampAsString, V value, StringBuilder stringRep)
    {
        stringRep.append(index).append(": ").append(timeStampAsString).append(" -> ").append(valueToString(value))
                        .append(StringConstants.LINE_BREAK);
    }

    /**
     * Converts a time stamp to its string representation. This is used by {@link #toString()}, override
     * accordingly if the time stamps within this change tracker should not be formatted using their default
     * {@code Object.toString()} output.
     * 
     * @param timeStamp the time stamp to convert
     * @return a string representation for the given time stamp
     */
    protected String timeStampToString(T timeStamp)
    {
        return Objects.toString(timeStamp);
    }

    /**
     * Converts a value to its string representation. This is used by {@link #toString()}, override accordingly if
     * your values within this change tracker should not be formatted using their {@code Object.toString()} output.
     * This method may dump {@link #undefinedValue} in any representation you like; in doubt, call
     * {@link #isUndefinedValue(Object)}.
     * 
     * @param value the value to convert
     * @return a string representation for the given value
     */
    protected String valueToString(V value)
    {
        return isUndefinedValue(value) ? "<undef>" : Objects.toString(value);
    }
}
