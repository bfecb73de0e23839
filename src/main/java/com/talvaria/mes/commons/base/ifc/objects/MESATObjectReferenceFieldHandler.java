package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.beans.PropertyChangeSupport;

/**
 * This class manages fields in {@link MESATObject} whose values represent
 * references to other objects. The reference key is stored in a column of the
 * {@link ATRow} instance owned by the parent object; the referenced object
 * itself is cached.<br/>
 * This class only supports reference objects of types {@link Keyed},
 * {@link IMESATObject} and {@link IMESChoiceList}.
 *
 * @param <ReferenceType>
 *            the reference object type
 */
public abstract class MESATObjectReferenceFieldHandler<ReferenceType> {
	
	/**
	 * This factory method creates instances of this class with the specialized
	 * implementation matching the type of the reference object (which must be in
	 * the list of supported types).
	 *
	 * @param parentMESATObjectHoldingTheField
	 *            The {@link IMESATObject} instance holding the reference field.
	 * @param referenceObjClass
	 *            The class supporting the referenced object. Must be one of the
	 *            supported classes ({@link Keyed}, {@link IMESATObject},
	 *            {@link IMESChoiceList} and any sub-classes thereof).
	 * @param referenceATColumnName
	 *            The name of the AT column in which the key of the reference object
	 *            is stored.
	 *
	 * @throws IllegalArgumentException
	 *             if the <code>referenceObjClass</code> is none of the supported
	 *             classes.
	 */
	@SuppressWarnings("unchecked")
	public static <ReferenceType> MESATObjectReferenceFieldHandler<ReferenceType> createReferenceFieldHandler(
			final IMESATObject parentMESATObjectHoldingTheField, final Class<ReferenceType> referenceObjClass,
			final String referenceATColumnName) {
		// IMESChoiceList is tested first because its handler extends the IMESATObject handler, so
		// every choice list class would also match the IMESATObject branch below. The order runs
		// from most to least specific.
		if (IMESChoiceList.class.isAssignableFrom(referenceObjClass)) {
			// The cast goes through a wildcard because the concrete handler type cannot be cast
			// straight to the generic ReferenceType.
			return (MESATObjectReferenceFieldHandler<ReferenceType>) (MESATObjectReferenceFieldHandler<?>) new ReferenceFieldHandlerForTypeChoiceList<IMESChoiceList>(
					parentMESATObjectHoldingTheField, (Class<IMESChoiceList>) referenceObjClass, referenceATColumnName);
		} else if (IMESATObject.class.isAssignableFrom(referenceObjClass)) {
			return (MESATObjectReferenceFieldHandler<ReferenceType>) (MESATObjectReferenceFieldHandler<?>) new ReferenceFieldHandlerForTypeIMESATObject<IMESATObject>(
					parentMESATObjectHoldingTheField, (Class<IMESATObject>) referenceObjClass, referenceATColumnName);
		} else if (Keyed.class.isAssignableFrom(referenceObjClass)) {
			return (MESATObjectReferenceFieldHandler<ReferenceType>) (MESATObjectReferenceFieldHandler<?>) new ReferenceFieldHandlerForTypeKeyed<Keyed>(
					parentMESATObjectHoldingTheField, (Class<Keyed>) referenceObjClass, referenceATColumnName);
		} else {
			throw new IllegalArgumentException("Unsupported type " + referenceObjClass);
		}
	}

	// constants
	private final IMESATObject parentMESATObject;
	/**
	 * This stays raw because it is passed to the abstract getReferenceObjectFromATRow, which takes
	 * a raw Class.
	 */
	private final Class referenceObjectClass;
	private final String referenceATColumn;

	// variables
	private ReferenceType referenceObject = null;
	/**
	 * This is true while the cache holds an unsaved object whose key is not yet in the AT row.
	 * While it is set, getReference returns the cache and never reads the row.
	 */
	private boolean isReferenceSetTransient = false;

