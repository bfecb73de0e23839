package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectSupportingBulkDBOperations;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquGxPContext;

/**
 * S88EquGxPContext (X_S88EquGxPContext) Generated Base Class.
 **/
@SuppressWarnings("squid:S1192")
public abstract class MESGeneratedS88EquGxPContext extends MESATObjectSupportingBulkDBOperations implements IMESGeneratedS88EquGxPContext {

  public String getATDefinitionName() {
    // Every column name used below, from "X_currentBatch" to "X_lastWeighingType", belongs to this
    // definition. The names are plain string literals, so the compiler cannot catch a column
    // renamed in the definition but not here.
    return "X_S88EquGxPContext";
  }


  //
  // Public constructors.
  //

  /** Constructor using the key provided in the parameter. */
  public MESGeneratedS88EquGxPContext(long key) {
    // Only the key is passed on. The reference handlers are still created by their field
    // initializers, and no handler state is copied, unlike in the copy constructor.
    super(key);
  }

  /** Copy constructor. */
  public MESGeneratedS88EquGxPContext(MESGeneratedS88EquGxPContext source) {
    super(source);
    // Java runs the field initializers that create the reference handlers after super(source)
    // returns and before this line, so every handler already exists here. Each handler copies its
    // state from the handler of the same name on the source. The list covers all 21 handlers in
    // declaration order. A new reference field needs a handler field plus an entry here, in
    // synchronizeAfterATRowRefresh and in prepareATRowForSave; leaving out any of the three drops
    // that field from copying, refreshing or saving.
    refCurrentBatch.initFromCopyConstructor(source.refCurrentBatch);
    refCurrentDevice.initFromCopyConstructor(source.refCurrentDevice);
    refCurrentLocation.initFromCopyConstructor(source.refCurrentLocation);
    refCurrentOSIOSOPart.initFromCopyConstructor(source.refCurrentOSIOSOPart);
    refCurrentOrderStep.initFromCopyConstructor(source.refCurrentOrderStep);
    refCurrentProcessOrder.initFromCopyConstructor(source.refCurrentProcessOrder);
    refCurrentProductPart.initFromCopyConstructor(source.refCurrentProductPart);
    refCurrentRoom.initFromCopyConstructor(source.refCurrentRoom);
    refCurrentStation.initFromCopyConstructor(source.refCurrentStation);
    refCurrentSublot.initFromCopyConstructor(source.refCurrentSublot);
    refLastBatch.initFromCopyConstructor(source.refLastBatch);
    refLastDevice.initFromCopyConstructor(source.refLastDevice);
    refLastLocation.initFromCopyConstructor(source.refLastLocation);
    refLastOSIOSOPart.initFromCopyConstructor(source.refLastOSIOSOPart);
    refLastOrderStep.initFromCopyConstructor(source.refLastOrderStep);
    refLastProcessOrder.initFromCopyConstructor(source.refLastProcessOrder);
    refLastProductPart.initFromCopyConstructor(source.refLastProductPart);
    refLastRoom.initFromCopyConstructor(source.refLastRoom);
    refLastStation.initFromCopyConstructor(source.refLastStation);
    refLastSublot.initFromCopyConstructor(source.refLastSublot);
    refS88Equipment.initFromCopyConstructor(source.refS88Equipment);
  }

  /**
   * Constructor with ATRow as parameter.
   *
   * @param baseATRow the AT row to wrap
   */
  public MESGeneratedS88EquGxPContext(ATRow baseATRow) {
    // Wraps the given row. The handlers are created by their field initializers as in the other
    // constructors, and nothing is copied into them here.
    super(baseATRow);
  }

  /** Default constructor. */
  public MESGeneratedS88EquGxPContext() {
    super();
  }


  //
  // Reference fields in accordance with AT definition as "handlers".
  //

