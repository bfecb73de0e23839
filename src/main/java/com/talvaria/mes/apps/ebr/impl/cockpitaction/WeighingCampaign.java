package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.apps.ebr.ifc.cockpit.AbstractCockpitControllerListener;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.IWeighingCampaign;
import com.talvaria.mes.apps.ebr.ifc.model.CampaignWeighingMaterialFastBeanModel;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.ICockpit;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.order.ifc.IOrderStepViewService;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * This class is used to manage a campaign for weighing. For the current station all material positions whose
 * status is neither created nor finished and which are bound to the current work center are weighing items
 * (WeighingCampaignItem). The campaign listens to the cockpit controller and keeps its items in sync with
 * the started order steps and the selected order step inputs of the current work center.
 * </p>
 */
public class WeighingCampaign extends AbstractCockpitControllerListener implements IWeighingCampaign {

  private static final Log LOGGER = LogFactory.getLog(WeighingCampaign.class);

  /**
   * Contains the weighing campaign items in the campaign for the current station. Calling
   * {@link #refresh(List)} rebuilds the collection.
   * 
   * @see #refresh(List)
   */
  private final Collection<WeighingCampaignItem> items = new ArrayList<WeighingCampaignItem>();

  /**
   * Used to track the started order steps of the station. This cache is rebuilt by
   * {@link #refreshStartedOrderStepsCache()} and updated by
   * {@link #receivedStartableOperationForDevice(IMESRtOperation)}.
   */
  private final Map<OrderStep, IMESRtOperation> startedOrderStepsCache = new ArrayMap<OrderStep, IMESRtOperation>();

  private final CockpitController cockpitController;

  /**
   * Creates the campaign for the current cockpit controller.
   */
  public WeighingCampaign() {
    this(getCockpitController());
  }

  /**
   * Constructor with given cockpit controller. The campaign registers itself as listener of it.
   * 
   * @param theCockpitController the cockpit controller to use
   */
  /* package */WeighingCampaign(final CockpitController theCockpitController) {
    cockpitController = theCockpitController;
    // The controller keeps a reference to this campaign from now on, and its callbacks update
    // items and the cache.
    theCockpitController.addListener(this);
  }

  /**
   * Returns the current cockpit controller registered with the
   * {@link IProductionExecutionClient#getCurrentCockpit()}. If the cockpit is a {@link CockpitController},
   * it is returned. In any other case, a {@link MESRuntimeException} is thrown.
   * 
   * @return the current cockpit controller
   * @throws MESRuntimeException if no cockpit controller could be gotten or the cockpit is not a cockpit
   *           controller
   */
  private static CockpitController getCockpitController() {
    final IProductionExecutionClient client = ServiceFactory.getService(IProductionExecutionClient.class);
    final ICockpit cockpit = client.getCurrentCockpit();
    // A null cockpit also fails this check, so the no-argument constructor throws in that case as
    // well.
    if (!(cockpit instanceof CockpitController)) {
      throw new MESRuntimeException("cannot initialize instance");
    }
    return (CockpitController) cockpit;
  }

  public Collection<WeighingCampaignItem> getItems() {
    // Callers get a read-only view. Later changes to items show through it.
    return Collections.unmodifiableCollection(items);
  }

  public WeighingCampaignItem getItemByKey(final long osiKey) {
    return getItemByOrderStepInputKey(osiKey, items);
  }

  public boolean contains(final WeighingCampaignItem item) {
    return items.contains(item);
  }

  /**
   * Determines whether there is an item for the order step input of the given material position in the
   * campaign.
   * 
   * @param materialPosition the material position to test
   * @return true if there is an item with the key of the given material position in the campaign
   */
  protected boolean contains(final CampaignWeighingMaterialFastBeanModel materialPosition) {
    for (final WeighingCampaignItem item : items) {
      if (materialPosition.getKey() == item.getOrderStepInputKey()) {
        return true;
      }
    }

    return false;
  }

