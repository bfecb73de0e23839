/*
 * Wraps a backend work center for editing and tracks which stations are assigned to it, delegating
 * the bookkeeping to a WkcAssignmentSupportStationsToWorkCenter. Assigning or removing a station
 * only changes that support's temporary state; the stations themselves are untouched until save.
 * On save, validate locks the added and removed stations and checks the station count and each
 * addition. afterSave then writes the work center reference into each affected station and saves
 * it, and saveCompleted refreshes and unlocks them. Deletion uses the same write path from
 * beforeDelete after locking and unassigning every persistent station, and afterDelete refreshes
 * their cards before unlocking.
 */
package com.talvaria.mes.apps.masterdata.impl.data.workcenter;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.MasterDataHolderException;
import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcStationDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcWorkCenterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.ValidationMessageUtils;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MESDeleteActionFailedException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.MESStationAlreadyAssignedToWorkCenterException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * WorkCenter Datacapsule for holding the properties of the WorkCenter (identifier, description) in the main GUI and
 * managing the assignment of stations to the work center.
 */
public class WkcWorkCenterDataHolder extends AbstractWkcDataHolder<IMESWorkCenter> implements IWkcWorkCenterDataHolder
{
  private static final Log LOGGER = LogFactory.getLog(WkcWorkCenterDataHolder.class);

  /**
   * Holds the persistent, added and removed assignments and the temporary station locks; destruct
   * sets it to null.
   */
  private WkcAssignmentSupportStationsToWorkCenter stationsToWorkCenterAssignmentSupport;

  /**
   * Constructs a new WorkCenter datacapsule which wraps the given WorkCenter.
   *
   * @param workCenter
   *          the work center to be wrapped
   */
  public WkcWorkCenterDataHolder(final IMESWorkCenter workCenter)
  {
    super(workCenter);
    stationsToWorkCenterAssignmentSupport = new WkcAssignmentSupportStationsToWorkCenter(this, pcs);

    // we currently assume the work center to be assigned to exactly one production line
    final WorkCenter pcWorkCenter = workCenter.getPCWorkCenter();
    // The production line count is only logged, never enforced. Zero lines is an error for a
    // stored work center but only info for a new one, more than one gives a warning, and
    // construction always completes.
    final Vector productionLines = pcWorkCenter.getProductionLines();
    if (productionLines.size() == 0)
    {
      if (!workCenter.isNew())
      {
        LOGGER.error("The " + pcWorkCenter + " work center does not have any production line assigned!");
      }
      else
      {
        LOGGER.info("The new " + pcWorkCenter + " work center does not have a production line assigned yet.");
      }
    }
    if (productionLines.size() > 1)
    {
      LOGGER.warn("The " + pcWorkCenter + " work center has multiple (" + productionLines.size()
          + ") production lines assigned!");
    }
  }

  @Override
  public WkcObjectType getObjectType()
  {
    return WkcObjectType.WKC_WORKCENTER_TYPE;
  }

  @Override
  public String getIdentifier()
  {
    return getObject().getIdentifier();
  }

  @Override
  public String getDescription()
  {
    return getObject().getDescription();
  }

  @Override
  public List<IWkcStationDataHolder> getAssignedStations()
  {
    // Includes unsaved additions and removals, which is why validateStationCount uses this list as
    // the count after save.
    return stationsToWorkCenterAssignmentSupport.getCurrentAssignments();
  }

  @Override
  public void refreshAssignedStations()
  {
    stationsToWorkCenterAssignmentSupport.refreshAssignedObjects();
  }

  @Override
  public boolean hasAssignedStation(final IWkcStationDataHolder stationHolder)
  {
    return stationsToWorkCenterAssignmentSupport.isAssigned(stationHolder);
  }

  @Override
  public void assignStation(final IWkcStationDataHolder stationHolder)
  {
    stationsToWorkCenterAssignmentSupport.addAssignment(stationHolder);
  }

  @Override
  public void removeAssignedStation(final IWkcStationDataHolder stationHolder)
  {
    stationsToWorkCenterAssignmentSupport.removeAssignment(stationHolder);
  }

  /**
   * Returns whether this work center object has been changed (including changes to station assignments).
   */
  @Override
  public boolean isChanged()
  {
    // A work center whose own fields are unchanged still counts as changed while station
    // assignments differ, so it goes through save and the assignment writing in afterSave.
    return super.isChanged() || stationsToWorkCenterAssignmentSupport.isChanged();
  }

