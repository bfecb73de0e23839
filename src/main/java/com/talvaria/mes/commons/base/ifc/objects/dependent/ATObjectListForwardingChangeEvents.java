/*
 * Republishes list activity as indexed property change events on the owner's
 * IPropertyChangeSupport under the owner's property name. Additions fire with old value null and
 * the new element, and removals fire with the removed element and new value null. A change inside
 * an element is fired under the list name joined to the element's property name. Element changes
 * arrive only after startObservingPropertyChangesOfElements has been called on the list.
 */
package com.talvaria.mes.commons.base.ifc.objects.dependent;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;

import java.beans.PropertyChangeEvent;
import java.util.Collection;

public class ATObjectListForwardingChangeEvents<E extends IMESATObject> extends AbstractATObjectListObservingChangeEvents<E> {

    private final IPropertyChangeSupport ownerPropertyChangeSupport;
    private final String ownerPropertyNameForList;

    public ATObjectListForwardingChangeEvents(
        IPropertyChangeSupport propertyChangeSupportOfOwner, String nameOfOwnerProperty) {
        this.ownerPropertyChangeSupport = propertyChangeSupportOfOwner;
        this.ownerPropertyNameForList = nameOfOwnerProperty;
    }

    /**
     * @param initialElements
     *            may not be null
     */
    public ATObjectListForwardingChangeEvents(IPropertyChangeSupport propertyChangeSupportOfOwner,
        String nameOfOwnerProperty, Collection<? extends E> initialElements) {
        // The base constructor adds these elements directly rather than through add, so no
        // addition events are fired for them.
        super(initialElements);
        this.ownerPropertyChangeSupport = propertyChangeSupportOfOwner;
        this.ownerPropertyNameForList = nameOfOwnerProperty;
    }

    @Override
    protected void observeElementAddition(E addedElement, int idxOfAddedElement) {
        firePropertyChangedEventForAddedElement(addedElement, idxOfAddedElement);
    }

    private void firePropertyChangedEventForAddedElement(E addedElement, int idxOfAddedElement) {
        ownerPropertyChangeSupport.fireIndexedPropertyChange(ownerPropertyNameForList, idxOfAddedElement, null, addedElement);
    }

    @Override
    protected void observeElementRemoval(E removedElement, int formerIdxOfRemovedElement) {
        firePropertyChangedEventForRemovedElement(removedElement, formerIdxOfRemovedElement);
    }

    private void firePropertyChangedEventForRemovedElement(E removedElement, int formerIdxOfRemovedElement) {
        ownerPropertyChangeSupport.fireIndexedPropertyChange(ownerPropertyNameForList, formerIdxOfRemovedElement,
            removedElement, null);
    }

    @Override
    protected void observeElementChange(PropertyChangeEvent e) {
        firePropertyChangeEventForChangedElement(e);
    }

    private void firePropertyChangeEventForChangedElement(PropertyChangeEvent e) {
        // indexOf uses equals, so this is the position of the first equal element, or -1 if the
        // source is no longer in the list.
        int idxOfElementThatchanged = indexOf((E) e.getSource());
        // For owner property "items" and an element at index 2 whose "status" changed, the event
        // is named "items.status" with index 2 and the element's old and new values.
        String nameOfIndexedPropertyThatChanged = ownerPropertyNameForList + "." + e.getPropertyName();
        ownerPropertyChangeSupport.fireIndexedPropertyChange(nameOfIndexedPropertyThatChanged,
            idxOfElementThatchanged, e.getOldValue(), e.getNewValue());
    }
    
}
