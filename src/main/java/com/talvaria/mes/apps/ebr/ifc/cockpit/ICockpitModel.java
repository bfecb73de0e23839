package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.apps.ebr.ifc.operation.IPECRtOperationController;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.InterruptibleInfo;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.List;

import javax.swing.Action;

/**
 * Cockpit Adapter
 * 
 * 
 */

public interface ICockpitModel extends IS88EventListener, IMESPropertyChangeSupport, ICockpitModelForETO
{

  /**
   * Listeners compare these names as string literals, so changing a value here changes the event
   * that every receiver sees.
   */
  public static final String WORKFLOW_STARTED = "WorkflowStarted"; // $NON-NLS-1$

  public static final String WORKFLOW_SWITCHED = "WorkflowSwitched"; // $NON-NLS-1$

  public static final String WORKFLOW_TERMINATED = "WorkflowTerminated"; // $NON-NLS-1$

  public static final String WORKFLOW_ITEM_STATUS_CHANGE = "WorkflowStatusChange"; // $NON-NLS-1$

  public static final String WORKFLOW_PREPARED_TO_START = "WorkflowPreparedToStart"; // $NON-NLS-1$

  public static final String STARTABLE_WORKFLOW_CHANGED = "StartableWorkflowChanged"; // $NON-NLS-1$

  public static final String CURRENT_WORKFLOW_CHANGED = "CurrentWorkflowChanged"; // $NON-NLS-1$

  /**
   * These template, operation and unit procedure names use upper-case literals, unlike the
   * workflow names above. What listeners match on is the literal, not the constant's name.
   */
  public static final String RT_TEMPLATE_ADDED = "RT_TEMPLATE_ADDED"; // $NON-NLS-1$

  public static final String RT_TEMPLATE_REMOVED = "RT_TEMPLATE_REMOVED"; // $NON-NLS-1$

  public static final String RT_OPERATION_ADDED = "RT_OPERATION_ADDED"; //$NON-NLS-1$

  public static final String RT_OPERATION_REMOVED = "RT_OPERATION_REMOVED"; //$NON-NLS-1$

  public static final String RT_UNITPROCEDURE_ADDED = "RT_UNITPROCEDURE_ADDED"; //$NON-NLS-1$

  public static final String RT_UNITPROCEDURE_REMOVED = "RT_UNITPROCEDURE_REMOVED"; //$NON-NLS-1$

  /**
   * @return list of all resumable or scheduled operations, i.e.
   *         not running on the current device for the current PEC
   */
  List<IMESRtOperation> initResumableOperationsOfStation();

  /**
   * @return the unique key that identifies the current device
   */
  String getDeviceId();

  ICockpitConfiguration getCockpitConfiguration();

  List<ICockpitItem> getStartableItems();

  int getSizeStartableItems();

  List<ICockpitItem> getCurrentItems();

  int getSizeCurrentItems();

  ICockpitItem getActiveCockpitItem();

  boolean isAnOperationWorkflowActive();

  boolean isLegacyWorkflowActive();

  void addStartableActionToSystemGroup(Action _action);

  void removeStartableAction(Action _action);

  boolean existsStartableAction(Action _action);

  void addICockpitExternalEventListener(ICockpitExternalEventListener listener);

  void removeICockpitExternalEventListener(ICockpitExternalEventListener listener);

  /**
   * The count covers only operations of the given unit procedure, not all running operations in
   * the cockpit.
   */
  int getNumberRunningOperations(IMESRtUnitProcedure rtUnitProcedure);

  /**
   * Filters all cockpit items and terminates those that:<br/>
   * 1. <b>MUST</b> be terminated from outside the object-context of the cockpit, e.g. the called terminate method of ua or activityset is
   * part of the component container object, e.g. {@link PECRtOperation} or {@link IPECRtOperation}.<br/>
   * 2. do <b>NOT</b> <b>NOT</b> react on cancel of object-context, e.g. on unload form, e.g. unattach PEC, exit PEC.
   * 
   * @return true, when all such cockpit items were terminated
   */
  boolean terminateCockpitItemsAndActivitySets(CollectionUtility.IFilter<ICockpitItem> filter, int status);

  /**
   * The status is passed on in the same way as in terminateCockpitItemsAndActivitySets, but only
   * for the workflow of this one operation.
   */
  boolean terminateOperationWorkflowFor(IMESRtOperation rtOperation, int status);

  /**
   * Together with getLastRtOperationTerminationFinished, this holds the last operation whose
   * termination was recorded. A later call replaces the earlier value.
   */
  void setLastRtOperationTerminationFinished(IMESRtOperation rtOperation);

  /**
   * Set the rtOperation for which the termination has been finished.
   * Is used during rtOperation termination, with intermediate switches between workflows and detach.
   * Here it is important to know after return to cockpit whether
   * a) the terminated rtOperation is available for restart after workflow switch and therefore
   * BVR recipe execution has to be started
   * or
   * b) a detach of the terminated rtOperation has been done
   * 
   * @param rtOperation
   */
  public void terminationFinished(IMESRtOperation rtOperation);

  IMESRtOperation getLastRtOperationTerminationFinished();

  /**
   * Same question as getSwitchToAllowedInformation, reduced to a yes/no answer.
   */
  boolean isSwitchToAllowed(IActivitySetCockpitItem modelActivitySetTo);

