/*
 * Tracks which master-data holders are assigned to one owner data holder, keeping the persisted
 * assignments apart from unsaved additions and removals. The current view is built lazily.
 * Subclasses supply the backend entries, and a data handler turns each entry into a holder. The
 * pending added and removed lists then adjust that view. Adding or removing an assignment updates
 * those lists, rebuilds the view and fires a property change through the owner's change support.
 * Around a save or deletion of the owner, assigned objects are locked temporarily through the
 * editor controller and remembered, so they can later be unlocked, refreshed after a failed save,
 * or refreshed in the search model after a save. Destruction clears all state and drops the owner,
 * after which the current view is empty.
 */
package com.talvaria.mes.apps.masterdata.impl.data;

import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.locking.MDTObjectLockManager;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IPersistentMESObject;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The owner type holds the assignments, the assigned type is the holder kept in every list here,
 * and the backend type is the persisted entry that a data handler converts into an assigned
 * holder.
 */
public abstract class AbstractAssignmentSupport<AssignmentOwnerType extends AbstractPersistentMESObjectDataHolder, AssignedObjectsType extends IMasterDataHolder, AssignedObjectsBackendType extends IPersistentMESObject>
		implements IDestructible {

	private static final Log LOGGER = LogFactory.getLog(AbstractAssignmentSupport.class);

	/**
	 * Appended to the owner's object type name to form the event name, so for a type named X the
	 * fired property is XAssignments.
	 */
	private static final String PROPERTY_NAME_SUFFIX_ASSIGNMENTS = "Assignments";

	protected AssignmentOwnerType owner;

	/**
	 * Null until first computed and reset to null by refreshAssignedObjects; once built it holds
	 * the persistent entries, then the added ones, minus the removed ones.
	 */
	private List<AssignedObjectsType> currentAssignments;
	/**
	 * Holders built from the backend entries alone; add and remove consult it to decide whether
	 * they undo a pending change or create a new one.
	 */
	private List<AssignedObjectsType> persistentAssignments;

	/**
	 * addAssignment puts only non-persistent objects here, whereas setAddedAssignedObject puts an
	 * already persistent one here.
	 */
	private final List<AssignedObjectsType> addedAssignments = new ArrayList<AssignedObjectsType>();
	/**
	 * Persistent assignments marked for removal; re-adding such an object takes it out of this
	 * list instead of putting it into addedAssignments.
	 */
	private final List<AssignedObjectsType> removedAssignments = new ArrayList<AssignedObjectsType>();

	/**
	 * Filled only by successful temporary locks and emptied by
	 * unlockTemporarilyLockedAssignedObjects or destruct.
	 */
	private final Set<AssignedObjectsType> temporarilyLockedAssignedObjects = new HashSet<AssignedObjectsType>();

	private MESPropertyChangeSupport propertyChangeSupportOfOwner;

	protected AbstractAssignmentSupport(AssignmentOwnerType owner, MESPropertyChangeSupport propertyChangeSupportOfOwner) {
		this.owner = owner;
		this.propertyChangeSupportOfOwner = propertyChangeSupportOfOwner;
	}

	/**
	 * Example: a persisted object that was removed is re-added by dropping it from
	 * removedAssignments, while an object that was never persisted goes into addedAssignments. An
	 * object already in the current view yields false and fires no event. On a change the view is
	 * rebuilt before the event fires, with null as the old value and the object as the new value.
	 */
	public boolean addAssignment(AssignedObjectsType assignObject) {
		boolean change = false;
		List<AssignedObjectsType> curAssignments = getCurrentAssignments();
		if (!(curAssignments.contains(assignObject))) {
			if (persistentAssignments.contains(assignObject)) {
				if (removedAssignments.contains(assignObject)) {
					removedAssignments.remove(assignObject);
					change = true;
				}
			} else {
				if (!(addedAssignments.contains(assignObject))) {
					addedAssignments.add(assignObject);
					change = true;
				}
			}
		}
		if (change) {
			refreshAssignedObjects();
			propertyChangeSupportOfOwner.firePropertyChange(owner.getObjectType().getName() + PROPERTY_NAME_SUFFIX_ASSIGNMENTS,
					null, assignObject);
		}
		return change;
	}

	/**
	 * After a refresh, a read-only view handed out earlier shows an empty list, because
	 * refreshAssignedObjects clears the old list before replacing it.
	 */
	public List<AssignedObjectsType> getCurrentAssignments() {
		if (owner.wasDestructed()) {
			return Collections.<AssignedObjectsType> emptyList();
		}
		if (currentAssignments == null) {
			calculateCurrentAssignments();
		}
		return Collections.unmodifiableList(currentAssignments);
	}

	public boolean isAssigned(AssignedObjectsType assignedObjectsType) {
		return getCurrentAssignments().contains(assignedObjectsType);
	}

	/**
	 * Rebuilds both lists from the backend entries in order, then appends the pending additions
	 * and deletes the first occurrence of each pending removal. For each entry the shared handler
	 * is asked first, and the per-entry handler is used only when the shared one is null.
	 */
	private void calculateCurrentAssignments() {
		currentAssignments = new ArrayList<AssignedObjectsType>();
		persistentAssignments = new ArrayList<AssignedObjectsType>();
		List<AssignedObjectsBackendType> persistentBackendAssignments = getPersistentBackendAssignments();
		for (AssignedObjectsBackendType persistedBackendEntry : persistentBackendAssignments) {
			IDataHandler dataHandler = getDataHandlerOfAssignedObjects();
			if (dataHandler == null) {
				// fallback: try to get data-handler from backend-object
				dataHandler = getDataHandlerOfAssignedObject(persistedBackendEntry);
			}
			// Unchecked cast: the handler's holder for a backend entry is taken to be of the
			// assigned type.
			@SuppressWarnings("unchecked")
			final AssignedObjectsType dataHolderOfAssignedObject = (AssignedObjectsType) dataHandler
					.getDataHolder(persistedBackendEntry);
			persistentAssignments.add(dataHolderOfAssignedObject);
			currentAssignments.add(dataHolderOfAssignedObject);
		}
		for (AssignedObjectsType assignedOnlyEntry : addedAssignments) {
			currentAssignments.add(assignedOnlyEntry);
		}
		for (AssignedObjectsType assignedOnlyEntry : removedAssignments) {
			currentAssignments.remove(assignedOnlyEntry);
		}
	}

	protected abstract List<AssignedObjectsBackendType> getPersistentBackendAssignments();

	protected abstract IDataHandler getDataHandlerOfAssignedObjects();

	/**
	 * Default gives no handler; it is consulted only when getDataHandlerOfAssignedObjects returns
	 * null.
	 */
	protected IDataHandler getDataHandlerOfAssignedObject(AssignedObjectsBackendType assignedBackendObject) {
		// meant to be overridden
		return null;
	}

	/**
	 * The pending added and removed lists survive and are reapplied by the immediate
	 * recomputation; only the cached lists are discarded.
	 */
	public void refreshAssignedObjects() {
		if (currentAssignments != null) {
			currentAssignments.clear();
			persistentAssignments.clear();
		}
		currentAssignments = null;
		persistentAssignments = null;
		// enforce recalculation of assignments
		getCurrentAssignments();
	}

	/**
	 * Mirrors addAssignment. Removing a persisted object records it in removedAssignments,
	 * removing a pending addition just drops it from addedAssignments, and an object outside the
	 * current view gives false. The event carries the object as the old value and null as the new
	 * value.
	 */
	public boolean removeAssignment(AssignedObjectsType assignedObject) {
		boolean change = false;
		List<AssignedObjectsType> curAssignments = getCurrentAssignments();
		if (curAssignments.contains(assignedObject)) {
			if (persistentAssignments.contains(assignedObject)) {
				if (!(removedAssignments.contains(assignedObject))) {
					removedAssignments.add(assignedObject);
					change = true;
				}
			} else {
				if (addedAssignments.contains(assignedObject)) {
					addedAssignments.remove(assignedObject);
					change = true;
				}
			}
		}
		if (change) {
			refreshAssignedObjects();
			propertyChangeSupportOfOwner.firePropertyChange(owner.getObjectType().getName() + PROPERTY_NAME_SUFFIX_ASSIGNMENTS,
					assignedObject, null);
		}
		return change;
	}

	/**
	 * The locked set is a read-only view of the live set, which this method does not empty, so
	 * every object locked for the save is refreshed in the current search model after the pending
	 * changes are dropped and the view is rebuilt.
	 */
	public void handleAssignmentsAfterSave() {
		Set<AssignedObjectsType> lockedAssignedObjects = getTemporarilyLockedAssignedObjects();
		clearTemporaryAssignmentChanges();
		refreshAssignedObjects();
		for (AssignedObjectsType assignedObject : lockedAssignedObjects) {
			MDTEditorMasterController.getInstance().refreshObjectIfPresentInCurrentSearchModel(assignedObject);
		}
	}

	/**
	 * Locks all assignments without considering their current modification state!
	 */
	public boolean lockAllAssignmentsTemporarilyForSaveOfOwner(List<IValidationMessage> validationMessages) {
		// Removed assignments are not in the current view, so they are locked in a second pass.
		// Both passes run even if the first fails, so every problem ends up in validationMessages.
		boolean currentAssignmentsLockedSuccessfully = lockAssignedObjectsTemporarilyInternal(getCurrentAssignments(),
				validationMessages, false);
		boolean removedAssignmentsLockedSuccessfully = lockAssignedObjectsTemporarilyInternal(getRemovedAssignments(),
				validationMessages, false);
		return currentAssignmentsLockedSuccessfully && removedAssignmentsLockedSuccessfully;
	}

	/**
	 * Locks only those assignments that were added or removed.
	 */
	public boolean lockAddedAndRemovedAssignmentsTemporarilyForSaveOfOwner(List<IValidationMessage> validationMessages) {
		// Persistent assignments that stay unchanged are not locked here.
		boolean addedAssignmentsLockedSuccessfully = lockAssignedObjectsTemporarilyInternal(getAddedAssignments(), validationMessages,
				false);
		boolean removedAssignmentsLockedSuccessfully = lockAssignedObjectsTemporarilyInternal(getRemovedAssignments(),
				validationMessages, false);
		return addedAssignmentsLockedSuccessfully && removedAssignmentsLockedSuccessfully;
	}

	/**
	 * True only for objects this instance locked temporarily and has not yet released through
	 * unlockTemporarilyLockedAssignedObjects or destruct.
	 */
	public boolean isLockedForDetailedValidation(AssignedObjectsType objectToValidate) {
		return temporarilyLockedAssignedObjects.contains(objectToValidate);
	}

	protected boolean lockAssignedObjectTemporarilyForSaveOfOwner(AssignedObjectsType object, List<IValidationMessage> validationMessages) {
		return lockAssignedObjectTemporarilyInternal(object, validationMessages, false);
	}

	public boolean lockAssignedObjectTemporarilyForDeletionOfOwner(AssignedObjectsType object,
			List<IValidationMessage> validationMessages) {
		return lockAssignedObjectTemporarilyInternal(object, validationMessages, true);
	}

	/**
	 * Each object is tried even after an earlier failure, so the list gets one message per failing
	 * object. The result is true only if every lock succeeded, and an empty collection gives true.
	 */
	private boolean lockAssignedObjectsTemporarilyInternal(Collection<AssignedObjectsType> objectsToLock,
			List<IValidationMessage> validationMessages, boolean lockForDeletion) {
		boolean lockingSuccessful = true;
		for (AssignedObjectsType objects : objectsToLock) {
			boolean currentObjectLockingSuccessful = lockAssignedObjectTemporarilyInternal(objects, validationMessages, lockForDeletion);
			lockingSuccessful = lockingSuccessful && currentObjectLockingSuccessful;
		}
		return lockingSuccessful;
	}

	/**
	 * An object with unsaved changes relevant for locking is rejected before any lock attempt;
	 * otherwise the controller's lock is tried. Either failure adds a message with the identifier
	 * and localized type term, picking the deletion or save message id from lockForDeletion, and
	 * returns false. Only a success records the object in the locked set.
	 */
	private boolean lockAssignedObjectTemporarilyInternal(AssignedObjectsType object, List<IValidationMessage> validationMessages,
			boolean lockForDeletion) {
		String typeText = object.getLocalizedTypeTerm();
		if (object.hasUnsavedChangesRelevantForLocking()) {
			String[] messageParameters = { object.getIdentifier(), typeText };
			StandardValidationMessage validationMessage = new StandardValidationMessage();
			String messageId = lockForDeletion ? getMessageIdObjectToLockForDeletionOfMasterHasUnsavedChanges()
					: getMessageIdObjectToLockForSaveOfMasterHasUnsavedChanges();
			validationMessage.setMessageID(messageId, messageParameters);
			validationMessages.add(validationMessage);
			return false;
		}
		boolean lockingSuccessful = MDTEditorMasterController.getInstance().lock(object, true, true);
		if (!lockingSuccessful) {
			String[] messageParameters = { object.getIdentifier(), typeText };
			StandardValidationMessage validationMessage = new StandardValidationMessage();
			String messageId = lockForDeletion ? getMessageIdCannotLockObjectForDeletionOfMaster()
					: getMessageIdCannotLockObjectForSaveOfMaster();
			validationMessage.setMessageID(messageId, messageParameters);
			validationMessages.add(validationMessage);
			return false;
		}
		LOGGER.debug("Locked object '" + object.getIdentifier() + "' of type " + object.getObjectType().getName());
		temporarilyLockedAssignedObjects.add(object);
		return true;
	}

	protected abstract String getMessageIdObjectToLockForSaveOfMasterHasUnsavedChanges();

	protected abstract String getMessageIdObjectToLockForDeletionOfMasterHasUnsavedChanges();

	protected abstract String getMessageIdCannotLockObjectForSaveOfMaster();

	protected abstract String getMessageIdCannotLockObjectForDeletionOfMaster();

	/**
	 * Objects without a backend lock, or still being edited, are skipped rather than unlocked, and
	 * a failed unlock is only logged. The set is emptied at the end in every case, so this
	 * instance never tries to unlock the same object twice.
	 */
	public void unlockTemporarilyLockedAssignedObjects() {
		for (AssignedObjectsType assignedObject : temporarilyLockedAssignedObjects) {
			if (assignedObject.getLock() == null || assignedObject.isCurrentlyEdited()) {
				// object is not locked in backend or is currently edited ==> skip
				continue;
			}
			boolean unlockingSuccessful = MDTObjectLockManager.INSTANCE.unlock(assignedObject);
			if (!unlockingSuccessful) {
				LOGGER.warn("Could not unlock object '" + assignedObject.getIdentifier() + "' of type "
						+ assignedObject.getObjectType().getName());
			} else {
				LOGGER.debug("Unlocked object '" + assignedObject.getIdentifier() + "' of type "
						+ assignedObject.getObjectType().getName());
			}
		}
		temporarilyLockedAssignedObjects.clear();
	}

	/**
	 * After a failed save, each temporarily locked object is refreshed; after a successful save
	 * they are left as they are. The locked set itself is not emptied here.
	 */
	public void refreshAssignedObjectsAfterSaveOfOwnerCompleted(boolean saveWasSuccessful) {
		if (saveWasSuccessful) {
			return;
		}
		for (AssignedObjectsType assignedObject : temporarilyLockedAssignedObjects) {
			assignedObject.refresh();
		}
	}

	/**
	 * Marks an object that is already persistently assigned as added. It must be in the current
	 * view and in the persistent list, and not yet in either pending list; otherwise a runtime
	 * exception is thrown. Unlike addAssignment, it neither rebuilds the view nor fires an event.
	 */
	public void setAddedAssignedObject(AssignedObjectsType assignedObject) {
		if (!getCurrentAssignments().contains(assignedObject)) {
			throw new MESRuntimeException("Object not assigned in backend!");
		}
		if (!persistentAssignments.contains(assignedObject)) {
			throw new MESRuntimeException("Object not assigned in backend!");
		}
		if (removedAssignments.contains(assignedObject)) {
			throw new MESRuntimeException("Object already removed!");
		}
		if (addedAssignments.contains(assignedObject)) {
			throw new MESRuntimeException("Object already added!");
		}
		addedAssignments.add(assignedObject);
	}

	/**
	 * Liefert alle aktuell referenzierten DataHolder. Also die aktuell und
	 * persistent assoziierten Objekte sowie temporär hinzugefügte und entfernte
	 * Assoziierungen.
	 */
	public Collection<AssignedObjectsType> getCurrentlyReferencedDataHolders() {
		// Lists not yet computed are skipped rather than computed, so before the first lookup only
		// the pending lists contribute; the set keeps each holder once.
		Set<AssignedObjectsType> assignedObjects = new ArraySet<AssignedObjectsType>();
		if (currentAssignments != null) {
			assignedObjects.addAll(currentAssignments);
		}
		if (persistentAssignments != null) {
			assignedObjects.addAll(persistentAssignments);
		}
		assignedObjects.addAll(addedAssignments);
		assignedObjects.addAll(removedAssignments);
		return (Collections.unmodifiableSet(assignedObjects));
	}

	/**
	 * Removed assignments are absent from the current view, so appending them yields every object
	 * the owner still has or is about to drop.
	 */
	public List<AssignedObjectsType> getRelatedObjects() {
		List<AssignedObjectsType> relatedObjects = new ArrayList<AssignedObjectsType>();
		relatedObjects.addAll(getCurrentAssignments());
		relatedObjects.addAll(removedAssignments);
		return (Collections.unmodifiableList(relatedObjects));
	}

	/**
	 * Dropping pending changes before the rebuild leaves only backend assignments in the view
	 * after the owner was refreshed.
	 */
	public void afterRefresh() {
		clearTemporaryAssignmentChanges();
		refreshAssignedObjects();
	}

	/**
	 * Adding a new object and then removing it leaves both lists empty, so the result is false
	 * again.
	 */
	public boolean isChanged() {
		return !addedAssignments.isEmpty() || !removedAssignments.isEmpty();
	}

	/**
	 * The list is null until the view is first computed, and unmodifiableList rejects null, so
	 * getCurrentAssignments has to run first.
	 */
	public List<AssignedObjectsType> getPersistentAssignments() {
		return Collections.unmodifiableList(persistentAssignments);
	}

	public List<AssignedObjectsType> getAddedAssignments() {
		return Collections.unmodifiableList(addedAssignments);
	}

	public boolean isAddedAssigment(AssignedObjectsType assignedObjectsType) {
		return addedAssignments.contains(assignedObjectsType);
	}

	public List<AssignedObjectsType> getRemovedAssignments() {
		return Collections.unmodifiableList(removedAssignments);
	}

	public Set<AssignedObjectsType> getTemporarilyLockedAssignedObjects() {
		return Collections.unmodifiableSet(temporarilyLockedAssignedObjects);
	}

	/**
	 * The cached view is left as it is; handleAssignmentsAfterSave and afterRefresh follow this
	 * with refreshAssignedObjects.
	 */
	public void clearTemporaryAssignmentChanges() {
		addedAssignments.clear();
		removedAssignments.clear();
	}

	@Override
	public void destruct() {
		if (wasDestructed()) {
			return;
		}
		addedAssignments.clear();
		removedAssignments.clear();
		temporarilyLockedAssignedObjects.clear();
		if (persistentAssignments != null) {
			persistentAssignments.clear();
			persistentAssignments = null;
		}
		if (currentAssignments != null) {
			currentAssignments.clear();
			currentAssignments = null;
		}
		owner = null;
	}

	@Override
	public boolean wasDestructed() {
		return owner == null;
	}

}
