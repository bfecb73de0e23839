/*
 * Keeps the object referenced by an equipment property in step with the numeric key that the
 * property stores through getObjectKeyValue and setObjectKeyValue. A referenced object that is
 * still new has no usable key, so it is held only in memory with the transient flag raised until
 * saveSupport writes its key. Objects that already have a key are written straight away.
 * getReferencedObject returns the cached object while it matches the stored key and reloads it
 * through EquipmentPropertyHelper when the key has changed; refreshSupport drops the cache so the
 * next read starts again from the stored key.
 */
package com.talvaria.mes.services.s88equipment.ifc.utils;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

/**
 * <p>
 * Handles the Referenced Column for {@link IEquipmentPropertyCommons} AT Objects
 *
 */
public class ReferencedColumnSupport {
    /**
     * True while valReferencedObject holds a value that has not yet been written to the property's
     * key; reads then return the cache instead of resolving the stored key.
     */
    private boolean isTransientReferencedObjectSet;
    /**
     * Last object read or set; while the transient flag is false this is only a cache of the
     * object for the stored key and may be replaced on the next read.
     */
    private Keyed valReferencedObject;
    private final IEquipmentPropertyCommons property;

    public ReferencedColumnSupport(final IEquipmentPropertyCommons atObject) {
        this.property = atObject;
    }

    /**
     * Takes over the pending object and flag of fromObject, so a reference that was set on the
     * source but not yet saved is still written when this instance is saved.
     */
    public ReferencedColumnSupport(final IEquipmentPropertyCommons atObject, final ReferencedColumnSupport fromObject) {
        this.property = atObject;
        this.isTransientReferencedObjectSet = fromObject.isTransientReferencedObjectSet();
        this.valReferencedObject = fromObject.getValReferencedObject();
    }

    final boolean isTransientReferencedObjectSet() {
        return isTransientReferencedObjectSet;
    }

    final void setTransientReferencedObjectSet(boolean isTransientReferencedObjectSet) {
        this.isTransientReferencedObjectSet = isTransientReferencedObjectSet;
    }

    final Keyed getValReferencedObject() {
        return valReferencedObject;
    }

    final void setValReferencedObject(Keyed valReferencedObject) {
        this.valReferencedObject = valReferencedObject;
    }

    /**
     * resets the cached referenced object
     */
    public void refreshSupport() {
        // Clearing both drops a pending new object without writing it, and the next read resolves
        // the stored key again.
        this.valReferencedObject = null;
        this.isTransientReferencedObjectSet = false;
    }

    /**
     * stores a pending referenced object in the AT row
     *
     * @throws DatasweepException
     */
    public void saveSupport() throws DatasweepException {
        // is transient Referenced Object set that is not yet persistent => not valid
        if (isTransientReferencedObjectSet && valReferencedObject != null && valReferencedObject.isNew()) {
            // The error is thrown before anything is written, so the property keeps its previous
            // key and the transient flag stays raised.
            final Response response = new Response();
            final Exception e = new Exception("Given object reference has no valid key.");
            response.addError(new com.datasweep.compatibility.client.Error(e, PCContext.getServerImpl()));
            throw new DatasweepException(response);
        }
        // make sure that Referenced Object is stored also in AT Row
        if (isTransientReferencedObjectSet) {
            storeCachedReferencedObjectValueInATRow();
        }
    }

    /**
     * make sure value is stored in the AT and flag is reset
     */
    private void storeCachedReferencedObjectValueInATRow() {
        // A null cache clears the stored key; otherwise the object's key is boxed and written.
        // Resetting the flag afterwards makes later reads follow the stored key again.
        property.setObjectKeyValue(valReferencedObject == null ? null : Long.valueOf(valReferencedObject.getKey()));
        this.isTransientReferencedObjectSet = false;
    }

