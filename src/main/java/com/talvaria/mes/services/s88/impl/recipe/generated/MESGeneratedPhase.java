package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedPhase;
import com.talvaria.mes.services.s88.impl.recipe.AbstractRecipeEntity;
import com.talvaria.mes.services.s88.impl.recipe.IRecipeEntityWithGroupInfoGenerated;

/** Database generated facade for type X_Phase. */
public abstract class MESGeneratedPhase
  extends AbstractRecipeEntity
  implements IMESGeneratedPhase, IRecipeEntityWithGroupInfoGenerated
{
  /** The reference handler for operator exception txts. */
  private final MESATObjectReferenceFieldHandler<com.datasweep.compatibility.client.DsList> refOperatorExceptionTxts = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, com.datasweep.compatibility.client.DsList.class, "X_operatorExceptionTxts");
  /** The reference handler for parent. */
  private final MESATObjectReferenceFieldHandler<IMESOperation> refParent = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESOperation.class, "X_parent");
  /** The reference handler for reviewer exception txts. */
  private final MESATObjectReferenceFieldHandler<com.datasweep.compatibility.client.DsList> refReviewerExceptionTxts = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, com.datasweep.compatibility.client.DsList.class, "X_reviewerExceptionTxts");


  /**
   * This returns a literal and reads no field. It therefore gives the correct name even if called
   * while a superclass constructor is still running, before the reference handler fields are
   * initialized.
   */
  public String getATDefinitionName()
  {
    return "X_Phase";
  }


  /**
   * Create an object reference from the data provided by the key.
   *
   * @param key unique row ID of the object.
   */
  public MESGeneratedPhase(long key)
  {
    // Only the base object is built from the key. The three reference handlers stay in their newly
    // created state, since nothing is copied into them.
    super(key);
  }


  /**
   * Create an object reference from an other reference, copying its reference fields.
   *
   * @param source the other object reference to copy.
   */
  public MESGeneratedPhase(MESGeneratedPhase source)
  {
    // Java runs the field initializers after super(source) returns, so the three handlers already
    // exist here and can take over the source's state. A new reference field needs a line here
    // too; otherwise the copy starts that handler fresh instead of from the source.
    super(source);
    refOperatorExceptionTxts.initFromCopyConstructor(source.refOperatorExceptionTxts);
    refParent.initFromCopyConstructor(source.refParent);
    refReviewerExceptionTxts.initFromCopyConstructor(source.refReviewerExceptionTxts);
  }


  /**
   * Create an object reference from the ATRow provided.
   *
   * @param baseATRow the source ATRow that is referenced.
   */
  public MESGeneratedPhase(ATRow baseATRow)
  {
    super(baseATRow);
  }


  /**
   * Create a new empty object.
   */
  public MESGeneratedPhase()
  {
    // This is a new empty object, so the reference handlers start unset, as with the key and ATRow
    // constructors.
    super();
  }


  /**
   * Synchronize any references to this object after the base ATRow has been refreshed.
   */
  @Override
  protected void synchronizeAfterATRowRefresh()
  {
    // Every reference handler is synchronized before the superclass step. A new reference field
    // must be added here, in prepareATRowForSave and in the copy constructor, or it keeps its
    // state from before the refresh.
    refOperatorExceptionTxts.synchronizeAfterATRowRefresh();
    refParent.synchronizeAfterATRowRefresh();
    refReviewerExceptionTxts.synchronizeAfterATRowRefresh();
    super.synchronizeAfterATRowRefresh();
  }


  /**
   * Get the Bb Status Of Custom BB from this object.
   *
   * @return the value of the attribute.
   * @see #setBbStatusOfCustomBB
   */
  @Override
  public java.lang.Long getBbStatusOfCustomBB()
  {
    // The cast fails with ClassCastException if the column holds a type other than Long. The
    // return type is boxed, so unboxing a null result throws NullPointerException.
    return (java.lang.Long)dgtATRow.getValue("X_bbStatusOfCustomBB");
  }


  /**
   * Set the Bb Status Of Custom BB to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getBbStatusOfCustomBB
   */
  @Override
  public void setBbStatusOfCustomBB(java.lang.Long value)
  {
    // The old value has to be read before setValue overwrites it. Swapping these two lines would
    // send the new value as both old and new in the change event. Every plain setter below follows
    // this order.
    java.lang.Long bbStatusOfCustomBB = getBbStatusOfCustomBB();
    dgtATRow.setValue("X_bbStatusOfCustomBB", value);
    // The event's property name is the column name without its X_ prefix, here bbStatusOfCustomBB.
    // Listeners register under that name, so renaming it here silently detaches them.
    firePropertyChange("bbStatusOfCustomBB", bbStatusOfCustomBB, value);
  }


  /**
   * Get the Derived From from this object.
   *
   * @return the value of the attribute.
   * @see #setDerivedFrom
   */
  @Override
  public java.lang.String getDerivedFrom()
  {
    return (java.lang.String)dgtATRow.getValue("X_derivedFrom");
  }


  /**
   * Set the Derived From to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getDerivedFrom
   */
  @Override
  public void setDerivedFrom(java.lang.String value)
  {
    java.lang.String derivedFrom = getDerivedFrom();
    dgtATRow.setValue("X_derivedFrom", value);
    firePropertyChange("derivedFrom", derivedFrom, value);
  }


  /**
   * Get the Derived From Custom from this object.
   *
   * @return the value of the attribute.
   * @see #setDerivedFromCustom
   */
  @Override
  public java.lang.String getDerivedFromCustom()
  {
    return (java.lang.String)dgtATRow.getValue("X_derivedFromCustom");
  }


  /**
   * Set the Derived From Custom to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getDerivedFromCustom
   */
  @Override
  public void setDerivedFromCustom(java.lang.String value)
  {
    java.lang.String derivedFromCustom = getDerivedFromCustom();
    dgtATRow.setValue("X_derivedFromCustom", value);
    firePropertyChange("derivedFromCustom", derivedFromCustom, value);
  }


  /**
   * Get the Derived From Timestamp from this object.
   *
   * @return the value of the attribute.
   * @see #setDerivedFromTimestamp
   */
  @Override
  public Time getDerivedFromTimestamp()
  {
    // This uses the Datasweep UI Time type, not java.util.Date. A value of another type in the
    // column fails the cast.
    return (Time)dgtATRow.getValue("X_derivedFromTimestamp");
  }


  /**
   * Set the Derived From Timestamp to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getDerivedFromTimestamp
   */
  @Override
  public void setDerivedFromTimestamp(Time value)
  {
    Time derivedFromTimestamp = getDerivedFromTimestamp();
    dgtATRow.setValue("X_derivedFromTimestamp", value);
    firePropertyChange("derivedFromTimestamp", derivedFromTimestamp, value);
  }


  /**
   * Get the Description from this object.
   *
   * @return the value of the attribute.
   * @see #setDescription
   */
  @Override
  public java.lang.String getDescription()
  {
    return (java.lang.String)dgtATRow.getValue("X_description");
  }


  /**
   * Set the Description to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getDescription
   */
  @Override
  public void setDescription(java.lang.String value)
  {
    java.lang.String description = getDescription();
    dgtATRow.setValue("X_description", value);
    firePropertyChange("description", description, value);
  }


  /**
   * Get the Source Entity FK from this object.
   *
   * @return the value of the attribute.
   * @see #setFkSourceEntity
   */
  @Override
  public java.lang.Long getFkSourceEntity()
  {
    // This field holds a raw row key as Long, not a reference. Unlike the three reference fields,
    // it has no handler and takes no part in the refresh, copy or save steps.
    return (java.lang.Long)dgtATRow.getValue("X_fkSourceEntity");
  }


  /**
   * Set the Source Entity FK to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getFkSourceEntity
   */
  @Override
  public void setFkSourceEntity(java.lang.Long value)
  {
    java.lang.Long fkSourceEntity = getFkSourceEntity();
    dgtATRow.setValue("X_fkSourceEntity", value);
    firePropertyChange("fkSourceEntity", fkSourceEntity, value);
  }


  /**
   * Get the Group BB Status from this object.
   *
   * @return the value of the attribute.
   * @see #setGroupBBStatus
   */
  @Override
  public java.lang.Long getGroupBBStatus()
  {
    return (java.lang.Long)dgtATRow.getValue("X_groupBBStatus");
  }


  /**
   * Set the Group BB Status to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getGroupBBStatus
   */
  @Override
  public void setGroupBBStatus(java.lang.Long value)
  {
    java.lang.Long groupBBStatus = getGroupBBStatus();
    dgtATRow.setValue("X_groupBBStatus", value);
    firePropertyChange("groupBBStatus", groupBBStatus, value);
  }


  /**
   * Get the Group Name from this object.
   *
   * @return the value of the attribute.
   * @see #setGroupName
   */
  @Override
  public java.lang.String getGroupName()
  {
    return (java.lang.String)dgtATRow.getValue("X_groupName");
  }


  /**
   * Set the Group Name to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getGroupName
   */
  @Override
  public void setGroupName(java.lang.String value)
  {
    java.lang.String groupName = getGroupName();
    dgtATRow.setValue("X_groupName", value);
    firePropertyChange("groupName", groupName, value);
  }


  /**
   * Get the Group Orig Entity from this object.
   *
   * @return the value of the attribute.
   * @see #setGroupOrigEntityName
   */
  @Override
  public java.lang.String getGroupOrigEntityName()
  {
    return (java.lang.String)dgtATRow.getValue("X_groupOrigEntityName");
  }


  /**
   * Set the Group Orig Entity to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getGroupOrigEntityName
   */
  @Override
  public void setGroupOrigEntityName(java.lang.String value)
  {
    java.lang.String groupOrigEntityName = getGroupOrigEntityName();
    dgtATRow.setValue("X_groupOrigEntityName", value);
    firePropertyChange("groupOrigEntityName", groupOrigEntityName, value);
  }


  /**
   * Get the Group Revision from this object.
   *
   * @return the value of the attribute.
   * @see #setGroupRevision
   */
  @Override
  public java.lang.String getGroupRevision()
  {
    return (java.lang.String)dgtATRow.getValue("X_groupRevision");
  }


  /**
   * Set the Group Revision to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getGroupRevision
   */
  @Override
  public void setGroupRevision(java.lang.String value)
  {
    java.lang.String groupRevision = getGroupRevision();
    dgtATRow.setValue("X_groupRevision", value);
    firePropertyChange("groupRevision", groupRevision, value);
  }


  /**
   * Get the Group Short Description from this object.
   *
   * @return the value of the attribute.
   * @see #setGroupShortDescription
   */
  @Override
  public java.lang.String getGroupShortDescription()
  {
    return (java.lang.String)dgtATRow.getValue("X_groupShortDescription");
  }


  /**
   * Set the Group Short Description to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getGroupShortDescription
   */
  @Override
  public void setGroupShortDescription(java.lang.String value)
  {
    java.lang.String groupShortDescription = getGroupShortDescription();
    dgtATRow.setValue("X_groupShortDescription", value);
    firePropertyChange("groupShortDescription", groupShortDescription, value);
  }


  /**
   * Get the Group Timestamp from this object.
   *
   * @return the value of the attribute.
   * @see #setGroupTimestamp
   */
  @Override
  public Time getGroupTimestamp()
  {
    return (Time)dgtATRow.getValue("X_groupTimestamp");
  }


  /**
   * Set the Group Timestamp to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getGroupTimestamp
   */
  @Override
  public void setGroupTimestamp(Time value)
  {
    Time groupTimestamp = getGroupTimestamp();
    dgtATRow.setValue("X_groupTimestamp", value);
    // Time values are passed to the event as the same objects that were read and set, so listeners
    // receive those instances, not copies.
    firePropertyChange("groupTimestamp", groupTimestamp, value);
  }


  /**
   * Get the Is hidden in EB report from this object.
   *
   * @return the value of the attribute.
   * @see #setIsHiddenInEBReport
   */
  public java.lang.Boolean getIsHiddenInEBReport()
  {
    return (java.lang.Boolean)dgtATRow.getValue("X_isHiddenInEBReport");
  }


  /**
   * Set the Is hidden in EB report to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getIsHiddenInEBReport
   */
  public void setIsHiddenInEBReport(java.lang.Boolean value)
  {
    java.lang.Boolean isHiddenInEBReport = getIsHiddenInEBReport();
    dgtATRow.setValue("X_isHiddenInEBReport", value);
    firePropertyChange("isHiddenInEBReport", isHiddenInEBReport, value);
  }


  /**
   * Get the Is Master Recipe from this object.
   *
   * @return the value of the attribute.
   * @see #setIsMasterRecipe
   */
  @Override
  public java.lang.Boolean getIsMasterRecipe()
  {
    return (java.lang.Boolean)dgtATRow.getValue("X_isMasterRecipe");
  }


  /**
   * Set the Is Master Recipe to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getIsMasterRecipe
   */
  @Override
  public void setIsMasterRecipe(java.lang.Boolean value)
  {
    java.lang.Boolean isMasterRecipe = getIsMasterRecipe();
    dgtATRow.setValue("X_isMasterRecipe", value);
    firePropertyChange("isMasterRecipe", isMasterRecipe, value);
  }


  /**
   * Get the operator exception texts for this object.
   *
   * @return a referenced list object.
   * @see #setOperatorExceptionTxts(com.datasweep.compatibility.client.DsList)
   */
  public com.datasweep.compatibility.client.DsList getOperatorExceptionTxts()
  {
    // This reads through the reference handler rather than dgtATRow, so the result is the
    // handler's referenced list, not the raw column value.
    return (com.datasweep.compatibility.client.DsList)refOperatorExceptionTxts.getReference();
  }


  /**
   * Set the operator exception texts for this object.
   *
   * @param value the new reference to set.
   * @see #getOperatorExceptionTxts()
   */
  public void setOperatorExceptionTxts(com.datasweep.compatibility.client.DsList value)
  {
    // Unlike the plain setters, no old value is read here. The handler is given pcs and the
    // property name operatorExceptionTxts for the change event.
    refOperatorExceptionTxts.setReference(value, pcs, "operatorExceptionTxts");
  }


  /**
   * Get the parent for this object.
   *
   * @return a referenced object.
   * @see #setParent(IMESOperation)
   */
  @Override
  public IMESOperation getParent()
  {
    // The cast to IMESOperation matches the type the handler was created with. Changing one
    // without the other breaks the cast.
    return (IMESOperation)refParent.getReference();
  }


  /**
   * Set the parent for this object.
   *
   * @param value the new reference to set.
   * @see #getParent()
   */
  public void setParent(IMESOperation value)
  {
    // The handler is asked again in prepareATRowForSave, so a parent set here takes part in the
    // next save through that step.
    refParent.setReference(value, pcs, "parent");
  }


  /**
   * Get the Phase Name from this object.
   *
   * @return the value of the attribute.
   * @see #setPhaseName
   */
  public java.lang.String getPhaseName()
  {
    return (java.lang.String)dgtATRow.getValue("X_phaseName");
  }


  /**
   * Set the Phase Name to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getPhaseName
   */
  public void setPhaseName(java.lang.String value)
  {
    java.lang.String phaseName = getPhaseName();
    dgtATRow.setValue("X_phaseName", value);
    // The event name phaseName mirrors X_phaseName without its prefix, like the other plain
    // setters.
    firePropertyChange("phaseName", phaseName, value);
  }


  /**
   * Get the reviewer exception texts for this object.
   *
   * @return a referenced list object.
   * @see #setReviewerExceptionTxts(com.datasweep.compatibility.client.DsList)
   */
  public com.datasweep.compatibility.client.DsList getReviewerExceptionTxts()
  {
    return (com.datasweep.compatibility.client.DsList)refReviewerExceptionTxts.getReference();
  }


  /**
   * Set the reviewer exception texts for this object.
   *
   * @param value the new reference to set.
   * @see #getReviewerExceptionTxts()
   */
  public void setReviewerExceptionTxts(com.datasweep.compatibility.client.DsList value)
  {
    // The property name reviewerExceptionTxts must stay distinct from operatorExceptionTxts,
    // because both lists share the same pcs.
    refReviewerExceptionTxts.setReference(value, pcs, "reviewerExceptionTxts");
  }


  /**
   * Get the revision Of Custom BB from this object.
   *
   * @return the value of the attribute.
   * @see #setRevisionOfCustomBB
   */
  @Override
  public java.lang.String getRevisionOfCustomBB()
  {
    return (java.lang.String)dgtATRow.getValue("X_revisionOfCustomBB");
  }


  /**
   * Set the revision Of Custom BB to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getRevisionOfCustomBB
   */
  @Override
  public void setRevisionOfCustomBB(java.lang.String value)
  {
    java.lang.String revisionOfCustomBB = getRevisionOfCustomBB();
    dgtATRow.setValue("X_revisionOfCustomBB", value);
    firePropertyChange("revisionOfCustomBB", revisionOfCustomBB, value);
  }


  /**
   * Get the Short Descr Of Custom BB from this object.
   *
   * @return the value of the attribute.
   * @see #setShortDescrOfCustomBB
   */
  @Override
  public java.lang.String getShortDescrOfCustomBB()
  {
    return (java.lang.String)dgtATRow.getValue("X_shortDescrOfCustomBB");
  }


  /**
   * Set the Short Descr Of Custom BB to this object.
   *
   * @param value the new value to set for the attribute.
   * @see #getShortDescrOfCustomBB
   */
  @Override
  public void setShortDescrOfCustomBB(java.lang.String value)
  {
    java.lang.String shortDescrOfCustomBB = getShortDescrOfCustomBB();
    dgtATRow.setValue("X_shortDescrOfCustomBB", value);
    firePropertyChange("shortDescrOfCustomBB", shortDescrOfCustomBB, value);
  }


  /**
   * Prepare the ATRow associated to this object and its references before the save operation.
   *
   * @return the Response of the super class, to which the references have added their parts.
   * @see #dgtATRow
   */
  @Override
  protected Response prepareATRowForSave()
  {
    // The superclass builds the Response first, and each handler then adds its part to that same
    // object. The handlers must therefore run after super, and the returned Response carries all
    // their parts.
    Response aResponse = super.prepareATRowForSave();
    refOperatorExceptionTxts.prepareATRowForSave(aResponse);
    refParent.prepareATRowForSave(aResponse);
    refReviewerExceptionTxts.prepareATRowForSave(aResponse);
    return aResponse;
  }


}