  /**
   * Determines whether there is an item belonging to the given orderStep in the campaign.
   * 
   * @param orderStep the order step to test
   * @return true if there is an item belonging to the given orderStep in the campaign
   */
  protected boolean containsItemBelongingTo(final OrderStep orderStep) {
    for (final WeighingCampaignItem item : items) {
      if (item.belongsTo(orderStep)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Recalculates the weighing campaign based on allMaterialPositions.
   * 
   * @param allMaterialPositions a list of all material positions, must not be <code>null</code>.
   * @return the material positions in the current campaign whose order step is started
   */
  public List<CampaignWeighingMaterialFastBeanModel> refresh(
                  final List<CampaignWeighingMaterialFastBeanModel> allMaterialPositions) {
    final List<CampaignWeighingMaterialFastBeanModel> materialPositionsInCurrentCampaign = determineMaterialPositionsInCurrentCampaign(allMaterialPositions);

    rebuildCurrentCampaign(materialPositionsInCurrentCampaign);

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("items after refresh " + items);
    }

    return materialPositionsInCurrentCampaign;
  }

  /**
   * Determines all material positions which should be in the current campaign from all given material
   * positions. A given material position is included into the current campaign if its status is neither
   * finished nor created and if the work center of the material position is the current work center.
   * 
   * @param allMaterialPositions the material positions from which on to chose
   * @return a list of all material positions which should be in the current campaign
   */
  private List<CampaignWeighingMaterialFastBeanModel> determineMaterialPositionsInCurrentCampaign(
                  final List<CampaignWeighingMaterialFastBeanModel> allMaterialPositions) {
    final List<CampaignWeighingMaterialFastBeanModel> result = new ArrayList<CampaignWeighingMaterialFastBeanModel>();
    for (final CampaignWeighingMaterialFastBeanModel mat : allMaterialPositions) {
      final IMESChoiceElement status = mat.getStatusElement();
      // Positions in the created status or in any finished status are never part of the campaign.
      if (!EnumOrderStepInputStatus.isFinishedStatus(status) && !((Object) EnumOrderStepInputStatus.OSI_STATUS_CREATED)
                      .equals(status)) {
        if (isBoundToCurrentWorkCenter(mat)) {
          result.add(mat);
        }
      }
    }
    return result;
  }

  /**
   * Determines whether the given materialPosition is explicitly bound to the current work center. If the
   * material position has no work center, an error is logged and false is returned.
   * 
   * @param materialPosition the material position to check
   * @return whether the given materialPosition is explicitly bound to the current work center
   */
  private boolean isBoundToCurrentWorkCenter(final CampaignWeighingMaterialFastBeanModel materialPosition) {
    // A position without a work center is excluded rather than failing the whole refresh.
    if (materialPosition.getWorkCenterName() == null) {
      LOGGER.error("materialPosition " + materialPosition + " has status " + materialPosition.getStatusElement()
                      + " but no work center assigned");
      return false;
    }
    // Work centers are compared by name.
    return PCContext.getFunctions().getCurrentWorkCenter().getName().equals(materialPosition.getWorkCenterName());
  }

  /**
   * Rebuilds the current campaign based on materialPositionsInCampaign.
   * <p>
   * If there is no started order step for an order step input from materialPositionsInCampaign, the
   * corresponding material position is removed from materialPositionsInCampaign and the corresponding campaign
   * item is not added to the items of this campaign. Its order step input is deselected unless the item is
   * identified.
   * </p>
   * <p>
   * For every item added to the items of this campaign, the state is set to
   * {@link WeighingCampaignItem.State#SELECTED}.
   * </p>
   * 
   * @param materialPositionsInCampaign the list of material positions which should be in the current campaign
   */
  private void rebuildCurrentCampaign(final List<CampaignWeighingMaterialFastBeanModel> materialPositionsInCampaign) {
    // The loop below looks up every order step in this cache, so the cache must be rebuilt before
    // the items are.
    refreshStartedOrderStepsCache();

    // Rebuilding discards all previous item states, including OS_STARTING and SELECTION_FAILURE.
    items.clear();

    for (final Iterator<CampaignWeighingMaterialFastBeanModel> mat = materialPositionsInCampaign.iterator();
                    mat.hasNext();) {
      final CampaignWeighingMaterialFastBeanModel nextMat = mat.next();
      final WeighingCampaignItem item = new WeighingCampaignItem(nextMat);

      final OrderStep orderStep = item.getOrderStep();
      final IMESRtOperation startedOSRtOperation = startedOrderStepsCache.get(orderStep);

      if (startedOSRtOperation == null) {
        LOGGER.error("order step of material position not started " + nextMat);
        // This removes the position from the caller's list, so the list passed to refresh must be
        // mutable. refresh then returns only positions whose order step is started.
        mat.remove();
        // An identified item is neither deselected nor put into the campaign. Only the error is
        // logged.
        if (item.isIdentified()) {
          LOGGER.error("cannot deselect identified item although order step is not started " + item);
        } else {
          LOGGER.warn("deselecting item without started order step " + item);

          // Any failure here shows the deselect error message. The item is not in items, so no
          // item state in the campaign changes.
          deselectOSIsForCurrentStation(Collections.singleton(item));
        }
      } else {
        item.setRtOperation(startedOSRtOperation);
        // The state is set directly, and no selection call is made to the order step view service
        // here.
        item.setState(WeighingCampaignItem.State.SELECTED);
        items.add(item);
      }
    }
  }

  /**
   * Refreshes {@link #startedOrderStepsCache} based on all runtime operations attached to the current
   * station in campaign weighing mode.
   */
  private void refreshStartedOrderStepsCache() {
    // The cache is cleared before the service call. If the call fails, the cache is left empty.
    startedOrderStepsCache.clear();

    // get all started runtime operations for current station
    final Station station = PCContext.getFunctions().getStation();
    final IS88RtOperationAttachmentService rtOperationAttachmentSvc = ServiceFactory
                    .getService(IS88RtOperationAttachmentService.class);
    final List<IMESRtOperation> startedRtOperations;
    try {
      startedRtOperations = rtOperationAttachmentSvc.getAttachedRtOperationsForDevice(
                      station, null, RtOperationAttachmentMode.CAMPAIGN_WEIGHING,
                      IS88RtOperationAttachmentService.RunType.CLIENT_SIDE_ONLY);
    } catch (final DatasweepException e) {
      throw new MESRuntimeException("Error when attaching runtime operation to device of station", e);
    }
    for (final IMESRtOperation rtOperation : startedRtOperations) {
      final OrderStep orderStep = rtOperation.getOrderStep();
      // If two rt operations share an order step, the later one in the list replaces the earlier
      // one.
      startedOrderStepsCache.put(orderStep, rtOperation);
    }
  }

  public void updateWithSelection(final List<CampaignWeighingMaterialFastBeanModel> selectedMaterialPositions) {
    LOGGER.debug("selected mat positions " + selectedMaterialPositions);
    // The wait cursor is released even if closing the form or synchronizing throws.
    try (AutoWaitCursor autoWait = new AutoWaitCursor()) {
      // The embedded form is closed before any item or OSI selection changes.
      cockpitController.closeCockpitEmbeddedForm();
      synchronizeWithSelection(selectedMaterialPositions);
    }
  }

  private void synchronizeWithSelection(final Collection<CampaignWeighingMaterialFastBeanModel> selectedMaterialPositions) {
    final Collection<WeighingCampaignItem> selectedItems = new ArrayList<WeighingCampaignItem>();
    for (final CampaignWeighingMaterialFastBeanModel materialPosition : selectedMaterialPositions) {
      selectedItems.add(new WeighingCampaignItem(materialPosition));
    }

    synchronizeWithItemSelection(selectedItems);
  }

  /**
   * Synchronizes this campaign with the items selection. Based on the diff between the items contained in
   * this campaign items to add and items to remove are determined and handled via
   * {@link #addItems(Collection)} and {@link #removeItems(Collection)}.
   * 
   * @param selectedItems a collection of the currently selected items, must not be <code>null</code>.
   */
  /* package */void synchronizeWithItemSelection(final Collection<WeighingCampaignItem> selectedItems) {
    // The differences are computed with equals. synchronizeWithSelection creates fresh
    // WeighingCampaignItem instances, so matching against items depends on the equality of
    // WeighingCampaignItem rather than on identity.
    final Collection<WeighingCampaignItem> itemsToAdd = new ArrayList<WeighingCampaignItem>();
    itemsToAdd.addAll(selectedItems);
    itemsToAdd.removeAll(items);

    final Collection<WeighingCampaignItem> itemsToRemove = new ArrayList<WeighingCampaignItem>();
    itemsToRemove.addAll(items);
    itemsToRemove.removeAll(selectedItems);

    // Items are added before others are removed. That way, a newly selected item of the same order
    // step is already in items when removeItems asks whether the rt operation can be detached, and
    // the rt operation stays attached.
    addItems(itemsToAdd);
    removeItems(itemsToRemove);
  }

  /**
   * Adds the given items to this campaign's items. All campaign items with new order steps are started.
   * Moreover, starting order steps are observed (via
   * {@link #getStartingOrderSteps()}/{@link #observeStartingOrderSteps(Collection, Collection)}), started
   * order steps are observed(via
   * {@link #getStartedOrderSteps()}/{@link #observeStartedOrderSteps(Collection, Map)}).
   * 
   * @param itemsToAdd the items to add, must not be <code>null</code>.
   */
  private void addItems(final Collection<WeighingCampaignItem> itemsToAdd) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("adding " + itemsToAdd);
    }

    // The new items join items before their order steps are started. If a start fails,
    // removeItemsBelongingToOrderStep drops them again together with every other item of that
    // order step.
    items.addAll(itemsToAdd);

    // initialize starting order steps
    final Collection<OrderStep> startingOrderSteps = getStartingOrderSteps();
    // A new item whose order step is already being started by an existing item joins OS_STARTING.
    // This keeps the order step from being started a second time.
    observeStartingOrderSteps(itemsToAdd, startingOrderSteps);

    // initialize started order steps
    final Map<OrderStep, IMESRtOperation> startedOrderSteps = getStartedOrderSteps();
    // A new item whose order step is already started gets the cached rt operation and has its OSI
    // selected right away.
    observeStartedOrderSteps(itemsToAdd, startedOrderSteps);

    // start order steps, which are not started yet
    final Collection<WeighingCampaignItem> itemsToStart = getItemsWithState(itemsToAdd, WeighingCampaignItem.State.NEW);
    for (final OrderStep orderStepToStart : getOrderStepsOfWeighingItems(itemsToStart)) {
      final boolean success = cockpitController.startOrderStepAndYoungestRtUnitProcedure(orderStepToStart,
                      RtOperationAttachmentMode.CAMPAIGN_WEIGHING);
      if (success) {
        // mark the items of the order step as starting
        observeStartingOrderSteps(itemsToStart, Collections.singleton(orderStepToStart));
      } else {
        LOGGER.error("Could not start order step " + MESNamedUDAOrderStep.getNumber(orderStepToStart));
        // This removes every item of the failed order step, not only the ones added in this call.
        removeItemsBelongingToOrderStep(orderStepToStart);
      }
    }
  }