	/**
	 * Constructor used by factory method. Can only be instantiated by sub-classes.
	 */
	private MESATObjectReferenceFieldHandler(final IMESATObject parentMESATObjectHoldingTheField,
			final Class<ReferenceType> referenceObjClass, final String referenceATColumnName) {
		this.parentMESATObject = parentMESATObjectHoldingTheField;
		this.referenceObjectClass = referenceObjClass;
		this.referenceATColumn = referenceATColumnName;
	}

	/**
	 * Initializes this instance with the cached reference and the transient flag
	 * of the instance passed in as argument. The parent object is not copied.
	 *
	 * @param copyByReferenceFieldHandler
	 *            the instance to copy from
	 */
	public void initFromCopyConstructor(MESATObjectReferenceFieldHandler<ReferenceType> copyByReferenceFieldHandler) {
		// The cached object is shared with the source handler, not duplicated. The parent and
		// column come from this handler's own constructor.
		this.referenceObject = copyByReferenceFieldHandler.referenceObject;
		this.isReferenceSetTransient = copyByReferenceFieldHandler.isReferenceSetTransient;
	}

	/**
	 * Sub-classes must implement this method with the necessary logic to create an
	 * instance of <code>ReferenceType</code> from the key stored in the given AT
	 * row column.
	 */
	protected abstract ReferenceType getReferenceObjectFromATRow(final ATRow parentATRowObject,
			final String referenceATColumn, final Class referenceObjectClass);

	/**
	 * Returns the key value of the given <code>ReferenceType</code> instance.
	 * Sub-classes must implement this method in line with their implementation of
	 * the {@link #getReferenceObjectFromATRow(ATRow, String, Class)} method.
	 *
	 * @param referenceTypeObject
	 *            the referenced object
	 */
	protected abstract long getKeyOfReferenceTypeObject(final ReferenceType referenceTypeObject);

	/**
	 * Returns whether the given <code>ReferenceType</code> instance is new (not yet
	 * saved) or not. Sub-classes must implement this method in line with their
	 * implementation of the
	 * {@link #getReferenceObjectFromATRow(ATRow, String, Class)} method.
	 *
	 * @param referenceTypeObject
	 *            the referenced object
	 */
	protected abstract boolean getIsNewOfReferenceTypeObject(final ReferenceType referenceTypeObject);

	/**
	 * @return the reference key value from the AT row, which is a pointer to the
	 *         reference object.
	 */
	private Long getReferenceKeyFromATRow() {
		// A null result means the column holds no reference.
		return (Long) getATRowObjectFromParent().getValue(referenceATColumn);
	}

	/**
	 * @return the parent ATRow instance, which contains the reference field
	 *         values.
	 */
	private ATRow getATRowObjectFromParent() {
		return getATRowInternal(parentMESATObject);
	}

	/**
	 * @return the ATRow instance associated with the given {@link IMESATObject}
	 *         instance. If the given {@link IMESATObject} instance is a
	 *         {@link MESATObject} instance then its internal ATRow is accessed
	 *         directly.
	 */
	private static ATRow getATRowInternal(final IMESATObject mesATObject) {
		// A MESATObject exposes its internal row. Any other implementation goes through the public
		// getATRow().
		if (mesATObject instanceof MESATObject) {
			return ((MESATObject) mesATObject).getATRowInternal();
		} else {
			return mesATObject.getATRow();
		}
	}