  /**
   * Returns any datacapsules of objects currently referenced by or assigned to this object, e.g. for lock updating
   * purposes (currently only station assignments).
   * 
   * @return the list of currently referenced or assigned data holders
   */
  @Override
  public Collection<IMasterDataHolder> getCurrentlyReferencedDataHolders()
  {
    // The support's result is copied into a new list and wrapped unmodifiable, so callers cannot
    // change the support's collections through it.
    final List<IMasterDataHolder> refHolders = new ArrayList<IMasterDataHolder>();
    refHolders.addAll(stationsToWorkCenterAssignmentSupport.getCurrentlyReferencedDataHolders());
    return Collections.unmodifiableList(refHolders);
  }

  /**
   * Returns any datacapsules of objects related to this object, for example for delete/opening objects. Currently only
   * station assignments.
   * 
   * @return the list of datacapsules of objects related to this object
   */
  @Override
  public List<IMasterDataHolder> getRelatedObjects()
  {
    // Same copy-and-wrap pattern as getCurrentlyReferencedDataHolders.
    final List<IMasterDataHolder> relatedObjects = new ArrayList<IMasterDataHolder>();
    relatedObjects.addAll(stationsToWorkCenterAssignmentSupport.getRelatedObjects());
    return Collections.unmodifiableList(relatedObjects);
  }

  /**
   * Called after refresh of a work center.
   */
  @Override
  protected void afterRefresh()
  {
    super.afterRefresh();
    // The superclass refresh runs first, then the support refreshes its assignments.
    stationsToWorkCenterAssignmentSupport.afterRefresh();
  }

  /**
   * Gets called after the work center has been deleted in the backend.
   */
  @Override
  protected void afterDelete()
  {
    super.afterDelete();

    // we will also delete all station assignments at this point (the objects are already deleted in the backend), but
    // before finally unlocking all assigned stations we want the MDT to update the cards for format check

    for (IWkcStationDataHolder station : stationsToWorkCenterAssignmentSupport.getTemporarilyLockedAssignedObjects())
    {
      // These stations were unassigned and saved in beforeDelete and are still locked. Their cards
      // are refreshed while the lock is held, and the unlock comes only after the loop.
      MDTEditorMasterController.getInstance().refreshObjectIfPresentInCurrentSearchModel(station);
    }

    // only now do we unlock the station assignments ...
    unlockTemporarilyLockedStations();
  }

  /**
   * Unlocks all stations which have temporarily been locked for deletion.
   */
  private void unlockTemporarilyLockedStations()
  {
    stationsToWorkCenterAssignmentSupport.unlockTemporarilyLockedAssignedObjects();
  }

  /**
   * Called after saving the work center in the backend.
   */
  @Override
  protected void afterSave()
  {
    super.afterSave();
    // Assignments are written into the stations only after the work center itself has been saved;
    // the support then processes its assignment sets.
    makeTemporaryStationAssignmentsPersistent();
    stationsToWorkCenterAssignmentSupport.handleAssignmentsAfterSave();
  }

  /**
   * Make the changes to the station assignments persistent. {@link #validateStations()} has been called to check if
   * this may be done; handle with care!
   */
  private void makeTemporaryStationAssignmentsPersistent()
  {
    // assign all added stations
    for (IWkcStationDataHolder affectedStation : Collections.unmodifiableList(new ArrayList<IWkcStationDataHolder>(
        stationsToWorkCenterAssignmentSupport.getAddedAssignments())))
    {
      // Both loops walk copies of the support's sets. A station without a lock, which
      // validateStations should have taken, aborts with MESRuntimeException before that station is
      // written.
      if (affectedStation.getLock() == null)
      {
        throw new MESRuntimeException("Station '" + affectedStation + "' not locked.");
      }
      makeChangedStationAssignmentPersistent(affectedStation, true);
    }

    // remove assignments for all removed stations
    for (IWkcStationDataHolder affectedStation : Collections.unmodifiableList(new ArrayList<IWkcStationDataHolder>(
        stationsToWorkCenterAssignmentSupport.getRemovedAssignments())))
    {
      // Removed stations follow the same lock rule and get their work center cleared.
      if (affectedStation.getLock() == null)
      {
        throw new MESRuntimeException("Station '" + affectedStation + "' not locked.");
      }
      makeChangedStationAssignmentPersistent(affectedStation, false);
    }
  }

  /**
   * @param affectedStation
   *          the station of which the assignment to this work center has been changed
   * @param added
   *          whether the assignment has been added
   */
  private void makeChangedStationAssignmentPersistent(final IWkcStationDataHolder affectedStation,
      final boolean added)
  {
    try
    {
      // Added stations get this work center, removed ones get null.
      // MESStationAlreadyAssignedToWorkCenterException is rethrown as the unchecked
      // MESRuntimeException.
      affectedStation.getObject().setWorkCenter(added ? getObject() : null);
    }
    catch (final MESStationAlreadyAssignedToWorkCenterException e)
    {
      throw new MESRuntimeException("Station '" + affectedStation.getIdentifier()
          + "' was already assigned to parent work center '" + getIdentifier() + "'", e);
    }
    try
    {
      // Stations are saved one at a time, so an exception part way through leaves the earlier
      // stations already saved.
      affectedStation.save();
    }
    catch (final DatasweepException e)
    {
      throw new MESRuntimeException("Error when saving assigned station '" + affectedStation.getIdentifier()
          + "' of parent work center '" + getIdentifier() + "'", e);
    }
  }