  /**
   * Gets the order steps of all items given in weighingCampaignItems.
   * 
   * @param weighingCampaignItems the items for which to get the order steps
   * @return the order steps of weighingCampaignItems
   */
  private Set<OrderStep> getOrderStepsOfWeighingItems(final Collection<WeighingCampaignItem> weighingCampaignItems) {
    final Set<OrderStep> orderSteps = new ArraySet<OrderStep>();

    for (final WeighingCampaignItem item : weighingCampaignItems) {
      orderSteps.add(item.getOrderStep());
    }

    return orderSteps;
  }

  /**
   * Returns all OrderSteps which have an associated WeighingCampaignItem with state
   * {@link WeighingCampaignItem.State#OS_STARTING}.
   * 
   * @return All OrderSteps which have an associated WeighingCampaignItem with state
   *         {@link WeighingCampaignItem.State#OS_STARTING}.
   */
  private Collection<OrderStep> getStartingOrderSteps() {
    final Set<OrderStep> orderSteps = new ArraySet<OrderStep>();

    final Collection<WeighingCampaignItem> itemsWithStartingOrderStep = getItemsWithState(items, WeighingCampaignItem.State.OS_STARTING);
    for (final WeighingCampaignItem startingItem : itemsWithStartingOrderStep) {
      orderSteps.add(startingItem.getOrderStep());
    }

    return orderSteps;
  }