	/**
	 * Returns the referenced object.
	 *
	 * If the reference was set transiently to an unsaved object, the cached object
	 * is returned. Otherwise the cached object is reloaded whenever its key does
	 * not match the key stored in the ATRow.
	 */
	public ReferenceType getReference() {
		if (isReferenceSetTransient) {
			// the reference object was set from outside to an object that had not yet been
			// stored in the DB at that time
			return referenceObject;
		}
		// The AT row is the source of truth here. The cache is only a shortcut for when it holds
		// the same key.
		final Long referenceKeyFromATRow = getReferenceKeyFromATRow();
		if (referenceKeyFromATRow == null) {
			referenceObject = null;
		} else {
			// Example: if the row holds key 42 and the cache holds an object with key 17, the
			// cache is reloaded.
			boolean needToRefreshCachedObject = referenceObject == null
					|| getKeyOfReferenceTypeObject(referenceObject) != referenceKeyFromATRow.longValue();
			if (needToRefreshCachedObject) {
				referenceObject = getReferenceObjectFromATRow(getATRowObjectFromParent(), referenceATColumn,
						referenceObjectClass);
			}
		}
		return referenceObject;
	}

	/**
	 * Sets the reference object and keeps it cached. See
	 * {@link #setReference(Object, PropertyChangeSupport, String, boolean)}.
	 *
	 * @param newReferenceValue
	 *            the new referenced object, may be <code>null</code>.
	 * @param propertyChangeSupport
	 *            the support from the parent class to fire the property change
	 *            events.
	 * @param propertyChangeName
	 *            the name for the property change event to be fired.
	 */
	public void setReference(final ReferenceType newReferenceValue,
			final PropertyChangeSupport propertyChangeSupport, final String propertyChangeName) {
		setReference(newReferenceValue, propertyChangeSupport, propertyChangeName, true);
	}

	/**
	 * Sets the reference object. If the new object is not yet saved, it is kept
	 * transiently and the parent object is marked as changed; its key is written to
	 * the AT row in {@link #prepareATRowForSave(Response)}. Otherwise the reference
	 * is stored in the AT row immediately.
	 *
	 * @param newReferenceValue
	 *            the new referenced object, may be <code>null</code>.
	 * @param propertyChangeSupport
	 *            the support from the parent class to fire the property change
	 *            events.
	 * @param propertyChangeName
	 *            the name for the property change event to be fired.
	 * @param setTransientReference
	 *            whether the new object is kept cached after it was stored in the
	 *            AT row.
	 */
	public void setReference(final ReferenceType newReferenceValue,
			final PropertyChangeSupport propertyChangeSupport, final String propertyChangeName,
			final boolean setTransientReference) {
		// if the new value is already stored in the AT row with the same key then we
		// should not modify the state of the parent object.
		if (newReferenceValue != null && !isReferenceSetTransient) {
			// Reached only for a non-null value and a non-transient reference.
			final Long referenceKeyFromATRow = getReferenceKeyFromATRow();
			// Same key as in the row: no property change event is fired and the parent is not
			// marked changed.
			if (referenceKeyFromATRow != null && referenceKeyFromATRow.longValue() == getKeyOfReferenceTypeObject(newReferenceValue)) {
				// With setTransientReference false, the cache is left as it was, which may be
				// empty.
				if (setTransientReference) { // update the cached value even if the new row is the same
					this.referenceObject = newReferenceValue;
				}
				return;
			}
		}

		// Only if mutating the parent @MESATObject is actually necessary, we
		// execute the get-set-fire sequence here. Otherwise, we take an early exit above.
		final ReferenceType oldValue = getReference();
		// The old value must be read through getReference before this assignment, because
		// getReference reads this cache.
		this.referenceObject = newReferenceValue;
		// A null value is never treated as new. It goes to the else branch and clears the column.
		if (newReferenceValue != null && getIsNewOfReferenceTypeObject(newReferenceValue)) {
			// if the new reference points to a non-existing DB object, we store it locally
			// without overwriting the AT row until the new object is actually saved.
			this.isReferenceSetTransient = true;
			// Mark the parent object as changed because it will contain
			// a new non-null value that needs to be saved.
			MESObjectManagerSupport.markChanged(getATRowObjectFromParent());
		} else {
			// store the value in the ATRow because the new value exists on the database,
			// hence there is no reason to defer its storage.
			storeCachedReferenceInATRow();
			
			// Dropping the cache makes the next getReference reload the object from the key just
			// written.
			if (!setTransientReference) {
				this.referenceObject = null;
			}
		}
		// Listeners receive the caller's value even when the cache was dropped above.
		propertyChangeSupport.firePropertyChange(propertyChangeName, oldValue,
				newReferenceValue);
	}