    /**
     * get Referenced Value of {@link IEquipmentPropertyCommons}
     *
     * @return referenced object of this {@link IEquipmentPropertyCommons}
     */
    public Keyed getReferencedObject() {
        // A pending new object has no key in the property yet, so resolving the stored key would
        // return the old reference.
        if (this.isTransientReferencedObjectSet) {
            return this.valReferencedObject;
        }
        final Long objectKeyValue = property.getObjectKeyValue();
        // No stored key means no reference, so any cached object is discarded as well.
        if (objectKeyValue == null) {
            this.valReferencedObject = null;
        } else if (this.valReferencedObject == null || this.valReferencedObject.getKey() != objectKeyValue.longValue()) {
            // Reloads only when nothing is cached or the cached key differs. For example, a stored
            // key of 42 with a cached object of key 7 loads the object for 42, while a cached
            // object of key 42 is returned unchanged.
            this.valReferencedObject = EquipmentPropertyHelper.getKeyed((IValueMinMaxBean) this.property, objectKeyValue);
        }
        return this.valReferencedObject;
    }

    /**
     * set the referenced object of this {@link IEquipmentPropertyCommons}
     *
     * @param newValue
     *        object to be referenced
     * @return previous value
     */
    public Keyed setReferencedObject(final Keyed newValue) {
        // The checks run first, so a rejected value leaves the cache, the flag and the stored key
        // untouched.
        assertReferencedObject(newValue);
        // A null value, or an earlier pending new object, cannot be matched by key against the
        // stored value, so both go straight to the replace path.
        if (newValue == null || isTransientReferencedObjectSet) {
            // Read before the cache is overwritten, so the previous reference is returned whether
            // it was pending or stored.
            final Keyed oldValue = getReferencedObject();
            this.valReferencedObject = newValue;// set
            // A new object stays pending until saveSupport; anything else is written to the
            // property key at once.
            if (this.valReferencedObject != null && this.valReferencedObject.isNew()) {
                this.isTransientReferencedObjectSet = true;
            } else {
                storeCachedReferencedObjectValueInATRow();
            }
            return oldValue;
        }
        final Long objectKeyValue = property.getObjectKeyValue();
        // The key is already stored, so only the cache is replaced and nothing is written; null is
        // returned rather than the previous object.
        if (objectKeyValue != null && objectKeyValue.longValue() == newValue.getKey()) {
            this.valReferencedObject = newValue;// set cache
            return null;// nothing changed
        } else {
            final Keyed oldValue = getReferencedObject();
            this.valReferencedObject = newValue;// set
            if (this.valReferencedObject != null && this.valReferencedObject.isNew()) {
                this.isTransientReferencedObjectSet = true;
            } else {
                storeCachedReferencedObjectValueInATRow();
            }
            return oldValue;
        }
    }

    /**
     * A null value always passes, so a reference can be cleared on any property without checking
     * its type.
     */
    private void assertReferencedObject(final Keyed value) {
        if (value == null) {
            return;
        }
        // 8 = technical property type Object
        if (this.property.getDataType().longValue() != 8L) {
            throw new IllegalStateException("Referenced objects are restricted to technical property type Object");
        }
        // The value's class is mapped to an object type id, which must equal the property's
        // configured object type.
        final short objectTypeId = ClassUtility.toObjectType(value);
        if (this.property.getObjectType().longValue() != objectTypeId) {
            throw new IllegalStateException("Referenced object type(" + objectTypeId + ") doesn't match the expected object type(" + property.getObjectType() + ")");
        }
        // 64 = object type of an AT row
        if (objectTypeId == 64) {
            // For AT rows the type id alone does not fix the table, so the row's AT definition
            // name must also equal the property's object identifier.
            if (!property.getObjectIdentifier().equals(((ATRow) value).getATDefinition().getName())) {
                throw new IllegalStateException("ATDefinition of referenced object (" + ((ATRow) value).getATDefinition().getName() + ") doesn't match the expected("
                        + property.getObjectIdentifier() + ")");
            }
        }
    }
}
