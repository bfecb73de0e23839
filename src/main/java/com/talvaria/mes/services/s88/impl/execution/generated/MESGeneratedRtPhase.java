package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.impl.execution.AbstractRuntimeEntity;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Generated class for business object at runtime level of hierarchy: Phase (RtPhase).
 */
abstract public class MESGeneratedRtPhase extends AbstractRuntimeEntity
    implements IMESGeneratedRtPhase {

  /**
   * Make AT name visible by solutions.
   * @return AT name
   */
  @Override
  public String getATDefinitionName() {
    // Must stay equal to ATDEFINITION_NAME in MESGeneratedRtPhaseFilter; otherwise filters query a
    // different AT than the one this object is saved to.
    return "X_RtPhase";
  }

  /**
   * Event names for the protected fields. Each is the column name without its X_ prefix, matching
   * the literal names used by the public setters.
   */
  protected static final String PROP_NAME_COMPLETIONSEQINDEX = "completionSeqIndex";

  /*
   * Fields
   */
  /** Locally stored reference to the completion user. */
  private final MESATObjectReferenceFieldHandler<User> refCompletionUser =
      MESATObjectReferenceFieldHandler.<User> createReferenceFieldHandler(this, User.class,
          "X_completionUser");

  /** Source of the creation sequence index assigned to new entities on save. */
  private static final AtomicLong CREATION_TIME_SEQ_INDEX = new AtomicLong(1);

  /** Locally stored reference to the parent operation. */
  private final MESATObjectReferenceFieldHandler<IMESRtOperation> refParent =
      MESATObjectReferenceFieldHandler.<IMESRtOperation> createReferenceFieldHandler(this,
          IMESRtOperation.class, "X_parent");

  /** Locally stored reference to the phase. */
  private final MESATObjectReferenceFieldHandler<IMESPhase> refPhase =
      MESATObjectReferenceFieldHandler.<IMESPhase> createReferenceFieldHandler(this,
          IMESPhase.class, "X_phase");

  protected static final String PROP_NAME_REACTIVATED = "reactivated";

  /** Locally stored reference to the station. */
  private final MESATObjectReferenceFieldHandler<Station> refStation =
      MESATObjectReferenceFieldHandler.<Station> createReferenceFieldHandler(this, Station.class,
          "X_station");

  protected static final String PROP_NAME_TERMINATEREASONCHOICE = "terminateReasonChoice";

  /** Locally stored reference to the work center. */
  private final MESATObjectReferenceFieldHandler<WorkCenter> refWorkCenter =
      MESATObjectReferenceFieldHandler.<WorkCenter> createReferenceFieldHandler(this,
          WorkCenter.class, "X_workCenter");

  /**
   * Create object for the given key.
   * @param rtPhaseKey key of the object
   */
  public MESGeneratedRtPhase(long rtPhaseKey) {
    super(rtPhaseKey);
  }

  /**
   * Create object based on the source object (copy constructor).
   * @param aSource source object
   */
  public MESGeneratedRtPhase(MESGeneratedRtPhase aSource) {
    super(aSource);
    // The field initializers build fresh handlers bound to this new object, so each handler must
    // take over the source handler's state here. Without these lines the copy's handlers keep only
    // their freshly built state.
    this.refCompletionUser.initFromCopyConstructor(aSource.refCompletionUser);
    this.refParent.initFromCopyConstructor(aSource.refParent);
    this.refPhase.initFromCopyConstructor(aSource.refPhase);
    this.refStation.initFromCopyConstructor(aSource.refStation);
    this.refWorkCenter.initFromCopyConstructor(aSource.refWorkCenter);
  }

  /**
   * Create object based on a constructed AT row.
   * @param aRtPhaseATRow AT row
   */
  public MESGeneratedRtPhase(ATRow aRtPhaseATRow) {
    super(aRtPhaseATRow);
  }

  /**
   * Constructor.
   */
  public MESGeneratedRtPhase() {
    super();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    // Runs after the AT row was reloaded. Each handler rereads its column so it does not keep a
    // reference from before the refresh. The base class is called only after all handlers are in
    // step with the row.
    this.refCompletionUser.synchronizeAfterATRowRefresh();
    this.refParent.synchronizeAfterATRowRefresh();
    this.refPhase.synchronizeAfterATRowRefresh();
    this.refStation.synchronizeAfterATRowRefresh();
    this.refWorkCenter.synchronizeAfterATRowRefresh();
    super.synchronizeAfterATRowRefresh();
  }

  /**
   * Getter for user field.
   * <br>
   * column label is "automatic"
   * @return value
   */
  public Boolean getAutomatic() {
    // The raw column value is cast here, so a value of another type in the column fails with
    // ClassCastException in this getter rather than at the caller.
    Boolean theResult = (Boolean) this.dgtATRow.getValue("X_automatic");
    return theResult;
  }

  /**
   * Setter for user field.
   * <br>
   * column label is "automatic"
   * @param aValue for column
   */
  public void setAutomatic(Boolean aValue) {
    // The old value is read before the row changes so the change event carries both the previous
    // and the new value. Every plain column setter in this class follows the same order.
    Boolean old = getAutomatic();
    this.dgtATRow.setValue("X_automatic", aValue);
    firePropertyChange("automatic", old, aValue);
  }

  /**
   * Getter for user field.
   * <br>
   * column label is "completed"
   * @return value
   */
  @Override
  public Time getCompleted() {
    return (Time) this.dgtATRow.getValue("X_completed");
  }

  /**
   * Setter for user field.
   * <br>
   * column label is "completed"
   * @param aValue for column
   */
  @Override
  public void setCompleted(Time aValue) {
    Time old = getCompleted();
    this.dgtATRow.setValue("X_completed", aValue);
    firePropertyChange("completed", old, aValue);
  }

  /**
   * Getter for user field.
   * <br>
   * column label is "completionSeqIndex"
   * @return value
   */
  protected Long getCompletionSeqIndex() {
    return (Long) this.dgtATRow.getValue("X_completionSeqIndex");
  }

  /**
   * Setter for user field.
   * <br>
   * column label is "completionSeqIndex"
   * @param aValue for column
   */
  protected void setCompletionSeqIndex(Long aValue) {
    Long old = getCompletionSeqIndex();
    this.dgtATRow.setValue("X_completionSeqIndex", aValue);
    // Uses the shared constant, so subclasses listening for this event can use the same constant
    // instead of repeating the literal.
    firePropertyChange(PROP_NAME_COMPLETIONSEQINDEX, old, aValue);
  }

  /**
   * Getter for user field.
   * <br>
   * column label is "completionUser"
   * @return value
   */
  public User getCompletionUser() {
    return this.refCompletionUser.getReference();
  }

  /**
   * Setter for user field.
   * <br>
   * column label is "completionUser"
   * @param aValue for column
   */
  public void setCompletionUser(User aValue) {
    // Reference setters pass the change support to the handler, and the handler fires the event
    // itself. This setter therefore reads no old value first.
    this.refCompletionUser.setReference(aValue, this.pcs, "completionUser");
  }

  /**
   * Getter for user field.
   * <br>
   * column label is "contextData"
   * @return value
   */
  public byte[] getContextData() {
    return (byte[]) this.dgtATRow.getValue("X_contextData");
  }

  /**
   * Setter for user field.
   * <br>
   * column label is "contextData"
   * @param aValue for column
   */
  public void setContextData(byte[] aValue) {
    byte[] old = getContextData();
    this.dgtATRow.setValue("X_contextData", aValue);
    firePropertyChange("contextData", old, aValue);
  }

  /**
   * Getter for creation sequence number.
   * <br>
   * In difference to createTime this index is used to reproduce the exact create order of entities.
   * Two entities can have the same creation time, but not the same index.
   * @return value
   */
  protected Long getCreationSeqIndex() {
    return (Long) this.dgtATRow.getValue("X_creationSeqIndex");
  }

  /**
   * Setter for creation sequence number.
   * <br>
   * In difference to createTime this index is used to reproduce the exact create order of entities.
   * Two entities can have the same creation time, but not the same index.
   * @param aValue for column
   */
  protected void setCreationSeqIndex(Long aValue) {
    // Unlike the other setters, this one fires no property change. Listeners are therefore not
    // told when a save assigns the index.
    this.dgtATRow.setValue("X_creationSeqIndex", aValue);
  }

  /**
   * Getter for user field.
   * <br>
   * column label is "deviceIdentifier"
   * @return value
   */
  public String getDeviceIdentifier() {
    return (String) this.dgtATRow.getValue("X_deviceIdentifier");
  }

  /**
   * Setter for user field.
   * <br>
   * column label is "deviceIdentifier"
   * @param aValue for column
   */
  public void setDeviceIdentifier(String aValue) {
    String old = getDeviceIdentifier();
    this.dgtATRow.setValue("X_deviceIdentifier", aValue);
    firePropertyChange("deviceIdentifier", old, aValue);
  }

  /**
   * Getter for user field.
   * <br>
   * column label is "exceptionState"
   * @return value
   */
  public byte[] getExceptionState() {
    return (byte[]) this.dgtATRow.getValue("X_exceptionState");
  }

  /**
   * Setter for user field.
   * <br>
   * column label is "exceptionState"
   * @param aValue for column
   */
  public void setExceptionState(byte[] aValue) {
    byte[] old = getExceptionState();
    this.dgtATRow.setValue("X_exceptionState", aValue);
    firePropertyChange("exceptionState", old, aValue);
  }

  /**
   * Getter for user field.
   * <br>
   * column label is "hiddenWithException"
   * @return value
   */
  public Boolean getHiddenWithException() {
    Boolean theResult =
        (Boolean) this.dgtATRow.getValue("X_hiddenWithException");
    return theResult;
  }

  /**
   * Setter for user field.
   * <br>
   * column label is "hiddenWithException"
   * @param aValue for column
   */
  public void setHiddenWithException(Boolean aValue) {
    Boolean old = getHiddenWithException();
    this.dgtATRow.setValue("X_hiddenWithException", aValue);
    firePropertyChange("hiddenWithException", old, aValue);
  }

  /**
   * Getter for user field.
   * <br>
   * column label is "hideAfterCompletion"
   * @return value
   */
  public Boolean getHideAfterCompletion() {
    Boolean theResult =
        (Boolean) this.dgtATRow.getValue("X_hideAfterCompletion");
    return theResult;
  }

  /**
   * Setter for user field.
   * <br>
   * column label is "hideAfterCompletion"
   * @param aValue for column
   */
  public void setHideAfterCompletion(Boolean aValue) {
    Boolean old = getHideAfterCompletion();
    this.dgtATRow.setValue("X_hideAfterCompletion", aValue);
    firePropertyChange("hideAfterCompletion", old, aValue);
  }

  /**
   * Getter for user field.
   * <br>
   * column label is "instanceCount"
   * @return value
   */
  @Override
  public Long getInstanceCount() {
    return (Long) this.dgtATRow.getValue("X_instanceCount");
  }

  /**
   * Setter for user field.
   * <br>
   * column label is "instanceCount"
   * @param aValue for column
   */
  @Override
  public void setInstanceCount(Long aValue) {
    Long old = getInstanceCount();
    this.dgtATRow.setValue("X_instanceCount", aValue);
    firePropertyChange("instanceCount", old, aValue);
  }

  /**
   * Getter for runtime object of parent operation.
   * <br>
   * column label is "parent"
   * @return value
   */
  public IMESRtOperation getParent() {
    return this.refParent.getReference();
  }

  /**
   * Setter for runtime object of parent operation.
   * <br>
   * column label is "parent"
   * @param aValue for column
   */
  public void setParent(IMESRtOperation aValue) {
    this.refParent.setReference(aValue, this.pcs, "parent");
  }

  /**
   * Getter for phase.
   * <br>
   * column label is "phase"
   * @return value
   */
  public IMESPhase getPhase() {
    return this.refPhase.getReference();
  }

  /**
   * Setter for phase.
   * <br>
   * column label is "phase"
   * @param aValue for column
   */
  public void setPhase(IMESPhase aValue) {
    this.refPhase.setReference(aValue, this.pcs, "phase");
  }

  /**
   * Getter for user field.
   * <br>
   * column label is "reactivated"
   * @return value
   */
  protected Boolean getReactivated() {
    Boolean theResult =
        (Boolean) this.dgtATRow.getValue("X_reactivated");
    return theResult;
  }

  /**
   * Setter for user field.
   * <br>
   * column label is "reactivated"
   * @param reactivated for column
   */
  protected void setReactivated(Boolean reactivated) {
    Boolean old = getReactivated();
    this.dgtATRow.setValue("X_reactivated", reactivated);
    firePropertyChange(PROP_NAME_REACTIVATED, old, reactivated);
  }

  /**
   * Getter for user field.
   * <br>
   * column label is "rtOpStationRef"
   * @return value
   */
  public Long getRtOpStationRef() {
    // A plain Long column with no reference handler. No object is resolved or cached for it, so
    // neither the copy constructor nor the refresh has a step for it.
    return (Long) this.dgtATRow.getValue("X_rtOpStationRef");
  }

  /**
   * Setter for user field.
   * <br>
   * column label is "rtOpStationRef"
   * @param aValue for column
   */
  public void setRtOpStationRef(Long aValue) {
    Long old = getRtOpStationRef();
    this.dgtATRow.setValue("X_rtOpStationRef", aValue);
    firePropertyChange("rtOpStationRef", old, aValue);
  }

  /**
   * Getter for user field.
   * <br>
   * column label is "started"
   * @return value
   */
  @Override
  public Time getStarted() {
    return (Time) this.dgtATRow.getValue("X_started");
  }

  /**
   * Setter for user field.
   * <br>
   * column label is "started"
   * @param aValue for column
   */
  @Override
  public void setStarted(Time aValue) {
    Time old = getStarted();
    this.dgtATRow.setValue("X_started", aValue);
    firePropertyChange("started", old, aValue);
  }

  /**
   * Getter for station.
   * <br>
   * column label is "station"
   * @return value
   */
  @Override
  public Station getStation() {
    return this.refStation.getReference();
  }

  /**
   * Setter for station.
   * <br>
   * column label is "station"
   * @param aValue for column
   */
  @Override
  public void setStation(Station aValue) {
    this.refStation.setReference(aValue, this.pcs, "station");
  }

  /**
   * Getter for the terminate reason choice index.
   * <br>
   * column label is "terminateReasonChoice"
   * @return value
   */
  protected Long getTerminateReasonChoice() {
    return (Long) this.dgtATRow.getValue("X_terminateReasonChoice");
  }

  /**
   * Setter for the terminate reason choice index.
   * <br>
   * column label is "terminateReasonChoice"
   * @param anIndex value
   */
  protected void setTerminateReasonChoice(Long anIndex) {
    Long old = getTerminateReasonChoice();
    this.dgtATRow.setValue("X_terminateReasonChoice", anIndex);
    firePropertyChange(PROP_NAME_TERMINATEREASONCHOICE, old, anIndex);
  }

  /**
   * Getter for relation work center (N:1).
   * <br>
   * column label is "workCenter"
   * @return value
   */
  @Override
  public WorkCenter getWorkCenter() {
    return this.refWorkCenter.getReference();
  }

  /**
   * Setter for relation work center (N:1).
   * <br>
   * column label is "workCenter"
   * @param workCenter value
   */
  @Override
  public void setWorkCenter(WorkCenter workCenter) {
    this.refWorkCenter.setReference(workCenter, this.pcs,
        "workCenter");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Response prepareATRowForSave() {
    // The base preparation runs first, and its Response is the one the reference handlers below
    // add to and the one the caller receives.
    Response theResponse = super.prepareATRowForSave();
    if (isNew()) {
      // The counter is static, so all phase objects in this JVM share it, and it starts again at 1
      // each time the class is loaded. The index therefore orders creations only within one
      // running process. getAndIncrement is atomic, so two threads saving at the same moment still
      // get different values. Because of the isNew check, the index is written only on the first
      // save and keeps that value on every later save.
      setCreationSeqIndex(CREATION_TIME_SEQ_INDEX.getAndIncrement());
    }
    // Each reference handler writes its cached reference into the AT row before the row is saved,
    // and adds its outcome to the same Response. A new reference field needs a line here, in
    // synchronizeAfterATRowRefresh and in the copy constructor. Otherwise its value is not saved,
    // refreshed or copied.
    this.refCompletionUser.prepareATRowForSave(theResponse);
    this.refParent.prepareATRowForSave(theResponse);
    this.refPhase.prepareATRowForSave(theResponse);
    this.refStation.prepareATRowForSave(theResponse);
    this.refWorkCenter.prepareATRowForSave(theResponse);
    return theResponse;
  }
}
