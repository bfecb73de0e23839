/*
 * Wraps one row of the "X_UnitProcedureLib" application table as a library entity. Plain columns
 * are read and written directly through the inherited dgtATRow, while six columns that refer to
 * other objects (two signatures, an access privilege, two DsLists and a unit procedure) go through
 * MESATObjectReferenceFieldHandler instances bound to this object. Each setter reports its change
 * to listeners: scalar setters read the old value, write the new one, then call
 * firePropertyChange, and reference setters hand the inherited pcs to their handler. The handlers
 * follow the entity's lifecycle: they are initialized in the copy constructor, synchronized after
 * a row refresh and prepared before a save, in the same order each time.
 */
package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedUnitProcedureLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.impl.library.AbstractLibraryEntity;

public abstract class MESGeneratedUnitProcedureLib extends AbstractLibraryEntity
    implements IMESGeneratedUnitProcedureLib
{
  /**
   * Names the application table whose row backs this entity; every "X_" column name used below
   * belongs to that table.
   */
  public String getATDefinitionName()
  {
    return "X_UnitProcedureLib";
  }

  /**
   * Each handler is created from a field initializer with this object and its column name, so it
   * runs after the superclass constructor returns and before any constructor body here.
   */
  private final MESATObjectReferenceFieldHandler<IMESSignature> refESigForStatusApprove =
    MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESSignature.class, "X_eSigForStatusApprove");

  private final MESATObjectReferenceFieldHandler<IMESSignature> refESigForStatusArchive =
    MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESSignature.class, "X_eSigForStatusArchive");

  /**
   * Matches the property name that setAccPrvConfidentialObj passes to its handler; the other
   * setters in this class use string literals directly.
   */
  protected static final String PROP_NAME_ACCPRVCONFIDENTIALOBJ = "accPrvConfidentialObj";

  private final MESATObjectReferenceFieldHandler<AccessPrivilege> refAccPrvConfidentialObj =
    MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, AccessPrivilege.class, "X_accPrvConfidentialObj");

  /**
   * Same text as the property name fired by setAllowedUsageTypesSet; the column itself carries the
   * "X_" prefix.
   */
  protected static final String PROP_NAME_ALLOWEDUSAGETYPESSET = "allowedUsageTypesSet";

  protected static final String PROP_NAME_BASELINENAME = "baselineName";

  protected static final String PROP_NAME_BASELINEREVISION = "baselineRevision";

  private final MESATObjectReferenceFieldHandler<DsList> refOperatorExceptionTxts =
    MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, DsList.class, "X_operatorExceptionTxts");

  private final MESATObjectReferenceFieldHandler<DsList> refReviewerExceptionTxts =
    MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, DsList.class, "X_reviewerExceptionTxts");

  private final MESATObjectReferenceFieldHandler<IMESUnitProcedure> refWhiteBoxBB =
    MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESUnitProcedure.class, "X_whiteBoxBB");

  /**
   * Passes the key to the superclass; the handlers start out freshly created with no copied state.
   */
  public MESGeneratedUnitProcedureLib(long key) {
    super(key);
  }

  /**
   * By the time this body runs, super(source) has returned and the field initializers have built
   * new handlers bound to this copy; each one is then initialized from the matching handler of the
   * source.
   */
  public MESGeneratedUnitProcedureLib(MESGeneratedUnitProcedureLib source) {
    super(source);

    this.refESigForStatusApprove.initFromCopyConstructor(source.refESigForStatusApprove);
    this.refESigForStatusArchive.initFromCopyConstructor(source.refESigForStatusArchive);

    this.refAccPrvConfidentialObj.initFromCopyConstructor(source.refAccPrvConfidentialObj);

    this.refOperatorExceptionTxts.initFromCopyConstructor(source.refOperatorExceptionTxts);
    this.refReviewerExceptionTxts.initFromCopyConstructor(source.refReviewerExceptionTxts);

    this.refWhiteBoxBB.initFromCopyConstructor(source.refWhiteBoxBB);
  }

  /**
   * Builds the entity around an existing row; the handlers are not initialized from a source here
   * as they are in the copy constructor.
   */
  public MESGeneratedUnitProcedureLib(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESGeneratedUnitProcedureLib()
  {
  }

  /**
   * Resynchronizes each reference handler with the refreshed row before the superclass runs its
   * own refresh step.
   */
  protected void synchronizeAfterATRowRefresh()
  {
    this.refESigForStatusApprove.synchronizeAfterATRowRefresh();
    this.refESigForStatusArchive.synchronizeAfterATRowRefresh();

    this.refAccPrvConfidentialObj.synchronizeAfterATRowRefresh();

    this.refOperatorExceptionTxts.synchronizeAfterATRowRefresh();
    this.refReviewerExceptionTxts.synchronizeAfterATRowRefresh();

    this.refWhiteBoxBB.synchronizeAfterATRowRefresh();

    super.synchronizeAfterATRowRefresh();
  }

  public IMESSignature getESigForStatusApprove()
  {
    // The handler returns an Object-typed reference, so it is cast to the signature interface
    // here.
    return (IMESSignature)this.refESigForStatusApprove.getReference();
  }

  public void setESigForStatusApprove(IMESSignature value) {
    // Listeners receive the property name "ESigForStatusApprove" with a capital E, unlike the
    // lower-case names the other setters use.
    this.refESigForStatusApprove.setReference(value, this.pcs, "ESigForStatusApprove");
  }

  public IMESSignature getESigForStatusArchive()
  {
    return (IMESSignature)this.refESigForStatusArchive.getReference();
  }

  public void setESigForStatusArchive(IMESSignature value) {
    // Listeners receive "ESigForStatusArchive", again with a capital E.
    this.refESigForStatusArchive.setReference(value, this.pcs, "ESigForStatusArchive");
  }

  protected AccessPrivilege getAccPrvConfidentialObj()
  {
    return (AccessPrivilege)this.refAccPrvConfidentialObj.getReference();
  }

  protected void setAccPrvConfidentialObj(AccessPrivilege value)
  {
    this.refAccPrvConfidentialObj.setReference(value, this.pcs, "accPrvConfidentialObj");
  }

  /**
   * The cast means a column value of any type other than Long throws ClassCastException; a null
   * column value comes back as null.
   */
  protected Long getAllowedUsageTypesSet()
  {
    return (Long)this.dgtATRow.getValue("X_allowedUsageTypesSet");
  }

  protected void setAllowedUsageTypesSet(Long value) {
    // The old value is read before the write so the change event carries both values, for example
    // 3 as old and 5 as new when the set goes from 3 to 5.
    Long allowedUsageTypesSet = getAllowedUsageTypesSet();
    this.dgtATRow.setValue("X_allowedUsageTypesSet", value);
    firePropertyChange("allowedUsageTypesSet", allowedUsageTypesSet, value);
  }

  protected String getBaselineName()
  {
    return (String)this.dgtATRow.getValue("X_baselineName");
  }

  protected void setBaselineName(String value) {
    String baselineName = getBaselineName();
    this.dgtATRow.setValue("X_baselineName", value);
    firePropertyChange("baselineName", baselineName, value);
  }

  protected String getBaselineRevision()
  {
    return (String)this.dgtATRow.getValue("X_baselineRevision");
  }

  protected void setBaselineRevision(String value) {
    String baselineRevision = getBaselineRevision();
    this.dgtATRow.setValue("X_baselineRevision", value);
    firePropertyChange("baselineRevision", baselineRevision, value);
  }

  /**
   * The status is kept as a raw Long with no range check in this class.
   */
  public Long getBbStatus()
  {
    return (Long)this.dgtATRow.getValue("X_bbStatus");
  }

  public void setBbStatus(Long value) {
    // Same read, write, notify order as the other scalar setters; the property name "bbStatus" has
    // no "X_" prefix.
    Long bbStatus = getBbStatus();
    this.dgtATRow.setValue("X_bbStatus", value);
    firePropertyChange("bbStatus", bbStatus, value);
  }

  public Long getBbType()
  {
    return (Long)this.dgtATRow.getValue("X_bbType");
  }

  public void setBbType(Long value) {
    Long bbType = getBbType();
    this.dgtATRow.setValue("X_bbType", value);
    firePropertyChange("bbType", bbType, value);
  }

  /**
   * The column is named "X_Category_1" with an underscore and a capital C, while the property
   * fired by the setter is "category1".
   */
  public String getCategory1()
  {
    return (String)this.dgtATRow.getValue("X_Category_1");
  }

  public void setCategory1(String value) {
    String category1 = getCategory1();
    this.dgtATRow.setValue("X_Category_1", value);
    firePropertyChange("category1", category1, value);
  }

  public String getCategory2()
  {
    return (String)this.dgtATRow.getValue("X_Category_2");
  }

  public void setCategory2(String value) {
    String category2 = getCategory2();
    this.dgtATRow.setValue("X_Category_2", value);
    firePropertyChange("category2", category2, value);
  }

  public String getCategory3()
  {
    return (String)this.dgtATRow.getValue("X_Category_3");
  }

  public void setCategory3(String value) {
    String category3 = getCategory3();
    this.dgtATRow.setValue("X_Category_3", value);
    firePropertyChange("category3", category3, value);
  }

  public String getDerivedFromName()
  {
    return (String)this.dgtATRow.getValue("X_derivedFromName");
  }

  public void setDerivedFromName(String value) {
    String derivedFromName = getDerivedFromName();
    this.dgtATRow.setValue("X_derivedFromName", value);
    firePropertyChange("derivedFromName", derivedFromName, value);
  }

  public String getDescription()
  {
    return (String)this.dgtATRow.getValue("X_description");
  }

  public void setDescription(String value) {
    String description = getDescription();
    this.dgtATRow.setValue("X_description", value);
    firePropertyChange("description", description, value);
  }

  public String getExecutionActivityName()
  {
    return (String)this.dgtATRow.getValue("X_executionActivityName");
  }

  public void setExecutionActivityName(String value) {
    String executionActivityName = getExecutionActivityName();
    this.dgtATRow.setValue("X_executionActivityName", value);
    firePropertyChange("executionActivityName", executionActivityName, value);
  }

  /**
   * Boolean column; the cast returns null rather than false when the row holds null.
   */
  public Boolean getInternal()
  {
    return (Boolean)this.dgtATRow.getValue("X_internal");
  }

  public void setInternal(Boolean value) {
    Boolean internal = getInternal();
    this.dgtATRow.setValue("X_internal", value);
    firePropertyChange("internal", internal, value);
  }

  public Boolean getIsRecipeStructureValid()
  {
    return (Boolean)this.dgtATRow.getValue("X_isRecipeStructureValid");
  }

  public void setIsRecipeStructureValid(Boolean value) {
    Boolean isRecipeStructureValid = getIsRecipeStructureValid();
    this.dgtATRow.setValue("X_isRecipeStructureValid", value);
    firePropertyChange("isRecipeStructureValid", isRecipeStructureValid, value);
  }

  public Boolean getIsWeighAndDispense()
  {
    return (Boolean)this.dgtATRow.getValue("X_isWeighAndDispense");
  }

  public void setIsWeighAndDispense(Boolean value) {
    Boolean isWeighAndDispense = getIsWeighAndDispense();
    this.dgtATRow.setValue("X_isWeighAndDispense", value);
    firePropertyChange("isWeighAndDispense", isWeighAndDispense, value);
  }

  public Boolean getIsWhiteBoxBB()
  {
    return (Boolean)this.dgtATRow.getValue("X_isWhiteBoxBB");
  }

  public void setIsWhiteBoxBB(Boolean value) {
    Boolean isWhiteBoxBB = getIsWhiteBoxBB();
    this.dgtATRow.setValue("X_isWhiteBoxBB", value);
    firePropertyChange("isWhiteBoxBB", isWhiteBoxBB, value);
  }

  /**
   * Returned through the reference handler, not read straight from the row as the scalar columns
   * are.
   */
  public DsList getOperatorExceptionTxts()
  {
    return (DsList)this.refOperatorExceptionTxts.getReference();
  }

  public void setOperatorExceptionTxts(DsList value) {
    this.refOperatorExceptionTxts.setReference(value, this.pcs, "operatorExceptionTxts");
  }

  public DsList getReviewerExceptionTxts()
  {
    return (DsList)this.refReviewerExceptionTxts.getReference();
  }

  public void setReviewerExceptionTxts(DsList value) {
    this.refReviewerExceptionTxts.setReference(value, this.pcs, "reviewerExceptionTxts");
  }

  public String getRevision()
  {
    return (String)this.dgtATRow.getValue("X_revision");
  }

  public void setRevision(String value) {
    String revision = getRevision();
    this.dgtATRow.setValue("X_revision", value);
    firePropertyChange("revision", revision, value);
  }

  public byte[] getSerializedRep()
  {
    // Returns the array held by the row, so a caller that changes its elements does so without any
    // property change event.
    return (byte[])(byte[])this.dgtATRow.getValue("X_serializedRep");
  }

  public void setSerializedRep(byte[] value) {
    // The old array reference is passed as the event's old value; if a caller changed that same
    // array in place and then passes it back in, old and new refer to one object.
    byte[] serializedRep = getSerializedRep();
    this.dgtATRow.setValue("X_serializedRep", value);
    firePropertyChange("serializedRep", serializedRep, value);
  }

  public String getShortDescription()
  {
    // Column name "X_ShortDescription" starts with a capital S, unlike most columns here.
    return (String)this.dgtATRow.getValue("X_ShortDescription");
  }

  public void setShortDescription(String value) {
    String shortDescription = getShortDescription();
    this.dgtATRow.setValue("X_ShortDescription", value);
    firePropertyChange("shortDescription", shortDescription, value);
  }

  public String getUnitProcedureLibName()
  {
    // Column "X_unitProcedureLibName" is read as a String; it is separate from
    // getATDefinitionName, which names the table.
    return (String)this.dgtATRow.getValue("X_unitProcedureLibName");
  }

  public void setUnitProcedureLibName(String value) {
    String unitProcedureLibName = getUnitProcedureLibName();
    this.dgtATRow.setValue("X_unitProcedureLibName", value);
    firePropertyChange("unitProcedureLibName", unitProcedureLibName, value);
  }

  public IMESUnitProcedure getWhiteBoxBB()
  {
    // Cast to the unit procedure interface from the handler's Object-typed reference.
    return (IMESUnitProcedure)this.refWhiteBoxBB.getReference();
  }

  public void setWhiteBoxBB(IMESUnitProcedure value) {
    // Property name "whiteBoxBB" is passed to the handler with pcs, so listener notification is
    // done by the handler.
    this.refWhiteBoxBB.setReference(value, this.pcs, "whiteBoxBB");
  }

  /**
   * The superclass prepares the row first and supplies the Response; each handler then adds its
   * own work to that same Response, in the order the fields are declared, and the combined
   * Response is returned.
   */
  protected Response prepareATRowForSave()
  {
    Response response = super.prepareATRowForSave();

    this.refESigForStatusApprove.prepareATRowForSave(response);
    this.refESigForStatusArchive.prepareATRowForSave(response);

    this.refAccPrvConfidentialObj.prepareATRowForSave(response);

    this.refOperatorExceptionTxts.prepareATRowForSave(response);
    this.refReviewerExceptionTxts.prepareATRowForSave(response);

    this.refWhiteBoxBB.prepareATRowForSave(response);

    return response;
  }
}
