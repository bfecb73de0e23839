/*
 * Guards and applies changes to the GxP context held by one S88 equipment, where each item handled
 * here (process order, order step, input and output keys, batch, sublot, parts, location, room,
 * station, device, weighing type and mode) has a current and a last value, each with a bound flag.
 * Every set or reset first sends a PropertyChangeEvent named "bind" or "unbind" through the
 * registered veto listeners. Only when none vetoes does writeGxPContext move old current values
 * into the last slots and store the new ones, optionally adding an equipment logbook entry before
 * saving. The check methods run the same write path with checkOnly set, so they report whether
 * anything would change without modifying the context.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.EnumEqmLogBookOperation;
import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPContextManager;
import com.talvaria.mes.services.eqm.ifc.IGxPLogbookContext;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.ISetGxPContextListener;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentLogbookService;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

/**
 * Controls that after a change of the GxP context all contraints will be respected.
 */
public class GxPContextManager implements IGxPContextManager {

  /**
   * Equipment whose GxP context every read and write goes through; getGxPContext asks it for the
   * context on each call instead of keeping the context in a field.
   */
  private final IMESS88Equipment equipment;

  /**
   * Only handed to the logbook service with each entry; null when one of the shorter constructors
   * is used.
   */
  private final ProcessOrderItem processOrderItem;

  /**
   * Runtime entity passed along with logbook entries; null unless given to the three- or
   * four-argument constructor.
   */
  private final IRuntimeEntity rtEntity;

  /**
   * Veto listeners in registration order; the constructor adds the constraint listener first, so
   * it is consulted before any listener added later unless removeGxPContextChangeListeners clears
   * it.
   */
  private final List<ISetGxPContextListener> listeners = new ArrayList<>();

  /**
   * When false, writeEquipmentLogbook does nothing, so sets and resets change and save the context
   * without a logbook entry; the one-argument constructor leaves it false.
   */
  private final boolean writeLogbookEntry;

  /**
   * Creates a gxp context manager for a equipment. With a business method the gxp context of that equipment can be changed.
   * 
   * @param pEquipment
   */
  public GxPContextManager(final IMESS88Equipment pEquipment) {
    this(pEquipment, false);
  }

  /**
   * Creates a gxp context manager for a equipment.
   * 
   * @param pEquipment
   * @param writeLogbookEntryFlag
   */
  public GxPContextManager(final IMESS88Equipment pEquipment, final boolean writeLogbookEntryFlag) {
    this(pEquipment, writeLogbookEntryFlag, null, null);
  }

  /**
   * Creates a gxp context manager for a equipment. With a business method the gxp context of that equipment can be changed.
   * 
   * @param pEquipment
   * @param writeLogbookEntryFlag
   * @param theRtEntity
   */
  public GxPContextManager(final IMESS88Equipment pEquipment,
                           final boolean writeLogbookEntryFlag,
                           final IRuntimeEntity theRtEntity) {
    this(pEquipment, writeLogbookEntryFlag, null, theRtEntity);
  }

  /**
   * Creates a gxp context manager for a equipment. With a business method the gxp context of that equipment can be changed.
   * 
   * @param pEquipment
   * @param writeLogbookEntryFlag
   * @param theProcessOrderItem
   * @param theRtEntity
   */
  public GxPContextManager(final IMESS88Equipment pEquipment,
                           final boolean writeLogbookEntryFlag,
                           final ProcessOrderItem theProcessOrderItem,
                           final IRuntimeEntity theRtEntity) {
    this.equipment = pEquipment;
    this.processOrderItem = theProcessOrderItem;
    this.rtEntity = theRtEntity;
    this.writeLogbookEntry = writeLogbookEntryFlag;
    // Registered here so every manager starts with the constraint listener in place before any
    // caller can fire a change.
    configureGxPContextListener();
  }

  /**
   * Adds the specified listener.
   * 
   * @param listener
   *          the listener
   */
  public final synchronized void addGxPContextChangeListener(final ISetGxPContextListener listener) {
    // Appends, so the new listener is asked after all earlier ones; a listener added twice is
    // asked twice.
    this.listeners.add(listener);
  }

  /**
   * Removes the specified listener.
   * 
   * @param listener
   *          the listener
   */
  public final synchronized void removeGxPChangeListener(final ISetGxPContextListener listener) {
    // Removes only the first matching entry, as List.remove does.
    this.listeners.remove(listener);
  }

  public ISetGxPContextListener[] getGxPChangeListeners() {
    // Returns an array copy, so callers changing the result do not alter the listener list.
    return this.listeners.toArray(new ISetGxPContextListener[this.listeners.size()]);
  }

  /**
   * Calls each veto change listener for a set gxp context veto change check.
   * Checking stops at the first listener that vetoes the set of the gxp context.
   * 
   * @param evt
   *          the vetoable change event
   * @return the veto exception or null if no listener vetoed
   */
  private GxpContextSetVetoException fireGxPContextChange(final PropertyChangeEvent evt) {
    // Collects the veto thrown by a listener; because of the break, listeners after the first one
    // that vetoes are not asked.
    List list = new ArrayList<>();
    for (ISetGxPContextListener listener : listeners) {
      try {
        listener.vetoableChange(evt);
      } catch (GxpContextSetVetoException e) {
        list.add(e);
        break; // Veto was not accepted, so we stop checking further listeners
      }
    }

    // A single veto is returned exactly as thrown; otherwise the collected vetoes are wrapped in a
    // new exception built from the event.
    if (!list.isEmpty()) {
      if (list.size() == 1) {
        return (GxpContextSetVetoException) list.get(0);
      } else {
        return new GxpContextSetVetoException(evt, list);
      }
    }
    return null;
  }