	/**
	 * Writes the cached reference into the parent's AT row and clears the transient
	 * flag.
	 */
	private void storeCachedReferenceInATRow() {
		// Choice lists also take this branch. The referenced object's AT row is written, not the
		// object itself.
		if (IMESATObject.class.isAssignableFrom(referenceObjectClass)) {
			ATRow referenceObjectATRow = this.referenceObject == null ? null
					: getATRowInternal((IMESATObject) this.referenceObject);
			getATRowObjectFromParent().setValue(referenceATColumn, referenceObjectATRow);
		} else if (Keyed.class.isAssignableFrom(referenceObjectClass)) {
			// Keyed references are written as the object itself.
			getATRowObjectFromParent().setValue(referenceATColumn, this.referenceObject);
		} else {
			throw new IllegalArgumentException("Unsupported type " + referenceObjectClass);
		}
		// The flag is cleared only after the row was written, so getReference now reads the key
		// from the row again.
		this.isReferenceSetTransient = false;
	}

	/**
	 * Writes a transiently set reference into the parent's AT row before the parent
	 * is saved.
	 *
	 * @param response
	 *            a standard save response instance to capture errors.
	 */
	public void prepareATRowForSave(final Response response) {
		// If the reference was set transiently and the referenced object is still
		// unsaved, an error is added to the response instead of storing the reference.
		if (isReferenceSetTransient) {
			// A null or already saved reference is written now. If the reference is still new, the
			// flag stays set and the next save tries again.
			if (referenceObject == null || !getIsNewOfReferenceTypeObject(referenceObject)) { // check that object has been saved before
				storeCachedReferenceInATRow();
			} else {
				// The error is collected in the response instead of thrown, so the caller decides
				// whether to abort the save.
				response.addError(new MESError(new Exception(
						"Cannot set unsaved reference " + referenceObject + " in column " + referenceATColumn + " because it has no valid key."), PCContext.getServerImpl()));
			}
		}
	}

	/**
	 * Must be called after the parent's AT row was refreshed. Clears the transient
	 * flag and drops the cached reference if its key no longer matches the AT row.
	 */
	public void synchronizeAfterATRowRefresh() {
		// The flag is cleared first. After a refresh, any unsaved transient reference no longer
		// overrides the row.
		isReferenceSetTransient = false;
		if (referenceObject == null) {
			return;
		}
		final Long referenceKeyFromATRow = getReferenceKeyFromATRow();
		// The cache is kept only if its key equals the refreshed row's key. Otherwise the next
		// getReference reloads it.
		if (referenceKeyFromATRow == null || getKeyOfReferenceTypeObject(referenceObject) != referenceKeyFromATRow.longValue()) {
			referenceObject = null;
		}
	}

	/**
	 * Discards the stored reference value by setting the cached reference value to
	 * null. The locally stored reference to the referenced object is dropped and
	 * the reference may become eligible for garbage collection.
	 */
	public void clearReferenceToAllowGarbageCollection() {
		// only call when writing the reference is definitely not required any more
		this.referenceObject = null;
	}

