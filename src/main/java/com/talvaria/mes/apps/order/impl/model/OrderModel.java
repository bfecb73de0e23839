package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.STAInstance;
import com.datasweep.compatibility.client.SemanticProperty;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.compatibility.event.ITransitionEventListener;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.pmc.ifc.model.IntermediateStatefulObjectWithUDA;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.IOrderExplosionService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.order.ifc.explinfo.IOrderExplListener;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.Callable;

/**
 * Class to retrieve the process order, uses a process order item to show the information.
 */
@SuppressWarnings({ "PMD.TooManyMethods" })
public class OrderModel
    extends IntermediateStatefulObjectWithUDA
    implements IOrderModel {

  // The item holds the fields and UDAs shown by this model.
  private final ProcessOrderItem poi;

  // This is the object that save, delete and locking act on.
  private final ProcessOrder processOrder;

  // This is the master recipe as last loaded or saved. It is compared with currentMasterRecipe to
  // detect an unsaved recipe change.
  private MasterRecipe originalMasterRecipe;

  // A new master recipe is held here until save attaches it to the item.
  private MasterRecipe currentMasterRecipe;

  /**
   * Transitions that are disabled in the order model.
   */
  private static final List<String> DISABLED_TRANSITIONS = Arrays.asList("explode",
                                                                         "reset",
                                                                         "start 1st OS",
                                                                         "update",
                                                                         "finish",
                                                                         "finishWithAborted",
                                                                         "productionReview",
                                                                         "review");

  static {
    // The view-to-UDA mapping is registered once, when the class is loaded.
    registerUDASupport();
  }

  /**
   * Mapping the views to the object holding the UDAs.
   */
  public static void registerUDASupport() {
    UDAUtility.registerMappingForViewModelWithUDASupport(OrderModel.class, ProcessOrderItem.class);
  }

  /**
   * Constructor without intial relationship, using <code>orderStatus</code> as default.
   * @param orderObject The container from DB to be wrapped
   */
  public OrderModel(ProcessOrderItem orderObject) {
    this(orderObject, "orderStatus");
  }

  /**
   * Constructor.
   * @param orderObject The container from DB to be wrapped
   * @param relationShipName The name of the relationship to be used in the order UI model.
   */
  public OrderModel(ProcessOrderItem orderObject, String relationShipName) {
    super(orderObject, relationShipName);
    this.poi = orderObject;
    // The item's parent is cast to ProcessOrder; any other parent type fails here with a
    // ClassCastException.
    this.processOrder = (ProcessOrder)orderObject.getParent();
    // The item must already be assigned here because getControlRecipe reads it. The current recipe
    // starts equal to the original, so a fresh model reports no pending recipe change.
    this.originalMasterRecipe = getOriginalMasterRecipe();
    this.currentMasterRecipe = originalMasterRecipe;
  }

  @Override
  public boolean equals(Object object) {
    if (object == null || !(object instanceof OrderModel)) {
      return false;
    }

    // Equality depends only on the wrapped item. Two models for the same item are equal even with
    // different relationship names or pending master recipes, and hashCode follows the same rule.
    return this.poi.equals(((OrderModel)object).poi);
  }

  @Override
  public int hashCode() {
    return poi.hashCode();
  }

  /**
   * Return true if Object or UDA was changed.
   * @return true, if anything was changed.
   */
  @Override
  public boolean isChanged() {
    // Changes on the item, the parent order, the control recipe and the pending master recipe all
    // count.
    if (poi.isChanged() || processOrder.isChanged()) {
      return true;
    }

    ControlRecipe controlRecipe = getControlRecipe();

    if (controlRecipe != null && controlRecipe.isChanged()) {
      return true;
    }

    // Objects.equals accepts null on both sides, so an order without a control recipe and without
    // a chosen recipe counts as unchanged.
    return !Objects.equals(originalMasterRecipe, currentMasterRecipe);
  }

  /**
   * Is this a new process order?
   *
   * @return <code>true</code> if both objects are new
   */
  @Override
  public boolean isNew() {
    // The order counts as new only when both the item and its parent order are new.
    return poi.isNew() && processOrder.isNew();
  }

  /**
  * Refreshes the object and it's children.
  * @return true if refresh was possible
  */
  @Override
  public boolean refresh() {
    return refresh(true);
  }

  /**
   * Refresh order model.
   * @param complete If true, then refresh order object and item, else only item.
   * @return Return true if refresh was successful.
   */
  public boolean refresh(boolean complete) {
    // With complete set, the parent order is refreshed before the item. With complete false, only
    // the superclass state and the item are refreshed.
    super.refresh();

    if (complete) {
      MESObjectManagerSupport.refreshOrMarkAsDeleted(processOrder);
    }
    MESObjectManagerSupport.refreshOrMarkAsDeleted(poi);
    if (complete) {
      // The control recipe and its steps are reloaded only on a complete refresh. Only then is a
      // pending master recipe change dropped.
      refreshControlRecipeAndOrderSteps(getControlRecipe());
    }
    // This runs after the refresh so the access privilege is read from freshly loaded data. It
    // throws MESObjectDeletedException for users without access instead of returning.
    hideConfidentialObject();
    // The result is always true; failures surface as exceptions.
    return true;
  }

  /**
   * Hides a confidential order from users without the required access privilege by marking the
   * order and its item as deleted and throwing a {@link MESObjectDeletedException}.
   */
  private void hideConfidentialObject() {
    AccessPrivilege accPrivConfidentialObject = MESNamedUDAProcessOrderItem.getAccPrivConfidentialObject(poi);

    // An item without a confidential-object privilege is visible to everyone.
    if (accPrivConfidentialObject == null) {
      return;
    }

    IConfidentialObjectAccessPrivilegeService confidentAPS = ServiceFactory.getService(IConfidentialObjectAccessPrivilegeService.class);
    if (confidentAPS.hasCurrentUserConfidentialAccessPrivilege(accPrivConfidentialObject)) {
      return;
    }

    // Both objects are marked deleted before the exception, so callers treat the order as gone
    // rather than merely hidden.
    MESObjectManagerSupport.markDeleted(processOrder);
    MESObjectManagerSupport.markDeleted(poi);
    throw new MESObjectDeletedException(poi);
  }

  private void refreshControlRecipeAndOrderSteps(final ControlRecipe controlRecipe) {
    if (controlRecipe == null) {
      return;
    }
    try {
      controlRecipe.refresh();
    }
    catch (final DatasweepException e) {
      throw new MESRuntimeException("Could not refresh control recipe '" + controlRecipe.getName() + "' from DB.", e);
    }
    refreshOrderSteps(controlRecipe.getOrderSteps());
    // The master recipe is reloaded from the refreshed control recipe. This discards any selection
    // made through setMasterRecipe that has not been saved yet.
    originalMasterRecipe = controlRecipe.getMasterRecipe();
    currentMasterRecipe = originalMasterRecipe;
  }

  private void refreshOrderSteps(final List<OrderStep> orderSteps) {
    for (final OrderStep orderStep : orderSteps) {
      // Steps with unsaved local changes are skipped, so a refresh does not overwrite edits made
      // in memory.
      if (orderStep.isChanged()) {
        continue;
      }
      try {
        orderStep.refresh();
      }
      catch (final DatasweepException e) {
        throw new MESRuntimeException("Could not refresh order step '" + orderStep.getName() + "' from DB.", e);
      }
    }
  }

  /**
   * @return process order item related message ID
   */
  public String getTypeMsgID() {
    return "ProcessOrder_Label";
  }

  /**
   * @return returns the name of the process order item.
   */
  @Override
  public String toString() {
    return getName();
  }

  /**
   * Retrieve the required service.
   * @return requested service.
   */
  private static IOrderExplosionService getOrderExplosionService() {
    return ServiceFactory.getService(IOrderExplosionService.class);
  }

  /**
   * Retrieve the required service.
   * @return requested service.
   */
  private static IMESOrderService getOrderService() {
    return ServiceFactory.getService(IMESOrderService.class);
  }

  /**
   * Execute explosion for the represented order.
   *
   * @throws DatasweepException In case of stored procedure errors.
   * @throws MESException In case of MES errors.
   */
  public void executeExplosion() throws DatasweepException, MESException {
    getOrderExplosionService().executeExplosion(poi);
  }

  @Override
  public void executeExplosion(final IOrderExplListener orderExplListener) throws DatasweepException, MESException {
    getOrderExplosionService().executeExplosion(poi, orderExplListener);
  }

  /**
   * Undo explosion existing for the order.
   *
   * @throws DatasweepException In case of stored procedure errors.
   * @throws MESException In case of MES errors.
   */
  @Override
  public void undoExplosion() throws DatasweepException, MESException {
    getOrderExplosionService().undoExplosion(poi);
  }

  /**
   * Return current status.
   * @return current status.
   */
  public State getStatus() {
    // Unlike getStateName, this assumes a current state exists and fails when there is none.
    return getCurrentState(getRelationShipName()).getState();
  }

  /**
   * Return current status as text.
   * @return current status as text.
   */
  public String getOrderStatus() {
    return getStatus().getLocalizedName();
  }

  /**
   * Return key.
   * @return primary key.
   */
  public long getKey() {
    return poi.getOrderKey();
  }

  @Override
  public String getName() {
    return poi.getName();
  }

  /**
   * Set name of order item.
   * @param name new name of order item.
   */
  public void setName(String name) {
    String oldName = getName();
    poi.setName(name);
    // The old value is read before the setter runs, and the event fires afterwards, so listeners
    // see both values.
    firePropertyChange("name", oldName, name);
  }

  /**
   * Returns the category of the order item.
   * @return category of order item.
   */
  public String getCategory() {
    return poi.getCategory();
  }

  /**
   * Sets the category of the order item.
   * @param category new category of the order.
   */
  public void setCategory(String category) {
    String oldCategory = getCategory();
    poi.setCategory(category);
    firePropertyChange("category", oldCategory, category);
  }

  /**
   * Returns the description of the order item.
   * @return description of order item.
   */
  public String getDescription() {
    return poi.getDescription();
  }

  /**
   * Sets the description of the order item.
   * @param description new description of the order.
   */
  public void setDescription(String description) {
    String oldDescription = getDescription();
    poi.setDescription(description);
    firePropertyChange("description", oldDescription, description);
  }

  private MasterRecipe getOriginalMasterRecipe() {
    ControlRecipe controlRecipe = getControlRecipe();
    if (controlRecipe == null) {
      return null;
    }
    return controlRecipe.getMasterRecipe();
  }

  @Override
  public MasterRecipe getMasterRecipe() {
    return currentMasterRecipe;
  }

  /**
   * Set new master recipe.
   * @param masterRecipe New Master recipe
   */
  public void setMasterRecipe(MasterRecipe masterRecipe) {
    MasterRecipe oldMasterRecipe = getMasterRecipe();
    currentMasterRecipe = masterRecipe;
    // Only the model field changes here; the database link is written by save.
    firePropertyChange("masterRecipe", oldMasterRecipe, masterRecipe);
  }

  /**
   * Save changed reference to master recipe.
   */
  private void saveMasterRecipeReference() {

    // Nothing is detached or attached when the recipe is unchanged, including when both values are
    // null.
    if (Objects.equals(originalMasterRecipe, currentMasterRecipe)) {
      return;
    }
    IMESOrderService mesOrderService = getOrderService();
    try {
      // The old link is detached before the new one is attached. The original recipe is updated
      // only after both calls return, so a failure leaves the change pending and isChanged stays
      // true.
      mesOrderService.detachMasterRecipe(poi);
      mesOrderService.attachMasterRecipe(poi, currentMasterRecipe);
    }
    catch (Exception e) {
      throw new MESRuntimeException("Unexpected error when attaching master recipe to order.", e);
    }
    originalMasterRecipe = currentMasterRecipe;
  }

  /**
   * Get part.
   * @return The part.
   */
  @Override
  public Part getPart() {
    return poi.getPart();
  }

  /**
   * Set part.
   * @param part New part.
   */
  public void setPart(Part part) {
    Part oldPart = getPart();
    poi.setPart(part);
    firePropertyChange("part", oldPart, part);
  }

  /**
   * @return the partDescription
   */
  public String getPartDescription() {
    String description = null;
    // Returns null when no part is set.
    if (getPart() != null) {
      description = getPart().getDescription();
    }
    return description;
  }

  /**
   * @return the partNumber
   */
  public String getPartNumber() {
    String partNumber = null;
    if (getPart() != null) {
      partNumber = getPart().getPartNumber();
    }
    return partNumber;
  }

  /**
   * @return the quantity
   */
  @Override
  public MeasuredValue getQuantity() {
    return poi.getQuantity();
  }

  /**
   * @param quantity the quantity to set
   */
  public void setQuantity(MeasuredValue quantity) {
    MeasuredValue oldQuantity = getQuantity();
    poi.setQuantity(quantity);
    firePropertyChange("quantity", oldQuantity, quantity);
  }

  /**
   * @return actualFinishDate
   */
  public Time getActualFinishDate() {
    return MESNamedUDAProcessOrderItem.getActualFinishDate(poi);
  }

  /**
   * Sets the actual finish date.
   * @param val actual finish date.
   */
  public void setActualFinishDate(Time val) {
    Time oldValue = getActualFinishDate();
    MESNamedUDAProcessOrderItem.setActualFinishDate(poi, val);
    firePropertyChange("actualFinishDate", oldValue, val);
  }

  /**
   * @return actualQuantity
   */
  public MeasuredValue getActualQuantity() {
    return MESNamedUDAProcessOrderItem.getActualQuantity(poi);
  }

  /**
   * Sets actual quantity of the order item.
   * @param val actual quantity of the order item.
   */
  public void setActualQuantity(MeasuredValue val) {
    MeasuredValue oldValue = getActualQuantity();
    MESNamedUDAProcessOrderItem.setActualQuantity(poi, val);
    firePropertyChange("actualQuantity", oldValue, val);
  }

  /**
   * @return actualStartDate
   */
  public Time getActualStartDate() {
    return MESNamedUDAProcessOrderItem.getActualStartDate(poi);
  }

  /**
   * Sets the actual start date of the order item.
   * @param val start date of the order item.
   */
  public void setActualStartDate(Time val) {
    Time oldValue = getActualStartDate();
    MESNamedUDAProcessOrderItem.setActualStartDate(poi, val);
    firePropertyChange("actualStartDate", oldValue, val);
  }

  /**
   * @return comment
   */
  public String getComment() {
    return MESNamedUDAProcessOrderItem.getComment(poi);
  }

  /**
   * Sets the comment.
   * @param val comment.
   */
  public void setComment(String val) {
    String oldValue = getComment();
    MESNamedUDAProcessOrderItem.setComment(poi, val);
    firePropertyChange("comment", oldValue, val);
  }

  /**
   * @return erpFinishDate
   */
  public Time getErpFinishDate() {
    return MESNamedUDAProcessOrderItem.getErpFinishDate(poi);
  }

  /**
   * Sets the ERP finish date.
   * @param val new ERP finish date.
   */
  public void setErpFinishDate(Time val) {
    Time oldValue = getErpFinishDate();
    MESNamedUDAProcessOrderItem.setErpFinishDate(poi, val);
    firePropertyChange("erpFinishDate", oldValue, val);
  }

  /**
   * @return erpStartDate
   */
  public Time getErpStartDate() {
    return MESNamedUDAProcessOrderItem.getErpStartDate(poi);
  }

  /**
   * Sets the ERP start date.
   * @param val new ERP start date.
   */
  public void setErpStartDate(Time val) {
    Time oldValue = getErpStartDate();
    MESNamedUDAProcessOrderItem.setErpStartDate(poi, val);
    firePropertyChange("erpStartDate", oldValue, val);
  }

  /**
   * @return exportedStatus as localized text
   */
  public String getExportedStatus() {
    IMESChoiceElement exportedStatusChoiceElement = MESNamedUDAProcessOrderItem.getExportedStatus(poi);
    // Returns null when no exported status is set on the item.
    return exportedStatusChoiceElement != null ? exportedStatusChoiceElement.getLocalizedMessage() : null;
  }

  /**
   * @return exportedStatusAsValue as key
   */
  public Long getExportedStatusAsValue() {
    return MESNamedUDAProcessOrderItem.getExportedStatusAsValue(poi);
  }

  /**
   * @return plannedFinishDate
   */
  public Time getPlannedFinishDate() {
    return MESNamedUDAProcessOrderItem.getPlannedFinishDate(poi);
  }

  /**
   * Sets the planned finish date.
   * @param val new planned finish date.
   */
  public void setPlannedFinishDate(Time val) {
    Time oldValue = getPlannedFinishDate();
    MESNamedUDAProcessOrderItem.setPlannedFinishDate(poi, val);
    firePropertyChange("plannedFinishDate", oldValue, val);
  }

  /**
   * @return plannedStartDate
   */
  public Time getPlannedStartDate() {
    return MESNamedUDAProcessOrderItem.getPlannedStartDate(poi);
  }

  /**
   * Sets the planned start date.
   * @param val new planned start date.
   */
  public void setPlannedStartDate(Time val) {
    Time oldValue = getPlannedStartDate();
    MESNamedUDAProcessOrderItem.setPlannedStartDate(poi, val);
    firePropertyChange("plannedStartDate", oldValue, val);
  }

  /**
   * @return simulation
   */
  public Long getSimulation() {
    return MESNamedUDAProcessOrderItem.getSimulation(poi);
  }

  /**
   * Sets the simulation.
   * @param val new simulation.
   */
  public void setSimulation(Long val) {
    Long oldValue = getSimulation();
    MESNamedUDAProcessOrderItem.setSimulation(poi, val);
    firePropertyChange("simulation", oldValue, val);
  }

  /**
   * @return batch
   */
  public Batch getBatch() {
    return MESNamedUDAProcessOrderItem.getBatch(poi);
  }

  /**
   * @return usageType as localized text
   */
  public String getUsageType() {
    IMESChoiceElement usageTypeChoiceElement = MESNamedUDAProcessOrderItem.getUsageType(poi);
    // Returns null when no usage type is set on the item.
    return usageTypeChoiceElement != null ? usageTypeChoiceElement.getLocalizedMessage() : null;
  }

  @Override
  public Long getUsageTypeAsValue() {
    return MESNamedUDAProcessOrderItem.getUsageTypeAsValue(poi);
  }

  // Locking is done on the parent order, so all items of one order share the same lock.
  public Keyed getLockableKeyed() {
    return processOrder;
  }

  protected INamedUDA getUDAHolder(String udaName) {
    // Every UDA is read from and written to the item, whatever its name.
    return poi;
  }

  @Override
  public ProcessOrderItem getProcessOrderItem() {
    return poi;
  }

  @Override
  public final ControlRecipe getControlRecipe() {
    return OrderUtils.getControlRecipe(poi);
  }

  @Override
  public void delete() throws DatasweepException {
    // Detach the master recipe first, before deleting the object.
    try {
      // The master recipe link is removed before the order itself. A MESException is rethrown as a
      // DatasweepException to fit this method's signature.
      getOrderService().detachMasterRecipe(poi);
    }
    catch (MESException exception) {
      throw new DatasweepException(
                                   new Response(new com.datasweep.compatibility.client.Error(exception,
                                                                                             PCContext.getServerImpl())));
    }

    // The whole parent process order is removed, not only the wrapped item. An error response is
    // raised as an exception.
    Response res = this.processOrder.remove();
    if (res.isError()) {
      throw new DatasweepException(res);
    }
  }

  @Override
  @SuppressWarnings({ "PMD.AvoidCatchingGenericException" })
  public void save() throws DatasweepException {
    final MasterRecipe previousMasterRecipe = originalMasterRecipe;
    try {
      // The master recipe reference is written before the order is saved, and both run inside one
      // transaction call.
      TransactionInterceptor.callInTransactionImpl((Callable<Void>) () -> {
        saveMasterRecipeReference();
        PCContext.getFunctions().save(processOrder);
        return null;
      });
    }
    catch (DatasweepException e) {
      originalMasterRecipe = previousMasterRecipe;
      throw e;
    }
    catch (Exception e) {
      originalMasterRecipe = previousMasterRecipe;
      throw new MESRuntimeException("Unexpected error when saving order model.", e);
    }
  }

  @Override
  public ProcessOrderItem getStatefulObject() {
    return (ProcessOrderItem)super.getStatefulObject();
  }

  // The listener is attached only for this call and removed in finally, even when the transition
  // throws. Repeated calls therefore never accumulate listeners on the item.
  public TransitionReturnData applyStatusTransitionExc(final String statusTransitionName,
                                                       final boolean testOnly,
                                                       IESignatureExecutor esigExec) throws MESTransitionFailedException {
    final ITransitionEventListener transEventLis = createPropertyChangeEventFiringTransitionListener();

    poi.addTransitionEventListener(transEventLis);

    try {
      return applyOrderStatusTransitionExc(poi, statusTransitionName, testOnly, esigExec);
    }
    finally {
      poi.removeTransitionEventListener(transEventLis);
    }
  }

  /**
   * Applies the given status transition to the process order item via the order service.
   * @param pOrderItem process order item.
   * @param transitionName name of the transition.
   * @param test true to only test the transition.
   * @param esigExec signature executor.
   * @return transition result.
   * @throws MESTransitionFailedException if the transition fails.
   */
  protected TransitionReturnData applyOrderStatusTransitionExc(final ProcessOrderItem pOrderItem,
                                                               final String transitionName,
                                                               final boolean test,
                                                               final IESignatureExecutor esigExec)
      throws MESTransitionFailedException {
    // The service expects the signature executor before the test flag, which is the reverse of
    // this method's parameter order.
    return getOrderService().applyOrderStatusTransitionExc(pOrderItem,
                                                           transitionName,
                                                           esigExec,
                                                           test);
  }

  protected boolean isTransitionEnabled(final Transition transition) {
      // Names are compared with String.equals, so a transition is hidden only on an exact,
      // case-sensitive match with the list.
      return !DISABLED_TRANSITIONS.contains(transition.getName());
  }

  /**
   * Returns name of current state of specified relation ship.
   *
   * @return name of current state of specified relation ship.
   */
  public String getStateName() {
    // Each missing link in the chain (item, relationship, object state, state) yields null instead
    // of an exception.
    if (poi == null) {
      return null;
    }

    String relationShipName = getRelationShipName();
    if (relationShipName == null) {
      return null;
    }

    ObjectState oState = getCurrentState(relationShipName);

    if (oState == null) {
      return null;
    }

    State st = oState.getState();
    if (st == null) {
      return null;
    }

    return st.getName();
  }

  /**
   * Add Object state listener.
   * @param listener listener
   */
  public void addTransitionEventListener(ITransitionEventListener listener)  {
    poi.addTransitionEventListener(listener);
  }

  /**
   * Apply status transition.
   * @param trxTime time
   * @param relationshipName state relationship name
   * @param transitionName transition name
   * @param comment comment
   * @param accessPrivilege access privileges
   * @return response
   */
  public Response applyTransition(Time trxTime,
                                  String relationshipName,
                                  String transitionName,
                                  String comment,
                                  AccessPrivilege accessPrivilege) {
    return poi.applyTransition(trxTime, relationshipName, transitionName, comment, accessPrivilege);
  }

  /**
   * Change FSM.
   * @param trxTime time
   * @param relationshipName state relationship name
   * @param fsm FSM
   * @param comment comment
   * @param accessPrivilege access privileges
   * @return response.
   */
  public Response changeFSM(Time trxTime,
                            String relationshipName,
                            FlexibleStateModel fsm,
                            String comment,
                            AccessPrivilege accessPrivilege) {
    return poi.changeFSM(trxTime, relationshipName, fsm, comment, accessPrivilege);
  }

  /**
   * Change status.
   * @param trxTime time
   * @param relationshipName state relationship name
   * @param stateName new state name
   * @param comment comment
   * @param accessPrivilege access privileges
   * @return response
   */
  public Response changeState(Time trxTime,
                              String relationshipName,
                              String stateName,
                              String comment,
                              AccessPrivilege accessPrivilege) {
    return poi.changeState(trxTime, relationshipName, stateName, comment, accessPrivilege);
  }

  public ObjectState getCurrentState(final String relationShipName) {
    return poi.getCurrentState(relationShipName);
  }

  /**
   * Returns current states.
   * @return current states.
   */
  public Vector getCurrentStates() {
    return poi.getCurrentStates();
  }

  /**
   * Removes listener.
   * @param listener listener to be removed.
   */
  public void removeTransitionEventListener(ITransitionEventListener listener) {
    poi.removeTransitionEventListener(listener);
  }

  /**
   * Test pre-called transition listeners' events.
   * @param relationshipName relationship name
   * @param transitionName transition name
   * @return response
   */
  public Response testPreTransitionEventListeners(String relationshipName, String transitionName) {
    return poi.testPreTransitionEventListeners(relationshipName, transitionName);
  }

  /**
   * Apply status transition.
   * @param trxTime time
   * @param relationshipName state relationship name
   * @param transitionName transition name
   * @param staInstance STAInstance
   * @param comment comment
   * @param accessPrivilege access privileges
   * @return response
   */
  public Response applyTransition(Time trxTime,
                                  String relationshipName,
                                  String transitionName,
                                  STAInstance staInstance,
                                  String comment,
                                  AccessPrivilege accessPrivilege) {
    return poi.applyTransition(trxTime, relationshipName, transitionName, staInstance, comment, accessPrivilege);
  }

  /**
   * Change state.
   * @param trxTime time
   * @param relationshipName state relationship name
   * @param stateName state name
   * @param staInstance STAInstance
   * @param comment comment
   * @param accessPrivilege access privileges
   * @return response.
   */
  public Response changeState(Time trxTime,
                              String relationshipName,
                              String stateName,
                              STAInstance staInstance,
                              String comment,
                              AccessPrivilege accessPrivilege) {
    return poi.changeState(trxTime, relationshipName, stateName, staInstance, comment, accessPrivilege);
  }

  /**
   * Test pre-called transition listeners' events.
   * @param relationshipName relationship name.
   * @param transitionName transition name.
   * @param staInstance STA instance.
   * @return response
   */
  public Response testPreTransitionEventListeners(String relationshipName, String transitionName, STAInstance staInstance) {
    return poi.testPreTransitionEventListeners(relationshipName, transitionName, staInstance);
  }

  public FlexibleStateModel getFlexibleStateModel(final String relationShipName) {
    return poi.getFlexibleStateModel(relationShipName);
  }

  /**
   * Return current state name for given relationship name.
   * @param relationShipName relationship name
   * @return current state
   */
  public String getCurrentStateName(String relationShipName) {
    return poi.getCurrentStateName(relationShipName);
  }

  /**
   * Check, whether a semantic property is defined for the current state.
   * @param relationShipName relationship name
   * @param semanticProperty semantic property
   * @return true when the property is defined
   */
  public boolean isSemanticPropertyDefinedForCurrentState(String relationShipName, SemanticProperty semanticProperty) {
    return poi.isSemanticPropertyDefinedForCurrentState(relationShipName, semanticProperty);
  }

  /**
   * Returns localized name of state name for the given relationship.
   * @param relationshipName relationship name
   * @return localized name of the state
   */
  public String getCurrentLocalizedStateName(String relationshipName) {
    return poi.getCurrentLocalizedStateName(relationshipName);
  }

  protected String buildMessageID(final String format, Object...args) {
    // Arguments without a matching placeholder are ignored by String.format.
    return String.format(format, args);
  }

  @Override
  public String getMessageID(final String baseID) {
    // Both format arguments are "Order". For example, a base ID of "%s_%sTitle" becomes
    // "Order_OrderTitle". A base ID with more than two %s placeholders throws
    // MissingFormatArgumentException.
    return buildMessageID(baseID, "Order", "Order");
  }

  /**
   * Return current state's name for the model's relationship.
   * @return name of the current state.
   */
  public String getCurrentStateName() {
    ObjectState os = this.getCurrentState();
    // A missing object state yields null, but a present object state is assumed to have a state.
    return os == null ? null : os.getState().getName();
  }

  @Override
  public String getTreatmentID() {
    return MESNamedUDAProcessOrderItem.getTreatmentID(poi);
  }

  /**
   * @param treatmentID the treatmentID to set
   */
  public void setTreatmentID(final String treatmentID) {
    String oldTreatmentID = getTreatmentID();
    MESNamedUDAProcessOrderItem.setTreatmentID(poi, treatmentID);
    firePropertyChange("treatmentID", oldTreatmentID, treatmentID);
  }
}