  public GxpContextSetVetoException fireGxPContextChange(final String propertyName, final Object oldValue, final Object newValue) {
    // With no listeners no event is built and null is returned, meaning no veto; this is the case
    // after removeGxPContextChangeListeners.
    if (listeners.isEmpty()) {
      return null;
    }
    // The manager is the event source; callers pass the context map read now as old value and the
    // requested map as new value.
    PropertyChangeEvent evt = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
    return fireGxPContextChange(evt);
  }

  private void configureGxPContextListener() {
    // Constraint listener consulted for every bind and unbind.
    addGxPContextChangeListener(new GxPContextConstraintVCL());
  }

  public IMESS88Equipment getS88Equipment() {
    return equipment;
  }

  public ProcessOrderItem getProcessOrderItem() {
    return processOrderItem;
  }

  public IRuntimeEntity getRtEntity() {
    return rtEntity;
  }

  public GxpContextSetVetoException setGxPContext(final GxPContextMap keyedMap) {
    // Commits by default: a set without veto is written, logged and saved.
    return setGxPContext(keyedMap, true);
  }

  /**
   * Set a given GxPContext
   * 
   * @param gxpContextMap
   * @param commit
   *          - true -> write GxP Context to Datasbase<br>
   *          - false -> don't write GxP Context to Database
   * @return {@link GxpContextSetVetoException} or null
   */
  public GxpContextSetVetoException setGxPContext(final GxPContextMap gxpContextMap, final boolean commit) {
    return setGxPContext(gxpContextMap, commit, null, null);
  }

  /**
   * Set a given GxPContext
   * 
   * @param gxpContextMap
   * @param commit
   *          - true -> write GxP Context to Datasbase<br>
   *          - false -> don't write GxP Context to Database
   * @return {@link GxpContextSetVetoException} or null
   */
  public GxpContextSetVetoException setGxPContext(final GxPContextMap gxpContextMap, final boolean commit, String information, IMESSignature signature) {
    // Read before anything is written so the event carries the context as it stands now.
    GxPContextMap oldValue = getGxPContextMap();
    GxPContextMap newValue = gxpContextMap;
    GxpContextSetVetoException e = null;

    // Vetoes are returned rather than thrown; with commit false this is only a veto check and the
    // context is left as it is.
    e = fireGxPContextChange("bind", oldValue, newValue);
    if ((e == null) && commit) {
      // Written with checkOnly false before the logbook call, because that call adds derived
      // attributes to gxpContextMap itself; writing first keeps those derived entries out of what
      // is stored.
      writeGxPContext(gxpContextMap, false);
      writeEquipmentLogbook(EnumEqmLogBookOperation.OPERATION_SET_GXP_CONTEXT, gxpContextMap, information, signature);
      // Saved last so the persisted state includes every change made above; a DatasweepException
      // surfaces as MESRuntimeException.
      saveGxPContext();
    }

    return e;
  }

  private void writeEquipmentLogbook(IMESChoiceElement operation, GxPContextMap newContextMap, String information, IMESSignature signature) {
    // Skipped entirely when logging was not enabled in the constructor.
    if (writeLogbookEntry) {
      // Adds order, batch, part and sublot data into newContextMap and returns that same map, so
      // the caller's map also gains these entries.
      GxPContextMap gxPContextMapWithAdditionalAttributes = getGxPContextMapWithAdditionalAttributes(newContextMap);

      // The logbook context carries the operation kind and the enriched map; order item and
      // runtime entity may be null.
      IGxPLogbookContext logbookContext = ObjectFactory.getInstance().createObject(IGxPLogbookContext.class);
      logbookContext.setOperation(operation);
      logbookContext.setGxPContextMap(gxPContextMapWithAdditionalAttributes);
      ServiceFactory.getService(IS88EquipmentLogbookService.class).writeLogbookEntryForGxpContext(equipment, logbookContext, processOrderItem,
          rtEntity,
          information, signature);
    }
  }

  public GxpContextSetVetoException resetGxPContext() {
    // A null map makes the reset cover every item currently in the context.
    return resetGxPContext(null);
  }

  public GxpContextSetVetoException resetGxPContext(final GxPContextMap keyedMap) {
    return resetGxPContext(keyedMap, null, null);
  }

  public GxpContextSetVetoException resetGxPContext(final GxPContextMap keyedMap, String information, IMESSignature signature) {
    GxPContextMap oldValue = getGxPContextMap();

    // Null means reset everything: the current map is used as the set of items to unbind, e.g. a
    // context holding batch and station gets both cleared.
    GxPContextMap newValue = (keyedMap == null) ? oldValue : keyedMap;

    // Fires "unbind" so listeners can veto a reset just as they can veto a set.
    GxpContextSetVetoException e = fireGxPContextChange("unbind", oldValue, newValue);
    if (e == null) {
      // Clearing uses resetCurrent true: an item in the map is cleared only if it is bound and its
      // current value equals the given one, and items absent from the map go through
      // shiftCurrentToLast.
      clearGxPContext(newValue, false);
      GxPContextMap gxPContextMap = GxPContextItemClass.getGxPContextMapWithoutRefreshing(getGxPContext());
      // The logged map is built from the context after clearing, not from newValue, so it shows
      // what remains in the context after the reset.
      writeEquipmentLogbook(EnumEqmLogBookOperation.OPERATION_RESET_GXP_CONTEXT, gxPContextMap, information, signature);

      // Persisted after logging, as in setGxPContext.
      saveGxPContext();
    }

    return e;
  }