  /**
   * Called after the save operation was completed.
   * 
   * @param saveWasSuccessful
   *          - true if it was, false otherwise
   */
  @Override
  public void saveCompleted(final boolean saveWasSuccessful)
  {
    super.saveCompleted(saveWasSuccessful);
    // Runs whether or not the save succeeded, so the temporary locks are released in both cases.
    handleAssignedStationsOnSaveCompleted(saveWasSuccessful);
  }

  /**
   * Handles assigned stations on save completed.
   * 
   * @param saveWasSuccessful
   *          - true if it was, false otherwise
   */
  private void handleAssignedStationsOnSaveCompleted(final boolean saveWasSuccessful)
  {
    // Stations are refreshed while still locked and only then unlocked.
    refreshAssignedStationsAfterSave(saveWasSuccessful);
    unlockTemporarilyLockedStations();
  }

  /**
   * Refreshes the assigned stations so that they can be better compared to the MDT cache for format check.<br>
   * IMPORTANT: refresh after saving parent work center, or station would try to lock already locked work center on save
   * (as it is currently done).
   * 
   * @param saveWasSuccessful
   *          true if the work center has been successfully saved, false otherwise
   */
  private void refreshAssignedStationsAfterSave(final boolean saveWasSuccessful)
  {
    stationsToWorkCenterAssignmentSupport.refreshAssignedObjectsAfterSaveOfOwnerCompleted(saveWasSuccessful);
  }

  @Override
  public List<IValidationMessage> validate()
  {
    final List<IValidationMessage> validationMessages = super.validate();
    // Station checks append to the superclass messages and also take the temporary locks that
    // afterSave later requires.
    validationMessages.addAll(validateStations());
    return validationMessages;
  }

  /**
   * Validates all the changes in the assigned stations if they are allowed to be done (at the time of call). This
   * performs the validation during saving a work center - assigning or removing stations does not directly modify the
   * parent and does not perform any validation (except for optional simple what-if check).<br>
   * <br>
   * Currently, the validation steps include:
   * <ul>
   * <li>check the number of assigned stations</li>
   * <li>check the station may be assigned or removed to/from the parent work center</li>
   * </ul>
   * 
   * @return list of validation messages of the changes, or empty list if everything is fine
   */
  private List<IValidationMessage> validateStations()
  {
    final List<IValidationMessage> validationMessages = new ArrayList<IValidationMessage>();

    // The count check runs before locking; a count message still leads to the unlock at the end
    // even if every lock succeeds.
    validateStationCount(validationMessages);

    // We only lock when really saving the work center (i.e. here).
    stationsToWorkCenterAssignmentSupport.lockAddedAndRemovedAssignmentsTemporarilyForSaveOfOwner(validationMessages);

    for (IWkcStationDataHolder affectedStation : stationsToWorkCenterAssignmentSupport.getAddedAssignments())
    {
      // Only added stations whose lock the support confirms get the detailed check; removed
      // stations are not checked individually here.
      if (stationsToWorkCenterAssignmentSupport.isLockedForDetailedValidation(affectedStation))
      {
        // we check the station of the assignment has been temporarily locked before we continue
        // (dependent on the changed assignment, the lock of the station is also checked)
        validateStation(affectedStation, validationMessages);
      }
    }

    // Any message, from the count, lock or station checks, releases every lock taken above. On
    // success the locks stay until saveCompleted.
    if (!validationMessages.isEmpty())
    {
      // we must unlock all the stations whose assignment has been changed but not saved, as we have
      // issued a save on the work center which has failed.
      unlockTemporarilyLockedStations();
    }
    return validationMessages;
  }

  /**
   * Validates the number of assigned stations.
   */
  private void validateStationCount(final List<IValidationMessage> validationMessages)
  {
    final int numberOfStationsAfterSave = stationsToWorkCenterAssignmentSupport.getCurrentAssignments().size();
    // The backend work center decides which counts are valid; the count includes unsaved additions
    // and removals.
    if (!getObject().isStationCountValid(numberOfStationsAfterSave))
    {
      final StandardValidationMessage message =
          new StandardValidationMessage();
      message.setMessagePackName("ui_MasterDataEditor");
      message.setMessageID("OnlyOneStationToDispenseWkcAllowed_ErrorMsg", null);
      validationMessages.add(message);
    }
  }

