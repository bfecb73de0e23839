/*
 * Wraps a sublot-info item of any type and orders the wrappers by the key of the sublot's batch,
 * then by the sublot's own key. Subclasses supply getSublot(T) to reach the sublot inside the
 * item. The static helpers sort a caller's list in place and return either the items or their
 * sublots in that order. createSortableSublotInfoList wraps plain sublots so that they can use
 * these helpers.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Sublot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.stream.Collectors;

/**
 * Container for a SublotInfo item, which is sortable by the key of the sublot's batch and then by the sublot's key.
 *
 */
public abstract class SortableSublotInfo<T> implements Comparable<SortableSublotInfo<T>> {

    private final T sublotInfo;

    public SortableSublotInfo(final T theSublotInfo) {
        // Rejecting null here means sublotInfo is never null after construction.
        Objects.requireNonNull(theSublotInfo, "SublotInfo item is null.");
        this.sublotInfo = theSublotInfo;
    }


    public T getSublotInfo() {
        return sublotInfo;
    }

    /**
     * Hash and equality depend only on the wrapped item, not on keys. Two wrappers of different
     * items with the same sublot compare as 0 but are not equal.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((sublotInfo == null) ? 0 : sublotInfo.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SortableSublotInfo<?>)) {
            return false;
        }
        SortableSublotInfo<?> other = (SortableSublotInfo<?>) obj;
        if (sublotInfo == null) {
            if (other.sublotInfo != null) {
                return false;
            }
        } else if (!sublotInfo.equals(other.sublotInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int compareTo(final SortableSublotInfo<T> other) {
        // If batches are equal, the sublot keys are compared.
        long other_batchKey = other.getBatchKey();
        // For example, batch keys 5 and 7 give a negative result at once. With both batch keys at
        // 5 and sublot keys 12 and 9, the sublot comparison below gives a positive result.
        int result = Long.compare(getBatchKey(), other_batchKey);

        if (result != 0) {
            return result;
        }

        long this_sublotKey = getSublot().getKey();
        long other_sublotKey = other.getSublot().getKey();
        return Long.compare(this_sublotKey, other_sublotKey);
    }

    /**
     * compareTo calls this for both sides before it reads any sublot key, so a null sublot fails
     * here with this message.
     */
    private long getBatchKey() {
        Sublot sublot = getSublot(this.sublotInfo);
        Objects.requireNonNull(sublot, "Sublot is null.");
        return sublot.getBatchKey();
    }

    public Sublot getSublot() {
        return getSublot(sublotInfo);
    }

    public abstract Sublot getSublot(T sublotInfo);

    public static <T> List<T> getSublotInfosSorted(List<SortableSublotInfo<T>> sublotInfoList) {
        // Sorts the caller's list in place, so that list must be modifiable, then returns the
        // items in a new Vector.
        Collections.sort(sublotInfoList);
        List<T> map = sublotInfoList.stream().map(s -> s.getSublotInfo()).collect(Collectors.toList());
        return new Vector<>(map);
    }

    public static <T> List<Sublot> getSublotsSorted(List<SortableSublotInfo<T>> sublotInfoList) {
        // Also reorders the argument list. The result holds each wrapper's sublot in sorted order.
        Collections.sort(sublotInfoList);
        List<Sublot> map = sublotInfoList.stream().map(s -> s.getSublot()).collect(Collectors.toList());
        return map;
    }

    public static List<SortableSublotInfo<Sublot>> createSortableSublotInfoList(final Collection<Sublot> sublots) {
        List<SortableSublotInfo<Sublot>> result = new ArrayList<>();
        for (Sublot sublot : sublots) {
            // Each sublot serves as its own info item, so getSublot simply returns its argument.
            SortableSublotInfo<Sublot> sublotInfo = new SortableSublotInfo<Sublot>(sublot) {
                @Override
                public Sublot getSublot(Sublot sublot) {
                    return sublot;
                }
            };
            result.add(sublotInfo);
        }
        return result;
    }

    @Override
    public String toString() {
        Sublot sublot = getSublot();
        String sublotName = sublot.getName();
        long sublotKey = sublot.getKey();
        long batchKey = getBatchKey();
        // Gives name-batchKey:sublotKey, for example S1-5:12 for sublot S1 with batch key 5 and
        // sublot key 12.
        return String.format("%s-%s:%s", sublotName, batchKey, sublotKey);
    }

}
