/*
 * Wraps one X_PrivilegeParameter row and exposes its columns as typed getters and setters over the
 * inherited dgtATRow. It also holds one AccessPrivilege reference, kept by a
 * MESATObjectReferenceFieldHandler. Each public column setter reads the old value, writes the new
 * one into the row, then fires a property change carrying both. Before a save, prepareATRowForSave
 * runs the superclass preparation, stamps new objects with a number from a static counter, and
 * lets the reference handler prepare its column. After a row refresh, the handler resynchronizes
 * before the superclass does.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedPrivilegeParameter;
import com.talvaria.mes.services.s88.impl.recipe.AbstractS88Parameter;

import java.util.concurrent.atomic.AtomicLong;

/**
 * AT generated object.
 * 
 * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedPrivilegeParameter
 */
public abstract class MESGeneratedPrivilegeParameter
    extends AbstractS88Parameter
    implements IMESGeneratedPrivilegeParameter {
  /// ATObject reference field holding the referenced AccessPrivilege
  private final MESATObjectReferenceFieldHandler<AccessPrivilege> refAccessPrivilege =
    MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,AccessPrivilege.class,"X_accessPrivilege");
  /// Thread safe sequential counter to set a clear order of object creation time.
  private static final AtomicLong CREATION_TIME_SEQ_INDEX = new AtomicLong(1);

  /// Property name of the performer's reason
  protected static final String PROP_NAME_PERFORMERREASON = "performerReason";

  /// Property name of the verifier's reason
  protected static final String PROP_NAME_VERIFIERREASON = "verifierReason";

  /// BuildingBlock Definition Name
  public String getATDefinitionName() {
    // The name is returned from a public non-final method rather than a static constant, so a
    // subclass can override it.
    return "X_PrivilegeParameter";
  }

  /**
   * Constructor
   * 
   * @param aKey key to load
   */
  public MESGeneratedPrivilegeParameter(long aKey) {
    // Field initializers, including the reference handler, run after super(aKey) returns. The
    // handler is therefore created against this object once the superclass has loaded it.
    super(aKey);
  
  }

  /**
   * Copy constructor
   */
  public MESGeneratedPrivilegeParameter(MESGeneratedPrivilegeParameter aGeneratedObject) {
    super(aGeneratedObject);

    // The field initializer has just created a fresh handler. This line copies the source object's
    // reference state into it, which the superclass copy cannot do because the field is private to
    // this class.
    refAccessPrivilege.initFromCopyConstructor(aGeneratedObject.refAccessPrivilege);
  }

  /**
   * Constructor
   */
  public MESGeneratedPrivilegeParameter(ATRow aBaseATRow) {
    super(aBaseATRow);
  }

  /**
   * Constructor for AT to be used.
   */
  public MESGeneratedPrivilegeParameter() {
    super();
  }

  /**
   * Override of {@link #synchronizeAfterATRowRefresh()} to synchronize references.
   */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    // The handler is synchronized first, then the superclass. Swapping the two would change which
    // reference state the superclass code sees during its refresh handling.
    refAccessPrivilege.synchronizeAfterATRowRefresh();
    super.synchronizeAfterATRowRefresh();
  }

  /// Getter/setter pair for referenced AccessPrivilege
  public AccessPrivilege getAccessPrivilege() {
    return refAccessPrivilege.getReference();
  }

  public void setAccessPrivilege(AccessPrivilege aAccessPrivilege) {
    // Unlike the column setters, this setter does not call firePropertyChange itself. It hands pcs
    // and the property name "accessPrivilege" to the handler instead.
    refAccessPrivilege.setReference(aAccessPrivilege,pcs,"accessPrivilege");
  }

  @Override
  public Long getBuildingBlockKey(){
    // The cast assumes the column holds a Long. A null value comes back as null, and any other
    // stored type throws ClassCastException. The other getters cast the same way.
    return (Long)dgtATRow.getValue("X_buildingBlockKey");
  }
  @Override
  public void setBuildingBlockKey(Long aBuildingBlockKey){
    // The old value is read before the write so the change event carries both old and new values.
    // Reversing these two steps would report the new value as the old one.
    Long buildingBlockKey = getBuildingBlockKey();
    dgtATRow.setValue("X_buildingBlockKey", aBuildingBlockKey);
    firePropertyChange("buildingBlockKey", buildingBlockKey, aBuildingBlockKey);
  }

  @Override
  public String getBuildingBlockType(){
    return (String)dgtATRow.getValue("X_buildingBlockType");
  }
  @Override
  public void setBuildingBlockType(String aBuildingBlockType){
    String buildingBlockType = getBuildingBlockType();
    dgtATRow.setValue("X_buildingBlockType", aBuildingBlockType);
    firePropertyChange("buildingBlockType", buildingBlockType, aBuildingBlockType);
  }

  /**
   * Creation sequence index, used as an additional indicator of the object creation order
   * besides the technical key and the creation time.
   */
  protected Long getCreationSeqIndex() {
    // The only shown caller of the setter is prepareATRowForSave, and setting this column fires no
    // property change event.
    return (Long)dgtATRow.getValue("X_creationSeqIndex");
  }
  protected void setCreationSeqIndex(Long aCreationSeqIndex) {
    dgtATRow.setValue("X_creationSeqIndex", aCreationSeqIndex);
  }

  @Override
  public Long getLockFrozen(){
    return (Long)dgtATRow.getValue("X_lockFrozen");
  }
  @Override
  public void setLockFrozen(Long aLockFrozen){
    Long lockFrozen = getLockFrozen();
    dgtATRow.setValue("X_lockFrozen", aLockFrozen);
    firePropertyChange("lockFrozen", lockFrozen, aLockFrozen);
  }

  @Override
  public Boolean getLocked(){
    return (Boolean)dgtATRow.getValue("X_locked");
  }
  @Override
  public void setLocked(Boolean aLocked){
    Boolean locked = getLocked();
    dgtATRow.setValue("X_locked", aLocked);
    firePropertyChange("locked", locked, aLocked);
  }

  /// Getter/setter pair for performer's reason
  protected String getPerformerReason() {
    return (String)dgtATRow.getValue("X_performerReason");
  }
  protected void setPerformerReason(String aPerformerReason) {
    String performerReason = getPerformerReason();
    dgtATRow.setValue("X_performerReason", aPerformerReason);
    // The event name comes from the protected constant rather than a literal, so subclasses can
    // use the same name for this property.
    firePropertyChange(PROP_NAME_PERFORMERREASON,performerReason,aPerformerReason);
  }

  public Long getSortIndex(){
    return (Long)dgtATRow.getValue("X_sortIndex");
  }
  public void setSortIndex(Long aSortIndex){
    Long sortIndex = getSortIndex();
    dgtATRow.setValue("X_sortIndex", aSortIndex);
    firePropertyChange("sortIndex", sortIndex, aSortIndex);
  }

  public String getUsageDescription(){
    return (String)dgtATRow.getValue("X_usageDescription");
  }
  public void setUsageDescription(String aUsageDescription){
    String usageDescription = getUsageDescription();
    dgtATRow.setValue("X_usageDescription", aUsageDescription);
    firePropertyChange("usageDescription", usageDescription, aUsageDescription);
  }

  public String getUsageName(){
    return (String)dgtATRow.getValue("X_usageName");
  }
  public void setUsageName(String aUsageName){
    String usageName = getUsageName();
    dgtATRow.setValue("X_usageName", aUsageName);
    firePropertyChange("usageName", usageName, aUsageName);
  }

  public Long getUsageType(){
    return (Long)dgtATRow.getValue("X_usageType");
  }
  public void setUsageType(Long aUsageType){
    Long usageType = getUsageType();
    dgtATRow.setValue("X_usageType", aUsageType);
    firePropertyChange("usageType", usageType, aUsageType);
  }

  /// Getter/setter pair for verifier's reason
  protected String getVerifierReason() {
    return (String)dgtATRow.getValue("X_verifierReason");
  }
  protected void setVerifierReason(String aVerifierReason) {
    String verifierReason = getVerifierReason();
    dgtATRow.setValue("X_verifierReason", aVerifierReason);
    firePropertyChange(PROP_NAME_VERIFIERREASON,verifierReason,aVerifierReason);
  }

  /**
   * Override of {@link #prepareATRowForSave()} to set the creation sequence index
   * and to synchronize references.
   */
  @Override
  protected Response prepareATRowForSave() {
    // The superclass preparation runs first and its Response is reused, so its results and the
    // reference handler's additions end up in one Response object.
    Response response = super.prepareATRowForSave();

    // Setting a clear order of object creation time. 
    if (isNew()) {
      // getAndIncrement is atomic, so concurrent saves within one loaded class never get the same
      // index. The counter starts at 1: the first new object saved gets 1, the next gets 2. The
      // counter lives only in memory, so numbering restarts at 1 whenever the class is loaded
      // again.
      setCreationSeqIndex(CREATION_TIME_SEQ_INDEX.getAndIncrement());
    }

    // The handler receives the same Response, and it runs after the sequence index has been
    // written.
    refAccessPrivilege.prepareATRowForSave(response);

    return response;
  }
}