    /**
	 * Inner class providing the specific implementation for reference object type
	 * {@link IMESChoiceList}.
	 */
	private static class ReferenceFieldHandlerForTypeChoiceList<ReferenceTypeChoiceList extends IMESChoiceList>
			extends MESATObjectReferenceFieldHandler.ReferenceFieldHandlerForTypeIMESATObject<ReferenceTypeChoiceList> {

		private ReferenceFieldHandlerForTypeChoiceList(final IMESATObject parentMESATObjectHoldingTheField,
				final Class<ReferenceTypeChoiceList> referenceObjClass, final String referenceATColumnName) {
			super(parentMESATObjectHoldingTheField, referenceObjClass, referenceATColumnName);
		}

		/** {@inheritDoc} */
		@SuppressWarnings("unchecked")
		@Override
		protected ReferenceTypeChoiceList getReferenceObjectFromATRow(final ATRow parentATRowObject,
				final String referenceATColumn, final Class referenceObjectClass) {
			// getReference calls this only after it has read a non-null key. Key and isNew
			// handling are inherited from the IMESATObject handler.
			return (ReferenceTypeChoiceList) MESChoiceListHelper.getChoiceList(((Long) parentATRowObject.getValue(referenceATColumn)));
		}

	}

	/**
	 * Inner class providing the specific implementation for reference object type
	 * {@link IMESATObject}.
	 */
	private static class ReferenceFieldHandlerForTypeIMESATObject<ReferenceTypeIMESATObject extends IMESATObject>
			extends MESATObjectReferenceFieldHandler<ReferenceTypeIMESATObject> {

		private ReferenceFieldHandlerForTypeIMESATObject(final IMESATObject parentMESATObjectHoldingTheField,
				final Class<ReferenceTypeIMESATObject> referenceObjClass, final String referenceATColumnName) {
			super(parentMESATObjectHoldingTheField, referenceObjClass, referenceATColumnName);
		}

		/** {@inheritDoc} */
		@SuppressWarnings("unchecked")
		@Override
		protected ReferenceTypeIMESATObject getReferenceObjectFromATRow(final ATRow parentATRowObject,
				final String referenceATColumn, final Class referenceObjectClass) {
			// Unboxing throws on a null key. getReference only calls this after it has checked
			// that the key is non-null.
			return (ReferenceTypeIMESATObject) MESATObjectManager.getInstance(referenceObjectClass,
					((Long) parentATRowObject.getValue(referenceATColumn)).longValue());
		}

		/** {@inheritDoc} */
		@Override
		protected long getKeyOfReferenceTypeObject(final ReferenceTypeIMESATObject referenceTypeObject) {
			return referenceTypeObject.getKey();
		}

		/** {@inheritDoc} */
		@Override
		protected boolean getIsNewOfReferenceTypeObject(final ReferenceTypeIMESATObject referenceTypeObject) {
			return referenceTypeObject.isNew();
		}

	}

	/**
	 * Inner class providing the specific implementation for reference object type
	 * {@link Keyed}.
	 */
	private static class ReferenceFieldHandlerForTypeKeyed<ReferenceTypeKeyed extends Keyed>
			extends MESATObjectReferenceFieldHandler<ReferenceTypeKeyed> {

		private ReferenceFieldHandlerForTypeKeyed(final IMESATObject parentMESATObjectHoldingTheField,
				final Class<ReferenceTypeKeyed> referenceObjClass, final String referenceATColumnName) {
			super(parentMESATObjectHoldingTheField, referenceObjClass, referenceATColumnName);
		}

		/** {@inheritDoc} */
		@SuppressWarnings("unchecked")
		@Override
		protected ReferenceTypeKeyed getReferenceObjectFromATRow(final ATRow parentATRowObject,
				final String referenceATColumn, final Class referenceObjectClass) {
			// getKeyed returns a Response; its result is the referenced object.
			return (ReferenceTypeKeyed) parentATRowObject.getKeyed(referenceATColumn).getResult();
		}

		/** {@inheritDoc} */
		@Override
		protected long getKeyOfReferenceTypeObject(final ReferenceTypeKeyed referenceTypeObject) {
			return referenceTypeObject.getKey();
		}

		/** {@inheritDoc} */
		@Override
		protected boolean getIsNewOfReferenceTypeObject(final ReferenceTypeKeyed referenceTypeObject) {
			return referenceTypeObject.isNew();
		}

	}

}