  /**
   * Sets the state of the given campaign items to {@link WeighingCampaignItem.State#OS_STARTING} if their
   * order step is in startingOrderSteps and their state is before that state.
   * 
   * @param campaignItems the items to set
   * @param startingOrderSteps the starting order steps
   */
  private void observeStartingOrderSteps(final Collection<WeighingCampaignItem> campaignItems, final Collection<OrderStep> startingOrderSteps) {
    for (final WeighingCampaignItem nextItem : campaignItems) {
      if (startingOrderSteps.contains(nextItem.getOrderStep()) && nextItem.getState().isBefore(WeighingCampaignItem.State.OS_STARTING)) {
        nextItem.setState(WeighingCampaignItem.State.OS_STARTING);
      }
    }
  }

  /**
   * Returns {@link #startedOrderStepsCache}.
   * 
   * @return a map of all started order step runtime operations of the current station
   */
  private Map<OrderStep, IMESRtOperation> getStartedOrderSteps() {
    return startedOrderStepsCache;
  }

  /**
   * Sets rtOperation and state for all campaign items whose order step is in startedOrderSteps and selects
   * their order step inputs for the current work center.
   * 
   * @param campaignItems the items to set
   * @param startedOrderSteps the runtime operations of all started order steps
   */
  private void observeStartedOrderSteps(final Collection<WeighingCampaignItem> campaignItems,
                  final Map<OrderStep, IMESRtOperation> startedOrderSteps) {

    final Collection<WeighingCampaignItem> changedItems = new ArrayList<WeighingCampaignItem>();
    for (final WeighingCampaignItem item : campaignItems) {
      final OrderStep itemOrderStep = item.getOrderStep();
      if (startedOrderSteps.containsKey(itemOrderStep)) {

        final IMESRtOperation rtOperation = startedOrderSteps.get(itemOrderStep);
        item.setRtOperation(rtOperation);

        item.setState(WeighingCampaignItem.State.OS_STARTED);
        changedItems.add(item);
      }
    }

    selectOSIsForCurrentStation(changedItems);
  }

