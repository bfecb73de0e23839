/*
 * Wraps an equipment class model object for the master data editor and keeps entity-to-class
 * assignment edits in a separate support object until the class is saved. assignEntity and
 * removeAssignedEntity only record pending changes. beforeSave writes them into the core class,
 * afterSave fixes style classes and saves the temporarily locked entities, and saveCompleted
 * refreshes those entities and releases their locks. Deletion follows the same pattern: it refuses
 * unsaved changes, locks and unassigns each persistent entity, saves, then refreshes and unlocks
 * them in afterDelete. The two "AndSave" methods skip the pending state and persist at once.
 * validate combines the base checks with assignment, capability, unique-purpose, graph and
 * property checks, while validateStandAlone leaves out the assignment part.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.MasterDataHolderException;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.AbstractEquipmentAssignedObjectsValidator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.EquipmentClassPropertyValidator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.EquipmentClassValidator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.EquipmentEntityStatusGraphValidator;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MESDeleteActionFailedException;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.S88EquValidationMismatchException;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.IEquipmentCapabilitiesValidator;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The generic base is bound to the equipment class model type, so getObject() returns
 * IMESS88EquipmentClass throughout this holder.
 */
public abstract class EquipmentClassDataHolder extends AbstractEquipmentEntityClassCommonsDataHolder<IMESS88EquipmentClass>
    implements IEquipmentClassDataHolder
{
  private static final Log LOGGER = LogFactory.getLog(EquipmentClassDataHolder.class);

  /**
   * Shared state for the save, delete and validation flows: pending added and removed assignments,
   * persistent assignments and temporarily locked entities. destruct() sets it to null, so
   * assignment methods must not be called after that.
   */
  private EqmAssignmentSupportEntitiesToClass<IS88EquipmentEntityBase> entitiesToClassAssignmentSupport;

  public EquipmentClassDataHolder(IMESS88EquipmentClass eqmClass)
  {
    super(eqmClass);
    // Created after super(...) so it can receive this holder as its owner together with the
    // inherited pcs.
    entitiesToClassAssignmentSupport = new EqmAssignmentSupportEntitiesToClass<IS88EquipmentEntityBase>(this, pcs);
  }

  @Override
  public IEquipmentObjectType getObjectType()
  {
    return EquipmentObjectType.EQM_CLASS;
  }

  public String getEquipmentLevelAsMeaning()
  {
    IMESS88EquipmentClass eqmClass = getObject();
    return eqmClass.getEquipmentLevelAsMeaning();
  }

  /**
   * Icon and colour accessors read and write the core model object directly; the holder caches
   * none of these values.
   */
  public String getIconName()
  {
    IMESS88EquipmentClass eqmClass = getObject();
    return eqmClass.getUiIconName();
  }

  public void setIconName(String iconName)
  {
    IMESS88EquipmentClass eqmClass = getObject();
    eqmClass.setUiIconName(iconName);
  }

  public Color getFontColor()
  {
    IMESS88EquipmentClass eqmClass = getObject();
    return eqmClass.getUiForegroundColor();
  }

  public void setFontColor(Color fontColor)
  {
    IMESS88EquipmentClass eqmClass = getObject();
    eqmClass.setUiForegroundColor(fontColor);
  }

  public Color getBackgroundColor()
  {
    IMESS88EquipmentClass eqmClass = getObject();
    return eqmClass.getUiBackgroundColor();
  }

  public void setBackgroundColor(Color backgroundColor)
  {
    IMESS88EquipmentClass eqmClass = getObject();
    eqmClass.setUiBackgroundColor(backgroundColor);
  }

  @Override
  public boolean isEditingOfShowInTileableAllowed()
  {
    return true;
  }

  @Override
  public String toString()
  {
    // The locked flag only reports whether getLock() is non-null. The level part calls into the
    // core object, so toString reads the model.
    return new StringBuilder().append("[equipment class holder: identifier= ").append(this.getIdentifier())
	.append(", object type=").append(this.getObjectType()).append(", locked=").append(getLock() != null)
	.append(", dbKey=").append(getDBKey()).append(", identifier=").append(getIdentifier())
	.append(", short desc=").append(getShortDescription()).append(", desc=").append(getDescription())
	.append(", level=").append(getEquipmentLevelAsMeaning()).append("]").toString();
  }

  /**
   * This must not modify the core model class, as this is done as late as possible when the class is saved!
   */
  public void setAddedAssignedEntity(IEquipmentEntityBaseDataHolder eqEntity)
  {
    // Delegates to the support object. The core class only receives additions in
    // applyTemporaryAssignments(), during beforeSave().
    entitiesToClassAssignmentSupport.setAddedAssignedObject(eqEntity);
  }

  @Override
  public void assignEntity(IEquipmentEntityBaseDataHolder eqEntity)
  {
    // Records a pending change only. isChanged() also consults the support object, so pending
    // assignments count as changes before anything reaches the core class.
    entitiesToClassAssignmentSupport.addAssignment(eqEntity);
  }

  @Override
  public void removeAssignedEntity(IEquipmentEntityBaseDataHolder eqEntity)
  {
    entitiesToClassAssignmentSupport.removeAssignment(eqEntity);
  }

  @Override
  public void addAssignedEntityAndSave(IS88EquipmentEntityBase eqEntity)
  {
    // Unlike assignEntity, this skips pending tracking: it adds to the core class and saves
    // straight away with the default access privilege. A validation mismatch from addEquipment is
    // rethrown unchecked before any save is attempted.
    final IMESS88EquipmentClass eqmClass = getObject();

    try
    {
      eqmClass.addEquipment(eqEntity);
    }
    catch (S88EquValidationMismatchException e)
    {
      throw new MESRuntimeException(e);
    }

    try
    {
      eqmClass.Save(null, null, PCContext.getDefaultAccessPrivilege());
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Error when assigning EQM entity '" + eqEntity.getIdentifier()
	  + "' to EQM class '" + getIdentifier() + "'", e);
    }
  }

  @Override
  public void removeAssignedEntityAndSave(IS88EquipmentEntityBase eqEntity)
  {
    IMESS88EquipmentClass eqmClass = getObject();

    // The removal is applied to the core object at once, before saving. If the save throws, the
    // removal stays in memory without being persisted.
    eqmClass.removeEquipment(eqEntity);

    try
    {
      eqmClass.Save(null, null, PCContext.getDefaultAccessPrivilege());

      // note: is state change and undo is called, setEquipment is not called in class - so no notification of UI happens
      if (isCurrentlyEdited())
	refresh();
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Error when removing EQM entity '" + eqEntity.getIdentifier() + "' from EQM class '" + getIdentifier() + "'", e);
    }
  }

  /**
   * Gets the assigned entity data holders. Exceptionally - to support e.g. deletion of unassigned class - this also loads them if needed. Note that this should not be used in "setter" methods!
   * 
   * @return the assigned entities
   */
  @Override
  public List<IEquipmentEntityBaseDataHolder> getAssignedEntities()
  {
    return entitiesToClassAssignmentSupport.getCurrentAssignments();
  }

  @Override
  public Collection<IMasterDataHolder> getCurrentlyReferencedDataHolders()
  {
    // Built as a new list and wrapped unmodifiable, so callers cannot change the support object's
    // collections through the result.
    List<IMasterDataHolder> holders = new ArrayList<IMasterDataHolder>();

    holders.addAll(entitiesToClassAssignmentSupport.getCurrentlyReferencedDataHolders());

    return Collections.unmodifiableList(holders);
  }

  @Override
  public List<IMasterDataHolder> getRelatedObjects()
  {
    List<IMasterDataHolder> holders = new ArrayList<IMasterDataHolder>();
    holders.addAll(entitiesToClassAssignmentSupport.getRelatedObjects());
    return Collections.unmodifiableList(holders);
  }

  @Override
  public boolean isPropertyVisible(String propertyName)
  {
    // These two properties are always visible for classes. Every other name goes to the
    // two-argument overload with false.
    if ("equipmentClassProperties".equals(propertyName) || "assignedClassStatusGraphs".equals(propertyName))
      return true;

    return isPropertyVisible(propertyName, false);
  }

  @Override
  public boolean hasAssignedEntity(IEquipmentEntityBaseDataHolder eqEntity)
  {
    // Depends on the holders' equals. getAssignedEntities() may load assignments, so this check
    // can reach persistence.
    return getAssignedEntities().contains(eqEntity);
  }

  @Override
  public void refreshAssignedEntities()
  {
    entitiesToClassAssignmentSupport.refreshAssignedObjects();
  }

  @Override
  protected void afterRefresh()
  {
    super.afterRefresh();

    // Synchronizing on the support object keeps two threads from running its afterRefresh at the
    // same time for this class. super.afterRefresh() runs before the lock is taken.
    synchronized (entitiesToClassAssignmentSupport)
    {
      if (LOGGER.isDebugEnabled())
	LOGGER.debug("Thread " + Thread.currentThread().getName() + " in afterRefresh() of class " + getIdentifier() + " (" + Integer.toHexString(hashCode()) + ")");

      entitiesToClassAssignmentSupport.afterRefresh();
    }
  }

  @Override
  public boolean isChanged()
  {
    // Pending assignment changes make the holder count as changed even when the core object is
    // untouched.
    return super.isChanged() || entitiesToClassAssignmentSupport.isChanged();
  }

  private boolean isChangedRelevantForLocking()
  {
    // Like isChanged(), but core-object changes are judged by isChangedIgnoreStyleClass(). The
    // result feeds hasUnsavedChangesRelevantForLocking().
    return getObject().isChangedIgnoreStyleClass() || entitiesToClassAssignmentSupport.isChanged();
  }

  private void removeAllAssignedPersistentEntities() throws MasterDataHolderException
  {
    // The return value is ignored. The call makes sure assignments are loaded before the
    // persistent set is read.
    getAssignedEntities();

    if (entitiesToClassAssignmentSupport.getPersistentAssignments().size() <= 0)
    {
      return;
    }

    List<IValidationMessage> validationMessages = new ArrayList<IValidationMessage>();

    // Iterates over a copy so that removeAssignedEntity() inside the loop does not act on the
    // collection being iterated.
    List<IEquipmentEntityBaseDataHolder> persistentAssignedEntities = new ArrayList<IEquipmentEntityBaseDataHolder>(entitiesToClassAssignmentSupport.getPersistentAssignments());

    for (IEquipmentEntityBaseDataHolder eqEntityToClear : persistentAssignedEntities)
    {
      // An entity that cannot be locked is skipped, and the loop goes on so that every failure is
      // collected. Each locked entity is unassigned and, if this class styles it, loses that
      // style.
      if (lockEntityTemporarilyForDeletion(eqEntityToClear, validationMessages))
      {
	removeAssignedEntity(eqEntityToClear);

	if (eqEntityToClear.isStyleClass(this))
	  eqEntityToClear.setStyleClass(this, false);
      }
    }

    // A single failure aborts the whole deletion. Locks taken so far are released and the
    // collected messages travel with the exception; no save has happened yet.
    if (validationMessages.size() > 0)
    {
      unlockTemporarilyLockedEntities();

      throw new MESDeleteActionFailedException("Could not delete equipment class'" + getIdentifier() + "'.", this, "CannotRemoveClass_ErrorMsg", validationMessages);
    }

    // note: no need to unlock as long as we have not saved it, which completely unloads this eqm class
    makeTemporaryAssignmentsPersistent(new HashSet<IEquipmentEntityBaseDataHolder>(entitiesToClassAssignmentSupport.getTemporarilyLockedAssignedObjects()));
    // Runs after the locked entities have been saved individually and before the class itself is
    // saved by doSave().
    entitiesToClassAssignmentSupport.clearTemporaryAssignmentChanges();

    try
    {
      doSave(null, null, PCContext.getDefaultAccessPrivilege());
    }
    catch (DatasweepException e1)
    {
      // The checked persistence failure becomes an unchecked action failure; buildMessage folds
      // the cause into the text.
      String msgTxt = MESRuntimeException.buildMessage("Could not delete equipment class'" + getIdentifier() + "'.", e1);

      MESActionFailedException mesActionFailedException = new MESActionFailedException(msgTxt, false);

      throw mesActionFailedException;
    }
  }

  @Override
  protected void beforeDelete() throws MasterDataHolderException
  {
    // A class with unsaved changes is refused outright, before any entity is locked or unassigned.
    if (hasUnsavedChanges())
    {
      MESActionFailedException mesActionFailedException = new MESActionFailedException("Cannot remove equipment class with unsaved changes");
      throw mesActionFailedException;
    }

    // ensure to get persistent assignments
    boolean hasAssignedEntities = getAssignedEntities().size() > 0;

    if (hasAssignedEntities)
    {
      // Only reached when at least one assignment exists. A class with no assignments goes
      // straight on to deletion.
      removeAllAssignedPersistentEntities();
    }
  }

  @Override
  protected void afterDelete()
  {
    super.afterDelete();

    MDTEditorMasterController instance = MDTEditorMasterController.getInstance();
    // Each temporarily locked entity is reloaded and updated in the editor's current search
    // results. Unlocking comes last, after all refreshes, and works from a copy of the set.
    Set<IEquipmentEntityBaseDataHolder> lockedAssignments = new HashSet<IEquipmentEntityBaseDataHolder>(entitiesToClassAssignmentSupport.getTemporarilyLockedAssignedObjects());

    for (IEquipmentEntityBaseDataHolder eqEntity : lockedAssignments)
    {
      eqEntity.refresh();
      instance.refreshObjectIfPresentInCurrentSearchModel(eqEntity);
    }

    unlockTemporarilyLockedEntities();
  }

  @Override
  protected void beforeSave()
  {
    // ensure to get persistent assignments
    getAssignedEntities();

    // Order matters here: assignments are loaded, then the superclass prepares the save, then
    // pending assignments are written into the core class just before it is persisted.
    super.beforeSave();

    // now we apply the changed assignments to the class
    applyTemporaryAssignments();
  }

  /**
   * Every added or removed entity must already hold a lock, otherwise the save stops with a
   * runtime exception. Additions are applied before removals, and both lists are copied before
   * iteration.
   */
  private void applyTemporaryAssignments()
  {
    final IMESS88EquipmentClass eqmClass = getObject();
    final List<IEquipmentEntityBaseDataHolder> addedAssignments = Collections.unmodifiableList(new ArrayList<IEquipmentEntityBaseDataHolder>(entitiesToClassAssignmentSupport.getAddedAssignments()));

    for (IEquipmentEntityBaseDataHolder eqEntToAdd : addedAssignments)
    {
      if (eqEntToAdd.getLock() == null)
	throw new MESRuntimeException("Equipment entity '" + eqEntToAdd + "' not locked.");

      IS88EquipmentEntityBase eqEntityToAdd = eqEntToAdd.getObject();

      try
      {
	// A validation mismatch from the core model is rethrown unchecked and stops beforeSave().
	eqmClass.addEquipment(eqEntityToAdd);
      }
      catch (S88EquValidationMismatchException e)
      {
	throw new MESRuntimeException(e);
      }
    }

    final List<IEquipmentEntityBaseDataHolder> removedAssignments = Collections
	.unmodifiableList(new ArrayList<IEquipmentEntityBaseDataHolder>(entitiesToClassAssignmentSupport.getRemovedAssignments()));
    for (IEquipmentEntityBaseDataHolder eqEntToRemove : removedAssignments)
    {
      if (eqEntToRemove.getLock() == null)
	throw new MESRuntimeException("Equipment entity '" + eqEntToRemove + "' not locked.");

      eqmClass.removeEquipment(eqEntToRemove.getObject());
    }
  }

  /**
   * Saves each given entity's core object with the default access privilege, and every entity must
   * be locked. The first failing save stops the loop with an unchecked exception, and later
   * entities are not saved.
   */
  private void makeTemporaryAssignmentsPersistent(Collection<IEquipmentEntityBaseDataHolder> entitiesToUpdate)
  {
    for (IEquipmentEntityBaseDataHolder eqEntToUpd : entitiesToUpdate)
    {
      if (eqEntToUpd.getLock() == null)
	throw new MESRuntimeException("Equipment entity '" + eqEntToUpd + "' not locked.");

      IS88EquipmentEntityBase eqmEntity = eqEntToUpd.getObject();

      try
      {
	eqmEntity.Save(null, null, PCContext.getDefaultAccessPrivilege());
      }
      catch (DatasweepException e)
      {
	throw new MESRuntimeException("Error when saving assigned EQM entity '" + eqmEntity.getIdentifier()
	    + "' of EQM class '" + getIdentifier() + "'", e);
      }
    }
  }

  @Override
  protected void afterSave()
  {
    super.afterSave();

    // note: entities are now assigned, so we set defaults by status, as needed - object undergoes save!
    handleStyleClassAfterSave();

    // note: this must not be done inside applyTemporaryAssignments() as detail look into object will (by
    // design) best not be called in "set#"-methods!
    makeTemporaryAssignmentsPersistent(new HashSet<IEquipmentEntityBaseDataHolder>(entitiesToClassAssignmentSupport.getTemporarilyLockedAssignedObjects()));
    // Runs after style handling, which reads the added and removed lists, and after the entity
    // saves.
    entitiesToClassAssignmentSupport.handleAssignmentsAfterSave();
  }

  /**
   * A newly added entity gets this class as its style only when its getAssignedClasses() is empty.
   * For example, an entity that already has another class keeps its style. For removed entities
   * styled by this class, the style is cleared on their core object directly.
   */
  private <T extends IEquipmentEntityBaseDataHolder> void handleStyleClassAfterSave()
  {
    for (IEquipmentEntityBaseDataHolder holder : entitiesToClassAssignmentSupport.getAddedAssignments())
    {
      // set style, if not yet styled
      if (holder.getAssignedClasses().size() == 0)
      {
	holder.setStyleClass(this, true);
      }
    }

    for (IEquipmentEntityBaseDataHolder holder : entitiesToClassAssignmentSupport.getRemovedAssignments())
    {
      if (holder.isStyleClass(this))
	holder.getObject().setStyleClass(getObject(), false);
    }
  }

  @Override
  public void saveCompleted(boolean success)
  {
    super.saveCompleted(success);

    // Runs before unlocking, so the entities are refreshed while they are still locked.
    refreshEntitiesAfterSave(success);

    unlockTemporarilyLockedEntities();

    // Logs holder-side and core-side assignments side by side so that differences show up in the
    // log. getAssignedEntities() may load assignments here.
    if (LOGGER.isDebugEnabled())
    {
      LOGGER.debug("*** Equipment class '" + getIdentifier() + "' now has the following entity assignments:");

      List<IEquipmentEntityBaseDataHolder> holderAssignments = getAssignedEntities();
      LOGGER.debug(" ** holder: " + holderAssignments.size());
      int cnt = 0;
      for (IEquipmentEntityBaseDataHolder holderAssignment : holderAssignments)
      {
	LOGGER.debug("  * " + (cnt++) + ". Equipment entity '" + holderAssignment.getIdentifier() + "'");
      }
      List<IS88EquipmentEntityBase> coreAssignments = getObject().getAssociatedEntities();
      LOGGER.debug(" ** core: " + coreAssignments.size());
      cnt = 0;
      for (IS88EquipmentEntityBase coreAssignment : coreAssignments)
      {
	LOGGER.debug("  * " + (cnt++) + ". Equipment entity '" + coreAssignment.getIdentifier() + "'");
      }
    }
  }

  private void refreshEntitiesAfterSave(boolean saveWasSuccessful)
  {
    Set<IEquipmentEntityBaseDataHolder> lockedAssignments = entitiesToClassAssignmentSupport.getTemporarilyLockedAssignedObjects();

    for (IEquipmentEntityBaseDataHolder eqEntity : lockedAssignments)
    {
      // Example: after a failed save, every locked entity is refreshed. After a successful save,
      // only entities currently open in an editor are refreshed, and the rest are left as they
      // are.
      if (!saveWasSuccessful || eqEntity.isCurrentlyEdited())
      {
	eqEntity.refresh();
      }
    }
  }

  @Override
  public List<IValidationMessage> validate()
  {
    // Unlike validateStandAlone(), this includes validateAssignments(false, ...). When that check
    // passes, entities locked for it stay locked.
    List<IValidationMessage> result = super.validate();

    result.addAll(validateAssignments(false, getStatus()));

    // note: here we directly check core model object - as we definitely validate the persistent itself - and do not know
    // the effect of assignnents when editing/saving etc.
    result.addAll(validateCapabilities(getStatus()));

    // These validations must be independent of assignments made, assignments are validated separately
    result.addAll(validateUniquePurposeOfAssignedProperties(null));
    result.addAll(validateUniquePurposeOfAssignedStatusGraphs(null));

    // from S88EquipmentEntityBase
    result.addAll(validateGraphProperties(getStatus()));

    result.addAll(validateProperties(getStatus()));

    return result;
  }

  @Override
  public List<IValidationMessage> validateAssignments(boolean unlockAfterValidation, State targetState)
  {
    List<IValidationMessage> validationMsgs = new ArrayList<IValidationMessage>();

    // note: eventually only locks those entities who cannot validate themselves on their own - which is all but assignment plausi groups or entity capabilities
    boolean lockedAssignmentsTemporarilyForValidationOfOwner = entitiesToClassAssignmentSupport.lockAllAssignmentsTemporarilyForSaveOfOwner(validationMsgs);

    // Entities not locked for detailed validation are skipped, and so are retired ones. Every
    // other entity gets class and status-graph validation and is flagged as in assignment when it
    // is a pending addition.
    List<IEquipmentEntityBaseDataHolder> assignedEntities = entitiesToClassAssignmentSupport.getCurrentAssignments();

    for (IEquipmentEntityBaseDataHolder entityHolder : assignedEntities)
    {
      if (!entitiesToClassAssignmentSupport.isLockedForDetailedValidation(entityHolder))
	continue;

      final boolean duringAssignment = entitiesToClassAssignmentSupport.isAddedAssigment(entityHolder);

      if (entityHolder.getObject().isRetired())
	continue;

      validateClass(entityHolder, duringAssignment, validationMsgs, targetState); // Class entity association
    }

    // unlock on request, if temporary locking failed, or if validation failed
    if (unlockAfterValidation || !lockedAssignmentsTemporarilyForValidationOfOwner || validationFailed(validationMsgs))
      unlockTemporarilyLockedEntities();

    // When unlockAfterValidation is false, locking succeeded and no validation failed, the
    // temporary locks stay held for a following save.
    return validationMsgs;
  }

  @Override
  public List<IValidationMessage> validateCapabilities(final State targetStateOfTransaction)
  {
    // Looks the service up on each call and checks the core object, reporting findings at WARNING
    // level.
    return ServiceFactory.getService(IEquipmentCapabilitiesValidator.class).validate(getObject(),
	IValidationMessage.ValidationLevel.WARNING);
  }

  private boolean validateClass(IEquipmentEntityBaseDataHolder entityHolderToBeValidated, boolean duringAssignment,
      List<IValidationMessage> validationMsgs, State targetState)
  {

    boolean validationSuccess = true;

    // Two validators run for each entity with direction ENTITY_TO_CLASS, and both append to the
    // shared message list passed in by the caller.
    EquipmentClassValidator eqmClassValidator = new EquipmentClassValidator(entityHolderToBeValidated, this,
	AbstractEquipmentAssignedObjectsValidator.AssignmentDirection.ENTITY_TO_CLASS, duringAssignment, targetState);

    // note: assignments will be lazy-loaded here in readonly manner, does not cause modified state giving false modified instances
    boolean res = eqmClassValidator.validate(validationMsgs);

    validationSuccess = validationSuccess && res;

    EquipmentEntityStatusGraphValidator eqmEntityStatusGraphValidator = new EquipmentEntityStatusGraphValidator(entityHolderToBeValidated, this,
	AbstractEquipmentAssignedObjectsValidator.AssignmentDirection.ENTITY_TO_CLASS, duringAssignment,
	targetState);

    res = eqmEntityStatusGraphValidator.validate(validationMsgs);

    validationSuccess = validationSuccess || res;

    return validationSuccess;
  }

  private Collection<? extends IValidationMessage> validateProperties(State targetState)
  {
    List<IValidationMessage> returnValidationMsgs = new ArrayList<IValidationMessage>();

    // Fills a new list on each call, and the caller merges it into its own result.
    EquipmentClassPropertyValidator eqmClassValidator = new EquipmentClassPropertyValidator(this, targetState);

    eqmClassValidator.validate(returnValidationMsgs);

    return returnValidationMsgs;
  }

  @Override
  public List<IValidationMessage> validateRequiredStatusOfAssignedStatusGraphs(final State targetState)
  {
    // Classes add no checks here; the result is always an empty immutable list.
    return Collections.emptyList();
  }

  @Override
  public List<IValidationMessage> validateTransition(final Transition transition)
  {
    final List<IValidationMessage> result = super.validateTransition(transition);

    // Property checks for the next state only run when the transition's target state is not
    // editable.
    if (!isTargetStateOfTransitionEditable(transition))
    {
      result.addAll(validateProperties(FSMHelper.getTransitionInstance(getStatus(), transition).getNextState()));
    }
    return result;
  }

  @Override
  public List<IValidationMessage> validateStandAlone()
  {
    // Calls super.validate() rather than this.validate(), so the assignment checks and their
    // temporary locking are left out. The remaining checks match validate().
    List<IValidationMessage> result = super.validate();

    // note: here we directly check core model object - as we definitely validate the persistent itself - and do not know
    // the effect of assignnents when editing/saving etc.
    result.addAll(validateCapabilities(getStatus()));

    // These validations must be independent of assignments made, assignments are validated separately
    result.addAll(validateUniquePurposeOfAssignedProperties(null));
    result.addAll(validateUniquePurposeOfAssignedStatusGraphs(null));

    // from S88EquipmentEntityBase
    result.addAll(validateGraphProperties(getStatus()));

    result.addAll(validateProperties(getStatus()));

    return result;
  }

  private boolean lockEntityTemporarilyForDeletion(IEquipmentEntityBaseDataHolder eqmEntity, List<IValidationMessage> validationMsgs)
  {
    // A false result makes removeAllAssignedPersistentEntities() skip the entity; failures are
    // reported through validationMsgs.
    return entitiesToClassAssignmentSupport.lockAssignedObjectTemporarilyForDeletionOfOwner(eqmEntity, validationMsgs);
  }

  private void unlockTemporarilyLockedEntities()
  {
    entitiesToClassAssignmentSupport.unlockTemporarilyLockedAssignedObjects();
  }

  @Override
  public boolean hasUnsavedChangesRelevantForLocking()
  {
    // A new class always counts, even before any edit has been made.
    return isChangedRelevantForLocking() || isNew();
  }

  @Override
  public void destruct()
  {
    // The guard makes a second destruct() call return at once. The support object is released
    // before the superclass tears down the rest.
    if (wasDestructed())
      return;

    entitiesToClassAssignmentSupport.destruct();
    entitiesToClassAssignmentSupport = null;

    super.destruct();
  }
}
