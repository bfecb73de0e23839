/*
 * Keeps the client-side state of a cockpit: configured startable items (actions and legacy
 * activity-set workflows), current items (runtime operations, runtime unit procedures and legacy
 * workflows in progress), and the one item that is active. Execution callbacks such as onStarted,
 * onSwitchTo, onTerminating, onTerminated and the unit procedure events edit these lists, then
 * report each change through firePropertyChange, which hands listeners clones of CockpitItem
 * values. Changing the active item sends hide and show notifications either through the legacy
 * runtime activity set or through the deinitialization registry. ETO callbacks go to a
 * CockpitModelForETO built over the same currentItems list, and interruptibility questions go to
 * the shared UnInterruptableWorkflow.INSTANCE.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IActivitySetCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitAction;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitConfiguration;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitExternalEventListener;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ILegacyWorkflowCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRtTemplateCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItemException;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.operation.IPECRtOperationController;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.CockpitActionItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.CockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.LegacyWorkflowCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.RtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.RtUnitProcedureCockpitItem;
import com.talvaria.mes.apps.ebr.impl.exception.IllegalClassException;
import com.talvaria.mes.clientfw.pec.ifc.controller.IDeinitializationRegistry;
import com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel;
import com.talvaria.mes.commons.base.ifc.activityset.IRTActivitySetModel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.InterruptibleInfo;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.swing.Action;
import javax.swing.event.EventListenerList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The propertyChangeSupport used by firePropertyChange is not declared in this class and comes
 * from its supertypes.
 */
public class CockpitModel extends ListenableModel implements ICockpitModel {

    private static final Log LOGGER = LogFactory.getLog(CockpitModel.class);

    /**
     * Supplies groups, startable items, access-right checks and multi-instance rules;
     * refreshStartableItems reloads it before startableItems is rebuilt.
     */
    private final CockpitConfiguration cockpitConfiguration = new CockpitConfiguration();

    /**
     * Configured entries the user can start, rebuilt by initStartableItems; legacy entries here
     * act as templates that onStarted and onResumingDetected copy into currentItems, and their
     * startable flag is toggled as instances start and end.
     */
    private final List<ICockpitItem> startableItems = new ArrayList<>();

    /**
     * Live items for work in progress on this client; the same list instance is handed to
     * CockpitModelForETO and CockpitItemTerminator, so their edits show up here. Public getters
     * return clones, and getModelInstanceFromCurrentItems maps such a clone back to its entry
     * here.
     */
    private final List<ICockpitItem> currentItems = new ArrayList<>();

    /**
     * Item that currently has focus, or null; setActiveWorkflow changes it with hide and show
     * notifications, while the termination paths set it to null directly without any notification.
     */
    private IActivitySetCockpitItem activeWorkflow = null;

    /**
     * Holds ICockpitExternalEventListener instances that receive running-operation counts per unit
     * procedure.
     */
    private final EventListenerList eventListenerList = new EventListenerList();

    /**
     * Set to true by the station load in initResumableOperationsOfStationIntern and never set back
     * to false in this class, not even by clearCurrentItems.
     */
    private boolean startableOperationsReceived = false;

    private final String currentDeviceIdentifier;

    /**
     * Built last in the constructor from this model and the live currentItems list; every ETO
     * callback of this class is forwarded to it.
     */
    private final CockpitModelForETO cockpitModelForETO;

    private final IDeinitializationRegistry deinitializationRegistry;

    /**
     * Last operation passed to terminationFinished or to its setter; this class only stores and
     * returns it.
     */
    private IMESRtOperation lastRtOperationTerminationFinished;

    /**
     * Read and written only through isReturnToCockpit and setReturnToCockpit; no other method here
     * looks at it.
     */
    private boolean returnToCockpit;

    /**
     * Fetches the device identifier and deinitialization registry first, then builds
     * startableItems, which already fires StartableWorkflowChanged, and only then creates the ETO
     * helper; cockpitModelForETO is still null while initStartableItems runs, and that method does
     * not use it.
     */
    public CockpitModel() {
        currentDeviceIdentifier = ServiceFactory.getService(IDeviceIdentificationService.class).getDeviceIdentifier();
        deinitializationRegistry = ServiceFactory.getService(IDeinitializationRegistry.class);
        initStartableItems();
        cockpitModelForETO = new CockpitModelForETO(this, currentItems);
    }

    /**
     * Identifier captured once at construction; the field is final, so later answers of the
     * identification service are not seen here.
     */
    public String getDeviceId() {
        return currentDeviceIdentifier;
    }

    @Override
    public ICockpitConfiguration getCockpitConfiguration() {
        return cockpitConfiguration;
    }

    /**
     * The configuration is refreshed first so the rebuild reads its new groups and items; actions
     * added through addStartableActionToSystemGroup are dropped because initStartableItems clears
     * the list.
     */
    @Override
    public void refreshStartableItems() {
        cockpitConfiguration.refresh();
        initStartableItems();
    }

    /**
     * Calls initialize on the shared UnInterruptableWorkflow singleton on every build and refresh,
     * then clears startableItems and refills it group by group in configuration order. Each Action
     * becomes a CockpitActionItem and each String a LegacyWorkflowCockpitItem for that
     * activity-set name; any other type throws IllegalClassException, leaving only the items added
     * before it. Example: groups [A, B] where A holds one Action and one String give two items of
     * group A, followed by B's items.
     */
    @SuppressWarnings("unchecked")
    private void initStartableItems() {
        UnInterruptableWorkflow.INSTANCE.initialize();
        List<String> groups = cockpitConfiguration.getStartableItemGroups();
        startableItems.clear();
        CockpitItem newCockpitItem;
        for (String group : groups) {
            for (Object item : cockpitConfiguration.getStartableItems(group)) {
                if (item instanceof Action) {
                    @SuppressWarnings({"rawtypes"})
                    Action action = (Action) item;
                    newCockpitItem = new CockpitActionItem(group, action);
                } else if (item instanceof String) {
                    newCockpitItem = new LegacyWorkflowCockpitItem(group, (String) item, true);
                } else {
                    throw new IllegalClassException(
                            "Cockpit doesn't support items of class " + item.getClass());
                }
                startableItems.add(newCockpitItem);
            }
        }
        // Carries no values; listeners read the new entries through getStartableItems.
        firePropertyChange("StartableWorkflowChanged", null, null);
    }

    /**
     * Switches focus to the given item: the old item is deactivated, then hide and show are sent,
     * then the new item is activated. Hide and show are skipped only when both old and new are
     * LegacyWorkflowCockpitItem instances.
     */
    private void setActiveWorkflow(final IActivitySetCockpitItem currentWorkflow) {
        // Does nothing when the given item corresponds to the current active one, so repeated
        // calls send no hide or show.
        if (!isTheActive(currentWorkflow)) {

            // INFO: If both the old and the new active workflow are legacy workflows, we
            // dont have to notify the client applications for ex. show and hide

            boolean isSameKindOfWorkflow = ((this.activeWorkflow instanceof LegacyWorkflowCockpitItem)
                    && (currentWorkflow instanceof LegacyWorkflowCockpitItem));

            // Hide is sent while activeWorkflow still points to the old item, because
            // notifyEventHide reads the field; assigning first would hide the new item instead.
            if (activeWorkflow != null) {
                activeWorkflow.setIsActive(false);
                if (!isSameKindOfWorkflow) {
                    notifyEventHide();
                }
            }
            this.activeWorkflow = currentWorkflow;
            // With no previous item isSameKindOfWorkflow is false, so the first activation always
            // sends show. Example: old operation item A, new legacy item B: A is deactivated and
            // hidden through the deinitialization registry with code 100, then B is shown through
            // the legacy helper with code 101 and activated.
            if (!isSameKindOfWorkflow) {
                notifyEventShow();
            }
            // Expects a non-null currentWorkflow, since it is dereferenced here.
            if (!activeWorkflow.isActive()) {
                activeWorkflow.setIsActive(true);
            }
        }
    }

    /**
     * Legacy items get code 100 through their runtime activity set; every other item type goes
     * through the deinitialization registry with the same code.
     */
    private void notifyEventHide() {
        if (activeWorkflow instanceof ILegacyWorkflowCockpitItem) {
            CockpitModelHelper.notifyCurrentLegacyWorkflowAboutDeinitEvent(activeWorkflow.getRuntimeActivitySet(),
                    100);
        } else {
            notifyDeinitializationListener(activeWorkflow, 100);
        }
    }

    /**
     * Mirrors notifyEventHide with code 101 and reads the newly assigned activeWorkflow.
     */
    private void notifyEventShow() {
        if (activeWorkflow instanceof ILegacyWorkflowCockpitItem) {
            CockpitModelHelper.notifyCurrentLegacyWorkflowAboutDeinitEvent(activeWorkflow.getRuntimeActivitySet(),
                    101);
        } else {
            notifyDeinitializationListener(activeWorkflow, 101);
        }
    }

    /**
     * Listeners are addressed by the ActivitySetContainer that owns the item's runtime activity
     * set, so the item must already have a runtime activity set.
     */
    private void notifyDeinitializationListener(final IActivitySetCockpitItem theWorkflow, final int state) {
        ActivitySetContainer parentContainer = theWorkflow.getRuntimeActivitySet().getParentContainer();
        deinitializationRegistry.notifyListeners(parentContainer, state);
    }