  private void saveGxPContext() {
    try {
      // The set and reset paths each call this once, at their end.
      getGxPContext().save();
    } catch (final DatasweepException e) {
      throw new MESRuntimeException("Unexpected exception while saving gxp context: " + getGxPContext(), e);
    }
  }

  /**
   * @see com.talvaria.mes.services.eqm.ifc.IGxPContextManager#getGxPContextMap()
   */
  @Override
  public GxPContextMap getGxPContextMap() {
    // Built from the equipment's current context; serves as the old value in every veto event.
    return GxPContextItemClass.getGxPContextMap(equipment);
  }

  public GxPContextMap getGxPContextMapWithAdditionalAttributes() {
    return getGxPContextMapWithAdditionalAttributes(getGxPContextMap());
  }

  /**
   * Fills in attributes the given map lacks from the live context: the current order step input,
   * then the order step and what follows from it (process order, batch, product part), then sublot
   * and batch. Entries already present are kept, except the sublot key, which is rewritten
   * whenever a current sublot exists and either sublot or batch is missing. Adds into keyedMap and
   * returns that same map.
   */
  public GxPContextMap getGxPContextMapWithAdditionalAttributes(final GxPContextMap keyedMap) {
    IMESS88EquGxPContext gxPContext = getGxPContext();
    IMESS88Equipment s88Equipment = gxPContext.getS88Equipment();

    // Each flag says whether one attribute still has to be derived.
    boolean orderStepInputNeeded = !keyedMap.containsKey(GxPContextItemClass.OrderStepInput);
    boolean productPartNeeded = !keyedMap.containsKey(GxPContextItemClass.ProductPart);
    // The product batch is only looked up for equipment with Scales or Room capability validation.
    boolean productBatchNeeded = s88Equipment.hasCapabilityValidation(CapabilityValidationEnum.Scales) || s88Equipment.hasCapabilityValidation(CapabilityValidationEnum.Room);
    // A missing product part also forces the batch lookup because the part is read from the batch;
    // e.g. a map without ProductPart on equipment lacking those capabilities still loads the
    // batch, but the batch itself is only stored when productBatchNeeded holds.
    boolean batchNeeded = productPartNeeded || (productBatchNeeded && !keyedMap.containsKey(GxPContextItemClass.Batch));
    // The batch comes from the order item, so needing the batch means needing the process order
    // chain as well.
    boolean processOrderNeeded = batchNeeded || !keyedMap.containsKey(GxPContextItemClass.ProcessOrder);
    // Parsed as (!processOrderNeeded && has OrderStep) ? false : true, so the order step walk is
    // skipped only when the map already has an order step and nothing from the process order chain
    // is needed; e.g. with ProcessOrder, ProductPart and OrderStep present on equipment without
    // Scales or Room, every earlier flag is false and this is false too.
    boolean orderStepNeeded = !processOrderNeeded && keyedMap.containsKey(GxPContextItemClass.OrderStep) ? false : true;

    // Set only when the current order step input yields one; otherwise
    // addOrderStepRelatedAttributes falls back to the context's current order step.
    OrderStep orderStep = null;

    if (orderStepInputNeeded) {
      OrderStepInput currentOrderStepInput = gxPContext.getCurrentOrderStepInput();
      if (currentOrderStepInput != null) {
        keyedMap.putKeyed(GxPContextItemClass.OrderStepInput, currentOrderStepInput);
        // The input's order step is used for the process order lookup below, ahead of the
        // context's current order step.
        orderStep = currentOrderStepInput.getOrderStep();
      }
    }

    if (orderStepNeeded) {

      addOrderStepRelatedAttributes(keyedMap, productPartNeeded, productBatchNeeded, batchNeeded, processOrderNeeded, orderStep);
    }

    // Runs whatever the flags above say, so sublot and batch are filled from the current sublot
    // whenever either is missing.
    addSublotAndBatchRelatedAttributes(keyedMap);

    return keyedMap;
  }

  private void addOrderStepRelatedAttributes(final GxPContextMap keyedMap,
                                             final boolean isPartNeeded,
                                             final boolean addProductBatch,
                                             final boolean isBatchNeeded,
                                             final boolean isProcessOrderNeeded,
                                             final OrderStep orderStepIn) {
    // Falls back to the context's current order step; with neither an input's step nor a current
    // step, nothing is added.
    OrderStep orderStep = orderStepIn;
    if (orderStep == null) {
      IMESS88EquGxPContext gxPContext = getGxPContext();
      orderStep = gxPContext.getCurrentOrderStep();
    }

    if (orderStep != null) {
      if (!keyedMap.containsKey(GxPContextItemClass.OrderStep)) {
        keyedMap.putKeyed(GxPContextItemClass.OrderStep, orderStep);
      }

      OrderStep step = orderStep;

      if (isProcessOrderNeeded) {
        // The order service maps the step to its process order item; a null result ends the chain
        // with only the order step added.
        ProcessOrderItem orderItem = ServiceFactory.getService(IMESOrderService.class).getOrderForOrderStep(step);

        if (orderItem != null) {
          // The item's parent is stored as the process order unless the map already has one.
          ProcessOrder processOrder = (ProcessOrder) (Object) orderItem.getParent();
          if (!keyedMap.containsKey(GxPContextItemClass.ProcessOrder)) {
            keyedMap.putObject(GxPContextItemClass.ProcessOrder, processOrder);
          }
          if (isBatchNeeded) {
            // The batch is read through MESNamedUDAProcessOrderItem; when it is null neither batch
            // nor part is added.
            Batch batch = MESNamedUDAProcessOrderItem.getBatch(orderItem);

            if (batch != null) {
              if (addProductBatch && !keyedMap.containsKey(GxPContextItemClass.Batch)) {
                keyedMap.putObject(GxPContextItemClass.Batch, batch);
              }

              if (isPartNeeded) {
                // The product part is the batch's part and is added even when the batch itself is
                // not, e.g. on equipment without Scales or Room capability.
                Part part = batch.getPart();
                if ((part != null) && !keyedMap.containsKey(GxPContextItemClass.ProductPart)) {
                  keyedMap.putObject(GxPContextItemClass.ProductPart, part);
                }
              }
            }
          }
        }
      }
    }
  }

