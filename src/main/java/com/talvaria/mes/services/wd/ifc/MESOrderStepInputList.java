package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

/**
 * Data structure class to handle a list of {@link OrderStepInput}
 * Is a {@link List} of {@link OrderStepInput} therefore implements all {@link List} methods
 *
 */
public class MESOrderStepInputList implements List<OrderStepInput> {
    /**
     * Subclasses replace this with their filtered lists; all List methods below delegate to
     * whatever list it holds at the time.
     */
    protected List<OrderStepInput> listOfOsis;
    protected final OrderStep orderStep;
    /**
     * True by default because the base list is unfiltered. Subclasses set it before they filter.
     */
    protected boolean withInvalidOSIs = true;

    /**
     * Constructor
     * Retrieves the OrderStepInputs of the OrderStep by calling the
     * method {@link OrderStep#getOrderStepInputItems}
     */
    public MESOrderStepInputList(final OrderStep os) {
        this.orderStep  = os;
        // The list from the order step is used as returned; add, remove and set on this object act
        // on that same list.
        this.listOfOsis = this.orderStep.getOrderStepInputItems();
    }
    /**
     * Sorts the list by Position Number.
     * @param ascending  true if the sorting should be ascending
     * @deprecated use {@link #sortByPosition(boolean)}
     */
    @Deprecated
    public void sort(boolean ascending) {
        // The service's result replaces the held list reference.
        this.listOfOsis = FieldHolder.WD_OSI_SERVICE.sortByPosition(this.listOfOsis, ascending);
    }

    /**
     * Sorts the list by Position Number.
     * @param ascending  true if the sorting should be ascending
     */
    public void sortByPosition(boolean ascending) {
        this.listOfOsis = FieldHolder.WD_OSI_SERVICE.sortByPosition(this.listOfOsis, ascending);
    }

    /**
     * Sorts the list by weighing sequence.
     * @param ascending  true if the sorting should be ascending
     */
    public void sortByWeighingSequence(boolean ascending) {
        this.listOfOsis = FieldHolder.WD_OSI_SERVICE.sortByWeighingSequence(this.listOfOsis, ascending);
    }

    /**
     * @return true if a list also considers invalid OSIs, in short - is NOT pre-filtered.
     */
    public boolean containsInvalidOSIs() {
        return this.withInvalidOSIs;
    }

    /** An OrderStepInput is valid for weighing, when all following conditions are true:<br>
     * - not replaced AND<br>
     * - not cancelled AND<br>
     * - not aborted<br>
     *
     * @param osi   OrderStepInput to be checked against criteria
     */
    public boolean isValid(OrderStepInput osi) {
        // The checks short-circuit: an OSI reported as replaced is not checked for cancelled or
        // aborted status.
        return !(FieldHolder.WD_OSI_SERVICE.isReplaced(osi)
                || isCancelled(osi)
                || isAborted(osi)
                );
    }

    private boolean isCancelled(OrderStepInput osi) {
        // The constant is on the left of equals, so an OSI without a status simply counts as not
        // cancelled.
        return EnumOrderStepInputStatus.OSI_STATUS_CANCELLED.equals( MESNamedUDAOrderStepInput.getStatus(osi));
    }

    private boolean isAborted(OrderStepInput osi) {
        return FieldHolder.WD_OSI_SERVICE.isOSIAborted(osi);
    }

    /**
     * Hash and equality depend on the order step and the current list contents, so they change
     * whenever the list is mutated or re-sorted. Don't mutate an instance while it is a key in a
     * hash-based collection.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + this.orderStep.hashCode();
        result = prime * result + this.listOfOsis.hashCode();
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MESOrderStepInputList other = (MESOrderStepInputList)obj;
        return Objects.equals(this.orderStep, other.orderStep) &&
                Objects.equals(this.listOfOsis, other.listOfOsis);
    }

    @Override
    public int size() {
        return this.listOfOsis.size();
    }

    @Override
    public boolean isEmpty() {
        return this.listOfOsis.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return this.listOfOsis.contains(o);
    }

    @Override
    public Iterator<OrderStepInput> iterator() {
        return this.listOfOsis.iterator();
    }

    @Override
    public Object[] toArray() {
        return this.listOfOsis.toArray();
    }

    /**
     * An overload, not an override; it lets callers pass a typed array without the generic form.
     */
    public OrderStepInput[] toArray(OrderStepInput[] a) {
        return this.listOfOsis.toArray(a);
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return this.listOfOsis.toArray(a);
    }

    @Override
    public boolean add(OrderStepInput e) {
        return this.listOfOsis.add(e);
    }

    @Override
    public boolean remove(Object o) {
        return this.listOfOsis.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return this.listOfOsis.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends OrderStepInput> c) {
        return this.listOfOsis.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends OrderStepInput> c) {
        return this.listOfOsis.addAll(index, c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return this.listOfOsis.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return this.listOfOsis.retainAll(c);
    }

    @Override
    public void clear() {
        this.listOfOsis.clear();
    }

    @Override
    public OrderStepInput get(int index) {
        return this.listOfOsis.get(index);
    }

    @Override
    public OrderStepInput set(int index, OrderStepInput element) {
        return this.listOfOsis.set(index, element);
    }

    @Override
    public void add(int index, OrderStepInput element) {
        this.listOfOsis.add(index, element);
    }

    @Override
    public OrderStepInput remove(int index) {
        return this.listOfOsis.remove(index);
    }

    @Override
    public int indexOf(Object o) {
        return this.listOfOsis.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return this.listOfOsis.lastIndexOf(o);
    }

    @Override
    public ListIterator<OrderStepInput> listIterator() {
        return this.listOfOsis.listIterator();
    }

    @Override
    public ListIterator<OrderStepInput> listIterator(int index) {
        return this.listOfOsis.listIterator(index);
    }

    @Override
    public List<OrderStepInput> subList(int fromIndex, int toIndex) {
        return this.listOfOsis.subList(fromIndex, toIndex);
    }

    /**
     * Holder class: the service is looked up when FieldHolder is first used, not when the outer
     * class loads, and is then shared by all instances.
     */
    protected static class FieldHolder {
        static final IWDOrderStepInputService WD_OSI_SERVICE = ServiceFactory.getService(IWDOrderStepInputService.class);

        private FieldHolder() {}
    }
}
