/*
 * Extends ATObjectList so that subclasses are told of each element added through add or removed
 * through remove, together with its index. Once observation has started, subclasses are also told
 * of each property change of an element through observeElementChange. One shared listener, created
 * by startObservingPropertyChangesOfElements, goes onto each element present at that moment and
 * each one added later. It is detached on removal, on stop, and before destruct or deleteAll empty
 * the list. Its field doubles as the observation flag, so listener handling is skipped while it is
 * null.
 */
package com.talvaria.mes.commons.base.ifc.objects.dependent;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

/**
 * A list of mes objects which can observe the ChangeEvents of the managed objects by registering a PropertyChangeListener on them. The lifecycle
 * of the observation can be handled using {@link #startObservingPropertyChangesOfElements()} and
 * {@link #stopObservingPropertyChangesOfElements()}.
 */
public abstract class AbstractATObjectListObservingChangeEvents<E extends IMESATObject> extends
    ATObjectList<E> {

    /**
     * If <code>null</code>, the observation is considered as not started.
     */
    private PropertyChangeListener elementPropertyChangeListener;

    public AbstractATObjectListObservingChangeEvents() {
        super();
    }

    /**
     * @param initialElements
     *            may not be null
     */
    public AbstractATObjectListObservingChangeEvents(Collection<? extends E> initialElements) {
        super(initialElements);
    }

    @Override
    public void add(E element) {
        super.add(element);
        // Appending places the element last, so after the add its index is size minus one; adding
        // to a list of three gives index 3.
        int idxOfAddedElement = size() - 1;
        processElementAddition(element, idxOfAddedElement);
    }

    @Override
    public void add(int index, E element) {
        super.add(index, element);
        // The element now sits at the requested index and later elements have shifted up by one;
        // the event reports only this index.
        int idxOfAddedElement = index;
        processElementAddition(element, idxOfAddedElement);
    }

    private void processElementAddition(E addedElement, int idxOfAddedElement) {
        // The listener is attached before subclasses are notified, so a subclass reacting to the
        // addition already sees the element being observed.
        addPropertyChangeListener(addedElement);
        observeElementAddition(addedElement, idxOfAddedElement);
    }

    protected abstract void observeElementAddition(E addedElement, int idxOfAddedElement);

    @Override
    public E remove(int index) {
        // The base removal also queues a persistent, not yet deleted element for database
        // deletion; the reported index is the element's position before removal.
        E removedElement = super.remove(index);
        processElementRemoval(removedElement, index);
        return removedElement;
    }

    private void processElementRemoval(E removedElement, int formerIdxOfRemovedElement) {
        removePropertyChangeListener(removedElement);
        observeElementRemoval(removedElement, formerIdxOfRemovedElement);
    }

    protected abstract void observeElementRemoval(E removedElement, int formerIdxOfRemovedElement);

    @Override
    public void clear() {
        // Removing from the front one at a time sends each element through remove(int), so every
        // element is detached and reported with index 0.
        while (!isEmpty()) {
            remove(0);
        }
    }

    @Override
    public void destruct() {
        // Listeners must be detached while elements() still returns the elements, because the base
        // call empties the list afterwards.
        removePropertyChangeListenerFromAllElements();
        super.destruct();
    }

    @Override
    public void deleteAll(Time time, String comment, AccessPrivilege accessPrivilege)
        throws DatasweepException {
        // Unlike clear, this path reports no removals to subclasses; listeners are detached first
        // because the base method empties the list.
        removePropertyChangeListenerFromAllElements();
        super.deleteAll(time, comment, accessPrivilege);
    }

    /**
     * Starts observing the changes of properties of the list's elements. Calling this method is optional. Once started, observation lasts until
     * {@link #stopObservingPropertyChangesOfElements()} is called.
     */
    public void startObservingPropertyChangesOfElements() {
        // Repeated calls are ignored, so no element gets the listener twice.
        if (!isObservingPropertyChangesOfListElements()) {
            elementPropertyChangeListener = new PropertyChangeListenerForListElements();
            addPropertyChangeListenerToAllElements();
        }
    }

    public void stopObservingPropertyChangesOfElements() {
        if (isObservingPropertyChangesOfListElements()) {
            removePropertyChangeListenerFromAllElements();
            // Clearing the field after detaching turns listener handling off for later additions
            // and removals.
            elementPropertyChangeListener = null;
        }
    }

    private boolean isObservingPropertyChangesOfListElements() {
        return elementPropertyChangeListener != null;
    }

    private void addPropertyChangeListenerToAllElements() {
        if (isObservingPropertyChangesOfListElements()) {
            for (E element : this.elements()) {
                element.addPropertyChangeListener(elementPropertyChangeListener);
            }
        }
    }

    private void addPropertyChangeListener(E element) {
        if (isObservingPropertyChangesOfListElements()) {
            element.addPropertyChangeListener(elementPropertyChangeListener);
        }
    }

    private void removePropertyChangeListenerFromAllElements() {
        if (isObservingPropertyChangesOfListElements()) {
            for (E element : this.elements()) {
                element.removePropertyChangeListener(elementPropertyChangeListener);
            }
        }
    }

    private void removePropertyChangeListener(E element) {
        if (isObservingPropertyChangesOfListElements()) {
            element.removePropertyChangeListener(elementPropertyChangeListener);
        }
    }

    /**
     * This method is called when a property of a list element changed.
     */
    protected abstract void observeElementChange(PropertyChangeEvent e);

    /**
     * An inner, non-static class, so each listener routes events to the observeElementChange of
     * the list that created it.
     */
    private class PropertyChangeListenerForListElements implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent e) {
            observeElementChange(e);
        }

    }

}