  private void addSublotAndBatchRelatedAttributes(final GxPContextMap keyedMap) {
    // Only when sublot or batch is missing; with both present the context is not read.
    if (!keyedMap.containsKey(GxPContextItemClass.Sublot) || !keyedMap.containsKey(GxPContextItemClass.Batch)) {
      Sublot currentSublot = getGxPContext().getCurrentSublot();
      if (currentSublot != null) {
        // Stores the current sublot's key, replacing any sublot entry already in the map.
        keyedMap.putKey(GxPContextItemClass.Sublot, currentSublot.getKey());
        if (!keyedMap.containsKey(GxPContextItemClass.Batch)) {
          // The batch is taken from the current sublot only if no batch is present yet.
          keyedMap.putObject(GxPContextItemClass.Batch, currentSublot.getBatch());
        }
      }
    }
  }

  /**
   * @see com.talvaria.mes.services.eqm.ifc.IGxPContextManager#getLastGxPContextMap()
   */
  @Override
  public GxPContextMap getLastGxPContextMap() {
    IMESS88EquGxPContext gxPContext = equipment.getGxPContext();
    gxPContext.refresh(); // Refresh context before reading the last values

    GxPContextMap gxPContextMap = new GxPContextMap();

    // Each item class copies its own last value from the refreshed context through putLast.
    for (GxPContextItemClass gpcic : GxPContextItemClass.values()) {
      gpcic.putLast(gxPContextMap, gxPContext);
    }
    return gxPContextMap;
  }

  private IMESS88EquGxPContext getGxPContext() {
    // Looked up on every call rather than held in a field.
    return equipment.getGxPContext();
  }

  /**
   * @see com.talvaria.mes.services.eqm.ifc.IGxPContextManager#checkWriteGxPContext(com.talvaria.mes.services.eqm.ifc.GxPContextMap)
   */
  @Override
  public Pair<GxpContextSetVetoException, Boolean> checkWriteGxPContext(final GxPContextMap keyedMap) {
    GxpContextSetVetoException e = null;
    boolean changed = false;
    GxPContextMap oldValue = getGxPContextMap();
    GxPContextMap newValue = keyedMap;

    // Same veto check as setGxPContext; without a veto the write runs with checkOnly true, so
    // changed reports whether the context would change while nothing is modified or saved, and
    // after a veto changed stays false.
    e = fireGxPContextChange("bind", oldValue, newValue);
    if (e == null) {
      changed = writeGxPContext(keyedMap, true);
    }

    return new Pair<GxpContextSetVetoException, Boolean>(e, changed);
  }

  /**
   * @see com.talvaria.mes.services.eqm.ifc.IGxPContextManager#checkClearGxPContext(com.talvaria.mes.services.eqm.ifc.GxPContextMap)
   */
  @Override
  public Pair<GxpContextSetVetoException, Boolean> checkClearGxPContext(final GxPContextMap keyedMap) {
    GxpContextSetVetoException e = null;
    boolean changed = false;
    GxPContextMap oldValue = getGxPContextMap();
    // Null means all current items, as in resetGxPContext.
    GxPContextMap newValue = (keyedMap == null) ? oldValue : keyedMap;

    e = fireGxPContextChange("unbind", oldValue, newValue);
    if (e == null) {
      // Dry run of the reset: resetCurrent true with checkOnly true.
      changed = clearGxPContext(newValue, true);
    }

    return new Pair<GxpContextSetVetoException, Boolean>(e, changed);
  }

  protected boolean writeGxPContext(final GxPContextMap keyedMap, final boolean checkOnly) {
    // resetCurrent false: binds the given values.
    return writeGxPContext(keyedMap, false, checkOnly);
  }

  protected boolean clearGxPContext(final GxPContextMap keyedMap, final boolean checkOnly) {
    // resetCurrent true: unbinds the given values.
    return writeGxPContext(keyedMap, true, checkOnly);
  }