  /** "Current Batch" reference field handler. */
  private final MESATObjectReferenceFieldHandler<Batch> refCurrentBatch = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Batch.class, "X_currentBatch"); //$NON-NLS-1$

  /** "Current Device" reference field handler. */
  private final MESATObjectReferenceFieldHandler<IMESDevice> refCurrentDevice = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESDevice.class, "X_currentDevice"); //$NON-NLS-1$

  /** "Current Location" reference field handler. */
  private final MESATObjectReferenceFieldHandler<Location> refCurrentLocation = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Location.class, "X_currentLocation"); //$NON-NLS-1$

  /** "Current OSI/OSO Part" reference field handler. */
  private final MESATObjectReferenceFieldHandler<Part> refCurrentOSIOSOPart = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Part.class, "X_currentOSIOSOPart"); //$NON-NLS-1$

  /** "Current Order Step" reference field handler. */
  private final MESATObjectReferenceFieldHandler<OrderStep> refCurrentOrderStep = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, OrderStep.class, "X_currentOrderStep"); //$NON-NLS-1$

  /** "Current Process Order" reference field handler. */
  private final MESATObjectReferenceFieldHandler<ProcessOrder> refCurrentProcessOrder = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, ProcessOrder.class, "X_currentProcessOrder"); //$NON-NLS-1$

  /** "Current Product Part" reference field handler. */
  private final MESATObjectReferenceFieldHandler<Part> refCurrentProductPart = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Part.class, "X_currentProductPart"); //$NON-NLS-1$

  /** "Current Room" reference field handler. */
  private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refCurrentRoom = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "X_currentRoom"); //$NON-NLS-1$

  /** "Current Station" reference field handler. */
  private final MESATObjectReferenceFieldHandler<Station> refCurrentStation = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Station.class, "X_currentStation"); //$NON-NLS-1$

  /** "Current Sublot" reference field handler. */
  private final MESATObjectReferenceFieldHandler<Sublot> refCurrentSublot = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Sublot.class, "X_currentSublot"); //$NON-NLS-1$

  /** "Last Batch" reference field handler. */
  private final MESATObjectReferenceFieldHandler<Batch> refLastBatch = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Batch.class, "X_lastBatch"); //$NON-NLS-1$

  /** "Last Device" reference field handler. */
  private final MESATObjectReferenceFieldHandler<IMESDevice> refLastDevice = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESDevice.class, "X_lastDevice"); //$NON-NLS-1$

  /** "Last Location" reference field handler. */
  private final MESATObjectReferenceFieldHandler<Location> refLastLocation = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Location.class, "X_lastLocation"); //$NON-NLS-1$

  /** "Last OSI/OSO Part" reference field handler. */
  private final MESATObjectReferenceFieldHandler<Part> refLastOSIOSOPart = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Part.class, "X_lastOSIOSOPart"); //$NON-NLS-1$

  /** "Last Order Step" reference field handler. */
  private final MESATObjectReferenceFieldHandler<OrderStep> refLastOrderStep = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, OrderStep.class, "X_lastOrderStep"); //$NON-NLS-1$

  /** "Last Process Order" reference field handler. */
  private final MESATObjectReferenceFieldHandler<ProcessOrder> refLastProcessOrder = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, ProcessOrder.class, "X_lastProcessOrder"); //$NON-NLS-1$

  /** "Last Product Part" reference field handler. */
  private final MESATObjectReferenceFieldHandler<Part> refLastProductPart = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Part.class, "X_lastProductPart"); //$NON-NLS-1$

  /** "Last Room" reference field handler. */
  private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refLastRoom = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "X_lastRoom"); //$NON-NLS-1$

  /** "Last Station" reference field handler. */
  private final MESATObjectReferenceFieldHandler<Station> refLastStation = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Station.class, "X_lastStation"); //$NON-NLS-1$

  /** "Last Sublot" reference field handler. */
  private final MESATObjectReferenceFieldHandler<Sublot> refLastSublot = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Sublot.class, "X_lastSublot"); //$NON-NLS-1$

  /** "S88 Equipment" reference field handler. */
  private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refS88Equipment = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "X_s88Equipment"); //$NON-NLS-1$


  /**
   * Synchronizes the cached data of all reference fields after the ATRow has been refreshed.
   */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    // Every reference handler is synchronized before the superclass step at the end of this
    // method. A handler not listed here is never told about the refresh, so a reference field
    // added to the class needs a call in this block.
    refCurrentBatch.synchronizeAfterATRowRefresh();
    refCurrentDevice.synchronizeAfterATRowRefresh();
    refCurrentLocation.synchronizeAfterATRowRefresh();
    refCurrentOSIOSOPart.synchronizeAfterATRowRefresh();
    refCurrentOrderStep.synchronizeAfterATRowRefresh();
    refCurrentProcessOrder.synchronizeAfterATRowRefresh();
    refCurrentProductPart.synchronizeAfterATRowRefresh();
    refCurrentRoom.synchronizeAfterATRowRefresh();
    refCurrentStation.synchronizeAfterATRowRefresh();
    refCurrentSublot.synchronizeAfterATRowRefresh();
    refLastBatch.synchronizeAfterATRowRefresh();
    refLastDevice.synchronizeAfterATRowRefresh();
    refLastLocation.synchronizeAfterATRowRefresh();
    refLastOSIOSOPart.synchronizeAfterATRowRefresh();
    refLastOrderStep.synchronizeAfterATRowRefresh();
    refLastProcessOrder.synchronizeAfterATRowRefresh();
    refLastProductPart.synchronizeAfterATRowRefresh();
    refLastRoom.synchronizeAfterATRowRefresh();
    refLastStation.synchronizeAfterATRowRefresh();
    refLastSublot.synchronizeAfterATRowRefresh();
    refS88Equipment.synchronizeAfterATRowRefresh();
    // The superclass refresh runs last, after all 21 handlers. New handler calls belong above this
    // line to keep that order.
    super.synchronizeAfterATRowRefresh();
  }


  //
  // Standard getter and setter methods for simple attributes.
  // ---------------------------------------------------------------------------
  //

  /**
   *
   * @return current value for "Current OSI/OSO Part Bound"
   */
  public Boolean getCurrOSIOSOPartBound() {
    // The cast lets a null column value through, so this getter and every other Bound getter can
    // return null rather than false. Unboxing the result without a check throws
    // NullPointerException. A column of any other type fails here with ClassCastException.
    return (Boolean) dgtATRow.getValue("X_currOSIOSOPartBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current OSI/OSO Part Bound"
   */
  public void setCurrOSIOSOPartBound(Boolean value) {
    // The old value is read before the write so the event can carry both the previous and the new
    // value. The event name is the column name without the "X_" prefix, and listeners must
    // register under that name. Every simple setter in this class follows the same read, write,
    // fire order.
    Boolean currOSIOSOPartBound = getCurrOSIOSOPartBound();
    dgtATRow.setValue("X_currOSIOSOPartBound", value); //$NON-NLS-1$
    // The event fires only after the row already holds the new value.
    firePropertyChange("currOSIOSOPartBound", currOSIOSOPartBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current Order Step Bound"
   */
  public Boolean getCurrOrderStepBound() {
    return (Boolean) dgtATRow.getValue("X_currOrderStepBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current Order Step Bound"
   */
  public void setCurrOrderStepBound(Boolean value) {
    Boolean currOrderStepBound = getCurrOrderStepBound();
    dgtATRow.setValue("X_currOrderStepBound", value); //$NON-NLS-1$
    firePropertyChange("currOrderStepBound", currOrderStepBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current Process Order Bound"
   */
  public Boolean getCurrProcessOrderBound() {
    return (Boolean) dgtATRow.getValue("X_currProcessOrderBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current Process Order Bound"
   */
  public void setCurrProcessOrderBound(Boolean value) {
    Boolean currProcessOrderBound = getCurrProcessOrderBound();
    dgtATRow.setValue("X_currProcessOrderBound", value); //$NON-NLS-1$
    firePropertyChange("currProcessOrderBound", currProcessOrderBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current Product Part Bound"
   */
  public Boolean getCurrProductPartBound() {
    return (Boolean) dgtATRow.getValue("X_currProductPartBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current Product Part Bound"
   */
  public void setCurrProductPartBound(Boolean value) {
    Boolean currProductPartBound = getCurrProductPartBound();
    dgtATRow.setValue("X_currProductPartBound", value); //$NON-NLS-1$
    firePropertyChange("currProductPartBound", currProductPartBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current Batch"
   */
  public Batch getCurrentBatch() {
    // The cast narrows the handler's result to the type the handler was created with, Batch.class.
    // Every reference getter works this way with its own type.
    return (Batch) refCurrentBatch.getReference();
  }

  /**
   *
   * @param value new value for "Current Batch"
   */
  public void setCurrentBatch(Batch value) {
    // This method fires no event itself. The handler receives the change support object and the
    // bean name "currentBatch" and announces the change. The name passed here has no "X_" prefix,
    // while the handler itself was bound to the column "X_currentBatch" when it was created.
    refCurrentBatch.setReference(value, pcs, "currentBatch");
  }

  /**
   *
   * @return current value for "Current Batch Bound"
   */
  public Boolean getCurrentBatchBound() {
    return (Boolean) dgtATRow.getValue("X_currentBatchBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current Batch Bound"
   */
  public void setCurrentBatchBound(Boolean value) {
    Boolean currentBatchBound = getCurrentBatchBound();
    dgtATRow.setValue("X_currentBatchBound", value); //$NON-NLS-1$
    firePropertyChange("currentBatchBound", currentBatchBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current Device"
   */
  public IMESDevice getCurrentDevice() {
    return (IMESDevice) refCurrentDevice.getReference();
  }

  /**
   *
   * @param value new value for "Current Device"
   */
  public void setCurrentDevice(IMESDevice value) {
    refCurrentDevice.setReference(value, pcs, "currentDevice");
  }

  /**
   *
   * @return current value for "Current Device Bound"
   */
  public Boolean getCurrentDeviceBound() {
    return (Boolean) dgtATRow.getValue("X_currentDeviceBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current Device Bound"
   */
  public void setCurrentDeviceBound(Boolean value) {
    Boolean currentDeviceBound = getCurrentDeviceBound();
    dgtATRow.setValue("X_currentDeviceBound", value); //$NON-NLS-1$
    firePropertyChange("currentDeviceBound", currentDeviceBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current Location"
   */
  public Location getCurrentLocation() {
    return (Location) refCurrentLocation.getReference();
  }

  /**
   *
   * @param value new value for "Current Location"
   */
  public void setCurrentLocation(Location value) {
    refCurrentLocation.setReference(value, pcs, "currentLocation");
  }

  /**
   *
   * @return current value for "Current Location Bound"
   */
  public Boolean getCurrentLocationBound() {
    return (Boolean) dgtATRow.getValue("X_currentLocationBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current Location Bound"
   */
  public void setCurrentLocationBound(Boolean value) {
    Boolean currentLocationBound = getCurrentLocationBound();
    dgtATRow.setValue("X_currentLocationBound", value); //$NON-NLS-1$
    firePropertyChange("currentLocationBound", currentLocationBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current OSI Bound"
   */
  public Boolean getCurrentOSIBound() {
    return (Boolean) dgtATRow.getValue("X_currentOSIBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current OSI Bound"
   */
  public void setCurrentOSIBound(Boolean value) {
    Boolean currentOSIBound = getCurrentOSIBound();
    dgtATRow.setValue("X_currentOSIBound", value); //$NON-NLS-1$
    firePropertyChange("currentOSIBound", currentOSIBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current OSIKey"
   */
  public Long getCurrentOSIKey() {
    // This key is a plain Long column, not a reference handler. No object is resolved for it, and
    // the handler loops for refresh and save never touch it. The same holds for the other three
    // OSI and OSO keys.
    return (Long) dgtATRow.getValue("X_currentOSIKey"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current OSIKey"
   */
  public void setCurrentOSIKey(Long value) {
    Long currentOSIKey = getCurrentOSIKey();
    dgtATRow.setValue("X_currentOSIKey", value); //$NON-NLS-1$
    firePropertyChange("currentOSIKey", currentOSIKey, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current OSI/OSO Part"
   */
  public Part getCurrentOSIOSOPart() {
    // Current OSI/OSO Part and Current Product Part are both Part handlers on separate columns.
    // Swapping the two getters or setters compiles without complaint.
    return (Part) refCurrentOSIOSOPart.getReference();
  }

  /**
   *
   * @param value new value for "Current OSI/OSO Part"
   */
  public void setCurrentOSIOSOPart(Part value) {
    refCurrentOSIOSOPart.setReference(value, pcs, "currentOSIOSOPart");
  }

  /**
   *
   * @return current value for "Current OSO Bound"
   */
  public Boolean getCurrentOSOBound() {
    return (Boolean) dgtATRow.getValue("X_currentOSOBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current OSO Bound"
   */
  public void setCurrentOSOBound(Boolean value) {
    Boolean currentOSOBound = getCurrentOSOBound();
    dgtATRow.setValue("X_currentOSOBound", value); //$NON-NLS-1$
    firePropertyChange("currentOSOBound", currentOSOBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current OSOKey"
   */
  public Long getCurrentOSOKey() {
    return (Long) dgtATRow.getValue("X_currentOSOKey"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current OSOKey"
   */
  public void setCurrentOSOKey(Long value) {
    Long currentOSOKey = getCurrentOSOKey();
    dgtATRow.setValue("X_currentOSOKey", value); //$NON-NLS-1$
    firePropertyChange("currentOSOKey", currentOSOKey, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current Order Step"
   */
  public OrderStep getCurrentOrderStep() {
    return (OrderStep) refCurrentOrderStep.getReference();
  }

  /**
   *
   * @param value new value for "Current Order Step"
   */
  public void setCurrentOrderStep(OrderStep value) {
    refCurrentOrderStep.setReference(value, pcs, "currentOrderStep");
  }

  /**
   *
   * @return current value for "Current Process Order"
   */
  public ProcessOrder getCurrentProcessOrder() {
    return (ProcessOrder) refCurrentProcessOrder.getReference();
  }

  /**
   *
   * @param value new value for "Current Process Order"
   */
  public void setCurrentProcessOrder(ProcessOrder value) {
    refCurrentProcessOrder.setReference(value, pcs, "currentProcessOrder");
  }

  /**
   *
   * @return current value for "Current Product Part"
   */
  public Part getCurrentProductPart() {
    return (Part) refCurrentProductPart.getReference();
  }

  /**
   *
   * @param value new value for "Current Product Part"
   */
  public void setCurrentProductPart(Part value) {
    refCurrentProductPart.setReference(value, pcs, "currentProductPart");
  }

  /**
   *
   * @return current value for "Current Room"
   */
  public IMESS88Equipment getCurrentRoom() {
    // Room uses the same IMESS88Equipment type as S88 Equipment but has its own column,
    // "X_currentRoom", and its own handler.
    return (IMESS88Equipment) refCurrentRoom.getReference();
  }

  /**
   *
   * @param value new value for "Current Room"
   */
  public void setCurrentRoom(IMESS88Equipment value) {
    refCurrentRoom.setReference(value, pcs, "currentRoom");
  }

  /**
   *
   * @return current value for "Current Room Bound"
   */
  public Boolean getCurrentRoomBound() {
    return (Boolean) dgtATRow.getValue("X_currentRoomBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current Room Bound"
   */
  public void setCurrentRoomBound(Boolean value) {
    Boolean currentRoomBound = getCurrentRoomBound();
    dgtATRow.setValue("X_currentRoomBound", value); //$NON-NLS-1$
    firePropertyChange("currentRoomBound", currentRoomBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current Station"
   */
  public Station getCurrentStation() {
    return (Station) refCurrentStation.getReference();
  }

  /**
   *
   * @param value new value for "Current Station"
   */
  public void setCurrentStation(Station value) {
    refCurrentStation.setReference(value, pcs, "currentStation");
  }

  /**
   *
   * @return current value for "Current Station Bound"
   */
  public Boolean getCurrentStationBound() {
    return (Boolean) dgtATRow.getValue("X_currentStationBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current Station Bound"
   */
  public void setCurrentStationBound(Boolean value) {
    Boolean currentStationBound = getCurrentStationBound();
    dgtATRow.setValue("X_currentStationBound", value); //$NON-NLS-1$
    firePropertyChange("currentStationBound", currentStationBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current Sublot"
   */
  public Sublot getCurrentSublot() {
    return (Sublot) refCurrentSublot.getReference();
  }

  /**
   *
   * @param value new value for "Current Sublot"
   */
  public void setCurrentSublot(Sublot value) {
    refCurrentSublot.setReference(value, pcs, "currentSublot");
  }

  /**
   *
   * @return current value for "Current Sublot Bound"
   */
  public Boolean getCurrentSublotBound() {
    return (Boolean) dgtATRow.getValue("X_currentSublotBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current Sublot Bound"
   */
  public void setCurrentSublotBound(Boolean value) {
    Boolean currentSublotBound = getCurrentSublotBound();
    dgtATRow.setValue("X_currentSublotBound", value); //$NON-NLS-1$
    firePropertyChange("currentSublotBound", currentSublotBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current W.Mode Bound"
   */
  public Boolean getCurrentWModeBound() {
    return (Boolean) dgtATRow.getValue("X_currentWModeBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current W.Mode Bound"
   */
  public void setCurrentWModeBound(Boolean value) {
    Boolean currentWModeBound = getCurrentWModeBound();
    dgtATRow.setValue("X_currentWModeBound", value); //$NON-NLS-1$
    firePropertyChange("currentWModeBound", currentWModeBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Current W.Type Bound"
   */
  public Boolean getCurrentWTypeBound() {
    return (Boolean) dgtATRow.getValue("X_currentWTypeBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Current W.Type Bound"
   */
  public void setCurrentWTypeBound(Boolean value) {
    Boolean currentWTypeBound = getCurrentWTypeBound();
    dgtATRow.setValue("X_currentWTypeBound", value); //$NON-NLS-1$
    firePropertyChange("currentWTypeBound", currentWTypeBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value as choice element
   */
  public IMESChoiceElement getCurrentWeighingMode() {
    // Only the numeric choice value is stored in the row. The element is looked up in the
    // "WeighingMode" list through MESChoiceListHelper on every call. The cast lets a null column
    // value through to the lookup.
    return MESChoiceListHelper.getChoiceElement("WeighingMode", (Long) dgtATRow.getValue("X_currentWeighingMode")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   *
   * @return current value as choice meaning
   */
  public final String getCurrentWeighingModeAsMeaning() {
    // This method is final, but getCurrentWeighingMode is not, so an override of that getter
    // changes what both derived getters return. The getter is called twice, which means two
    // lookups. The null check turns a null element into a null result instead of a
    // NullPointerException.
    return null == getCurrentWeighingMode() ? null : getCurrentWeighingMode().getMeaning();
  }

  /**
   *
   * @return current value as choice value
   */
  public final Long getCurrentWeighingModeAsValue() {
    return null == getCurrentWeighingMode() ? null : getCurrentWeighingMode().getValue();
  }

  /**
   *
   * @param newElement new value as a choice element
   */
  public void setCurrentWeighingMode(IMESChoiceElement newElement) {
    // All three old views, the element, its meaning and its value, are captured before the write.
    // After the write the getter would already return the new element.
    IMESChoiceElement currentElement = getCurrentWeighingMode();
    String currentMeaning = currentElement != null ? currentElement.getMeaning() : null;
    String newMeaning = newElement != null ? newElement.getMeaning() : null;
    Long currentValue = currentElement != null ? currentElement.getValue() : null;
    Long newValue = newElement != null ? newElement.getValue() : null;
    // Only the Long value is persisted. The meaning is never written and is recovered by lookup on
    // read. A null element stores null and clears the column.
    dgtATRow.setValue("X_currentWeighingMode", newValue); //$NON-NLS-1$
    // One change fires three events so that listeners on the element, the meaning or the value
    // property each see it. The meaning and value events carry values taken from the old and new
    // elements, not looked up again.
    firePropertyChange("currentWeighingMode", currentElement, newElement); //$NON-NLS-1$
    firePropertyChange("currentWeighingModeAsMeaning", currentMeaning, newMeaning); //$NON-NLS-1$
    firePropertyChange("currentWeighingModeAsValue", currentValue, newValue); //$NON-NLS-1$
  }

  /**
   *
   * @param newMeaning new value as choice meaning
   */
  public final void setCurrentWeighingModeAsMeaning(String newMeaning) {
    // A null meaning clears the field without a lookup. Any other meaning is resolved in the same
    // "WeighingMode" list the getter reads and is then passed through setCurrentWeighingMode. An
    // override of that setter therefore also covers this path, and all three events still fire.
    setCurrentWeighingMode(null == newMeaning ? null : MESChoiceListHelper.getChoiceElement("WeighingMode", newMeaning));
  }

  /**
   *
   * @param newValue new value as choice value
   */
  public final void setCurrentWeighingModeAsValue(Long newValue) {
    // A null value clears the field without a lookup. Any other value is resolved in the
    // "WeighingMode" list and routed through setCurrentWeighingMode, exactly as the meaning
    // variant does.
    setCurrentWeighingMode(null == newValue ? null : MESChoiceListHelper.getChoiceElement("WeighingMode", newValue));
  }


  /**
   *
   * @return current value as choice element
   */
  public IMESChoiceElement getCurrentWeighingType() {
    // The type fields use the "WeighingType" list, while the mode fields use "WeighingMode". Each
    // getter and its two convenience setters must name the same list, or a stored value would be
    // read back against a different list.
    return MESChoiceListHelper.getChoiceElement("WeighingType", (Long) dgtATRow.getValue("X_currentWeighingType")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   *
   * @return current value as choice meaning
   */
  public final String getCurrentWeighingTypeAsMeaning() {
    // Final, like the mode variant, but it still depends on the overridable getCurrentWeighingType
    // and performs two lookups.
    return null == getCurrentWeighingType() ? null : getCurrentWeighingType().getMeaning();
  }

  /**
   *
   * @return current value as choice value
   */
  public final Long getCurrentWeighingTypeAsValue() {
    return null == getCurrentWeighingType() ? null : getCurrentWeighingType().getValue();
  }

  /**
   *
   * @param newElement new value as a choice element
   */
  public void setCurrentWeighingType(IMESChoiceElement newElement) {
    // Same capture, write and three-event order as setCurrentWeighingMode, here on the
    // "X_currentWeighingType" column.
    IMESChoiceElement currentElement = getCurrentWeighingType();
    String currentMeaning = currentElement != null ? currentElement.getMeaning() : null;
    String newMeaning = newElement != null ? newElement.getMeaning() : null;
    Long currentValue = currentElement != null ? currentElement.getValue() : null;
    Long newValue = newElement != null ? newElement.getValue() : null;
    dgtATRow.setValue("X_currentWeighingType", newValue); //$NON-NLS-1$
    firePropertyChange("currentWeighingType", currentElement, newElement); //$NON-NLS-1$
    firePropertyChange("currentWeighingTypeAsMeaning", currentMeaning, newMeaning); //$NON-NLS-1$
    firePropertyChange("currentWeighingTypeAsValue", currentValue, newValue); //$NON-NLS-1$
  }

  /**
   *
   * @param newMeaning new value as choice meaning
   */
  public final void setCurrentWeighingTypeAsMeaning(String newMeaning) {
    setCurrentWeighingType(null == newMeaning ? null : MESChoiceListHelper.getChoiceElement("WeighingType", newMeaning));
  }

  /**
   *
   * @param newValue new value as choice value
   */
  public final void setCurrentWeighingTypeAsValue(Long newValue) {
    setCurrentWeighingType(null == newValue ? null : MESChoiceListHelper.getChoiceElement("WeighingType", newValue));
  }


  /**
   *
   * @return current value for "Last Batch"
   */
  public Batch getLastBatch() {
    // Each Last reference mirrors its Current counterpart with a separate column and handler. This
    // class never copies a Current value into a Last field; any such move happens outside these
    // accessors.
    return (Batch) refLastBatch.getReference();
  }

  /**
   *
   * @param value new value for "Last Batch"
   */
  public void setLastBatch(Batch value) {
    refLastBatch.setReference(value, pcs, "lastBatch");
  }

  /**
   *
   * @return current value for "Last Batch Bound"
   */
  public Boolean getLastBatchBound() {
    // Like the Current Bound flags, this is a boxed Boolean that can be null, and it is stored
    // separately from the Last Batch reference it names. Setting one leaves the other untouched.
    return (Boolean) dgtATRow.getValue("X_lastBatchBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last Batch Bound"
   */
  public void setLastBatchBound(Boolean value) {
    Boolean lastBatchBound = getLastBatchBound();
    dgtATRow.setValue("X_lastBatchBound", value); //$NON-NLS-1$
    firePropertyChange("lastBatchBound", lastBatchBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last Device"
   */
  public IMESDevice getLastDevice() {
    return (IMESDevice) refLastDevice.getReference();
  }

  /**
   *
   * @param value new value for "Last Device"
   */
  public void setLastDevice(IMESDevice value) {
    refLastDevice.setReference(value, pcs, "lastDevice");
  }

  /**
   *
   * @return current value for "Last Device Bound"
   */
  public Boolean getLastDeviceBound() {
    return (Boolean) dgtATRow.getValue("X_lastDeviceBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last Device Bound"
   */
  public void setLastDeviceBound(Boolean value) {
    Boolean lastDeviceBound = getLastDeviceBound();
    dgtATRow.setValue("X_lastDeviceBound", value); //$NON-NLS-1$
    firePropertyChange("lastDeviceBound", lastDeviceBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last Location"
   */
  public Location getLastLocation() {
    return (Location) refLastLocation.getReference();
  }

  /**
   *
   * @param value new value for "Last Location"
   */
  public void setLastLocation(Location value) {
    refLastLocation.setReference(value, pcs, "lastLocation");
  }

  /**
   *
   * @return current value for "Last Location Bound"
   */
  public Boolean getLastLocationBound() {
    return (Boolean) dgtATRow.getValue("X_lastLocationBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last Location Bound"
   */
  public void setLastLocationBound(Boolean value) {
    Boolean lastLocationBound = getLastLocationBound();
    dgtATRow.setValue("X_lastLocationBound", value); //$NON-NLS-1$
    firePropertyChange("lastLocationBound", lastLocationBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last OSI Bound"
   */
  public Boolean getLastOSIBound() {
    return (Boolean) dgtATRow.getValue("X_lastOSIBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last OSI Bound"
   */
  public void setLastOSIBound(Boolean value) {
    Boolean lastOSIBound = getLastOSIBound();
    dgtATRow.setValue("X_lastOSIBound", value); //$NON-NLS-1$
    firePropertyChange("lastOSIBound", lastOSIBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last OSIKey"
   */
  public Long getLastOSIKey() {
    // A plain Long key, like the Current OSI key. It is not resolved to an object and is not part
    // of the handler loops.
    return (Long) dgtATRow.getValue("X_lastOSIKey"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last OSIKey"
   */
  public void setLastOSIKey(Long value) {
    Long lastOSIKey = getLastOSIKey();
    dgtATRow.setValue("X_lastOSIKey", value); //$NON-NLS-1$
    firePropertyChange("lastOSIKey", lastOSIKey, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last OSI/OSO Part"
   */
  public Part getLastOSIOSOPart() {
    return (Part) refLastOSIOSOPart.getReference();
  }

  /**
   *
   * @param value new value for "Last OSI/OSO Part"
   */
  public void setLastOSIOSOPart(Part value) {
    refLastOSIOSOPart.setReference(value, pcs, "lastOSIOSOPart");
  }

  /**
   *
   * @return current value for "Last OSI/OSO Part Bound"
   */
  public Boolean getLastOSIOSOPartBound() {
    return (Boolean) dgtATRow.getValue("X_lastOSIOSOPartBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last OSI/OSO Part Bound"
   */
  public void setLastOSIOSOPartBound(Boolean value) {
    Boolean lastOSIOSOPartBound = getLastOSIOSOPartBound();
    dgtATRow.setValue("X_lastOSIOSOPartBound", value); //$NON-NLS-1$
    firePropertyChange("lastOSIOSOPartBound", lastOSIOSOPartBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last OSO Bound"
   */
  public Boolean getLastOSOBound() {
    return (Boolean) dgtATRow.getValue("X_lastOSOBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last OSO Bound"
   */
  public void setLastOSOBound(Boolean value) {
    Boolean lastOSOBound = getLastOSOBound();
    dgtATRow.setValue("X_lastOSOBound", value); //$NON-NLS-1$
    firePropertyChange("lastOSOBound", lastOSOBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last OSOKey"
   */
  public Long getLastOSOKey() {
    return (Long) dgtATRow.getValue("X_lastOSOKey"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last OSOKey"
   */
  public void setLastOSOKey(Long value) {
    Long lastOSOKey = getLastOSOKey();
    dgtATRow.setValue("X_lastOSOKey", value); //$NON-NLS-1$
    firePropertyChange("lastOSOKey", lastOSOKey, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last Order Step"
   */
  public OrderStep getLastOrderStep() {
    return (OrderStep) refLastOrderStep.getReference();
  }

  /**
   *
   * @param value new value for "Last Order Step"
   */
  public void setLastOrderStep(OrderStep value) {
    refLastOrderStep.setReference(value, pcs, "lastOrderStep");
  }

  /**
   *
   * @return current value for "Last Order Step Bound"
   */
  public Boolean getLastOrderStepBound() {
    return (Boolean) dgtATRow.getValue("X_lastOrderStepBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last Order Step Bound"
   */
  public void setLastOrderStepBound(Boolean value) {
    Boolean lastOrderStepBound = getLastOrderStepBound();
    dgtATRow.setValue("X_lastOrderStepBound", value); //$NON-NLS-1$
    firePropertyChange("lastOrderStepBound", lastOrderStepBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last Process Order"
   */
  public ProcessOrder getLastProcessOrder() {
    return (ProcessOrder) refLastProcessOrder.getReference();
  }

  /**
   *
   * @param value new value for "Last Process Order"
   */
  public void setLastProcessOrder(ProcessOrder value) {
    refLastProcessOrder.setReference(value, pcs, "lastProcessOrder");
  }

  /**
   *
   * @return current value for "Last Process Order Bound"
   */
  public Boolean getLastProcessOrderBound() {
    return (Boolean) dgtATRow.getValue("X_lastProcessOrderBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last Process Order Bound"
   */
  public void setLastProcessOrderBound(Boolean value) {
    Boolean lastProcessOrderBound = getLastProcessOrderBound();
    dgtATRow.setValue("X_lastProcessOrderBound", value); //$NON-NLS-1$
    firePropertyChange("lastProcessOrderBound", lastProcessOrderBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last Product Part"
   */
  public Part getLastProductPart() {
    return (Part) refLastProductPart.getReference();
  }

  /**
   *
   * @param value new value for "Last Product Part"
   */
  public void setLastProductPart(Part value) {
    refLastProductPart.setReference(value, pcs, "lastProductPart");
  }

  /**
   *
   * @return current value for "Last Product Part Bound"
   */
  public Boolean getLastProductPartBound() {
    return (Boolean) dgtATRow.getValue("X_lastProductPartBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last Product Part Bound"
   */
  public void setLastProductPartBound(Boolean value) {
    Boolean lastProductPartBound = getLastProductPartBound();
    dgtATRow.setValue("X_lastProductPartBound", value); //$NON-NLS-1$
    firePropertyChange("lastProductPartBound", lastProductPartBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last Room"
   */
  public IMESS88Equipment getLastRoom() {
    return (IMESS88Equipment) refLastRoom.getReference();
  }

  /**
   *
   * @param value new value for "Last Room"
   */
  public void setLastRoom(IMESS88Equipment value) {
    refLastRoom.setReference(value, pcs, "lastRoom");
  }

  /**
   *
   * @return current value for "Last Room Bound"
   */
  public Boolean getLastRoomBound() {
    return (Boolean) dgtATRow.getValue("X_lastRoomBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last Room Bound"
   */
  public void setLastRoomBound(Boolean value) {
    Boolean lastRoomBound = getLastRoomBound();
    dgtATRow.setValue("X_lastRoomBound", value); //$NON-NLS-1$
    firePropertyChange("lastRoomBound", lastRoomBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last Station"
   */
  public Station getLastStation() {
    return (Station) refLastStation.getReference();
  }

  /**
   *
   * @param value new value for "Last Station"
   */
  public void setLastStation(Station value) {
    refLastStation.setReference(value, pcs, "lastStation");
  }

  /**
   *
   * @return current value for "Last Station Bound"
   */
  public Boolean getLastStationBound() {
    return (Boolean) dgtATRow.getValue("X_lastStationBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last Station Bound"
   */
  public void setLastStationBound(Boolean value) {
    Boolean lastStationBound = getLastStationBound();
    dgtATRow.setValue("X_lastStationBound", value); //$NON-NLS-1$
    firePropertyChange("lastStationBound", lastStationBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last Sublot"
   */
  public Sublot getLastSublot() {
    return (Sublot) refLastSublot.getReference();
  }

  /**
   *
   * @param value new value for "Last Sublot"
   */
  public void setLastSublot(Sublot value) {
    refLastSublot.setReference(value, pcs, "lastSublot");
  }

  /**
   *
   * @return current value for "Last Sublot Bound"
   */
  public Boolean getLastSublotBound() {
    return (Boolean) dgtATRow.getValue("X_lastSublotBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last Sublot Bound"
   */
  public void setLastSublotBound(Boolean value) {
    Boolean lastSublotBound = getLastSublotBound();
    dgtATRow.setValue("X_lastSublotBound", value); //$NON-NLS-1$
    firePropertyChange("lastSublotBound", lastSublotBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last W.Mode Bound"
   */
  public Boolean getLastWModeBound() {
    return (Boolean) dgtATRow.getValue("X_lastWModeBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last W.Mode Bound"
   */
  public void setLastWModeBound(Boolean value) {
    Boolean lastWModeBound = getLastWModeBound();
    dgtATRow.setValue("X_lastWModeBound", value); //$NON-NLS-1$
    firePropertyChange("lastWModeBound", lastWModeBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value for "Last W.Type Bound"
   */
  public Boolean getLastWTypeBound() {
    return (Boolean) dgtATRow.getValue("X_lastWTypeBound"); //$NON-NLS-1$
  }

  /**
   *
   * @param value new value for "Last W.Type Bound"
   */
  public void setLastWTypeBound(Boolean value) {
    Boolean lastWTypeBound = getLastWTypeBound();
    dgtATRow.setValue("X_lastWTypeBound", value); //$NON-NLS-1$
    firePropertyChange("lastWTypeBound", lastWTypeBound, value); //$NON-NLS-1$
  }


  /**
   *
   * @return current value as choice element
   */
  public IMESChoiceElement getLastWeighingMode() {
    // Reads the "X_lastWeighingMode" column against the same "WeighingMode" list as the Current
    // mode. Both fields share one list but store their values independently.
    return MESChoiceListHelper.getChoiceElement("WeighingMode", (Long) dgtATRow.getValue("X_lastWeighingMode")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   *
   * @return current value as choice meaning
   */
  public final String getLastWeighingModeAsMeaning() {
    // Final, yet built on the overridable getLastWeighingMode. Two calls mean two lookups, and a
    // null element yields null.
    return null == getLastWeighingMode() ? null : getLastWeighingMode().getMeaning();
  }

  /**
   *
   * @return current value as choice value
   */
  public final Long getLastWeighingModeAsValue() {
    return null == getLastWeighingMode() ? null : getLastWeighingMode().getValue();
  }

  /**
   *
   * @param newElement new value as a choice element
   */
  public void setLastWeighingMode(IMESChoiceElement newElement) {
    // Old element, meaning and value are captured before the write, for the same reason as in the
    // Current setters.
    IMESChoiceElement currentElement = getLastWeighingMode();
    String currentMeaning = currentElement != null ? currentElement.getMeaning() : null;
    String newMeaning = newElement != null ? newElement.getMeaning() : null;
    Long currentValue = currentElement != null ? currentElement.getValue() : null;
    Long newValue = newElement != null ? newElement.getValue() : null;
    // Only the Long value reaches the row. A null element clears the column.
    dgtATRow.setValue("X_lastWeighingMode", newValue); //$NON-NLS-1$
    // Three events fire for one change, named after the Last bean properties, so listeners on any
    // of the three views are notified.
    firePropertyChange("lastWeighingMode", currentElement, newElement); //$NON-NLS-1$
    firePropertyChange("lastWeighingModeAsMeaning", currentMeaning, newMeaning); //$NON-NLS-1$
    firePropertyChange("lastWeighingModeAsValue", currentValue, newValue); //$NON-NLS-1$
  }

  /**
   *
   * @param newMeaning new value as choice meaning
   */
  public final void setLastWeighingModeAsMeaning(String newMeaning) {
    // A null meaning clears the field. Any other meaning is resolved in "WeighingMode" and routed
    // through the overridable setLastWeighingMode.
    setLastWeighingMode(null == newMeaning ? null : MESChoiceListHelper.getChoiceElement("WeighingMode", newMeaning));
  }

  /**
   *
   * @param newValue new value as choice value
   */
  public final void setLastWeighingModeAsValue(Long newValue) {
    setLastWeighingMode(null == newValue ? null : MESChoiceListHelper.getChoiceElement("WeighingMode", newValue));
  }


  /**
   *
   * @return current value as choice element
   */
  public IMESChoiceElement getLastWeighingType() {
    // Reads "X_lastWeighingType" against the "WeighingType" list, the same list as the Current
    // type.
    return MESChoiceListHelper.getChoiceElement("WeighingType", (Long) dgtATRow.getValue("X_lastWeighingType")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   *
   * @return current value as choice meaning
   */
  public final String getLastWeighingTypeAsMeaning() {
    return null == getLastWeighingType() ? null : getLastWeighingType().getMeaning();
  }

  /**
   *
   * @return current value as choice value
   */
  public final Long getLastWeighingTypeAsValue() {
    return null == getLastWeighingType() ? null : getLastWeighingType().getValue();
  }

  /**
   *
   * @param newElement new value as a choice element
   */
  public void setLastWeighingType(IMESChoiceElement newElement) {
    // Same capture, write and three-event order as the other choice setters, on the
    // "X_lastWeighingType" column.
    IMESChoiceElement currentElement = getLastWeighingType();
    String currentMeaning = currentElement != null ? currentElement.getMeaning() : null;
    String newMeaning = newElement != null ? newElement.getMeaning() : null;
    Long currentValue = currentElement != null ? currentElement.getValue() : null;
    Long newValue = newElement != null ? newElement.getValue() : null;
    dgtATRow.setValue("X_lastWeighingType", newValue); //$NON-NLS-1$
    firePropertyChange("lastWeighingType", currentElement, newElement); //$NON-NLS-1$
    firePropertyChange("lastWeighingTypeAsMeaning", currentMeaning, newMeaning); //$NON-NLS-1$
    firePropertyChange("lastWeighingTypeAsValue", currentValue, newValue); //$NON-NLS-1$
  }

  /**
   *
   * @param newMeaning new value as choice meaning
   */
  public final void setLastWeighingTypeAsMeaning(String newMeaning) {
    // A null meaning clears the field. Any other meaning is resolved in "WeighingType" and passed
    // through setLastWeighingType.
    setLastWeighingType(null == newMeaning ? null : MESChoiceListHelper.getChoiceElement("WeighingType", newMeaning));
  }

  /**
   *
   * @param newValue new value as choice value
   */
  public final void setLastWeighingTypeAsValue(Long newValue) {
    setLastWeighingType(null == newValue ? null : MESChoiceListHelper.getChoiceElement("WeighingType", newValue));
  }


  /**
   *
   * @return current value for "S88 Equipment"
   */
  public IMESS88Equipment getS88Equipment() {
    // Unlike the other references, S88 Equipment has neither a Bound flag nor a Last counterpart
    // in this class.
    return (IMESS88Equipment) refS88Equipment.getReference();
  }

  /**
   *
   * @param value new value for "S88 Equipment"
   */
  public void setS88Equipment(IMESS88Equipment value) {
    // As with every reference setter, the handler fires the "s88Equipment" event. This method
    // fires none of its own.
    refS88Equipment.setReference(value, pcs, "s88Equipment");
  }


  /**
   * Prepares the object to be saved and lets every reference field handler process its field.
   *
   * @return response
   */
  @Override
  protected Response prepareATRowForSave() {
    // Extend the super implementation to give the reference handlers the option to process in
    //  their own way.
    //
    Response response = super.prepareATRowForSave();
    // The handlers run after super.prepareATRowForSave because they all work on the Response it
    // created. Each handler receives that same object, and the same object is returned, so
    // whatever a handler adds to it reaches the caller. A handler missing from this list is not
    // asked to prepare its field for the save.
    refCurrentBatch.prepareATRowForSave(response);
    refCurrentDevice.prepareATRowForSave(response);
    refCurrentLocation.prepareATRowForSave(response);
    refCurrentOSIOSOPart.prepareATRowForSave(response);
    refCurrentOrderStep.prepareATRowForSave(response);
    refCurrentProcessOrder.prepareATRowForSave(response);
    refCurrentProductPart.prepareATRowForSave(response);
    refCurrentRoom.prepareATRowForSave(response);
    refCurrentStation.prepareATRowForSave(response);
    refCurrentSublot.prepareATRowForSave(response);
    refLastBatch.prepareATRowForSave(response);
    refLastDevice.prepareATRowForSave(response);
    refLastLocation.prepareATRowForSave(response);
    refLastOSIOSOPart.prepareATRowForSave(response);
    refLastOrderStep.prepareATRowForSave(response);
    refLastProcessOrder.prepareATRowForSave(response);
    refLastProductPart.prepareATRowForSave(response);
    refLastRoom.prepareATRowForSave(response);
    refLastStation.prepareATRowForSave(response);
    refLastSublot.prepareATRowForSave(response);
    refS88Equipment.prepareATRowForSave(response);
    return response;
  }


}