    /**
     * Matching uses isCorrespondingCockpitItem rather than reference identity, so a separate
     * instance such as a clone can count as the active item; with no active item nothing matches.
     */
    private boolean isTheActive(final IActivitySetCockpitItem activitySetCockpitItem) {
        return activeWorkflow != null && activeWorkflow.isCorrespondingCockpitItem(activitySetCockpitItem);
    }

    /**
     * Returns clones built by cloneList in a new list, so callers cannot add or remove entries of
     * the model's own list.
     */
    @Override
    public List<ICockpitItem> getCurrentItems() {
        return cloneList(currentItems);
    }

    /**
     * Reads the live list size without the cost of cloning.
     */
    @Override
    public int getSizeCurrentItems() {
        return currentItems.size();
    }

    @Override
    public List<ICockpitItem> getStartableItems() {
        return cloneList(startableItems);
    }

    public int getSizeStartableItems() {
        return startableItems.size();
    }

    /**
     * Copies each item through its clone(); one failing clone aborts the whole copy with
     * MESRuntimeException.
     */
    private List<ICockpitItem> cloneList(final List<ICockpitItem> originalList) {
        try {
            List<ICockpitItem> clonedList = new ArrayList<>();
            for (ICockpitItem cockpitItem : originalList) {
                clonedList.add((ICockpitItem) cockpitItem.clone());
            }
            return clonedList;
        } catch (CloneNotSupportedException e1) {
            throw new MESRuntimeException(e1);
        }

    }

    /**
     * The operation must be in currentItems, because the helper's result is dereferenced without a
     * null check.
     */
    @Override
    public IPECRtOperationController createRtOperationControllerFor(final IMESRtOperation rtOperation)
            throws IRtOperationCockpitItemException {
        return CockpitModelHelper.getRtOperationCockpitItem(currentItems, rtOperation)
                .createRtOperationController();
    }

    /**
     * Unlike createRtOperationControllerFor, an operation without an item yields null here.
     */
    @Override
    public IPECRtOperationController getRtOperationControllerFor(final IMESRtOperation rtOperation) {
        IRtOperationCockpitItem rtOperationCockpitItem =
                CockpitModelHelper.getRtOperationCockpitItem(currentItems, rtOperation);
        return rtOperationCockpitItem != null ? rtOperationCockpitItem.getRtOperationController() : null;
    }

    @Override
    public void onStarted(final IMESRtOperation rtOperation) {

        // The old active item is captured before switching so WorkflowStarted carries both old and
        // new. The operation is expected to have an item in currentItems.
        IActivitySetCockpitItem oldActiveWorkflow = activeWorkflow;
        IRtOperationCockpitItem rtOperationCockpitItem = getRtOperationCockpitItem(rtOperation);
        // Starting clears any earlier unattach mark, so the item counts again in
        // getNumberRunningOperations and unattachWorkflow no longer treats it as marked.
        rtOperationCockpitItem.setMarkForUnattach(false);
        setActiveWorkflow(rtOperationCockpitItem);
        firePropertyChange("WorkflowStarted", oldActiveWorkflow, rtOperationCockpitItem);
        // Pushes the new running-operation count of the operation's unit procedure to every
        // external listener.
        fireCockpitExternalEvent(ICockpitExternalEventListener.EventType.ENABLE_TOGGLE_BUTTON, rtOperation.getParent());

    }

    /**
     * Handles a legacy runtime activity set in three cases: a current item that accepts it for
     * resuming is reused, a startable template with the same activity-set name is copied into
     * currentItems, or, with neither, the start is logged and ignored without any state change.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public void onStarted(final RuntimeActivitySet runtimeActivitySet, final boolean resuming) {
        // INFO:Legacy Runtime AS (MES System or custom applications)
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("onStarted " + runtimeActivitySet.getName() + " the active " + this.activeWorkflow);
        }
        IActivitySetCockpitItem oldActiveWorkflow = activeWorkflow;
        LegacyWorkflowCockpitItem resumingOrStartableWorkflow =
                getResumingCurrentLegacyWorkflow(runtimeActivitySet);

        // INFO: Resuming or new started Runtime activity-set
        if (resumingOrStartableWorkflow != null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Resuming or Startable Operation/Work flow detected: " + resumingOrStartableWorkflow);
            }
            // Only an item that reports isResuming gets resumingFinished before startedWorkflow
            // below.
            if (resumingOrStartableWorkflow.isResuming()) {
                resumingOrStartableWorkflow.resumingFinished(runtimeActivitySet);
            }
        } else {
            LegacyWorkflowCockpitItem startableWorkflowForActivitySet = getStartableLegacyWorkflow(
                    runtimeActivitySet.getActivitySet().getName());
            if (startableWorkflowForActivitySet == null) {

                LOGGER.info("Ignoring starting of not configured startable workflow.");
                // INFO: Only workflow configured in the cockpit should be started.

                return;
            } else {
                // INFO: New workflow from the startable workflows detected.
                resumingOrStartableWorkflow = new LegacyWorkflowCockpitItem(startableWorkflowForActivitySet);
                // The copy, not the startable template, goes into currentItems, so the template
                // stays in startableItems for later starts.
                currentItems.add(resumingOrStartableWorkflow);
            }
        }
        // Order matters: the item learns its runtime activity set first, then becomes active, then
        // the template is disabled unless the configuration allows several instances of this
        // activity set.
        resumingOrStartableWorkflow.startedWorkflow(runtimeActivitySet);
        setActiveWorkflow(resumingOrStartableWorkflow);
        changeStateStartableLegacyWorkflows(runtimeActivitySet.getActivitySet().getName(), true);
        firePropertyChange("WorkflowStarted", oldActiveWorkflow, resumingOrStartableWorkflow);

        LOGGER.debug(currentItems);
        LOGGER.debug("the active " + this.activeWorkflow);
    }

    /**
     * Returns the first current legacy item that accepts this runtime activity set as the one it
     * is waiting to resume, or null when none does.
     */
    private LegacyWorkflowCockpitItem getResumingCurrentLegacyWorkflow(final RuntimeActivitySet runtimeActivitySet) {
        for (ICockpitItem item : currentItems) {
            if (item instanceof LegacyWorkflowCockpitItem) {
                if (((LegacyWorkflowCockpitItem) item).isAppropriateResumingRuntimeActivitySet(runtimeActivitySet)) {
                    return ((LegacyWorkflowCockpitItem) item);
                }
            }
        }
        return null;
    }

    /**
     * Looks up a startable template by exact activity-set name and returns that template itself,
     * not a copy, so callers that toggle its startable flag change the entry in startableItems.
     */
    private LegacyWorkflowCockpitItem
            getStartableLegacyWorkflow(final String activitySetName) {
        for (ICockpitItem item : startableItems) {
            if (item instanceof LegacyWorkflowCockpitItem) {
                if (((LegacyWorkflowCockpitItem) item).getActivitySetName().equals(activitySetName)) {
                    return ((LegacyWorkflowCockpitItem) item);
                }
            }
        }
        return null;
    }