  /**
   * Writes GxP context.
   * 
   * @param gxPContextMap
   * @param resetCurrent
   * @param checkOnly
   *          checkOnly means no modifications to the gxp context change
   * @return true: if the gxpContext is changed or would be changed (in case of checkOnly=true)
   */
  private boolean writeGxPContext(final GxPContextMap gxPContextMap, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;

    // Order-related items run first; every later result is OR-ed in, so one changed item makes the
    // whole write count as changed.
    changed = setOrderRelatedGxPContext(gxPContextMap, resetCurrent, checkOnly);

    // Only items present in the map are written here; absent ones are handled by
    // shiftRemainingCurrentToLastGxPContext at the end.
    if (gxPContextMap.containsKey(GxPContextItemClass.Location)) {
      // The setter sits left of || so it still runs when changed is already true; with the
      // operands swapped, later writes would be skipped.
      changed = setCurrentAndLastLocation((Location) (Object) gxPContextMap.getKeyed(GxPContextItemClass.Location), resetCurrent, checkOnly) || changed;
    }

    if (gxPContextMap.containsKey(GxPContextItemClass.Room)) {
      // The room comes out of the map as IMESRoomEquipment and is compared as its S88 equipment.
      changed = setCurrentAndLastRoomEquipment(gxPContextMap.getMESEquipment(GxPContextItemClass.Room, IMESRoomEquipment.class), resetCurrent, checkOnly) || changed;
    }

    if (gxPContextMap.containsKey(GxPContextItemClass.Batch)) {
      changed = setCurrentAndLastBatch((Batch) gxPContextMap.getKeyed(GxPContextItemClass.Batch), resetCurrent, checkOnly) || changed;
    }

    if (gxPContextMap.containsKey(GxPContextItemClass.Sublot)) {
      changed = setCurrentAndLastSublot((Sublot) (Object) gxPContextMap.getKeyed(GxPContextItemClass.Sublot), resetCurrent, checkOnly) || changed;
    }

    if (gxPContextMap.containsKey(GxPContextItemClass.ProductPart)) {
      changed = setCurrentAndLastProductPart((Part) gxPContextMap.getKeyed(GxPContextItemClass.ProductPart), resetCurrent, checkOnly) || changed;
    }

    if (gxPContextMap.containsKey(GxPContextItemClass.MaterialPart)) {
      changed = setCurrentAndLastOSIOSOPart((Part) gxPContextMap.getKeyed(GxPContextItemClass.MaterialPart), resetCurrent, checkOnly) || changed;
    }

    if (gxPContextMap.containsKey(GxPContextItemClass.WeighingType)) {
      changed = setCurrentAndLastWeighingType(gxPContextMap.getChoiceElement(GxPContextItemClass.WeighingType), resetCurrent, checkOnly) || changed;
    }

    if (gxPContextMap.containsKey(GxPContextItemClass.WeighingMode)) {
      changed = setCurrentAndLastWeighingMode(gxPContextMap.getChoiceElement(GxPContextItemClass.WeighingMode), resetCurrent, checkOnly) || changed;
    }

    if (gxPContextMap.containsKey(GxPContextItemClass.Station)) {
      changed = setCurrentAndLastStation((Station) (Object) gxPContextMap.getKeyed(GxPContextItemClass.Station), resetCurrent, checkOnly) || changed;
    }

    if (gxPContextMap.containsKey(GxPContextItemClass.Device)) {
      changed = setCurrentAndLastDevice(gxPContextMap.getMESATObject(GxPContextItemClass.Device, IMESDevice.class), resetCurrent, checkOnly) || changed;
    }

    // Runs last, over exactly the item classes not in the map; in check-only mode it returns false
    // and changes nothing.
    changed = shiftRemainingCurrentToLastGxPContext(gxPContextMap, checkOnly) || changed;

    return changed;
  }

  private boolean shiftRemainingCurrentToLastGxPContext(final GxPContextMap gxPContextMap, final boolean checkOnly) {
    boolean changed = false;

    if (!checkOnly) {

      IMESS88EquGxPContext gxPContext = getGxPContext();

      // Starts from all item classes and removes those in the map; e.g. a map with only Batch and
      // Sublot leaves every other class, including the order items, to shiftCurrentToLast.
      EnumSet<GxPContextItemClass> remainingAttributes = EnumSet.allOf(GxPContextItemClass.class);
      remainingAttributes.removeAll(gxPContextMap.keySet());

      for (GxPContextItemClass gxpci : remainingAttributes) {
        // The shift call is kept left of || so every remaining class is shifted even after one
        // reports a change.
        changed = gxpci.shiftCurrentToLast(gxPContext) || changed;
      }

    }

    return changed;
  }

  /**
   * If the part or other dependent objects change, it must be ensured that changes to any object are noted.
   * 
   * The order step output / input are both related to 1 order step. Any change in this objects affects the linked order step, too.
   * 
   * @param keyedMap
   * @param resetCurrent
   * @param checkOnly
   *          if set to true, no modifications to the order context are made
   * @return changed true: if the order context was modified or will be (checkOnly=true)
   */
  private boolean setOrderRelatedGxPContext(final GxPContextMap keyedMap, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    // Process order first, then order step, then input and output, so a changed order step can act
    // on the input before an input in the map is applied.
    if (keyedMap.containsKey(GxPContextItemClass.ProcessOrder)) {
      changed = setCurrentAndLastProcessOrder((ProcessOrder) keyedMap.getKeyed(GxPContextItemClass.ProcessOrder), resetCurrent, checkOnly) || changed;
    }

    if (keyedMap.containsKey(GxPContextItemClass.OrderStep)) {
      changed = setCurrentAndLastOrderStep((OrderStep) keyedMap.getKeyed(GxPContextItemClass.OrderStep), resetCurrent, checkOnly) || changed;
      // changed here also includes the process order result. When binding and the map names
      // neither input nor output, the input is passed a null key: if no input is bound yet it
      // becomes bound with a null key and any current output moves to last. The return value is
      // not counted.
      if (changed && !resetCurrent && !keyedMap.containsKey(GxPContextItemClass.OrderStepInput) && !keyedMap.containsKey(GxPContextItemClass.OrderStepOutput)) {
        setCurrentAndLastOrderStepInput(null, resetCurrent, checkOnly);
      }
    }

    if (keyedMap.containsKey(GxPContextItemClass.OrderStepInput)) {
      changed = setCurrentAndLastOrderStepInput(keyedMap.getKey(GxPContextItemClass.OrderStepInput), resetCurrent, checkOnly) || changed;
    }

    if (keyedMap.containsKey(GxPContextItemClass.OrderStepOutput)) {
      changed = setCurrentAndLastOrderStepOutput(keyedMap.getKey(GxPContextItemClass.OrderStepOutput), resetCurrent, checkOnly) || changed;
    }
    return changed;

  }

