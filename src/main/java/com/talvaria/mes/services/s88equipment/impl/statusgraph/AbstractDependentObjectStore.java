package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectListForwardingChangeEvents;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;

import java.beans.PropertyChangeEvent;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Abstract implementation of a store of objects, that are owned by an owner object and are represented as a list of
 * objects of one type.
 * 
 * The owner object has to have a property name, which is used to communicate changes in the dependent objects. Each
 * change in one of the objects or in the list of objects is reported by a property change event on that property name.
 * This means that the owner object is transitively the owner of all objects.
 * 
 */
public abstract class AbstractDependentObjectStore<T extends IMESATObject, O extends IMESObjectWithPropertyChangeSupport>
{

    /**
     * A weak reference keeps the store from holding its owner alive; once the owner is collected,
     * getOwner throws.
     */
    private final WeakReference<O> ownerReference;
    private final String propertyNameForObjectList;

    /**
     * Null means not yet loaded. isModified, getPendingDeletions, executePendingDeletions and the
     * bulk-save method treat that as nothing to do and never fetch from the DB.
     */
    private ATObjectListForDependentObjectStore objects; // will be initialized on request

    public AbstractDependentObjectStore(O owner, String propertyNameInOwner)
    {
        this.ownerReference = new WeakReference<O>(owner);
        this.propertyNameForObjectList = propertyNameInOwner;
    }

    protected final O getOwner()
    {
        O owner = ownerReference.get();
        if (owner == null) {
            throw new MESRuntimeException("owner should not be null");
        }
        return owner;
    }

    public boolean isModified()
    {
        return objects != null && objects.isModified();
    }

    public int size()
    {
        initObjectsIfNecessary();
        return objects.size();
    }

    public List<T> getObjects()
    {
        initObjectsIfNecessary();
        return objects.elements();
    }

    private void initObjectsIfNecessary()
    {
        if (objects == null) {
            O owner = getOwner();

            final List<T> elementsFromDB;
            // A new owner has nothing persisted, so the DB fetch is skipped.
            if (owner.isNew()) {
                elementsFromDB = Collections.emptyList();
            }
            else {
                elementsFromDB = fetchObjectsFromDB(owner);
                // Fetched objects get their owner set here. Objects added later get it in
                // addObject.
                updateReferences(elementsFromDB);
            }

            // Changes to the list or its elements are reported on the owner under
            // propertyNameForObjectList.
            objects =
                new ATObjectListForDependentObjectStore(owner.getPropertyChangeEventSupport(), propertyNameForObjectList,
                    elementsFromDB);
            objects.startObservingPropertyChangesOfElements();
        }
    }

    protected abstract List<T> fetchObjectsFromDB(O owner);

    /** Sets the owner of this store in each of the given objects */
    protected void updateReferences(List<T> objectsToUpdate) {
        for (IMESATObject object : objectsToUpdate) {
            setOwnerInDependentObject((T)object);
        }
    }

    /** Depending on the type the owning object will present this e.g. for multi or simple references */
    protected abstract void setOwnerInDependentObject(T object);

    public void addObject(T object)
    {
        initObjectsIfNecessary();
        setOwnerInDependentObject(object);
        objects.add(object);
    }

    public void removeObject(T object)
    {
        initObjectsIfNecessary();
        // Removing an object that is not in the list throws instead of being ignored.
        if (!objects.remove(object)) {
            throw new MESRuntimeException("Object " + object + " not removed");
        }
    }

    protected abstract void observeObjectAdded(T element);

    protected abstract void observeObjectRemoved(T element);

    protected abstract void observeObjectChanged(T object, PropertyChangeEvent e);

    public void addObjectsAsDependentObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> dependentObjects, int level)
        throws DatasweepException
    {
        if (objects != null) {
            // Only modified elements are added, at the given level.
            dependentObjects.addAll(level, objects.getModifiedElements());
        }
    }

    /** Returns the objects pending deletion */
    public List<T> getPendingDeletions()
    {
        return objects != null ? objects.getPendingDeletions() : Collections.<T>emptyList();
    }

    public void executePendingDeletions() throws DatasweepException
    {
        if (objects != null) {
            objects.executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());
        }
    }

    /** Executes the pending deletions and adds all remaining objects to the given dependent objects */
    public void addObjectsAsDependentObjectsForBulkDeleteAndExecutePendingDeletions(
        SortedMultiMap<Integer, IMESATObject> dependentObjects, int level) throws DatasweepException
    {
        // Unlike the other bulk methods, this loads from the DB if needed. Deletions run before
        // the remaining elements are added, so deleted objects are not included.
        initObjectsIfNecessary();
        objects.executePendingDeletions(null,null,PCContext.getDefaultAccessPrivilege());
        dependentObjects.addAll(level, objects.elements());
    }

    public void refreshObjects()
    {
        // Only a store that is already loaded is reloaded; an unloaded one loads lazily on next
        // access anyway.
        if (objects != null) {
            objects.destruct();
            objects = null;
            initObjectsIfNecessary();
        }
    }

    protected class ATObjectListForDependentObjectStore extends ATObjectListForwardingChangeEvents<T>
    {

        public ATObjectListForDependentObjectStore(IPropertyChangeSupport propertyChangeSupportOfOwner,
            String nameOfOwnerProperty, Collection<? extends T> initialElements)
        {
            super(propertyChangeSupportOfOwner, nameOfOwnerProperty, (Collection)initialElements);
        }

        @Override
        protected void observeElementAddition(T addedElement, int idxOfAddedElement)
        {
            // The base list bookkeeping runs before the subclass hook; the same order holds for
            // removal and change.
            super.observeElementAddition(addedElement, idxOfAddedElement);

            observeObjectAdded(addedElement);
        };

        @Override
        protected void observeElementRemoval(T removedElement, int formerIdxOfRemovedElement)
        {
            super.observeElementRemoval(removedElement, formerIdxOfRemovedElement);

            observeObjectRemoved(removedElement);
        };

        @Override
        protected void observeElementChange(PropertyChangeEvent e)
        {
            super.observeElementChange(e);

            observeObjectChanged((T)e.getSource(), e);
        }
    }
}
