/*
 * Maps a Procedure object onto a row of the X_Procedure AT definition held in dgtATRow. Plain
 * properties read and write named X_ columns directly, while the activity set, control recipe and
 * master recipe are kept through reference field handlers. Setters of plain columns capture the
 * old value, write the new one and then fire a property change with both. The handlers are kept in
 * step with the row at three points: copying, after the row is refreshed, and before it is saved,
 * each hook forwarding to all three handlers.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedProcedure;
import com.talvaria.mes.services.s88.impl.recipe.AbstractRecipeEntityWithGraph;

public abstract class MESGeneratedProcedure extends AbstractRecipeEntityWithGraph implements IMESGeneratedProcedure {

  /**
   * Each handler is bound to this object, the referenced type and its X_ column. As instance field
   * initializers, they run after the superclass constructor returns and before each constructor
   * body, so they exist when the copy constructor uses them.
   */
  private final MESATObjectReferenceFieldHandler<ActivitySet> refActivitySet =
      MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, ActivitySet.class, "X_activitySet");
  private final MESATObjectReferenceFieldHandler<ControlRecipe> refControlRecipe =
      MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, ControlRecipe.class, "X_controlRecipe");
  private final MESATObjectReferenceFieldHandler<MasterRecipe> refMasterRecipe =
      MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, MasterRecipe.class, "X_masterRecipe");

  /**
   * Returns the fixed AT definition name of the row whose X_ columns the accessors below read and
   * write.
   */
  public String getATDefinitionName() {
    return "X_Procedure";
  }

  /**
   * Creates a new object with the given key.
   * 
   * @param key
   *          The key of the new object.
   */
  public MESGeneratedProcedure(long key) {
    super(key);
  }

  /**
   * This is the copy constructor, that creates a copy of an already existing object.
   * 
   * @param source
   *          MESGeneratedProcedure The object to copy from.
   */
  public MESGeneratedProcedure(MESGeneratedProcedure source) {
    // The superclass copies its own state first. The handlers are then copied one by one from the
    // source's handlers, since these private fields are only initialized after super(source)
    // returns.
    super(source);
    refActivitySet.initFromCopyConstructor(source.refActivitySet);
    refControlRecipe.initFromCopyConstructor(source.refControlRecipe);
    refMasterRecipe.initFromCopyConstructor(source.refMasterRecipe);
  }

  /**
   * Creates the object from an existing row.
   * 
   * @param baseATRow
   *          ATRow The Corresponding ATRow object.
   */
  public MESGeneratedProcedure(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Creates an empty object.
   */
  public MESGeneratedProcedure() {
    super();
  }

  @Override
  protected void synchronizeAfterATRowRefresh() {
    // Handlers are updated before the superclass hook is called; reordering would let that hook
    // run while the handlers still hold pre-refresh state.
    refActivitySet.synchronizeAfterATRowRefresh();
    refControlRecipe.synchronizeAfterATRowRefresh();
    refMasterRecipe.synchronizeAfterATRowRefresh();
    super.synchronizeAfterATRowRefresh();
  }

  @Override
  public ActivitySet getActivitySet() {
    return refActivitySet.getReference();
  }

  @Override
  public void setActivitySet(ActivitySet value) {
    // Reference setters pass the property-change support pcs and a property name to the handler
    // instead of calling firePropertyChange here, so any notification for these three properties
    // comes from the handler.
    refActivitySet.setReference(value, pcs, "activitySet");
  }

  @Override
  public Long getBbStatusOfCustomBB() {
    // The stored value is cast to the column's Java type; a stored value of another type makes the
    // getter throw ClassCastException.
    return (Long) dgtATRow.getValue("X_bbStatusOfCustomBB");
  }

  @Override
  public void setBbStatusOfCustomBB(Long value) {
    // The old value is read before the write so the event can carry it; reading after setValue
    // would report the new value as both old and new. Every plain setter below follows this read,
    // write, fire order.
    Long bbStatusOfCustomBB = getBbStatusOfCustomBB();
    dgtATRow.setValue("X_bbStatusOfCustomBB", value);
    firePropertyChange("bbStatusOfCustomBB", bbStatusOfCustomBB, value);
  }

  public ControlRecipe getControlRecipe() {
    return refControlRecipe.getReference();
  }

  public void setControlRecipe(ControlRecipe value) {
    refControlRecipe.setReference(value, pcs, "controlRecipe");
  }

  @Override
  public String getDerivedFrom() {
    return (String) dgtATRow.getValue("X_derivedFrom");
  }

  @Override
  public void setDerivedFrom(String value) {
    String derivedFrom = getDerivedFrom();
    dgtATRow.setValue("X_derivedFrom", value);
    firePropertyChange("derivedFrom", derivedFrom, value);
  }

  @Override
  public String getDerivedFromCustom() {
    return (String) dgtATRow.getValue("X_derivedFromCustom");
  }

  @Override
  public void setDerivedFromCustom(String value) {
    String derivedFromCustom = getDerivedFromCustom();
    dgtATRow.setValue("X_derivedFromCustom", value);
    firePropertyChange("derivedFromCustom", derivedFromCustom, value);
  }

  @Override
  public Time getDerivedFromTimestamp() {
    return (Time) dgtATRow.getValue("X_derivedFromTimestamp");
  }

  @Override
  public void setDerivedFromTimestamp(Time value) {
    Time derivedFromTimestamp = getDerivedFromTimestamp();
    dgtATRow.setValue("X_derivedFromTimestamp", value);
    firePropertyChange("derivedFromTimestamp", derivedFromTimestamp, value);
  }

  @Override
  public String getDescription() {
    return (String) dgtATRow.getValue("X_description");
  }

  @Override
  public void setDescription(String value) {
    String description = getDescription();
    dgtATRow.setValue("X_description", value);
    firePropertyChange("description", description, value);
  }

  @Override
  public Long getFkSourceEntity() {
    return (Long) dgtATRow.getValue("X_fkSourceEntity");
  }

  @Override
  public void setFkSourceEntity(Long value) {
    Long fkSourceEntity = getFkSourceEntity();
    dgtATRow.setValue("X_fkSourceEntity", value);
    firePropertyChange("fkSourceEntity", fkSourceEntity, value);
  }

  @Override
  public Boolean getIsCustomBB() {
    return (Boolean) dgtATRow.getValue("X_isCustomBB");
  }

  @Override
  public void setIsCustomBB(Boolean value) {
    Boolean isCustomBB = getIsCustomBB();
    dgtATRow.setValue("X_isCustomBB", value);
    firePropertyChange("isCustomBB", isCustomBB, value);
  }

  @Override
  public Boolean getIsMasterRecipe() {
    return (Boolean) dgtATRow.getValue("X_isMasterRecipe");
  }

  @Override
  public void setIsMasterRecipe(Boolean value) {
    Boolean isMasterRecipe = getIsMasterRecipe();
    dgtATRow.setValue("X_isMasterRecipe", value);
    firePropertyChange("isMasterRecipe", isMasterRecipe, value);
  }

  public MasterRecipe getMasterRecipe() {
    return refMasterRecipe.getReference();
  }

  public void setMasterRecipe(MasterRecipe value) {
    refMasterRecipe.setReference(value, pcs, "masterRecipe");
  }

  public String getProcedureName() {
    return (String) dgtATRow.getValue("X_procedureName");
  }

  public void setProcedureName(String value) {
    String procedureName = getProcedureName();
    dgtATRow.setValue("X_procedureName", value);
    firePropertyChange("procedureName", procedureName, value);
  }

  @Override
  public String getRevisionOfCustomBB() {
    return (String) dgtATRow.getValue("X_revisionOfCustomBB");
  }

  @Override
  public void setRevisionOfCustomBB(String value) {
    String revisionOfCustomBB = getRevisionOfCustomBB();
    dgtATRow.setValue("X_revisionOfCustomBB", value);
    firePropertyChange("revisionOfCustomBB", revisionOfCustomBB, value);
  }

  public byte[] getSerializedRep() {
    return (byte[]) (byte[]) dgtATRow.getValue("X_serializedRep");
  }

  public void setSerializedRep(byte[] value) {
    byte[] serializedRep = getSerializedRep();
    dgtATRow.setValue("X_serializedRep", value);
    firePropertyChange("serializedRep", serializedRep, value);
  }

  @Override
  public String getShortDescrOfCustomBB() {
    return (String) dgtATRow.getValue("X_shortDescrOfCustomBB");
  }

  @Override
  public void setShortDescrOfCustomBB(String value) {
    String shortDescrOfCustomBB = getShortDescrOfCustomBB();
    dgtATRow.setValue("X_shortDescrOfCustomBB", value);
    firePropertyChange("shortDescrOfCustomBB", shortDescrOfCustomBB, value);
  }

  @Override
  protected Response prepareATRowForSave() {
    // The superclass prepares the row first and supplies the Response. Each handler then receives
    // that same Response, and that one object is returned to the caller.
    Response response = super.prepareATRowForSave();
    refActivitySet.prepareATRowForSave(response);
    refControlRecipe.prepareATRowForSave(response);
    refMasterRecipe.prepareATRowForSave(response);
    return response;
  }
}