  /**
   * @param batch
   * @param resetCurrent
   * @param checkOnly
   *          check only - no modifications to the context
   * @return changed
   */
  private boolean setCurrentAndLastBatch(final Batch batch, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    // Holds whether the current batch is bound; it is copied into the last-bound flag when the
    // value moves.
    boolean lastNeedsAdjustment = GxPContextItemClass.Batch.hasCurrentBoundObject(gxPContext);
    Batch oldBatch = gxPContext.getCurrentBatch();

    // E.g. binding B with no batch bound returns true; binding B while A is bound returns false
    // and leaves A; resetting with A while A is bound returns true; resetting with B while A is
    // bound returns false.
    if (setBoundObjects(oldBatch, batch, resetCurrent, lastNeedsAdjustment)) {
      changed = true;
      if (!checkOnly) {
        // The old current value and its bound flag move to last before current is overwritten; on
        // reset, current becomes null and unbound.
        gxPContext.setLastBatchBound(lastNeedsAdjustment);
        gxPContext.setLastBatch(oldBatch);
        gxPContext.setCurrentBatchBound(!resetCurrent);
        gxPContext.setCurrentBatch(resetCurrent ? null : batch);
      }
    }

    return changed;
  }

  /**
   * @param sublot
   * @param resetCurrent
   * @param checkOnly
   * @return
   */
  private boolean setCurrentAndLastSublot(final Sublot sublot, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    boolean lastIsBound = GxPContextItemClass.Sublot.hasCurrentBoundObject(gxPContext);
    Sublot oldSublot = gxPContext.getCurrentSublot();

    // Same rule as for batches; sublots match by equals, not by identity.
    if (setBoundObjects(oldSublot, sublot, resetCurrent, lastIsBound)) {
      changed = true;
      if (!checkOnly) {
        gxPContext.setLastSublotBound(lastIsBound);
        gxPContext.setLastSublot(oldSublot);
        gxPContext.setCurrentSublotBound(!resetCurrent);
        gxPContext.setCurrentSublot(resetCurrent ? null : sublot);
      }
    }
    return changed;
  }

  /**
   * @param location
   * @param resetCurrent
   * @param checkOnly
   * @return
   */
  private boolean setCurrentAndLastLocation(final Location location, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    boolean lastIsBound = GxPContextItemClass.Location.hasCurrentBoundObject(gxPContext);
    Location oldLocation = gxPContext.getCurrentLocation();

    // A reset with a null location only clears a bound location whose current value is itself
    // null, since Objects.equals otherwise fails.
    if (setBoundObjects(oldLocation, location, resetCurrent, lastIsBound)) {
      changed = true;
      if (!checkOnly) {
        gxPContext.setLastLocationBound(lastIsBound);
        gxPContext.setLastLocation(oldLocation);
        gxPContext.setCurrentLocationBound(!resetCurrent);
        gxPContext.setCurrentLocation(resetCurrent ? null : location);
      }
    }
    return changed;
  }

  /**
   * @param roomEquipment
   * @param resetCurrent
   * @param checkOnly
   *          check only - no modifications to the context
   * @return changed
   */
  private boolean setCurrentAndLastRoomEquipment(final IMESRoomEquipment roomEquipment, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    boolean lastIsBound = GxPContextItemClass.Room.hasCurrentBoundObject(gxPContext);
    IMESS88Equipment oldRoomEquipment = gxPContext.getCurrentRoom();

    IMESS88Equipment roomEquipmentIn = null;

    // Unwrapped to the S88 equipment so it compares like the stored current room; a null room
    // stays null.
    if (roomEquipment != null) {
      roomEquipmentIn = roomEquipment.getS88Equipment();
    }

    if (setBoundObjects(oldRoomEquipment, roomEquipmentIn, resetCurrent, lastIsBound)) {
      changed = true;
      if (!checkOnly) {
        gxPContext.setLastRoomBound(lastIsBound);
        gxPContext.setLastRoom(oldRoomEquipment);
        gxPContext.setCurrentRoomBound(!resetCurrent);
        gxPContext.setCurrentRoom(resetCurrent ? null : roomEquipmentIn);
      }
    }

    return changed;
  }

  /**
   * 
   * 
   * Order step input / output result in that same order step, when either input / output were changed.
   * 
   * @param orderStepInputKey
   * @param resetCurrent
   * @param checkOnly
   * @return
   */
  private boolean setCurrentAndLastOrderStepInput(final Long orderStepInputKey, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    boolean lastIsBound = GxPContextItemClass.OrderStepInput.hasCurrentBoundObject(gxPContext);
    Long oldOSIKey = gxPContext.getCurrentOSIKey();

    // Works on keys: a reset needs the bound key to equal the given one, e.g. bound 42 reset with
    // 42 clears it, reset with 7 does nothing; a set only applies when no input is bound.
    boolean isReset = resetCurrent && lastIsBound && Objects.equals(oldOSIKey, orderStepInputKey);
    boolean isNew = !resetCurrent && !lastIsBound;

    if (isReset || isNew) {
      changed = true;
      if (!checkOnly) {
        gxPContext.setLastOSIBound(lastIsBound);
        gxPContext.setLastOSIKey(oldOSIKey);
        gxPContext.setCurrentOSIBound(!resetCurrent);
        gxPContext.setCurrentOSIKey(resetCurrent ? null : orderStepInputKey);
      }
    }

    // if a new osi is assigned, any previous output must be set to null (the input / output belongs to the corresponding order step.
    if (isNew) {
      changed = true;
      if (!checkOnly) {
        // The output's bound flag is read before it is cleared, so the last slot records whether
        // an output was bound.
        gxPContext.setLastOSOBound(GxPContextItemClass.OrderStepOutput.hasCurrentBoundObject(gxPContext));
        gxPContext.setLastOSOKey(gxPContext.getCurrentOSOKey());
        gxPContext.setCurrentOSOBound(false);
        gxPContext.setCurrentOSOKey(null);
      }
    }

    return changed;
  }