  /**
   * Validates the assignment of the specified station to this work center.
   * 
   * @param stationToAssign
   *        the station that is to be assigned
   * @param validationMessages
   *        the list of validation messages
   */
  private void validateStation(final IWkcStationDataHolder stationToAssign,
      final List<IValidationMessage> validationMessages)
  {
    // A null result means the assignment is allowed. Otherwise the error is turned into messages
    // with the work center and station identifiers as arguments.
    IValidationError validationError = getObject().validateStationAssignment(stationToAssign.getObject());
    if (validationError == null)
    {
      return;
    }

    ValidationMessageUtils.addValidationResultToValidationMessages(validationError,
        validationMessages, "CannotAssignStationToWorkCenter_ErrorMsg", getIdentifier(),
        stationToAssign.getIdentifier());
  }

  /**
   * Checks whether a station assignment is possible. It may be currently assigned, in which case no other active
   * stations may be assigned.
   * 
   * @param stationToAssign
   *        the station that would be assigned
   * @return true, if station could be assigned, false otherwise
   */
  @Override
  public boolean isStationAssignable(final IWkcStationDataHolder stationToAssign)
  {
    // A station that is already assigned is reported as not assignable without asking the backend.
    // This check takes no locks and adds no messages.
    return (!hasAssignedStation(stationToAssign)
        && (getObject().validateStationAssignment(stationToAssign.getObject()) == null));
  }

  /**
   * Locks the specified station temporarily in preparation of the removal of the station.
   * 
   * @param stationToAssign
   *        the station that should be removed from the work center
   * @param validationMessages
   *        validation messages that are filled in case of problems
   * @return {@code true}, if station could be locked temporarily, {@code false} otherwise
   */
  private boolean lockStationTemporarilyForDeletion(final IWkcStationDataHolder stationToAssign,
      final List<IValidationMessage> validationMessages)
  {
    // Returns false when the lock cannot be taken, with problems added to validationMessages.
    return stationsToWorkCenterAssignmentSupport.lockAssignedObjectTemporarilyForDeletionOfOwner(stationToAssign,
        validationMessages);
  }

  @Override
  protected void beforeDelete() throws MasterDataHolderException
  {
    // Every persistent station assignment is removed and written to the stations before the
    // backend delete; a failure throws and stops the delete.
    removeAllPersistentStationAssignments();
  }

  /**
   * Removes all persistent station assignments, i.e. all assignments that have been made in the past and are
   * represented by changes to the remove assignments set.
   * 
   * @throws MasterDataHolderException
   *         if there is still a locked station assigned or lock could not be obtained
   */
  private void removeAllPersistentStationAssignments() throws MasterDataHolderException
  {
    // make sure that all assigned stations have been loaded
    getAssignedStations();

    // With no persistent assignments there is nothing to lock or write.
    if (stationsToWorkCenterAssignmentSupport.getPersistentAssignments().size() <= 0)
    {
      return;
    }

    List<IValidationMessage> validationMessages = new ArrayList<>();
    // The loop walks a copy, so it is not affected by what removeAssignedStation changes in the
    // support.
    final List<IWkcStationDataHolder> assignedStations =
        new ArrayList<>(stationsToWorkCenterAssignmentSupport.getPersistentAssignments());
    for (IWkcStationDataHolder assignedStation : assignedStations)
    {
      // first lock them (individually) ...
      if (lockStationTemporarilyForDeletion(assignedStation, validationMessages))
      {
        // ... and then remove them
        removeAssignedStation(assignedStation);
      }
    }

    // A single failed lock fails the whole delete: the locks taken so far are released, and
    // MESDeleteActionFailedException carries the collected messages.
    if (validationMessages.size() > 0)
    {
      unlockTemporarilyLockedStations();
      final MESDeleteActionFailedException failedException =
          new MESDeleteActionFailedException("Could not delete work center '" + getIdentifier() + "'.",
              this, "CannotRemoveWorkCenter_ErrorMsg", validationMessages);
      throw failedException;
    }

    // the station unassignments have now all been done successfully, so we can make them persistent (by first
    // unassigning in the stations themselves)
    makeTemporaryStationAssignmentsPersistent();

    // in case of successful deletion we finally also clear the unassignment set as it has normally firstly
    // been cleared after the backend object/work center has been saved 
    stationsToWorkCenterAssignmentSupport.clearTemporaryAssignmentChanges();
  }

  /**
   * Destructs this instance.
   */
  @Override
  public void destruct()
  {
    // A second call returns at once, so the nulled support is never touched again.
    if (wasDestructed())
    {
      return;
    }

    // The support is destroyed and dropped before the superclass destruct runs.
    stationsToWorkCenterAssignmentSupport.destruct();
    stationsToWorkCenterAssignmentSupport = null;

    super.destruct();
  }
}
