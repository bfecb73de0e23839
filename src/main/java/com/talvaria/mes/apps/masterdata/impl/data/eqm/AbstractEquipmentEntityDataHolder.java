package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.masterdata.ifc.data.MasterDataHolderException;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.locking.MDTObjectLockManager;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.AbstractEquipmentAssignedObjectsValidator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.EquipmentClassValidator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.EquipmentEntityStatusGraphRequiredStatusValidator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.EquipmentEntityStatusGraphValidator;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MESDeleteActionFailedException;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.IEquipmentCapabilitiesValidator;
import com.talvaria.mes.services.s88equipment.ifc.technical.WorkCenterAssignmentEquipmentPropertyType;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Wraps an equipment entity and tracks two kinds of edits that are applied to the entity only at
 * save time: class assignments, kept in the assignment support object, and the style class.
 */
abstract class AbstractEquipmentEntityDataHolder<T extends IS88EquipmentEntityBase>
        extends AbstractEquipmentEntityClassCommonsDataHolder<T>
        implements IEquipmentEntityBaseDataHolder {

    private static final Log LOGGER = LogFactory.getLog(AbstractEquipmentEntityDataHolder.class);

    /**
     * Constant for notifying PropertyChangeListeners
     */
    private static final String PROPERTY_NAME_STYLE_CLASS = "styleClass";

    /**
     * Supporting worker object for handling assignments of the classes
     */
    protected EqmAssignmentSupportClassesToEntity classesToEntityAssignmentSupport;

    /**
     * Contains the last set value for the style class of the corresponding equipment entity
     * together with the class it was set for; null if the style class has not been changed.
     */
    private ModifiedStyleClass newStyleClass = null;

    /**
     * Contains the last value read for the style class from the corresponding equipment entity.
     */
    private IMESS88EquipmentClass oldStyleClass;

    /**
     * Constructor.
     * 
     * @param eqmEntity the entity to wrap
     */
    public AbstractEquipmentEntityDataHolder(final T eqmEntity) {
        super(eqmEntity);
        // The persisted style class is remembered here. handleStyleClassBeforSave unsets it before
        // it marks a new one, and it is read again only after a save completes.
        oldStyleClass = eqmEntity.getStyleClass();
        // pcs comes from the base class and can be used here because super(...) has already run.
        classesToEntityAssignmentSupport = new EqmAssignmentSupportClassesToEntity(this, pcs);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getObject() {
        return super.getObject();
    }

    @Override
    protected void beforeSave() {
        // do nothing if equipment entity is read-only
        if (!isReadOnly()) {
            // Class assignments are written before the style class is handled. Every added or
            // removed class must hold a lock; otherwise persistChangedClassAssignments throws a
            // MESRuntimeException and the save stops.
            makeTemporaryClassAssignmentsPersistent();
            // Remove StyleClass from Entity if it was deleted and restore it if it was just set
            handleStyleClassBeforSave();
        }
    }

    @Override
    protected void afterSave() {
        super.afterSave();

        // release the locks of the work centers referenced by work center assignment properties
        // which are held by the current session
        Iterator<IMESEquipmentProperty<?>> equipmentPropertiesIter =
                getObject().getPropertiesOfTechnicalPropertyType(WorkCenterAssignmentEquipmentPropertyType.class)
                        .iterator();
        // Only locks owned by the current session are released. A lock that another session holds
        // on the same work center is left alone.
        while (equipmentPropertiesIter.hasNext()) {
            // The cast relies on the property type filter above returning only work center
            // assignment properties.
            IMESWorkCenterAssignmentEquipmentProperty wcAssignmentEqmProperty =
                    (IMESWorkCenterAssignmentEquipmentProperty) equipmentPropertiesIter.next();
            Iterator<IMESWorkCenter> workCentersIter = wcAssignmentEqmProperty.getWorkCenters().iterator();
            while (workCentersIter.hasNext()) {
                IMESWorkCenter workCenter = workCentersIter.next();
                IMESObjectLock lock =
                        ServiceFactory.getService(IMESObjectLockService.class).getLockInfo(workCenter.getLockableKeyed());
                if (lock != null && ServiceFactory.getService(IMESObjectLockService.class)
                        .belongsToCurrentSession(lock)) {
                    // the lock is in the current session of the user and has to be released
                    MDTObjectLockManager.releaseObjectLock(lock);
                }
            }
        }

        // Assignment bookkeeping is updated only after the work center locks have been released.
        classesToEntityAssignmentSupport.handleAssignmentsAfterSave();
    }

    @Override
    protected void beforeDelete() throws MasterDataHolderException {
        super.beforeDelete();
        // This check must come before the class removal below, which persists assignment changes
        // immediately. With pending edits, any unsaved added or removed assignments would be
        // written along with it.
        if (hasUnsavedChanges()) {
            throw new MESActionFailedException("Cannot remove entity with unsaved changes");
        }
        // all classes must be temporarily locked - otherwise, the dataholder must refuse the deletion
        removeAllAssignedPersistentClassesBeforeDeletion();
    }

    @Override
    protected void afterDelete() {
        // Releases the class locks that removeAllAssignedPersistentClassesBeforeDeletion took in
        // beforeDelete.
        super.afterDelete();
        // unlock the classes, which were temporarily locked
        unlockTemporarilyLockedClasses();
    }

    @Override
    protected void afterRefresh() {
        super.afterRefresh();
        classesToEntityAssignmentSupport.afterRefresh();
        // Remove all changes made to the styleClass
        newStyleClass = null;
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("style class after refresh = " + (getObject().getStyleClass() != null ?
                    getObject().getStyleClass().getIdentifier() : "<none>"));
        }
    }

    @Override
    public boolean isChanged() {
        // The entity also counts as changed when only its class assignments differ.
        return super.isChanged() || classesToEntityAssignmentSupport.isChanged();
    }

    @Override
    public void saveCompleted(final boolean success) {
        super.saveCompleted(success);
        // do nothing if equipment entity is read-only
        if (!isReadOnly()) {
            // Runs after both committed and undone saves. The flag decides which of the locked
            // classes get refreshed.
            handleClassesOnSaveCompleted(success);
        }
    }

    /**
     * Refreshes the related classes, releases the classes which were locked temporarily
     * and updates the remembered style class.
     * @param savingWasSuccessful if <code>true</code>, the save transaction was successfully
     *          completed, else it was undone
     */
    private void handleClassesOnSaveCompleted(final boolean savingWasSuccessful) {

        // first, update the temporarily locked classes
        refreshAssignedClassesAfterOperationCompleted(savingWasSuccessful);

        // unlock all temporarily locked classes as these don't need to be locked any longer
        unlockTemporarilyLockedClasses();

        // Update styleClass
        oldStyleClass = getObject().getStyleClass();
        // With no pending change left, a later beforeSave leaves the stored style class untouched.
        newStyleClass = null;

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("*** Equipment entity '" + getIdentifier() +
                    "' now has the following class assignments:");
            // Logs the holder's current assignments, which include unsaved ones, next to the core
            // entity's stored list so the two can be compared.
            List<IEquipmentClassDataHolder> assignedClasses = getAssignedClasses();
            LOGGER.debug(" ** holder: " + assignedClasses.size());
            int nr = 0;
            for (IEquipmentClassDataHolder assignedClass: assignedClasses) {
                LOGGER.debug("  * " + nr++ + ". Equipment class '" + assignedClass.getIdentifier() + "'");
            }
            List<IMESS88EquipmentClass> assignedCoreClasses = getObject().getEquipmentClasses();
            LOGGER.debug(" ** core: " + assignedCoreClasses.size());
            nr = 0;
            for (IMESS88EquipmentClass assignedClass: assignedCoreClasses) {
                LOGGER.debug("  * " + nr++ + ". Equipment class '" + assignedClass.getIdentifier() + "'");
            }
        }
    }

    /**
     * Refreshes the assigned classes which were locked temporarily.
     * After a successful operation only those which are currently edited are refreshed.
     * @param operationWasSuccessful if true, the operation was successful, else it was undone
     */
    private void refreshAssignedClassesAfterOperationCompleted(boolean operationWasSuccessful) {
        // Only classes locked temporarily for the operation are considered. Classes assigned
        // without such a lock are not refreshed here.
        for (IEquipmentClassDataHolder assignedClass : classesToEntityAssignmentSupport.getTemporarilyLockedAssignedObjects()) {
            // after a successful operation, skip classes which are not currently edited
            if (operationWasSuccessful && !assignedClass.isCurrentlyEdited()) {
                continue;
            }
            // After a failed operation no class is skipped; every temporarily locked class is
            // refreshed.
            assignedClass.refresh();
        }
    }

    /**
     * Adds a class to the list of classes assigned to the entity without changing the database.
     * 
     * @param eqClass the new class for this entity
     */
    public void setAddedAssignedClass(final IEquipmentClassDataHolder eqClass) {
        // Records the class as added only in memory. Nothing is validated, and the style class is
        // not touched.
        classesToEntityAssignmentSupport.setAddedAssignedObject(eqClass);
    }

    @Override
    public void assignClass(final IEquipmentClassDataHolder eqClass) {
        // The style class is set only when the assignment is really added and it is the only
        // assigned class. Example: assigning class A to an entity with no classes makes A the
        // style class; assigning B afterwards does not.
        if (classesToEntityAssignmentSupport.addAssignment(eqClass)) {
            if (getAssignedClasses().size() == 1) {
                setStyleClass(eqClass, true);
            }
        }
    }

    @Override
    public void removeAssignedClass(final IEquipmentClassDataHolder eqClass) {
        classesToEntityAssignmentSupport.removeAssignment(eqClass);
    }

    @Override
    public List<IEquipmentClassDataHolder> getAssignedClasses() {
        return classesToEntityAssignmentSupport.getCurrentAssignments();
    }

    @Override
    public boolean hasAssignedClass(final IEquipmentClassDataHolder eqClass) {
        // Uses the current assignments, so an unsaved added class counts and an unsaved removed
        // class does not.
        return getAssignedClasses().contains(eqClass);
    }

    @Override
    public void refreshAssignedClasses() {
        classesToEntityAssignmentSupport.refreshAssignedObjects();
    }

    @Override
    protected void deleteCompleted(final boolean deletionSucceeded) {
        // Only a failed deletion triggers a refresh. Passing false there refreshes every
        // temporarily locked class.
        if (deletionSucceeded) {
            return;
        }
        refreshAssignedClassesAfterOperationCompleted(deletionSucceeded);
    }

    /**
     * attempts to temporarily lock all persistently assigned classes.
     * If locking fails on any class, all locks will be released and the deletion is refused;
     * otherwise, all locked classes are deassigned persistently.
     * 
     * @throws MasterDataHolderException if locking of any assigned class fails
     */
    protected void removeAllAssignedPersistentClassesBeforeDeletion()
            throws MasterDataHolderException {
        getAssignedClasses();
        // With no persistent class assignments there is nothing to lock or remove, and the
        // deletion goes ahead.
        if (classesToEntityAssignmentSupport.getPersistentAssignments().isEmpty()) {
            // no persistent class assignments to remove
            return;
        }

        List<IValidationMessage> validationMessages = new ArrayList<IValidationMessage>();
        // The loop works on a copy because removeAssignedClass, called inside it, may change the
        // support object's lists.
        List<IEquipmentClassDataHolder> removedAssignments =
                new ArrayList<IEquipmentClassDataHolder>(classesToEntityAssignmentSupport.getPersistentAssignments());
        for (IEquipmentClassDataHolder removedAssignment : removedAssignments) {
            // Locking is attempted for every class even after one has failed, so all failures end
            // up in validationMessages.
            if (lockClassTemporarilyForDeletion(removedAssignment, validationMessages)) {
                removeAssignedClass(removedAssignment);
            }
        }
        // if validation messages exist, there was a problem during locking:
        // at least one class was not locked, so we must release all locks and abort the operation
        if (!validationMessages.isEmpty()) {
            // Nothing has been persisted yet at this point. Releasing the locks that did succeed
            // leaves the classes as they were before the attempt.
            unlockTemporarilyLockedClasses();
            throw new MESDeleteActionFailedException("Could not delete equipment entity'" + getIdentifier() + "'.",
                    this, "CannotRemoveEntity_ErrorMsg", validationMessages);
        }
        // we can now make the changes really persistant
        makeTemporaryClassAssignmentsPersistent();
        // our work is done, so we clear the temporarily registered class assignment changes
        classesToEntityAssignmentSupport.clearTemporaryAssignmentChanges();
        // Runs only after the removals are persisted, so the search model shows the classes
        // without this entity.
        for (IEquipmentClassDataHolder removedAssignment : removedAssignments) {
            // refresh removed assigned classes in the current search model
            MDTEditorMasterController.getInstance().refreshObjectIfPresentInCurrentSearchModel(removedAssignment);
        }
    }

    /**
     * attempts to temporarily lock the given class (so it can be removed).
     * If locking was not possible, validationMessages are added to the given list and the method returns false.
     * 
     * @param eqmClass the equipment class to be locked
     * @param validationMessages a list, to which an error validation message will be added, if locking is not possible
     * @return true, if locking was possible, else false
     */
    private boolean lockClassTemporarilyForDeletion(final IEquipmentClassDataHolder eqmClass,
            final List<IValidationMessage> validationMessages) {
        // Returns false and adds a message to validationMessages when the lock cannot be taken.
        return classesToEntityAssignmentSupport.lockAssignedObjectTemporarilyForDeletionOfOwner(eqmClass,
                validationMessages);
    }

    /**
     * removes all locks from the temporarily locked classes.
     */
    private void unlockTemporarilyLockedClasses() {
        classesToEntityAssignmentSupport.unlockTemporarilyLockedAssignedObjects();
    }

    /**
     * Makes the added and removed class assignments persistent.
     * All affected classes must be locked.
     */
    protected void makeTemporaryClassAssignmentsPersistent() {
        // Added assignments are persisted before removed ones. Both loops work on snapshots of the
        // lists as they are at this moment.
        persistChangedClassAssignments(Collections.unmodifiableList(new ArrayList<IEquipmentClassDataHolder>(classesToEntityAssignmentSupport.getAddedAssignments())), true);
        persistChangedClassAssignments(Collections.unmodifiableList(new ArrayList<IEquipmentClassDataHolder>(classesToEntityAssignmentSupport.getRemovedAssignments())), false);
    }

    /**
     * Makes all of the given class assignment changes persistent.
     * All of the classes must be locked; if one class is not locked, a MESRuntimeException is thrown.
     * After changing them, each class is refreshed.
     * @param eqClasses classes to make assignment changes in
     * @param classesAdded if <code>true</code>, classes have been added (assigned);
     *                     if <code>false</code>, classes have been removed (deassigned)
     */
    private void persistChangedClassAssignments(final List<IEquipmentClassDataHolder> eqClasses,
            final boolean classesAdded) {
        IS88EquipmentEntityBase eqmEnt = getObject();
        for (IEquipmentClassDataHolder eqmClass : eqClasses) {
            // The lock is checked per class. Classes earlier in the list have already been saved
            // when the exception is thrown for an unlocked one.
            if (eqmClass.getLock() == null) {
                throw new MESRuntimeException("Equipment class '" + eqmClass + "' not locked.");
            }
            if (classesAdded) {
                eqmClass.addAssignedEntityAndSave(eqmEnt);
            } else {
                eqmClass.removeAssignedEntityAndSave(eqmEnt);
            }
            // Each class is refreshed right after its own save, so its in-memory state matches
            // what was stored.
            eqmClass.refresh();
        }
    }

    @Override
    public List<IValidationMessage> validate() {
        List<IValidationMessage> validationMessages = super.validate();

        // Kept false so that class locks taken during a passing validation stay held.
        // persistChangedClassAssignments requires them at save time.
        boolean unlockAfterValidation = false;
        // Read-only entities get only the base validation.
        if (!isReadOnly()) {
            // Validate class assignments
            validationMessages.addAll(validateAssignments(unlockAfterValidation, getStatus()));

            // Validate capabilities
            validationMessages.addAll(validateCapabilities(getStatus()));

            // Validate uniqueness of purpose of assigned properties and status graphs
            validationMessages.addAll(validateUniquePurposeOfAssignedProperties(null));
            validationMessages.addAll(validateUniquePurposeOfAssignedStatusGraphs(null));

            // Validate graph properties
            validationMessages.addAll(validateGraphProperties(getStatus()));
        }

        return validationMessages;
    }

    /**
     * Validates all currently assigned classes which could be locked for detailed validation.
     * The temporarily locked classes are unlocked afterwards if requested, if locking failed or if validation failed.
     *
     * @param unlockAfterValidation if <code>true</code>, the temporarily locked classes are always unlocked after validation
     * @param targetState target state of the equipment entity
     * @return any validation messages as a result of the validation of the class set;
     *         empty list, if nothing to be validated
     */
    @Override
    public List<IValidationMessage> validateAssignments(final boolean unlockAfterValidation, final State targetState) {
        List<IValidationMessage> validationMessages = new ArrayList<IValidationMessage>();
        // Classes that could not be locked produce messages, but the classes that were locked are
        // still validated below.
        boolean classesLocked = classesToEntityAssignmentSupport.lockAllAssignmentsTemporarilyForSaveOfOwner(validationMessages);
        List<IEquipmentClassDataHolder> assignmentsToValidate = classesToEntityAssignmentSupport.getCurrentAssignments();
        for (IEquipmentClassDataHolder eqmEntClass : assignmentsToValidate) {
            // Only classes locked for detailed validation are checked; the others are skipped.
            if (classesToEntityAssignmentSupport.isLockedForDetailedValidation(eqmEntClass)) {
                boolean addedClass = classesToEntityAssignmentSupport.isAddedAssigment(eqmEntClass);
                validateClass(eqmEntClass, addedClass, validationMessages, targetState);
            }
        }

        // Locks are kept only when the caller does not ask for unlocking, every class could be
        // locked, and validationFailed reports no failure.
        if (unlockAfterValidation || !classesLocked || validationFailed(validationMessages)) {
            unlockTemporarilyLockedClasses();
        }
        return validationMessages;
    }

    /**
     * validates the given class regarding its assignment to the current equipment entity.
     * 
     * @param eqmClassToAssign equipment class to be validated (regarding its assignment to the current equipment entity)
     * @param duringAssignment <code>true</code>, if the class assignment has been added
     * @param validationMessages a list, to which any possible validation message is added
     * @param targetState target state of the equipment entity
     * @return true, if the class validation or the status graph validation succeeded, else false
     */
    private boolean validateClass(final IEquipmentClassDataHolder eqmClassToAssign, final boolean duringAssignment,
            final List<IValidationMessage> validationMessages, final State targetState) {
        // Both validators always run and write to the same message list. One does not stop the
        // other.
        EquipmentClassValidator classValidator = new EquipmentClassValidator(this, eqmClassToAssign,
                AbstractEquipmentAssignedObjectsValidator.AssignmentDirection.CLASS_TO_ENTITY, duringAssignment,
                targetState);
        boolean classValidationPassed = classValidator.validate(validationMessages);

        EquipmentEntityStatusGraphValidator statusGraphValidator = new EquipmentEntityStatusGraphValidator(this,
                eqmClassToAssign, AbstractEquipmentAssignedObjectsValidator.AssignmentDirection.CLASS_TO_ENTITY,
                duringAssignment, targetState);
        boolean statusGraphValidationPassed = statusGraphValidator.validate(validationMessages);

        return classValidationPassed || statusGraphValidationPassed;
    }

    /**
     * Indicates if eqClassHolder is assigned as style class for this equipment entity.
     * @param eqClassHolder the equipment class to check.
     * @return <code>true</code> if eqClassHolder is the style class of this equipment entity.
     */
    @Override
    public boolean isStyleClass(final IEquipmentClassDataHolder eqClassHolder) {
        // Compares against the style class currently held by the entity object in memory, which
        // may not be saved yet.
        return getObject().isStyleClass(eqClassHolder.getObject());
    }

    /**
     * Sets the newValue of the property {@code styleClass}.
     * It only changes the value in the java model of the equipment entity - but doesn't save the data. The
     * new style class is held in the {@link #newStyleClass} property.
     * @param eqClassHolder the equipment class to change.
     * @param newValue the new value of the {@code styleClass} property to set for this equipment class.
     */
    @Override
    public void setStyleClass(final IEquipmentClassDataHolder eqClassHolder, final boolean newValue) {
        // Read before the change so that the event carries the previous value.
        boolean oldValue = isStyleClass(eqClassHolder);
        // Set the style class locally (in the eqm entity object)
        getObject().setStyleClass(eqClassHolder.getObject(), newValue);
        pcs.firePropertyChange(PROPERTY_NAME_STYLE_CLASS, oldValue, newValue);

        // Remember the modified style class
        newStyleClass = new ModifiedStyleClass(eqClassHolder, newValue);
    }

    /**
     * Sets the style class before saving according to the values set during editing the style class property of the equipment entity.
     */
    protected void handleStyleClassBeforSave() {
        // Deassigned classes lose the style class flag before any pending style class is applied.
        for (IEquipmentClassDataHolder assignment : classesToEntityAssignmentSupport.getRemovedAssignments()) {
            // If the class has been deassigned and it has been the style class then unset it.
            if (isStyleClass(assignment)) {
                getObject().setStyleClass(assignment.getObject(), false);
            }
        }
        // set styleClass only if styleClass has been set during this session
        if (newStyleClass != null && newStyleClass.getModifiedValue()) {
            LOGGER.info("restoring style class");

            getObject().getEquipmentClasses();

            // if style class was already set, unset it
            if (oldStyleClass != null) {
                // The previously stored style class is unset first so it does not keep its flag
                // alongside the new one.
                getObject().setStyleClass(oldStyleClass, false);
            }

            // mark class as style class
            getObject().setStyleClass(newStyleClass.getStyleClass().getObject(), true);

            // If this class is no longer assigned, unset it as style class
            if (!hasAssignedClass(newStyleClass.getStyleClass())) {
                // Goes through setStyleClass, so a change event is fired and newStyleClass is
                // replaced by a false entry for the same class.
                setStyleClass(newStyleClass.getStyleClass(), false);
            }
        }
    }

    @Override
    public boolean isEditingOfShowInTileableAllowed() {
        return false;
    }

    @Override
    public List<IValidationMessage> validateCapabilities(final State targetStateOfTransaction) {
        // Decide whether failure in capability validation leads to error or to warning (editable entity: warning; non-editable entity: error)
        IValidationMessage.ValidationLevel capabilityValidationErrorLevel;
        // Only the presence of the semantic property is checked, not its value.
        if (targetStateOfTransaction.getSemanticPropertyByName("mes.statusControlled.Editable") != null) {
            capabilityValidationErrorLevel = IValidationMessage.ValidationLevel.WARNING;
        } else {
            capabilityValidationErrorLevel = IValidationMessage.ValidationLevel.ERROR;
        }
        IEquipmentCapabilitiesValidator capabilitiesValidator =
                ServiceFactory.getService(IEquipmentCapabilitiesValidator.class);
        return capabilitiesValidator.validate(getObject(), capabilityValidationErrorLevel);
    }

    @Override
    public List<IValidationMessage> validateRequiredStatusOfAssignedStatusGraphs(final State targetState) {
        List<IValidationMessage> validationMessages = new ArrayList<IValidationMessage>();
        EquipmentEntityStatusGraphRequiredStatusValidator reqStatusValidator =
                new EquipmentEntityStatusGraphRequiredStatusValidator(this, targetState);
        reqStatusValidator.validate(validationMessages);
        return validationMessages;
    }

    @Override
    public List validateForMassChange() {
        // Unlike validate(), this also runs for read-only entities, always releases the class
        // locks after validating (true), and adds the required status check.
        List validationMessages = super.validate();

        validationMessages.addAll(validateAssignments(true, getStatus()));

        // Validate capabilities
        validationMessages.addAll(validateCapabilities(getStatus()));

        // Validate uniqueness of purpose of assigned properties and status graphs
        validationMessages.addAll(validateUniquePurposeOfAssignedProperties(null));
        validationMessages.addAll(validateUniquePurposeOfAssignedStatusGraphs(null));

        // Validate graph properties
        validationMessages.addAll(validateGraphProperties(getStatus()));

        // validate required status of status graphs of this equipment entity
        validationMessages.addAll(validateRequiredStatusOfAssignedStatusGraphs(getStatus()));

        return validationMessages;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(getObjectType().getLocalizedLabel());
        builder.append(" holder: [");
        builder.append("identifier= ").append(getIdentifier());
        builder.append(", object type=").append(getObjectType());
        builder.append(", locked=").append(getLock() != null);
        builder.append(", dbKey=").append(getDBKey());
        builder.append(", identifier=").append(getIdentifier());
        builder.append(", short desc=").append(getShortDescription());
        builder.append(", desc=").append(getDescription());
        builder.append(", classNames=").append(getIdentifiersOfAssociatedClasses());
        builder.append("]");
        return builder.toString();
    }

    /**
     * Reads the classes stored on the core entity, so unsaved additions and removals are not
     * included. The result is empty when no class is stored.
     */
    public List<String> getIdentifiersOfAssociatedClasses() {
        List<IMESS88EquipmentClass> persistentEqmClasses = getObject().getEquipmentClasses();
        List<String> eqmClassIdentifiers = new ArrayList<String>(persistentEqmClasses.size());
        for (IMESS88EquipmentClass eqmClass : persistentEqmClasses) {
            eqmClassIdentifiers.add(eqmClass.getIdentifier());
        }
        return eqmClassIdentifiers;
    }

    @Override
    public void destruct() {
        // A second call does nothing.
        if (wasDestructed()) {
            return;
        }
        classesToEntityAssignmentSupport.destruct();
        // After this, any method that uses the assignment support fails with a
        // NullPointerException.
        classesToEntityAssignmentSupport = null;
        newStyleClass = null;
        oldStyleClass = null;
        super.destruct();
    }

    /**
     * Helper class for remembering the very last style class change of the corresponding equipment entity.
     * It stores the updated value and the styleClass which has this value.
     *
     */
    private static final class ModifiedStyleClass {

        private final IEquipmentClassDataHolder modifiedStyleClass;

        private final boolean modifiedValue;

        ModifiedStyleClass(final IEquipmentClassDataHolder styleClass, final boolean newValue) {
            modifiedStyleClass = styleClass;
            modifiedValue = newValue;
        }

        /**
         * @return Returns the styleClass.
         */
        IEquipmentClassDataHolder getStyleClass() {
            return modifiedStyleClass;
        }

        /**
         * @return The modified value of the style class.
         */
        boolean getModifiedValue() {
            return modifiedValue;
        }

    }

}