  /**
   * 
   * 
   * If the order step output changes, then the other orderstep must change also (they belong both to the same order step, which is also to be set in this case.)
   * 
   * @param orderStepOutputKey
   * @param resetCurrent
   * @param checkOnly
   * @return
   */
  private boolean setCurrentAndLastOrderStepOutput(final Long orderStepOutputKey, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    boolean lastIsBound = GxPContextItemClass.OrderStepOutput.hasCurrentBoundObject(gxPContext);
    Long oldOSOKey = gxPContext.getCurrentOSOKey();

    // Same key rule as for the input; e.g. a set with output key 5 while an output is bound
    // returns false and changes nothing.
    boolean isReset = resetCurrent && lastIsBound && Objects.equals(oldOSOKey, orderStepOutputKey);
    boolean isNew = !resetCurrent && !lastIsBound;

    if (isReset || isNew) {
      changed = true;
      if (!checkOnly) {
        gxPContext.setLastOSOBound(lastIsBound);
        gxPContext.setLastOSOKey(oldOSOKey);
        gxPContext.setCurrentOSOBound(!resetCurrent);
        gxPContext.setCurrentOSOKey(resetCurrent ? null : orderStepOutputKey);
      }
    }

    // if a new oso is assigned, any previous input must be set to null (the input / output belongs to the corresponding order step.
    if (isNew) {
      changed = true;
      if (!checkOnly) {
        // The input's bound flag and key move to last before the input is unbound with a null key.
        gxPContext.setLastOSIBound(GxPContextItemClass.OrderStepInput.hasCurrentBoundObject(gxPContext));
        gxPContext.setLastOSIKey(gxPContext.getCurrentOSIKey());
        gxPContext.setCurrentOSIBound(false);
        gxPContext.setCurrentOSIKey(null);
      }
    }

    return changed;
  }

  /**
   * @param station
   * @param resetCurrent
   * @param checkOnly
   * @return
   */
  private boolean setCurrentAndLastStation(final Station station, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    boolean lastIsBound = GxPContextItemClass.Station.hasCurrentBoundObject(gxPContext);
    Station oldStation = gxPContext.getCurrentStation();
    // Same rule as setBoundObjects gives for every other item; a set is ignored while any station
    // is bound.
    if (setBoundObjects(oldStation, station, resetCurrent, lastIsBound)) {
      changed = true;
      if (!checkOnly) {
        gxPContext.setLastStationBound(lastIsBound);
        // The current station is read again before it is overwritten, giving the same value as
        // oldStation.
        gxPContext.setLastStation(gxPContext.getCurrentStation());
        gxPContext.setCurrentStationBound(!resetCurrent);
        gxPContext.setCurrentStation(resetCurrent ? null : station);
      }
    }
    return changed;
  }

  /**
   * @param device
   * @param resetCurrent
   * @param checkOnly
   * @return
   */
  private boolean setCurrentAndLastDevice(final IMESDevice device, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    boolean lastIsBound = GxPContextItemClass.Device.hasCurrentBoundObject(gxPContext);
    IMESDevice oldDevice = gxPContext.getCurrentDevice();
    // On reset the given device must equal the bound one; a set is ignored while any device is
    // bound.
    if (setBoundObjects(oldDevice, device, resetCurrent, lastIsBound)) {
      changed = true;
      if (!checkOnly) {
        gxPContext.setLastDeviceBound(lastIsBound);
        gxPContext.setLastDevice(oldDevice);
        gxPContext.setCurrentDeviceBound(!resetCurrent);
        gxPContext.setCurrentDevice(resetCurrent ? null : device);
      }
    }
    return changed;
  }

  /**
   * @param osiOsoPart
   * @param resetCurrent
   * @param checkOnly
   * @return
   */
  private boolean setCurrentAndLastOSIOSOPart(final Part osiOsoPart, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    boolean lastIsBound = GxPContextItemClass.MaterialPart.hasCurrentBoundObject(gxPContext);
    Part oldOSIOSOPart = gxPContext.getCurrentOSIOSOPart();
    // Material part of the input or output, kept under the MaterialPart item class, apart from the
    // product part.
    if (setBoundObjects(oldOSIOSOPart, osiOsoPart, resetCurrent, lastIsBound)) {
      changed = true;
      if (!checkOnly) {
        gxPContext.setLastOSIOSOPartBound(lastIsBound);
        gxPContext.setLastOSIOSOPart(oldOSIOSOPart);
        gxPContext.setCurrentOSIOSOPartBound(!resetCurrent);
        gxPContext.setCurrentOSIOSOPart(resetCurrent ? null : osiOsoPart);
      }
    }
    return changed;
  }