  /**
   * Selects all OSI for the currently selected work center. Afterwards the state of the items is changed
   * according to the new state of the corresponding OSI. The following state changes can occur:
   * <ul>
   * <li>item : OS_STARTED &rarr; SELECTED, if the OSI was selected</li>
   * <li>item : OS_STARTED &rarr; SELECTION_FAILURE, if the OSI could not be selected</li>
   * </ul>
   * Items whose OSI could not be selected are removed from {@link #items}, an error message is shown for
   * them and their rt operations are detached via {@link #detachRtOperationsIfPossible(Collection)}.
   * 
   * @param itemsToSelect the items of which the OSIs should be selected, must not be <code>null</code>.
   */
  private void selectOSIsForCurrentStation(final Collection<WeighingCampaignItem> itemsToSelect) {
    // Returning early avoids a service call with an empty key list.
    if (itemsToSelect.isEmpty()) {
      // nothing to do
      return;
    }

    final List<Long> orderStepInputKeys = getOrderStepInputKeysOfItems(itemsToSelect);

    // select all OSIs for current station/work center
    final IOrderStepViewService orderStepViewSvc = ServiceFactory.getService(IOrderStepViewService.class);
    final List<Long> selectedOSIs = orderStepViewSvc.selectOrderStepInputsForWorkCenter(orderStepInputKeys,
                    PCContext.getFunctions().getCurrentWorkCenter());

    // The keys returned by selectOrderStepInputsForWorkCenter are treated as the ones that failed,
    // so their items go to SELECTION_FAILURE. Every returned key must be one of the keys passed
    // in, or getItemsByOrderStepInputKeys throws.
    final Collection<WeighingCampaignItem> failedItems = getItemsByOrderStepInputKeys(selectedOSIs, itemsToSelect);
    changeState(failedItems, WeighingCampaignItem.State.SELECTION_FAILURE);

    // The keys that were passed in but not returned count as selected. For example, if keys 7, 8
    // and 9 are passed and only 8 is returned, the items for 7 and 9 become SELECTED and the item
    // for 8 fails.
    orderStepInputKeys.removeAll(selectedOSIs);
    final Collection<WeighingCampaignItem> successItems = getItemsByOrderStepInputKeys(orderStepInputKeys, itemsToSelect);
    changeState(successItems, WeighingCampaignItem.State.SELECTED);

    // Failed items must leave items before detachRtOperationsIfPossible runs. canDetachRtOperation
    // refuses to detach while any item of the order step is still in items.
    items.removeAll(failedItems);

    for (final WeighingCampaignItem failureItem : failedItems) {
      displayErrorMessageForItem(failureItem, "campaignWeighingCouldNotSelectItem_ErrorMsg");
    }

    detachRtOperationsIfPossible(failedItems);
  }

  /**
   * Converts failureItem to a {@link String} using messageId and displays an error message box with
   * the result.
   * 
   * @param failureItem the failed weighing item
   * @param messageId the messageId to use, must be one of {@code "campaignWeighingCouldNotSelectItem_ErrorMsg"}
   *          and {@code "campaignWeighingCouldNotDeselectItem_ErrorMsg"}
   */
  private void displayErrorMessageForItem(final WeighingCampaignItem failureItem, final String messageId) {
    final String errorMsg = I18NHelper.getUIExceptionMessage(messageId,
                    failureItem.getPartNumber(), failureItem.getOrderNumber());
    cockpitController.handleError(errorMsg, null);
  }