  InterruptibleInfo getSwitchToAllowedInformation(IActivitySetCockpitItem modelActivitySetTo);

  void makeActivitySetUnInterruptible(RuntimeActivitySetStep makeUnInterruptableActivitySetStep);

  /**
   * Takes no argument, so it undoes makeActivitySetUnInterruptible from the model's own state, not
   * from a given step.
   */
  void makeActivitySetInterruptible();

  boolean isSwitchAllowedTo(RuntimeActivitySet runtimeActivitySet);

  /**
   * Callers keep the returned key, because makeRtOperationAndRtUnitProcedureInterruptible takes a
   * key of this type to reverse the lock.
   */
  Long makeRtOperationAndRtUnitProcedureUnInterruptible(RuntimeActivitySetStep makeUnInterruptableActivitySetStep);

  void makeRtOperationAndRtUnitProcedureInterruptible(Long rtOperationKey);

  /**
   * Makes the UnitProcedure of <code>makeUnInterruptableActivitySetStep</code> uninterruptable to switching to a worfklow associated with another UnitProcedure. E.g. HBR -> Cockpit -> (1) MES Sampling -> Return to Cockpit -> (2) APC or PPM Sampling -> Return to Cockpit -> (3) MES Sampling Workflow: 1.) switch back to MES Sampling workflow should be allowed 2,) switch to PPM should not be allowed, as it is assigned to another UnitProcedure, 3.) switch to APC Sampling should be allowed, as it is assigned to the same UnitProcedure.
   * 
   * @see {@link RtUpMayBeUnInterruptable}, {@link IMESRtUnitProcedureInInstantialExt.isEnabled}
   * @param makeUnInterruptableActivitySetStep is a Workflow of an {@link IMESOperation}
   * @return the key of the DRT of the associated {@link IMESRtUnitProcedure}
   */
  Long makeRtUnitProcedureUnInterruptible(RuntimeActivitySetStep makeUnInterruptableActivitySetStep);

  /**
   * Counterpart of makeRtUnitProcedureUnInterruptible. Pass the key that method returned.
   */
  void makeRtUnitProcedureInterruptible(Long key);

  boolean startableOperationsReceived();

  /**
   * Refresh startable Items (e.g. for inprocess validation).
   */
  void refreshStartableItems();

  void clearCurrentItems();

  boolean existsRunningOperationOrWorkflow();

  boolean existsRunningLegacyWorkflow();

  boolean existsRunningWorkflowWithoutAccessRightForUser(User user);

  /**
   * The device id has the same form as the value returned by getDeviceId.
   */
  void attachToDevice(final IMESRtOperation rtOperation, String deviceId);

  boolean isRtOperationRunning(IMESRtOperation rtOperation);

  /**
   * Unattach Workflow from the PEC (reset device key of active operation).
   */
  void unattachWorkflow(IMESRtOperation rtOperation, final boolean fDetachBeforeTermination);

  /**
   * The three-argument overload also carries the old and new values of the named property.
   */
  void refresh(String property);

  void refresh(String property, Object oldValue, Object newValue);

  /**
   * Paired with isRtOperationMarkedForUnattach. The mark is set here and read there.
   */
  void markRtOperationForUnattach(IMESRtOperation rtOperation);

  boolean isRtOperationMarkedForUnattach(IMESRtOperation rtOperation);

  List<IMESRtUnitProcedure> getOrderRelatedRtUnitProcedures();

  List<IMESRtUnitProcedure> getWorkflowRelatedRtUnitProcedures();

  void removeOrphanRunningItems();

  void removeRtUnitProcedureItem(IMESRtUnitProcedure rtUnitProcedure);

  void removeRtOperationItem(IMESRtOperation rtOperation);

  IPECRtOperationController createRtOperationControllerFor(final IMESRtOperation rtOperation) throws IRtOperationCockpitItemException;

  /**
   * Marking can be done per operation or per unit procedure, but the check is made per control
   * recipe.
   */
  void markCancelWorkflowOwner(final IMESRtOperation rtOperation);

  void markCancelWorkflowOwner(IMESRtUnitProcedure rtUnitProcedure);

  boolean isMarkedAsCancelWorkflowOwner(final IMESControlRecipe controlRecipe);

  IPECRtOperationController getRtOperationControllerFor(final IMESRtOperation rtOperation);

  ICockpitItem getModelInstanceFromCurrentItems(final ICockpitItem cockpitItem);

  /**
   * Called with the same order step key as detachingRtHasStopped to bracket one detach. The key
   * is a primitive long, so it is never null.
   */
  void detachingRtUpHasStarted(long orderStepKey);

  void detachingRtHasStopped(long orderStepKey);

  RuntimeActivitySet getActiveRtOperationRuntimeActivitySet();

  void resetNotificationStatus(final IMESRtOperation activeRtOperation);

  void completedRtOperation(IMESRtOperation activeRtOperation);

  void completedRtOperationWithoutRAS(IMESRtOperation activeRtOperation);

  /**
   * Flag set through setReturnToCockpit and read back here.
   */
  boolean isReturnToCockpit();

  void setReturnToCockpit(boolean returnToCockpit);

}