  private boolean setCurrentAndLastWeighingType(final IMESChoiceElement weighingType, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    boolean lastIsBound = GxPContextItemClass.WeighingType.hasCurrentBoundObject(gxPContext);
    IMESChoiceElement oldWeighingType = gxPContext.getCurrentWeighingType();
    // Choice elements match by equals, so a reset needs a choice element equal to the bound one.
    if (setBoundObjects(oldWeighingType, weighingType, resetCurrent, lastIsBound)) {
      changed = true;
      if (!checkOnly) {
        gxPContext.setLastWeighingTypeBound(lastIsBound);
        gxPContext.setLastWeighingType(gxPContext.getCurrentWeighingType());
        gxPContext.setCurrentWeighingTypeBound(!resetCurrent);
        gxPContext.setCurrentWeighingType(resetCurrent ? null : weighingType);
      }
    }
    return changed;
  }

  private boolean setCurrentAndLastWeighingMode(final IMESChoiceElement weighingMode, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    boolean lastIsBound = GxPContextItemClass.WeighingMode.hasCurrentBoundObject(gxPContext);
    IMESChoiceElement oldWeighingMode = gxPContext.getCurrentWeighingMode();
    // Handled exactly like the weighing type, with its own current and last slots.
    if (setBoundObjects(oldWeighingMode, weighingMode, resetCurrent, lastIsBound)) {
      changed = true;
      if (!checkOnly) {
        gxPContext.setLastWeighingModeBound(lastIsBound);
        gxPContext.setLastWeighingMode(gxPContext.getCurrentWeighingMode());
        gxPContext.setCurrentWeighingModeBound(!resetCurrent);
        gxPContext.setCurrentWeighingMode(resetCurrent ? null : weighingMode);
      }
    }
    return changed;
  }

  /**
   * @param orderStep
   * @param resetCurrent
   * @param checkOnly
   * @return
   */
  private boolean setCurrentAndLastOrderStep(final OrderStep orderStep, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    boolean lastIsBound = GxPContextItemClass.OrderStep.hasCurrentBoundObject(gxPContext);
    OrderStep oldOrderStep = gxPContext.getCurrentOrderStep();
    // A true result here is what lets setOrderRelatedGxPContext bind the input with a null key
    // when the map names no input or output.
    if (setBoundObjects(oldOrderStep, orderStep, resetCurrent, lastIsBound)) {
      changed = true;
      if (!checkOnly) {
        gxPContext.setLastOrderStepBound(lastIsBound);
        gxPContext.setLastOrderStep(oldOrderStep);
        gxPContext.setCurrentOrderStepBound(!resetCurrent);
        gxPContext.setCurrentOrderStep(resetCurrent ? null : orderStep);
      }
    }
    return changed;
  }

  /**
   * @param processOrder
   * @param resetCurrent
   * @param checkOnly
   * @return
   */
  private boolean setCurrentAndLastProcessOrder(final ProcessOrder processOrder, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    boolean lastIsBound = GxPContextItemClass.ProcessOrder.hasCurrentBoundObject(gxPContext);
    ProcessOrder oldProcessOrder = gxPContext.getCurrentProcessOrder();
    // Stores only the given ProcessOrder; no order step, batch or part is derived here.
    if (setBoundObjects(oldProcessOrder, processOrder, resetCurrent, lastIsBound)) {
      changed = true;
      if (!checkOnly) {
        gxPContext.setLastProcessOrderBound(lastIsBound);
        gxPContext.setLastProcessOrder(oldProcessOrder);
        gxPContext.setCurrentProcessOrderBound(!resetCurrent);
        gxPContext.setCurrentProcessOrder(resetCurrent ? null : processOrder);
      }
    }
    return changed;
  }

  /**
   * @param productPart
   * @param resetCurrent
   * @param checkOnly
   *          only check, no modification on the gxp context
   * @return changed
   */
  private boolean setCurrentAndLastProductPart(final Part productPart, final boolean resetCurrent, final boolean checkOnly) {
    boolean changed = false;
    IMESS88EquGxPContext gxPContext = getGxPContext();

    boolean lastIsBound = GxPContextItemClass.ProductPart.hasCurrentBoundObject(gxPContext);
    Part oldPart = gxPContext.getCurrentProductPart();
    // The product part has its own slots, so writing it leaves the material part unchanged.
    if (setBoundObjects(oldPart, productPart, resetCurrent, lastIsBound)) {
      changed = true;
      if (!checkOnly) {
        gxPContext.setLastProductPartBound(lastIsBound);
        gxPContext.setLastProductPart(oldPart);
        gxPContext.setCurrentProductPartBound(!resetCurrent);
        gxPContext.setCurrentProductPart(resetCurrent ? null : productPart);
      }
    }
    return changed;
  }

  private <T> boolean setBoundObjects(final T oldObject, final T object, final boolean resetCurrent, final boolean lastIsBound) {
    // First clause: reset of a bound item whose current value equals the given one. Second clause:
    // set of an unbound item. Every other case, including replacing a bound value with a different
    // one, returns false and changes nothing.
    return (resetCurrent && lastIsBound && Objects.equals(oldObject, object)) || (!resetCurrent && !lastIsBound);
  }

  public void removeGxPContextChangeListeners() {
    // Also removes the constraint listener, after which fireGxPContextChange returns null for
    // every change.
    listeners.clear();
  }

  public void resetCompleteGxPContext() {
    // Uses the full current map, so every item the context lists is unbound.
    GxPContextMap map = GxPContextItemClass.getGxPContextMap(equipment);

    GxpContextSetVetoException ex = this.resetGxPContext(map);
    // A veto here is not returned but thrown as a runtime exception naming the equipment.
    if (ex != null) {
      throw new MESRuntimeException("Unexpected veto exception when resetting GxP context for equipment: " + equipment.getIdentifier(), ex);
    }
  }
}