  /**
   * Removes all campaign items belonging to the given orderStep.
   * 
   * @param orderStep the order step the campaign items to remove of which should belong to
   */
  private void removeItemsBelongingToOrderStep(final OrderStep orderStep) {
    for (final Iterator<WeighingCampaignItem> it = items.iterator(); it.hasNext();) {
      final WeighingCampaignItem nextItem = it.next();
      if (nextItem.belongsTo(orderStep)) {
        it.remove();
      }
    }
  }

  /**
   * Removes the given items from this campaign. The order step inputs of selected items are deselected for
   * the current work center. This method can also be called with items, which are not selected. For every
   * campaign item, the following state changes can occur:
   * <ul>
   * <li>item : SELECTED &rarr; OS_STARTED &rarr; removed, if the OSI was deselected</li>
   * <li>item : SELECTED &rarr; SELECTION_FAILURE &rarr; SELECTED, if the OSI could not be deselected; the
   * item stays in the campaign</li>
   * <li>item : SELECTION_FAILURE &rarr; SELECTED; the item stays in the campaign</li>
   * <li>item : OS_STARTED &rarr; removed</li>
   * </ul>
   * For all removed items with state OS_STARTED, the rt operations are detached via
   * detachRtOperationsIfPossible.
   * 
   * @param itemsToRemove the items to remove, must not be <code>null</code>.
   */
  private void removeItems(final Collection<WeighingCampaignItem> itemsToRemove) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("removing " + itemsToRemove);
    }

    // first: deselect selected order steps
    final Collection<WeighingCampaignItem> selectedItems = getItemsWithState(itemsToRemove, WeighingCampaignItem.State.SELECTED);
    // The order matters. Deselection moves SELECTED items to OS_STARTED or SELECTION_FAILURE, and
    // the state queries below rely on those new states. Successfully deselected items therefore
    // count as OS_STARTED when rt operations are detached.
    deselectOSIsForCurrentStation(selectedItems);

    // second: keep the items with failed (de)selection in the campaign
    final Collection<WeighingCampaignItem> itemsWithSelectionFailure = getItemsWithState(itemsToRemove,
                    WeighingCampaignItem.State.SELECTION_FAILURE);
    // This modifies the caller's collection, so itemsToRemove must be mutable. Items whose
    // deselection failed are put back to SELECTED and stay in the campaign.
    itemsToRemove.removeAll(itemsWithSelectionFailure);
    changeState(itemsWithSelectionFailure, WeighingCampaignItem.State.SELECTED);

    // third: remove the campaign items
    items.removeAll(itemsToRemove);

    // detach all rt operations which are not included by any campaign item belonging to the corresponding os.
    final Collection<WeighingCampaignItem> startedItems = getItemsWithState(itemsToRemove, WeighingCampaignItem.State.OS_STARTED);
    detachRtOperationsIfPossible(startedItems);
  }

  /**
   * Deselects all OSI for the currently selected work center. Afterwards the state of the items is
   * changed according to the new state of the corresponding OSI. The following state changes can occur:
   * <ul>
   * <li>item : SELECTED &rarr; OS_STARTED, if the OSI was deselected</li>
   * <li>item : SELECTED &rarr; SELECTION_FAILURE, if the OSI could not be deselected</li>
   * </ul>
   * 
   * @param itemsToDeselect the items of which the OSIs should be deselected, must not be <code>null</code>.
   */
  private void deselectOSIsForCurrentStation(final Collection<WeighingCampaignItem> itemsToDeselect) {
    // Returning early avoids a service call with an empty key list.
    if (itemsToDeselect.isEmpty()) {
      // nothing to do
      return;
    }

    final List<Long> selectedOSIKeys = getOrderStepInputKeysOfItems(itemsToDeselect);

    // deselect all OSIs
    final IOrderStepViewService orderStepViewSvc = ServiceFactory.getService(IOrderStepViewService.class);
    final List<Long> deselectedOSIs = orderStepViewSvc.deselectOrderStepInputsForWorkCenter(selectedOSIKeys,
                    PCContext.getFunctions().getCurrentWorkCenter(), false);

    // As with selection, the returned keys are the ones that could not be deselected. Only items
    // currently in SELECTED change state, so items passed in another state keep it, although their
    // keys are still sent to the service.
    final Collection<WeighingCampaignItem> failureItems = getItemsByOrderStepInputKeys(deselectedOSIs, itemsToDeselect);
    changeState(getItemsWithState(failureItems, WeighingCampaignItem.State.SELECTED), WeighingCampaignItem.State.SELECTION_FAILURE);

    selectedOSIKeys.removeAll(deselectedOSIs);
    final Collection<WeighingCampaignItem> successItems = getItemsByOrderStepInputKeys(selectedOSIKeys, itemsToDeselect);
    changeState(getItemsWithState(successItems, WeighingCampaignItem.State.SELECTED), WeighingCampaignItem.State.OS_STARTED);

    for (final WeighingCampaignItem failureItem : failureItems) {
      displayErrorMessageForItem(failureItem, "campaignWeighingCouldNotDeselectItem_ErrorMsg");
    }
  }

  /**
   * Detaches all rt operations of the campaign items from the current work center if there are no other
   * campaign items belonging to the corresponding order step.
   * 
   * @param campaignItems the campaign items for which to check and eventually detach rt operations
   */
  private void detachRtOperationsIfPossible(final Collection<WeighingCampaignItem> campaignItems) {
    // A set is used so that an rt operation shared by several items is checked and detached only
    // once.
    final Set<IMESRtOperation> rtOperationsToDetach = new ArraySet<IMESRtOperation>();

    // collect all rt operations to detach
    for (final WeighingCampaignItem item : campaignItems) {
      rtOperationsToDetach.add(item.getRtOperation());
    }

    // detach rt operations, if remaining campaign items do not belong to the corresponding order step
    for (final IMESRtOperation rtOperation : rtOperationsToDetach) {
      if (canDetachRtOperation(rtOperation)) {
        cockpitController.detachFromRtOperation(rtOperation, null);
      }
    }
  }

  /**
   * Determines whether rtOperation can be detached from the current work center without affecting the current
   * campaign. A detachment is possible if there is no campaign item belonging to the corresponding order step
   * of rtOperation and no unfinished order step input of that order step is selected for the current work
   * center.
   * 
   * @param rtOperation the rt operation to detach, must not be <code>null</code>.
   * @return whether rtOperation can be detached from the current work center
   */
  private boolean canDetachRtOperation(final IMESRtOperation rtOperation) {
    final OrderStep orderStep = rtOperation.getOrderStep();
    if (containsItemBelongingTo(orderStep)) {
      return false;
    }

    final WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
    final IOrderStepViewService orderStepViewService = ServiceFactory.getService(IOrderStepViewService.class);
    // Even with no item left, an unfinished OSI of the order step that is still selected for this
    // work center keeps the rt operation attached. This covers OSIs selected outside the campaign.
    return !orderStepViewService.isUnfinishedOSIOfOrderStepSelectedForWorkCenter(orderStep, currentWorkCenter);
  }

  /**
   * Gives all campaign items of desiredState which are contained in campaignItems.
   * 
   * @param campaignItems the items in which to search for the desiredState
   * @param desiredState the state for which to search
   * @return the items of campaignItems with the desiredState
   */
  private static Collection<WeighingCampaignItem> getItemsWithState(final Collection<WeighingCampaignItem> campaignItems,
                  final WeighingCampaignItem.State desiredState) {
    final Collection<WeighingCampaignItem> itemsWithState = new ArrayList<WeighingCampaignItem>();

    for (final WeighingCampaignItem currentItem : campaignItems) {
      if (currentItem.getState() == desiredState) {
        itemsWithState.add(currentItem);
      }
    }

    return itemsWithState;
  }

  /**
   * Changes the state of campaignItems to nextState.
   * 
   * @param campaignItems the items of which to adapt the states
   * @param nextState the new state
   */
  private static void changeState(final Collection<WeighingCampaignItem> campaignItems, final WeighingCampaignItem.State nextState) {
    for (final WeighingCampaignItem currentItem : campaignItems) {
      currentItem.setState(nextState);
    }
  }

  /**
   * Returns the order step input keys of the given items.
   * 
   * @param items the items for the order step input keys
   * @return the order step input keys of the given items
   */
  private static List<Long> getOrderStepInputKeysOfItems(final Collection<WeighingCampaignItem> items) {
    final List<Long> osiKeys = new ArrayList<Long>();
    for (final WeighingCampaignItem item : items) {
      osiKeys.add(Long.valueOf(item.getOrderStepInputKey()));
    }
    return osiKeys;
  }

  /**
   * For every key in osiKeys, gets the corresponding campaign item in campaignItems and adds it to the
   * result.
   * 
   * @param osiKeys the order step input keys of the items to get, must not be <code>null</code>.
   * @param campaignItems the items from which to search the (osiKey,item)-pairs, must not be
   *          <code>null</code>.
   * @return a collection of campaign items with the given keys
   * @throws MESRuntimeException if there is no item with the key &quot;osiKey&quot; in &quot;
   *           campaignItems&quot;, for any &quot;osiKey&quot; in &quot;osiKeys&quot;
   */
  private static Collection<WeighingCampaignItem> getItemsByOrderStepInputKeys(
                  final Collection<Long> osiKeys, final Collection<WeighingCampaignItem> campaignItems) {
    final List<WeighingCampaignItem> itemsWithOSIKeys = new ArrayList<WeighingCampaignItem>();
    for (final Long osiKey : osiKeys) {
      // The first item with the key is used. A missing key is an error, not a skip.
      final WeighingCampaignItem itemWithKey = getItemByOrderStepInputKey(osiKey, campaignItems);
      if (itemWithKey != null) {
        itemsWithOSIKeys.add(itemWithKey);
      } else {
        throw new MESRuntimeException("no item with osiKey = " + osiKey + " in " + campaignItems);
      }
    }

    return itemsWithOSIKeys;
  }

  /**
   * Search for the first campaign item in campaignItems with key &quot;osiKey&quot; and returns it. If no such
   * campaign item exists, <code>null</code> is returned.
   * 
   * @param osiKey the searched key, must be a valid OSI key.
   * @param campaignItems the items in which to search for &quot;osiKey&quot;, must not be <code>null</code>.
   * @return the item with key &quot;osiKey&quot;, or <code>null</code> if no such item exists
   */
  private static WeighingCampaignItem getItemByOrderStepInputKey(final long osiKey,
                  final Collection<WeighingCampaignItem> campaignItems) {
    for (final WeighingCampaignItem item : campaignItems) {
      if (item.getOrderStepInputKey() == osiKey) {
        return item;
      }
    }

    return null;
  }

  /**
   * {@inheritDoc}
   * 
   * <p>
   * Only operations attached in campaign weighing mode are handled. The operation is stored in
   * {@link #startedOrderStepsCache} for the order step of its parent and the campaign items belonging to
   * that order step are marked as started via {@link #observeStartedOrderSteps(Collection, Map)}.
   * </p>
   */
  @Override
  public void receivedStartableOperationForDevice(final IMESRtOperation rtOperation) {
    // Operations attached in any other mode leave both the cache and the items untouched.
    if (rtOperation.getAttachmentModeForWorkCenter() != RtOperationAttachmentMode.CAMPAIGN_WEIGHING) {
      // ignore operations attached in another mode than CAMPAIGN_WEIGHING.
      return;
    }

    final OrderStep orderStep = rtOperation.getParent().getOrderStep();
    startedOrderStepsCache.put(orderStep, rtOperation);
    // This applies to every item in the campaign that belongs to this order step, whatever its
    // current state. Each such item gets OS_STARTED and has its OSI selected again.
    observeStartedOrderSteps(items, Collections.singletonMap(orderStep, rtOperation));
  }

  @Override
  public void couldNotStartUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure) {
    final long osKey = rtUnitProcedure.getOrderStepKey();

    for (final Iterator<WeighingCampaignItem> it = items.iterator(); it.hasNext();) {
      final WeighingCampaignItem nextItem = it.next();
      if (osKey == nextItem.getOrderStepKey()) {
        // An item in an unexpected state is only logged. It is removed like the others.
        if (nextItem.getState() != WeighingCampaignItem.State.OS_STARTING) {
          LOGGER.error("item should be in OS starting state " + nextItem);
        }
        // removed directly, without deselecting the order step input
        it.remove();
      }
    }
  }

  @Override
  public void completedRtOperation(final IMESRtOperation rtOperation) {
    // A completed rt operation is handled exactly like a detached one.
    detachedFromRtOperation(rtOperation);
  }

  @Override
  public void detachedFromRtOperation(final IMESRtOperation rtOperation) {
    final OrderStep orderStep = rtOperation.getOrderStep();

    // The cache entry is dropped and the items of the order step are removed. No OSI is deselected
    // and no further detach is requested.
    startedOrderStepsCache.remove(orderStep);

    removeItemsBelongingToOrderStep(orderStep);
  }

  /**
   * Gets the instance of this class.
   * 
   * @return the instance of this class
   */
  public static IWeighingCampaign getInstance() {
    return IWeighingCampaign.INSTANCE;
  }
}