    @SuppressWarnings({"rawtypes"})
    private LegacyWorkflowCockpitItem getCurrentRunningLegacyWorkflow(final RuntimeActivitySet runtimeActivitySet) {
        for (ICockpitItem item : currentItems) {
            if (item instanceof ILegacyWorkflowCockpitItem) {
                if (((LegacyWorkflowCockpitItem) item).getRuntimeActivitySet() != null) {
                    if (((LegacyWorkflowCockpitItem) item).getRuntimeActivitySet().equals(runtimeActivitySet)) {
                        return ((LegacyWorkflowCockpitItem) item);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onSwitchTo(final IMESRtOperation rtOperation) {
        // Returns early when the active item is already an operation item for an equal runtime
        // operation, so no WorkflowSwitched event fires for a repeated switch.
        LOGGER.debug("onSwitchTo " + rtOperation);
        // do not change the active if it should be the same
        if ((this.activeWorkflow instanceof IRtOperationCockpitItem
                && (((IRtOperationCockpitItem) this.activeWorkflow).getRtOperation()).equals(rtOperation))) {
            return;
        }
        // The operation is expected to have an item in currentItems before it can become active.
        IRtOperationCockpitItem rtOperationCockpitItem = getRtOperationCockpitItem(rtOperation);
        IActivitySetCockpitItem oldActiveWorkflow = activeWorkflow;
        setActiveWorkflow(rtOperationCockpitItem);
        firePropertyChange("WorkflowSwitched", oldActiveWorkflow, activeWorkflow);
        LOGGER.debug("active=" + this.activeWorkflow);
    }

    /**
     * Only legacy sets already in currentItems can be switched to; an unknown one throws
     * IllegalArgumentException, and switching to the item that is already active fires nothing.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public void onSwitchTo(final RuntimeActivitySet runtimeActivitySet) {
        LOGGER.debug("onSwitchTo " + runtimeActivitySet.getName());
        // INFO:Legacy Runtime AS (MES System or custom applications)
        LegacyWorkflowCockpitItem legacyWorkflowCockpitItem =
                getCurrentRunningLegacyWorkflow(runtimeActivitySet);
        if (legacyWorkflowCockpitItem == null) {
            LOGGER.debug("Switch to an unknown legacy runtime activity set");
            throw new IllegalArgumentException(
                    "Switch to unkown legacy runtime activity set " + runtimeActivitySet);
        }
        if (!isTheActive(legacyWorkflowCockpitItem)) {
            IActivitySetCockpitItem oldActiveWorkflow = activeWorkflow;
            setActiveWorkflow(legacyWorkflowCockpitItem);
            firePropertyChange("WorkflowSwitched", oldActiveWorkflow, activeWorkflow);
            LOGGER.debug("active=" + this.activeWorkflow);
        }
    }

    /**
     * Marks the item as terminating and, when it is the active item by key, drops the active
     * reference directly: no setIsActive(false) and no hide notification are sent on this path.
     * The operation must have an item in currentItems.
     */
    @Override
    public void onTerminating(final IMESRtOperation rtOperation) {
        CockpitModelHelper.getRtOperationCockpitItem(currentItems, rtOperation).setIsTerminating(true);
        if (activeWorkflow instanceof RtOperationCockpitItem) {
            if (((RtOperationCockpitItem) activeWorkflow).getRtOperation().getKey() == rtOperation.getKey()) {
                activeWorkflow = null;
            }
        }
    }

    /**
     * Accepts an operation without an item: the terminating flag is cleared only when the item is
     * found, but the operation is recorded as last finished in every case.
     */
    @Override
    public void terminationFinished(IMESRtOperation rtOperation) {
        LOGGER.debug("terminationFinished");
        IRtOperationCockpitItem rtOperationCockpitItem =
                CockpitModelHelper.getRtOperationCockpitItem(currentItems, rtOperation);
        if (rtOperationCockpitItem != null) {
            rtOperationCockpitItem.setIsTerminating(false);
        }
        setLastRtOperationTerminationFinished(rtOperation);
    }

    @Override
    public IMESRtOperation getLastRtOperationTerminationFinished() {
        return lastRtOperationTerminationFinished;
    }

    @Override
    public void setLastRtOperationTerminationFinished(IMESRtOperation rtOperation) {
        lastRtOperationTerminationFinished = rtOperation;
    }

    /**
     * Items in error state stay in currentItems together with their unit procedure item; otherwise
     * the item is unattached without forcing and, for weigh-and-dispense, its unit procedure item
     * is removed. The listener count, terminatedWorkflow and WorkflowTerminated run in both cases,
     * and the operation must have an item.
     */
    @Override
    public void onTerminated(IMESRtOperation rtOperation) {
        IRtOperationCockpitItem rtOperationCockpitItem =
                CockpitModelHelper.getRtOperationCockpitItem(currentItems, rtOperation);
        if (!rtOperationCockpitItem.isInErrorState()) {
            unattachWorkflow(rtOperationCockpitItem, false);
            removeRtUnitProcedureItemIfNecessary(rtOperationCockpitItem);
        }
        fireCockpitExternalEvent(ICockpitExternalEventListener.EventType.ENABLE_TOGGLE_BUTTON, rtOperation.getParent());

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Operation terminated: " + rtOperationCockpitItem);
        }
        // terminatedWorkflow may run on an item that has already left currentItems, and the event
        // below then carries a clone of that item.
        rtOperationCockpitItem.terminatedWorkflow();
        firePropertyChange("WorkflowTerminated", null, rtOperationCockpitItem);

    }

    /**
     * Returns whether the operation had an item; without one nothing is changed or fired. For
     * weigh-and-dispense operations the unit procedure item is handed to the helper for removal as
     * an isolated item.
     */
    @Override
    public boolean terminateOperationWorkflowFor(final IMESRtOperation rtOperation, final int terminalASState) {
        final IRtOperationCockpitItem rtOperationCockpitItem = getRtOperationCockpitItem(rtOperation);
        if (rtOperationCockpitItem != null) {
            terminateOperationWorkflow(this, rtOperationCockpitItem, terminalASState);
            if (rtOperation.isWeighAndDispense()) {
                CockpitModelHelper.removeIsolatedRtUnitProcedureItem(currentItems, rtOperation.getParent());
            }
            firePropertyChange("WorkflowTerminated", null, null);
        }
        return rtOperationCockpitItem != null;
    }

    /**
     * Static and package-private, taking the model explicitly. It first clears the active
     * reference when it points to this operation; then a running item terminates its runtime
     * activity set with the given terminal state, while a stopped item is unattached through the
     * public overload without forcing.
     */
    static void terminateOperationWorkflow(final CockpitModel theCockpitModel,
            final IRtOperationCockpitItem rtOperationCockpitItem, final int terminalASState) {
        theCockpitModel.updateActiveWorkflowAtTermination(rtOperationCockpitItem);
        if (rtOperationCockpitItem.isRunning()) {
            rtOperationCockpitItem.terminateRASOfRtOperation(terminalASState);
        } else {
            theCockpitModel.unattachWorkflow(rtOperationCockpitItem.getRtOperation(), false);
        }
    }

    /**
     * Compares operations with equals and clears activeWorkflow without a hide notification or
     * setIsActive(false).
     */
    void updateActiveWorkflowAtTermination(final IRtOperationCockpitItem operationWf) {
        if (activeWorkflow != null) {
            if (activeWorkflow instanceof IRtOperationCockpitItem) {
                if (operationWf.getRtOperation().equals(((IRtOperationCockpitItem) activeWorkflow).getRtOperation())) {
                    activeWorkflow = null;
                }
            }
        }
    }

    /**
     * Builds a new CockpitItemTerminator per call over the live currentItems list; the filter
     * selects the items and terminalAState is passed through unchanged.
     */
    @SuppressWarnings({"squid:S1181"})
    @Override
    public boolean terminateCockpitItemsAndActivitySets(final CollectionUtility.IFilter<ICockpitItem> filter,
            final int terminalAState) {
        return new CockpitItemTerminator(this, currentItems).terminateCockpitItems(filter, terminalAState);
    }

    /**
     * Operations without an item are ignored without any event.
     */
    @Override
    public void unattachWorkflow(final IMESRtOperation rtOperation, final boolean forceUnregister) {
        IRtOperationCockpitItem rtOperationCockpitItem = getRtOperationCockpitItem(rtOperation);
        if (rtOperationCockpitItem != null) {
            unattachWorkflow(rtOperationCockpitItem, forceUnregister);
        }
    }

    /**
     * Three outcomes. Forced: the item stays, loses device id and station, and WorkflowTerminated
     * then RT_OPERATION_ADDED fire. Not forced but marked for unattach on a non-detached
     * operation: the item stays with device id and station cleared and nothing fires. Otherwise
     * the item is removed and RT_OPERATION_REMOVED fires. Example: forceUnregister false and
     * isDetached true fail the first test, so the item is removed and the removal event is sent.
     */
    private void unattachWorkflow(final IRtOperationCockpitItem currentOperation, final boolean forceUnregister) {
        if (forceUnregister
                || (!currentOperation.getRtOperation().isDetached() && currentOperation.isMarkedForUnattach())) {
            currentOperation.setDeviceId(null);
            currentOperation.setStation(null);
        } else {
            currentItems.remove(currentOperation);
        }
        if (forceUnregister) {
            firePropertyChange("WorkflowTerminated", null, null);
        }
        // Decided by list membership after the step above, so every removal reports
        // RT_OPERATION_REMOVED.
        if (!currentItems.contains(currentOperation)) {
            firePropertyChange("RT_OPERATION_REMOVED", currentOperation.getRtOperation(), null);
        } else if (forceUnregister) {
            firePropertyChange("RT_OPERATION_ADDED", null, currentOperation.getRtOperation());
        }
    }

    /**
     * Both refresh overloads go through firePropertyChange, so CockpitItem values are cloned
     * before listeners see them.
     */
    @Override
    public void refresh(String reasonForRefresh) {
        firePropertyChange(reasonForRefresh, null, null);
    }

    @Override
    public void refresh(String reasonForRefresh, Object oldObject, Object newObject) {
        firePropertyChange(reasonForRefresh, oldObject, newObject);
    }

    /**
     * Only legacy sets present in currentItems are accepted; others throw
     * IllegalArgumentException. If the set is the active item the reference is dropped without a
     * hide notification before the item is removed.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public void onTerminated(final RuntimeActivitySet runtimeActivitySet) {
        LOGGER.debug("onTerminated " + runtimeActivitySet.getName());
        // INFO:Legacy Runtime AS (MES System or custom applications )
        LegacyWorkflowCockpitItem terminatingWorkflow = getCurrentRunningLegacyWorkflow(runtimeActivitySet);
        if (terminatingWorkflow == null) {
            LOGGER.info("terminated runtime AS not found. " + runtimeActivitySet);
            throw new IllegalArgumentException(
                    "This method onTerminated(RuntimeActivitySet) only support known legacy workflows.");
        }
        if (isTheActive(terminatingWorkflow)) {
            activeWorkflow = null;
        }
        terminateCurrentLegacyWorkflow(runtimeActivitySet.getActivitySet().getName(), terminatingWorkflow);

    }

    private void terminateCurrentLegacyWorkflow(final String activitySetName,
            final IActivitySetCockpitItem currentWorkflow) {
        // Error state is read before the item is removed and told it terminated; an item in error
        // state leaves its startable template disabled, while a normal end can re-enable it.
        boolean isErrorState = currentWorkflow.isInErrorState();
        currentItems.remove(currentWorkflow);
        currentWorkflow.terminatedWorkflow();
        if (!isErrorState) {
            changeStateStartableLegacyWorkflows(activitySetName, false);
        }
        firePropertyChange("WorkflowTerminated", null, currentWorkflow);
    }

    /**
     * Only weigh-and-dispense operations take their unit procedure item along.
     */
    private void removeRtUnitProcedureItemIfNecessary(final IRtOperationCockpitItem cockpitItem) {
        if (cockpitItem.getRtOperation().isWeighAndDispense()) {
            removeUnitProcedureItemFor(cockpitItem.getRtOperation().getParent());
        }
    }

    @Override
    public void removeRtUnitProcedureItem(final IMESRtUnitProcedure rtUnitProcedure) {
        removeUnitProcedureItemFor(rtUnitProcedure);
    }

    /**
     * Removes without firing any property change, unlike the other removal paths.
     */
    @Override
    public void removeRtOperationItem(final IMESRtOperation rtOperation) {
        IRtOperationCockpitItem rtOperationCockpitItem =
                CockpitModelHelper.getRtOperationCockpitItem(currentItems, rtOperation);
        if (null != rtOperationCockpitItem) {
            currentItems.remove(rtOperationCockpitItem);
        }
    }

    /**
     * Fires RT_UNITPROCEDURE_REMOVED with the item's own unit procedure, and only when an item was
     * found.
     */
    private void removeUnitProcedureItemFor(final IMESRtUnitProcedure rtUnitProcedure) {
        IRtUnitProcedureCockpitItem rtUnitProcedureItem =
                CockpitModelHelper.getRtUnitProcedureItem(currentItems, rtUnitProcedure);
        if (rtUnitProcedureItem != null) {
            currentItems.remove(rtUnitProcedureItem);
            firePropertyChange("RT_UNITPROCEDURE_REMOVED",
                    rtUnitProcedureItem.getRtUnitProcedure(), null);
        }
    }

    /**
     * Start and end are asymmetric. On start the template is disabled unless several instances of
     * that activity set are allowed; on end it is re-enabled only when the template is startable
     * per access rights. A name without a template does nothing. Example: single-instance set X
     * starts, so X's template becomes not startable; X ends with access rights granted, so it
     * becomes startable again.
     */
    private void changeStateStartableLegacyWorkflows(final String activitySetName, final boolean started) {
        LegacyWorkflowCockpitItem startableWorkflow = getStartableLegacyWorkflow(activitySetName);
        if ((!started && startableWorkflow != null && startableWorkflow.isStartablePerAccessRights())
                || (started && startableWorkflow != null
                        && !cockpitConfiguration.isMultipleInstancesAllowed(startableWorkflow.getActivitySetName()))) {
            changeStateStartableLegacyWorkflow(startableWorkflow, started);
        }
    }

    /**
     * Sets startable to the inverse of started and fires StartableWorkflowChanged carrying a clone
     * of the template.
     */
    private void changeStateStartableLegacyWorkflow(final LegacyWorkflowCockpitItem startableWorkflow,
            final boolean started) {
        startableWorkflow.setIsStartable(!started);
        firePropertyChange("StartableWorkflowChanged", null, startableWorkflow);
    }

    /**
     * CockpitItem values are replaced by what their clone() returns before firing, so listeners
     * receive copies rather than the model's own item objects; other values, including
     * ICockpitItem implementations that are not CockpitItem, pass through as they are. A failing
     * clone becomes MESRuntimeException and nothing fires.
     */
    protected final void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        try {
            Object clonedOldValue = oldValue == null ? null
                    : (oldValue instanceof CockpitItem ? ((CockpitItem) oldValue).clone() : oldValue);
            Object clonedNewValue = newValue == null ? null
                    : (newValue instanceof CockpitItem ? ((CockpitItem) newValue).clone() : newValue);
            propertyChangeSupport.firePropertyChange(propertyName, clonedOldValue, clonedNewValue);
        } catch (CloneNotSupportedException e) {
            throw new MESRuntimeException(e);
        }
    }

    @Override
    public void onResumingsDetected(final List<IRTActivitySetModel> resumableRuntimeActivitySets) {
        // Each resumable set is handled without its own event; the templates of all current legacy
        // items are then disabled and one WorkflowPreparedToStart event covers the whole batch.
        for (IRTActivitySetModel rtwf : resumableRuntimeActivitySets) {
            onResumingDetected(rtwf.getKey(), rtwf.getName(), false);
        }
        updateStartableStateCurrentLegacyWorkflows();

        firePropertyChange("WorkflowPreparedToStart", null, null);

    }

    /**
     * Iterates clones but only reads their activity-set names; the templates found are live
     * entries of startableItems. Unlike changeStateStartableLegacyWorkflows, this disables
     * templates regardless of the multiple-instance setting.
     */
    private void updateStartableStateCurrentLegacyWorkflows() {
        for (ICockpitItem cockpitItem : getCurrentItems()) {
            if (cockpitItem instanceof LegacyWorkflowCockpitItem) {
                LegacyWorkflowCockpitItem startableLegacyWorkflow = getStartableLegacyWorkflow(
                        ((LegacyWorkflowCockpitItem) cockpitItem).getActivitySetName());
                if (startableLegacyWorkflow != null) {
                    changeStateStartableLegacyWorkflow(startableLegacyWorkflow, true);
                }
            }
        }
    }

    /**
     * Adds a resumable item only when no current legacy item has this key, access rights allow the
     * activity set, and a startable template of that name exists; the copy is registered for
     * resuming by key and name and its template is disabled. Returns true only when an item was
     * added; with access rights but no template a warning is logged.
     */
    @SuppressWarnings({"rawtypes"})
    private boolean onResumingDetected(final long runtimeActivitySetKey, final String name,
            final boolean firePropertyChangeForEvent) {
        LOGGER.debug("onResumableDetected key=" + runtimeActivitySetKey + " name=" + name);

        if (getCurrentLegacyWorkflowByKey(runtimeActivitySetKey, false) == null) {
            boolean showInStartables = cockpitConfiguration.isLegacyActivitySetStartablePerAccessRights(name);
            if (showInStartables) {
                LOGGER.debug("New Resuming added key=" + runtimeActivitySetKey + " name=" + name);
                // INFO: Not Running Workflow check in startables.
                LegacyWorkflowCockpitItem startableLegacyWorkflow = getStartableLegacyWorkflow(name);
                if (startableLegacyWorkflow != null) {
                    LegacyWorkflowCockpitItem resumable = new LegacyWorkflowCockpitItem(startableLegacyWorkflow);
                    currentItems.add(resumable);
                    changeStateStartableLegacyWorkflow(startableLegacyWorkflow, true);
                    resumable.resumingWorkflow(runtimeActivitySetKey, name);

                    if (firePropertyChangeForEvent) {
                        firePropertyChange("WorkflowPreparedToStart", null, resumable);
                    }
                    return true;
                }
                LOGGER.warn(
                        "Ignoring unknown resuming RuntimeActivitySet detected (no operation, no configured startable workflow).");
            }
        }
        return false;
    }

    /**
     * Returns the first current legacy item with the given runtime key; with remove true it is
     * also removed through the iterator, which keeps the loop valid. The only call in this class
     * passes false.
     */
    @SuppressWarnings({"rawtypes"})
    private ILegacyWorkflowCockpitItem getCurrentLegacyWorkflowByKey(final long rtKey, final boolean remove) {
        for (Iterator it = currentItems.iterator(); it.hasNext();) {
            ICockpitItem cockpitItem = (ICockpitItem) it.next();
            if (cockpitItem instanceof ILegacyWorkflowCockpitItem) {
                if (((ILegacyWorkflowCockpitItem) cockpitItem).getKeyRuntimeActivitySet() == rtKey) {
                    if (remove) {
                        it.remove();
                    }
                    return (ILegacyWorkflowCockpitItem) cockpitItem;
                }
            }

        }
        return null;
    }

    @Override
    public List<IMESRtOperation> initResumableOperationsOfStation() {
        return initResumableOperationsOfStationIntern();

    }

    /**
     * Rebuilds the station's items in a fixed order: running and paused unit procedures of the
     * work center first, then this station's attached operation mappings filtered by access rights
     * and by processability on the current station, then operation items, then unit procedure
     * cleanup for dispensing. Returns one operation per kept mapping, so an operation with two
     * mappings appears twice.
     */
    @SuppressWarnings({"unchecked"})
    private List<IMESRtOperation> initResumableOperationsOfStationIntern() {
        initActiveUnitProcedures();
        List<IMESRtOpStation2RAS> resumableOperationsOfDevice = getResumableOperationsOfDevice();
        List<IMESRtOpStation2RAS> filtered =
                CockpitModelHelper.filterProcessableOnCurrentStation(resumableOperationsOfDevice);
        updateCurrentCockpitItems(filtered);
        cleanupItemListForDispenseIfNecessary();
        startableOperationsReceived = true;
        firePropertyChange("WorkflowPreparedToStart", null, null);
        return getRtOperations(filtered);
    }

    /**
     * Adds an item for each running or paused unit procedure of the current work center that has
     * none yet; the service's checked exception is rethrown as MESRuntimeException.
     */
    private void initActiveUnitProcedures() {
        IS88ExecutionService service = ServiceFactory.getService(IS88ExecutionService.class);
        List<IMESRtUnitProcedure> runningAndPausedRtUnitProcedures;
        try {
            runningAndPausedRtUnitProcedures =
                    service.getRunningAndPausedRtUnitProcedures(PCContext.getFunctions().getCurrentWorkCenter());
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when reading running and paused runtime unit procedures", e);
        }
        for (IMESRtUnitProcedure procedure : runningAndPausedRtUnitProcedures) {
            createUnitProcedureItemIfNotExists(procedure);
        }
    }

    /**
     * Reads both execution permissions, asks the attachment service for mappings of the current
     * station with the two middle arguments null and client-side runs only, then drops mappings
     * the permissions exclude.
     */
    private List<IMESRtOpStation2RAS> getResumableOperationsOfDevice() {
        boolean isBatchProcessingExecutionAllowed = isBatchOrderExecutionAllowed();
        boolean isWorkflowProcessingExecutionAllowed = isWorkflowOrderExecutionAllowed();
        final Station currentStation = PCContext.getFunctions().getStation();
        final IS88RtOperationAttachmentService service =
                ServiceFactory.getService(IS88RtOperationAttachmentService.class);
        List<IMESRtOpStation2RAS> attachedMappingsForDevice;
        try {
            attachedMappingsForDevice = service.getAttachedMappingsForDevice(currentStation,
                    null, null, IS88RtOperationAttachmentService.RunType.CLIENT_SIDE_ONLY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when reading mappings for all devices of station", e);
        }
        return filterRelatedWorkflowsPerAccessRights(attachedMappingsForDevice, isBatchProcessingExecutionAllowed,
                isWorkflowProcessingExecutionAllowed);
    }

    /**
     * Protected and overridable; the default reads the configuration, as does
     * isWorkflowOrderExecutionAllowed below.
     */
    protected boolean isBatchOrderExecutionAllowed() {
        return cockpitConfiguration.isBatchOrderExecutionAllowed();
    }

    protected boolean isWorkflowOrderExecutionAllowed() {
        return cockpitConfiguration.isWorkflowOrderExecutionAllowed();
    }

    /**
     * Keeps workflow-order operations only when workflow execution is allowed and other operations
     * only when batch execution is allowed. Example: batch true and workflow false keep just the
     * non-workflow operations; both false give an empty list.
     */
    private List<IMESRtOpStation2RAS> filterRelatedWorkflowsPerAccessRights(final List<IMESRtOpStation2RAS> list,
            final boolean isBatchProcessingExecutionAllowed, boolean isWorkflowProcessingExecutionAllowed) {
        final List<IMESRtOpStation2RAS> filtered = new ArrayList<>();
        for (final IMESRtOpStation2RAS rtOperationAndDevice : list) {
            final IMESRtOperation rtOperation = rtOperationAndDevice.getRtOperation();
            boolean isWorkflowRtOperation = rtOperation.isWorkflowOrder();
            if ((isWorkflowRtOperation && isWorkflowProcessingExecutionAllowed)
                    || (!isWorkflowRtOperation && isBatchProcessingExecutionAllowed)) {
                filtered.add(rtOperationAndDevice);
            }
        }
        return filtered;
    }

    /**
     * Refreshes each operation and unit procedure item and drops operations that are completed or
     * ABORTED and unit procedures that are completed. Removal goes through the iterator to keep
     * the loop valid, and one WorkflowTerminated fires only if something was removed.
     */
    @Override
    public void removeOrphanRunningItems() {
        boolean atLeastOneItemRemoved = false;
        for (Iterator<ICockpitItem> it = currentItems.iterator(); it.hasNext();) {
            ICockpitItem cockpitItem = it.next();
            if (cockpitItem instanceof RtOperationCockpitItem) {
                IMESRtOperation operation = ((RtOperationCockpitItem) cockpitItem).getRtOperation();
                operation.refresh();
                if (operation.getCompleted() != null
                        || operation.getRuntimeState().equals(S88RuntimeEntityState.ABORTED)) {
                    LOGGER.warn("Orphan Operation detected (completed by another client) will be removed:" + operation);
                    atLeastOneItemRemoved = true;
                    it.remove();
                }
            }
            if (cockpitItem instanceof RtUnitProcedureCockpitItem) {
                IMESRtUnitProcedure unitProcedure = ((RtUnitProcedureCockpitItem) cockpitItem).getRtUnitProcedure();
                unitProcedure.refresh();
                if (unitProcedure.getCompleted() != null) {
                    LOGGER.warn(
                            "Orphan Unit Procedure detected (completed by another client) will be removed:"
                                    + unitProcedure);
                    atLeastOneItemRemoved = true;
                    it.remove();
                }
            }
        }
        if (atLeastOneItemRemoved) {
            firePropertyChange("WorkflowTerminated", null, null);
        }
    }

    /**
     * Groups mappings per operation and sets each operation's device and station.
     * Weigh-and-dispense operations take the first mapping whose work center equals the current
     * one and get null device and station when there is no current work center or no such mapping;
     * other operations take the first mapping of their group.
     */
    @SuppressWarnings({"unchecked"})
    private void updateCurrentCockpitItems(final List<IMESRtOpStation2RAS> opAndDevices) {
        MultiMap<IMESRtOperation, IMESRtOpStation2RAS> multiMap = createMultiMapPerRtOperationKey(opAndDevices);
        for (IMESRtOperation rtOperation : multiMap.keySet()) {
            List<IMESRtOpStation2RAS> listOfOpC = multiMap.getValuesAsList(rtOperation);
            String deviceId = null;
            Station station = null;
            if (rtOperation.isWeighAndDispense()) {
                WorkCenter currentWC = PCContext.getFunctions().getCurrentWorkCenter();
                if (currentWC != null) {
                    Optional<IMESRtOpStation2RAS> findFirst = listOfOpC.stream()
                            .filter(opC -> currentWC.equals(opC.getWorkCenter()))
                            .findFirst();
                    if (findFirst.isPresent()) {
                        station = findFirst.get().getStation();
                        deviceId = findFirst.get().getDeviceIdentifier();
                    }
                }
            } else {
                deviceId = listOfOpC.get(0).getDeviceIdentifier();
                station = listOfOpC.get(0).getStation();
            }
            // Null values from the weigh-and-dispense branch still overwrite an existing item's
            // device and station.
            prepareCurrentCockpitItemForRtOperation(rtOperation, deviceId, station);
        }
    }

    private MultiMap<IMESRtOperation, IMESRtOpStation2RAS> createMultiMapPerRtOperationKey(
            final List<IMESRtOpStation2RAS> opAndDevices) {
        MultiMap<IMESRtOperation, IMESRtOpStation2RAS> multiMap = new MultiMap<>();
        for (IMESRtOpStation2RAS rtOperationAndDevice : opAndDevices) {
            multiMap.add(rtOperationAndDevice.getRtOperation(), rtOperationAndDevice);
        }
        return multiMap;
    }

    /**
     * One entry per mapping, duplicates kept, in the order of the given list.
     */
    private List<IMESRtOperation> getRtOperations(final List<IMESRtOpStation2RAS> opAndDevices) {
        List<IMESRtOperation> rtOperations = new ArrayList<>();
        for (IMESRtOpStation2RAS rtOperationAndDevice : opAndDevices) {
            rtOperations.add(rtOperationAndDevice.getRtOperation());
        }
        return rtOperations;
    }

    /**
     * Missing unit procedure items are created before isolated dispense ones are removed, so items
     * created here also pass through the removal check.
     */
    private void cleanupItemListForDispenseIfNecessary() {
        CockpitModelHelper.createMissingRtUnitProcedureItems(currentItems);
        CockpitModelHelper.removeIsolatedRtUnitProceduresItemsForDispense(currentItems);
    }

    /**
     * This and the other ETO callbacks are forwarded unchanged to cockpitModelForETO, which works
     * on the same currentItems list.
     */
    @Override
    public IOperationRtTemplateCockpitItem onETORtTemplateAvailable(final IMESOperationRtTemplate templateOperation) {
        return cockpitModelForETO.onETORtTemplateAvailable(templateOperation);
    }

    @Override
    public void onETORtTemplatedEnded(final IMESOperationRtTemplate templateOperation) {
        cockpitModelForETO.onETORtTemplatedEnded(templateOperation);
    }

    @Override
    public IRtOperationCockpitItem onETOStartableOperation(IMESRtOperation rtOperation, Long scheduledTemplateKey,
            ETONotificationStatusChoiceListEnum nextevent, Time nextEscalationTimeStamp) {
        return cockpitModelForETO.onETOStartableOperation(rtOperation, scheduledTemplateKey, nextevent,
                nextEscalationTimeStamp);

    }

    /**
     * Both events fire even when the unit procedure already had an item.
     */
    @Override
    public void onUnitProcedureStarted(final IMESRtUnitProcedure rtUnitProcedure) {
        createUnitProcedureItemIfNotExists(rtUnitProcedure);
        firePropertyChange("WorkflowPreparedToStart", null, null);
        firePropertyChange("RT_UNITPROCEDURE_ADDED", null, rtUnitProcedure);

    }

    /**
     * The paused flag is taken from the runtime state only when the item is created; later changes
     * arrive through setPausedFlag.
     */
    private IRtUnitProcedureCockpitItem createUnitProcedureItemIfNotExists(final IMESRtUnitProcedure rtUnitProcedure) {
        IRtUnitProcedureCockpitItem rtUnitProcedureItem =
                CockpitModelHelper.getRtUnitProcedureItem(currentItems, rtUnitProcedure);
        if (rtUnitProcedureItem == null) {
            rtUnitProcedureItem = createUnitProcedureCockpitItem(rtUnitProcedure);
            rtUnitProcedureItem.setPaused(S88RuntimeEntityState.PAUSED.equals(rtUnitProcedure.getRuntimeState()));
            currentItems.add(rtUnitProcedureItem);
        }
        return rtUnitProcedureItem;
    }

    /**
     * The helper chooses the group from the parent of the unit procedure's definition together
     * with the configuration.
     */
    private IRtUnitProcedureCockpitItem createUnitProcedureCockpitItem(final IMESRtUnitProcedure rtUnitProcedure) {
        String groupName = CockpitModelHelper.getGroupName(rtUnitProcedure.getUnitProcedure().getParent(),
                cockpitConfiguration);
        return new RtUnitProcedureCockpitItem(groupName, rtUnitProcedure);
    }

    @Override
    public void onUnitProcedureCompleted(final IMESRtUnitProcedure rtUnitProcedure) {
        removeUPItem(rtUnitProcedure);
    }

    /**
     * WorkflowTerminated fires only if an item was removed, but RT_UNITPROCEDURE_REMOVED always
     * fires, carrying the argument rather than the item's unit procedure; both completion and
     * termination end here.
     */
    private void removeUPItem(final IMESRtUnitProcedure rtUnitProcedure) {
        IRtUnitProcedureCockpitItem rtUnitProcedureItem =
                CockpitModelHelper.getRtUnitProcedureItem(currentItems, rtUnitProcedure);
        if (rtUnitProcedureItem != null) {
            currentItems.remove(rtUnitProcedureItem);
            firePropertyChange("WorkflowTerminated", null, null);
        }
        firePropertyChange("RT_UNITPROCEDURE_REMOVED", rtUnitProcedure, null);
    }

    @Override
    public void onUnitProcedureTerminated(final IMESRtUnitProcedure rtUnitProcedure) {
        removeUPItem(rtUnitProcedure);
    }

    @Override
    public void onUnitProcedurePaused(final IMESRtUnitProcedure rtUnitProcedure) {
        // The flag and its WorkflowStatusChange apply only to a listed unit procedure; the ETO
        // templates are updated in every case.
        setPausedFlag(rtUnitProcedure, true);
        updateETOTemplatesOnUnitProcedurePause(rtUnitProcedure);
    }

    private void setPausedFlag(final IMESRtUnitProcedure rtUnitProcedure, final boolean valueIsPaused) {
        IRtUnitProcedureCockpitItem rtUnitProcedureItem =
                CockpitModelHelper.getRtUnitProcedureItem(currentItems, rtUnitProcedure);
        if (rtUnitProcedureItem != null) {
            rtUnitProcedureItem.setPaused(valueIsPaused);
            firePropertyChange("WorkflowStatusChange", null, null);
        }
    }

    @Override
    public void onUnitProcedureContinued(final IMESRtUnitProcedure rtUnitProcedure) {
        setPausedFlag(rtUnitProcedure, false);
        updateETOTemplatesOnUnitProcedureContinue(rtUnitProcedure);
    }

    /**
     * For an unknown operation that can run on this station, the whole station list is reloaded,
     * which also fires WorkflowPreparedToStart, and the lookup is repeated; the result can still
     * be null if the reload did not add it.
     */
    @Override
    public IRtOperationCockpitItem onStartableOperationDetected(final IMESRtOperation rtOperation) {
        IRtOperationCockpitItem rtOperationCockpitItem = getRtOperationCockpitItem(rtOperation);
        if (rtOperationCockpitItem == null && CockpitModelHelper.isProcessableOnCurrentStation(rtOperation)) {
            initResumableOperationsOfStationIntern();
            rtOperationCockpitItem = getRtOperationCockpitItem(rtOperation);
        }
        return rtOperationCockpitItem;
    }

    /**
     * Creates the operation item when missing and always overwrites its device id and station with
     * the given values.
     */
    private IRtOperationCockpitItem prepareCurrentCockpitItemForRtOperation(final IMESRtOperation rtOperation,
            final String deviceIdentifier, final Station station) {
        IRtOperationCockpitItem rtOperationCockpitItem = getRtOperationCockpitItem(rtOperation);
        if (rtOperationCockpitItem == null) {
            rtOperationCockpitItem = createStartableOSOperationWorkflow(rtOperation);
            currentItems.add(rtOperationCockpitItem);
        }
        rtOperationCockpitItem.setDeviceId(deviceIdentifier);
        rtOperationCockpitItem.setStation(station);
        return rtOperationCockpitItem;
    }

    /**
     * Logs at debug level only; creation and grouping are done by the helper with the
     * configuration.
     */
    private IRtOperationCockpitItem createStartableOSOperationWorkflow(final IMESRtOperation rtOperation) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("startable operation detected rtOperation: " + rtOperation.getKey() + " operation: "
                    + rtOperation.getOperation()
                    + " orderstep: " + rtOperation.getParent().getOrderStepName());
        }
        return CockpitModelHelper.createStartableOSOperationWorkflow(cockpitConfiguration, rtOperation);
    }

    /**
     * Returns the live active item, not a clone as getCurrentItems does.
     */
    @Override
    public ICockpitItem getActiveCockpitItem() {
        return activeWorkflow;
    }

    @Override
    public boolean isAnOperationWorkflowActive() {
        return activeWorkflow != null && activeWorkflow instanceof IRtOperationCockpitItem;
    }

    @Override
    public boolean isLegacyWorkflowActive() {
        return activeWorkflow != null && activeWorkflow instanceof ILegacyWorkflowCockpitItem;
    }

    /**
     * Appends to the system group without firing an event; the entry lasts until the next
     * refreshStartableItems clears the list.
     */
    @Override
    public void addStartableActionToSystemGroup(@SuppressWarnings({"rawtypes"}) final Action action) {
        String groupSystem = cockpitConfiguration.getGroupSystem();
        startableItems.add(new CockpitActionItem(groupSystem, action));
    }

    /**
     * Matches by the action's class, not the instance, and removes only the first match; returning
     * right after the removal keeps the index loop from skipping elements.
     */
    @Override
    public void removeStartableAction(@SuppressWarnings({"rawtypes"}) final Action action) {
        for (int index = 0; index < startableItems.size(); index++) {
            ICockpitItem cockpitItem = startableItems.get(index);
            if (cockpitItem instanceof ICockpitAction) {
                if (((ICockpitAction) cockpitItem).getAction().getClass().equals(action.getClass())) {
                    startableItems.remove(index);
                    return;
                }
            }
        }
    }

    /**
     * Also class-based: any action of the same class counts as existing.
     */
    @Override
    public boolean existsStartableAction(@SuppressWarnings({"rawtypes"}) final Action action) {
        for (ICockpitItem cockpitItem : startableItems) {
            if (cockpitItem instanceof ICockpitAction) {
                if (((ICockpitAction) cockpitItem).getAction().getClass().equals(action.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only ENABLE_TOGGLE_BUTTON is handled; the count is computed once and sent to every
     * registered listener.
     */
    private void fireCockpitExternalEvent(final ICockpitExternalEventListener.EventType eventType,
            IMESRtUnitProcedure rtUnitProcedure) {
        if (eventType.equals(ICockpitExternalEventListener.EventType.ENABLE_TOGGLE_BUTTON)) {
            int numberOfRunningOperations = getNumberRunningOperations(rtUnitProcedure);
            ICockpitExternalEventListener[] cockpitEventListeners =
                    eventListenerList.getListeners(ICockpitExternalEventListener.class);
            for (ICockpitExternalEventListener listener : cockpitEventListeners) {
                listener.numberOfRunningOperations(rtUnitProcedure, numberOfRunningOperations);
            }
        }

    }

    /**
     * Counts operation items of the given unit procedure that are running and not marked for
     * unattach. Example: three items of the procedure, one running, one running but marked, one
     * stopped, give 1.
     */
    @Override
    public int getNumberRunningOperations(final IMESRtUnitProcedure rtUnitProcedure) {
        int result = 0;
        for (ICockpitItem item : currentItems) {
            if (item instanceof IRtOperationCockpitItem) {
                IRtOperationCockpitItem rtOperationItem = ((IRtOperationCockpitItem) item);
                IMESRtUnitProcedure itemRtUnitProcedure = rtOperationItem.getRtOperation().getParent();
                if (!rtOperationItem.isMarkedForUnattach() && itemRtUnitProcedure.equals(rtUnitProcedure)
                        && rtOperationItem.isRunning()) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Registration immediately pushes the count for the new listener's unit procedure; since
     * fireCockpitExternalEvent notifies all listeners, earlier ones receive it too.
     */
    @Override
    public void addICockpitExternalEventListener(final ICockpitExternalEventListener cockpitExternalEventListener) {
        eventListenerList.add(ICockpitExternalEventListener.class, cockpitExternalEventListener);
        fireCockpitExternalEvent(ICockpitExternalEventListener.EventType.ENABLE_TOGGLE_BUTTON,
                cockpitExternalEventListener.getRtUnitProcedure());
    }

    @Override
    public void removeICockpitExternalEventListener(
            final ICockpitExternalEventListener cockpitExternalEventListener) {
        eventListenerList.remove(ICockpitExternalEventListener.class, cockpitExternalEventListener);

    }

    /**
     * Legacy and other non-operation items pass a null operation to the shared singleton.
     */
    public boolean isSwitchToAllowed(IActivitySetCockpitItem workflow) {
        IMESRtOperation rtOperation = null;
        if (workflow instanceof IRtOperationCockpitItem) {
            rtOperation = ((IRtOperationCockpitItem) workflow).getRtOperation();
        }
        return UnInterruptableWorkflow.INSTANCE.isSwitchAllowedTo(rtOperation);
    }

    @Override
    public InterruptibleInfo getSwitchToAllowedInformation(IActivitySetCockpitItem workflow) {
        IMESRtOperation rtOperation = null;
        if (workflow instanceof IRtOperationCockpitItem) {
            rtOperation = ((IRtOperationCockpitItem) workflow).getRtOperation();
        }
        return UnInterruptableWorkflow.INSTANCE.getSwitchAllowedToInformation(rtOperation);
    }

    /**
     * The interruptibility methods below only forward to UnInterruptableWorkflow.INSTANCE, so
     * their state lives in that shared singleton rather than in this model.
     */
    @Override
    public void makeActivitySetUnInterruptible(RuntimeActivitySetStep rass) {
        UnInterruptableWorkflow.INSTANCE.makeActivitySetUnInterruptible(rass);
    }

    @Override
    public void makeActivitySetInterruptible() {
        UnInterruptableWorkflow.INSTANCE.makeActivitySetInterruptible();
    }

    @Override
    public Long
            makeRtOperationAndRtUnitProcedureUnInterruptible(final RuntimeActivitySetStep rass) {
        return UnInterruptableWorkflow.INSTANCE.makeRtOperationAndRtUnitProcedureUnInterruptible(rass);
    }

    @Override
    public void makeRtOperationAndRtUnitProcedureInterruptible(Long rtOperationKey) {
        UnInterruptableWorkflow.INSTANCE.makeRtOperationInterruptible(rtOperationKey);
    }

    @Override
    public Long makeRtUnitProcedureUnInterruptible(final RuntimeActivitySetStep rass) {
        return UnInterruptableWorkflow.INSTANCE.makeRtUnitProcedureUnInterruptible(rass);
    }

    @Override
    public void makeRtUnitProcedureInterruptible(Long rtOperationKey) {
        UnInterruptableWorkflow.INSTANCE.makeRtUnitProcedureInterruptible(rtOperationKey);
    }

    @Override
    public boolean startableOperationsReceived() {
        return startableOperationsReceived;
    }

    /**
     * Clears the live list without firing an event and without resetting activeWorkflow or
     * startableOperationsReceived.
     */
    @Override
    public void clearCurrentItems() {
        this.currentItems.clear();
    }

    /**
     * Iterates clones, so each call copies every current item before checking isRunning.
     */
    @Override
    public boolean existsRunningOperationOrWorkflow() {
        for (ICockpitItem item : getCurrentItems()) {
            if (item.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for any legacy item in currentItems, whether it is running or not.
     */
    @Override
    public boolean existsRunningLegacyWorkflow() {
        for (ICockpitItem item : getCurrentItems()) {
            if (item instanceof ILegacyWorkflowCockpitItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as one current item fails either the operation-workflow or the legacy-workflow
     * access check; both checks are applied to every item type.
     */
    @Override
    public boolean existsRunningWorkflowWithoutAccessRightForUser(User user) {
        for (ICockpitItem item : getCurrentItems()) {
            if (!CockpitConfiguration.hasAccessRightForOperationWorkflow(user, item)) {
                return true;
            }
            if (!CockpitConfiguration.hasAccessRightForLegacyWorkflow(user, item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the device and reports a status change; an item that is disabled afterwards is also
     * announced as removed, although it stays in currentItems.
     */
    @Override
    public void attachToDevice(final IMESRtOperation rtOperation, final String aDeviceId) {
        IRtOperationCockpitItem rtOperationCockpitItem = getRtOperationCockpitItem(rtOperation);
        if (rtOperationCockpitItem != null) {
            rtOperationCockpitItem.setDeviceId(aDeviceId);
            firePropertyChange("WorkflowStatusChange", null, null);
            if (!rtOperationCockpitItem.isEnabled()) {
                firePropertyChange("RT_OPERATION_REMOVED", rtOperation, null);
            }
        }
    }

    /**
     * A running operation keeps its item; only a stopped one is removed, with WorkflowTerminated
     * and RT_OPERATION_REMOVED.
     */
    @Override
    public void completedRtOperation(final IMESRtOperation completedRtOperation) {
        IRtOperationCockpitItem rtOperationCockpitItem = getRtOperationCockpitItem(completedRtOperation);
        if (rtOperationCockpitItem != null) {
            if (!rtOperationCockpitItem.isRunning()) {
                currentItems.remove(rtOperationCockpitItem);
                firePropertyChange("WorkflowTerminated", null, rtOperationCockpitItem);
                firePropertyChange("RT_OPERATION_REMOVED", rtOperationCockpitItem.getRtOperation(),
                        null);
            }
        }
    }

    /**
     * Removes the item whether it runs or not and fires only WorkflowTerminated.
     */
    @Override
    public void completedRtOperationWithoutRAS(final IMESRtOperation completedRtOperation) {
        IRtOperationCockpitItem rtOperationCockpitItem = getRtOperationCockpitItem(completedRtOperation);
        if (rtOperationCockpitItem != null) {
            currentItems.remove(rtOperationCockpitItem);
            firePropertyChange("WorkflowTerminated", null, rtOperationCockpitItem);
        }
    }

    private IRtOperationCockpitItem getRtOperationCockpitItem(final IMESRtOperation rtOperation) {
        return CockpitModelHelper.getRtOperationCockpitItem(currentItems, rtOperation);
    }

    /**
     * False for operations without an item.
     */
    @Override
    public boolean isRtOperationRunning(final IMESRtOperation rtOperation) {
        IRtOperationCockpitItem rtOperationCockpitItem = getRtOperationCockpitItem(rtOperation);
        boolean result = rtOperationCockpitItem != null && rtOperationCockpitItem.isRunning();
        LOGGER.debug(String.format("RT-OP '%s' is running : %s", rtOperation.toString(), Boolean.toString(result)));
        return result;
    }

    /**
     * The mark is cleared again by onStarted(IMESRtOperation) and is read by unattachWorkflow and
     * getNumberRunningOperations.
     */
    @Override
    public void markRtOperationForUnattach(final IMESRtOperation rtOperation) {
        IRtOperationCockpitItem rtOperationCockpitItem = getRtOperationCockpitItem(rtOperation);
        if (rtOperationCockpitItem != null) {
            rtOperationCockpitItem.setMarkForUnattach(true);
        } else {
            LOGGER.warn("RtOperation not found in current cockpit items: " + rtOperation);
        }
    }

    /**
     * Clears the current status, next status and escalation time of the item, then fires
     * WorkflowStatusChange.
     */
    @Override
    public void resetNotificationStatus(final IMESRtOperation rtOperation) {
        IRtOperationCockpitItem rtOperationCockpitItem = getRtOperationCockpitItem(rtOperation);
        if (rtOperationCockpitItem != null) {
            rtOperationCockpitItem.setNotificationStatus(null);
            rtOperationCockpitItem.setNextNotificationStatus(null);
            rtOperationCockpitItem.setNextEscalationTimeStamp(null);
            firePropertyChange("WorkflowStatusChange", null, null);
        } else {
            LOGGER.warn("RtOperation not found in current cockpit items: " + rtOperation);
        }
    }

    @Override
    public boolean isRtOperationMarkedForUnattach(final IMESRtOperation rtOperation) {
        IRtOperationCockpitItem rtOperationCockpitItem = getRtOperationCockpitItem(rtOperation);
        if (rtOperationCockpitItem != null) {
            return rtOperationCockpitItem.isMarkedForUnattach();
        }
        return false;
    }

    @Override
    public boolean hasETOInstances(final ICockpitItem cockpitItem) {
        return cockpitModelForETO.hasETOInstances(cockpitItem);
    }

    @Override
    public boolean hasNotStartedETOInstances(final ICockpitItem cockpitItem) {
        return cockpitModelForETO.hasNotStartedETOInstances(cockpitItem);
    }

    @Override
    public List<IRtOperationCockpitItem> getNotStartedETOInstances(final ICockpitItem cockpitItem) {
        return cockpitModelForETO.getNotStartedETOInstances(cockpitItem);
    }

    public boolean isRtTemplateVisible(IMESOperationRtTemplate templateOperation) {
        return cockpitModelForETO.isRtTemplateVisible(templateOperation);
    }

    /**
     * Collects unit procedures of non-workflow orders through a HashSet, dropping duplicates; the
     * order of the returned list is not defined.
     */
    @Override
    public List<IMESRtUnitProcedure> getOrderRelatedRtUnitProcedures() {
        Set<IMESRtUnitProcedure> rtUnitProcedureSetOfOrder = new HashSet<>();
        for (final ICockpitItem cockpitItem : getCurrentItems()) {
            if (cockpitItem instanceof RtUnitProcedureCockpitItem) {
                if (!((RtUnitProcedureCockpitItem) cockpitItem).isWorkflowOrder()) {
                    rtUnitProcedureSetOfOrder.add(((RtUnitProcedureCockpitItem) cockpitItem).getRtUnitProcedure());
                }
            }
        }
        return new ArrayList<>(rtUnitProcedureSetOfOrder);
    }

    /**
     * Counterpart of getOrderRelatedRtUnitProcedures for workflow orders, with the same duplicate
     * handling.
     */
    @Override
    public List<IMESRtUnitProcedure> getWorkflowRelatedRtUnitProcedures() {
        Set<IMESRtUnitProcedure> rtUnitProcedureSetOfWorkflow = new HashSet<>();
        for (final ICockpitItem cockpitItem : getCurrentItems()) {
            if (cockpitItem instanceof RtUnitProcedureCockpitItem) {
                if (((RtUnitProcedureCockpitItem) cockpitItem).isWorkflowOrder()) {
                    rtUnitProcedureSetOfWorkflow.add(((RtUnitProcedureCockpitItem) cockpitItem).getRtUnitProcedure());
                }
            }
        }
        return new ArrayList<>(rtUnitProcedureSetOfWorkflow);
    }

    public boolean isPreNotificationETOInstanceVisible() {
        return cockpitModelForETO.isPreNotificationETOInstanceVisible();
    }

    @Override
    public void onETOOperationStartWarning(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum nextevent,
            Time nexttime) {
        cockpitModelForETO.onETOOperationStartWarning(rtOperation, nextevent, nexttime);

    }

    @Override
    public void onETOOperationStartOverdue(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum nextevent,
            Time nexttime) {
        cockpitModelForETO.onETOOperationStartOverdue(rtOperation, nextevent, nexttime);
    }

    @Override
    public void onETOOperationStartExpiry(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum nextevent,
            Time nexttime) {
        cockpitModelForETO.onETOOperationStartExpiry(rtOperation, nextevent, nexttime);
    }

    @Override
    public void onETOOperationStarted(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum nextevent,
            Time nexttime) {
        cockpitModelForETO.onETOOperationStarted(rtOperation, nextevent, nexttime);
    }

    @Override
    public void onETOOperationFinishWarning(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum nextevent,
            Time nexttime) {
        cockpitModelForETO.onETOOperationFinishWarning(rtOperation, nextevent, nexttime);
    }

    @Override
    public void onETOOperationFinishOverdue(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum nextevent,
            Time nexttime) {
        cockpitModelForETO.onETOOperationFinishOverdue(rtOperation, nextevent, nexttime);
    }

    @Override
    public void onETORtTemplateNextTriggerTime(IMESOperationRtTemplate operationRtTemplate, Time triggerTime) {
        cockpitModelForETO.onETORtTemplateNextTriggerTime(operationRtTemplate, triggerTime);
    }

    /**
     * Null when nothing is active or the active item is not a RtOperationCockpitItem.
     */
    @Override
    public RuntimeActivitySet getActiveRtOperationRuntimeActivitySet() {
        return activeWorkflow instanceof RtOperationCockpitItem
                ? ((RtOperationCockpitItem) activeWorkflow).getRuntimeActivitySet()
                : null;
    }

    /**
     * Accepts only operations whose parent's parent has a procedure belonging to a workflow, else
     * throws MESRuntimeException. The unit procedure item must be in currentItems, as it is used
     * without a null check.
     */
    @Override
    public void markCancelWorkflowOwner(final IMESRtOperation rtOperation) {
        if (!rtOperation.getParent().getParent().getProcedure().belongsToWorkflow()) {
            throw new MESRuntimeException(
                    String.format("The given runtime operation '%s' must belong to a workflow order.",
                            rtOperation.toString()));
        }
        IRtUnitProcedureCockpitItem rtUnitProcedureCI =
                CockpitModelHelper.getRtUnitProcedureItem(currentItems, rtOperation.getParent());
        rtUnitProcedureCI.setIsCancelWorkflowOwner(true);
    }

    /**
     * Same rule one level up: the unit procedure's parent procedure must belong to a workflow, and
     * its item must be in currentItems.
     */
    @Override
    public void markCancelWorkflowOwner(final IMESRtUnitProcedure rtUnitProcedure) {
        if (!rtUnitProcedure.getParent().getProcedure().belongsToWorkflow()) {
            throw new MESRuntimeException(
                    String.format("The given runtime unit procedure '%s' must belong to a workflow order.",
                            rtUnitProcedure.toString()));
        }
        IRtUnitProcedureCockpitItem rtUnitProcedureCI =
                CockpitModelHelper.getRtUnitProcedureItem(currentItems, rtUnitProcedure);
        rtUnitProcedureCI.setIsCancelWorkflowOwner(true);
    }

    /**
     * Only control recipes whose master recipe has the WORKFLOW processing type are checked; every
     * other type returns false.
     */
    @Override
    public boolean isMarkedAsCancelWorkflowOwner(IMESControlRecipe mesControlRecipe) {
        ControlRecipe controlRecipe = mesControlRecipe.getControlRecipe();
        IMESChoiceElement choiceElement =
                MESNamedUDAMasterRecipe.getProcessingType(controlRecipe.getMasterRecipe());
        if (S88ProcessingType.WORKFLOW.getChoiceElement().equals(choiceElement)) {
            return checkCancelWorkflowOwner(getCurrentItems(), controlRecipe);
        }
        return false;
    }

    /**
     * A workflow control recipe must have exactly one order step; zero or more than one throws
     * MESRuntimeException. The first unit procedure item with that order step supplies the answer,
     * and no match gives false.
     */
    private boolean checkCancelWorkflowOwner(final List<ICockpitItem> itemList, final ControlRecipe controlRecipe) {
        @SuppressWarnings("unchecked")
        List<OrderStep> orderSteps = controlRecipe.getOrderSteps();
        if (orderSteps.isEmpty()) {
            throw new MESRuntimeException(String.format(
                    "Control Recipe '%s' for a workflow must have at least one orderstep. Currently it has '%s'.",
                    controlRecipe, Integer.toString(orderSteps.size())));
        } else if (orderSteps.size() > 1) {
            throw new MESRuntimeException(String.format(
                    "Control Recipe '%s' for a workflow order has more than one orderstep"
                            + "Currently it has '%s'.",
                    controlRecipe, Integer.toString(orderSteps.size())));
        }
        OrderStep orderStepToSearch = orderSteps.get(0);
        for (ICockpitItem cockpitItem : itemList) {
            if (cockpitItem instanceof IRtUnitProcedureCockpitItem) {
                IRtUnitProcedureCockpitItem rtUnitProcedureCockpitItem = (IRtUnitProcedureCockpitItem) cockpitItem;
                if (rtUnitProcedureCockpitItem.getOrderStep().equals(orderStepToSearch)) {
                    return rtUnitProcedureCockpitItem.isCancelWorkflowOwner();
                }
            }
        }
        return false;
    }

    /**
     * Maps a copied item, such as one from getCurrentItems, to its live instance in currentItems
     * through the helper.
     */
    @Override
    public ICockpitItem getModelInstanceFromCurrentItems(final ICockpitItem copiedCockpitItem) {
        return CockpitModelHelper.getInstanceFromList(this.currentItems, copiedCockpitItem);
    }

    @Override
    public boolean isSwitchAllowedTo(RuntimeActivitySet ras) {
        return UnInterruptableWorkflow.INSTANCE.isSwitchAllowedTo(ras);
    }

    /**
     * Start and end of a detach share setDetachOngoing and differ only in the flag value.
     */
    @Override
    public void detachingRtUpHasStarted(long orderStepKey) {
        setDetachOngoing(orderStepKey, true);
    }

    @Override
    public void detachingRtHasStopped(long orderStepKey) {
        setDetachOngoing(orderStepKey, false);
    }

    /**
     * Sets the flag on the unit procedure item and on every operation item of that order step,
     * then fires a single WorkflowStatusChange.
     */
    private void setDetachOngoing(long orderStepKey, boolean isOngoing) {
        setDetachOngoingToRtUp(orderStepKey, isOngoing);
        setDetachOngoingToRtOPs(orderStepKey, isOngoing);
        firePropertyChange("WorkflowStatusChange", null, null);
    }

    /**
     * A missing unit procedure item is skipped; the operation items are still updated.
     */
    private void setDetachOngoingToRtUp(long orderStepKey, boolean isOngoing) {
        IRtUnitProcedureCockpitItem rtUnitProcedureItem =
                CockpitModelHelper.getRtUnitProcedureItem(currentItems, orderStepKey);
        if (rtUnitProcedureItem != null) {
            rtUnitProcedureItem.setDetachOngoing(isOngoing);
        }
    }

    private void setDetachOngoingToRtOPs(long orderstepKey, boolean isOngoing) {
        for (IRtOperationCockpitItem rtOpcitem : CockpitModelHelper
                .getAllRtOperationCockpitItemsOf(currentItems, orderstepKey)) {
            rtOpcitem.setDetachOngoing(isOngoing);
        }
    }

    @Override
    public boolean isReturnToCockpit() {
        return returnToCockpit;

    }

    @Override
    public void setReturnToCockpit(boolean newReturnToCockpit) {
        returnToCockpit = newReturnToCockpit;
    }

    /**
     * Public forwards, also used by the pause and continue handlers above.
     */
    public void updateETOTemplatesOnUnitProcedurePause(final IMESRtUnitProcedure rtUnitProcedure) {
        cockpitModelForETO.updateETOTemplatesOnUnitProcedurePause(rtUnitProcedure);
    }

    public void updateETOTemplatesOnUnitProcedureContinue(final IMESRtUnitProcedure rtUnitProcedure) {
        cockpitModelForETO.updateETOTemplatesOnUnitProcedureContinue(rtUnitProcedure);
    }

}
