/*
 * Keeps an operation library entity as one row of the application table definition
 * "X_OperationLib". Plain columns are read and written straight through the inherited dgtATRow:
 * each setter first reads the old value, then writes the new one, then fires a property change
 * carrying both. Six reference columns go through MESATObjectReferenceFieldHandler fields instead.
 * The copy constructor, synchronizeAfterATRowRefresh and prepareATRowForSave each walk those six
 * handlers in the same order, so a new reference column needs a line in all three.
 */
package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedOperationLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.impl.library.AbstractLibraryEntity;

/**
 * Abstract, so only subclasses are instantiated; it supplies column access and the six reference
 * handlers on top of AbstractLibraryEntity.
 */
public abstract class MESGeneratedOperationLib extends AbstractLibraryEntity implements IMESGeneratedOperationLib {

    /**
     * Binds this instance to the column X_eSigForStatusApprove. Java runs this initializer only
     * after the superclass constructor returns, so the handler is still null while
     * AbstractLibraryEntity's constructor runs.
     */
    private final MESATObjectReferenceFieldHandler<IMESSignature> refESigForStatusApprove =
            MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESSignature.class, "X_eSigForStatusApprove");

    private final MESATObjectReferenceFieldHandler<IMESSignature> refESigForStatusArchive =
            MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESSignature.class, "X_eSigForStatusArchive");

    /**
     * Matches the literal property name that setAccPrvConfidentialObj passes when it fires its
     * change event.
     */
    protected static final String PROP_NAME_ACCPRVCONFIDENTIALOBJ = "accPrvConfidentialObj";
    private final MESATObjectReferenceFieldHandler<AccessPrivilege> refAccPrvConfidentialObj =
            MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, AccessPrivilege.class, "X_accPrvConfidentialObj");

    /**
     * Matches the property name fired by setAllowedUsageTypesSet. That column is plain, so it has
     * no handler field.
     */
    protected static final String PROP_NAME_ALLOWEDUSAGETYPESSET = "allowedUsageTypesSet";

    protected static final String PROP_NAME_BASELINENAME = "baselineName";

    protected static final String PROP_NAME_BASELINEREVISION = "baselineRevision";

    /**
     * Typed as DsList, so getReference already returns a DsList and the cast in
     * getOperatorExceptionTxts changes nothing.
     */
    private final MESATObjectReferenceFieldHandler<DsList> refOperatorExceptionTxts =
            MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, DsList.class, "X_operatorExceptionTxts");

    private final MESATObjectReferenceFieldHandler<DsList> refReviewerExceptionTxts =
            MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, DsList.class, "X_reviewerExceptionTxts");

    /**
     * Holds the IMESOperation that the X_whiteBoxBB column refers to.
     */
    private final MESATObjectReferenceFieldHandler<IMESOperation> refWhiteBoxBB =
            MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESOperation.class, "X_whiteBoxBB");

    @Override
    public String getATDefinitionName() {
        // Column names used throughout the class, such as X_bbStatus, belong to this table
        // definition.
        return "X_OperationLib";
    }

    /**
     * Passes the row id to the superclass. The handlers start empty and are filled later, for
     * example by synchronizeAfterATRowRefresh.
     */
    public MESGeneratedOperationLib(long rowid) {
        super(rowid);
    }

    /**
     * The superclass copies the base state first. Each handler then copies from the matching
     * handler of other, pairing them field by field.
     */
    public MESGeneratedOperationLib(MESGeneratedOperationLib other) {
        super(other);
        refESigForStatusApprove.initFromCopyConstructor(other.refESigForStatusApprove);
        refESigForStatusArchive.initFromCopyConstructor(other.refESigForStatusArchive);
        refAccPrvConfidentialObj.initFromCopyConstructor(other.refAccPrvConfidentialObj);
        refOperatorExceptionTxts.initFromCopyConstructor(other.refOperatorExceptionTxts);
        refReviewerExceptionTxts.initFromCopyConstructor(other.refReviewerExceptionTxts);
        refWhiteBoxBB.initFromCopyConstructor(other.refWhiteBoxBB);
    }

    /**
     * Wraps an existing ATRow. The handlers are not copied from anything here.
     */
    public MESGeneratedOperationLib(ATRow atRow) {
        super(atRow);
    }

    public MESGeneratedOperationLib() {
        super();
    }

    /**
     * All six handlers resynchronise before the superclass does its own refresh work.
     */
    @Override
    protected void synchronizeAfterATRowRefresh() {
        refESigForStatusApprove.synchronizeAfterATRowRefresh();
        refESigForStatusArchive.synchronizeAfterATRowRefresh();
        refAccPrvConfidentialObj.synchronizeAfterATRowRefresh();
        refOperatorExceptionTxts.synchronizeAfterATRowRefresh();
        refReviewerExceptionTxts.synchronizeAfterATRowRefresh();
        refWhiteBoxBB.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

    @Override
    public IMESSignature getESigForStatusApprove() {
        return refESigForStatusApprove.getReference();
    }

    @Override
    public void setESigForStatusApprove(IMESSignature value) {
        // The event name is capitalised as "ESigForStatusApprove", unlike the camel case used by
        // most setters, so listeners must match it exactly.
        refESigForStatusApprove.setReference(value, pcs, "ESigForStatusApprove");
    }

    @Override
    public IMESSignature getESigForStatusArchive() {
        return refESigForStatusArchive.getReference();
    }

    @Override
    public void setESigForStatusArchive(IMESSignature value) {
        // Uses the same capitalised naming as the approve signature setter.
        refESigForStatusArchive.setReference(value, pcs, "ESigForStatusArchive");
    }

    @Override
    protected AccessPrivilege getAccPrvConfidentialObj() {
        return refAccPrvConfidentialObj.getReference();
    }

    @Override
    protected void setAccPrvConfidentialObj(AccessPrivilege accessPrivilege) {
        // Unlike the signature setters, this one fires under the lowercase name held in
        // PROP_NAME_ACCPRVCONFIDENTIALOBJ.
        refAccPrvConfidentialObj.setReference(accessPrivilege, pcs, "accPrvConfidentialObj");
    }

    protected Long getAllowedUsageTypesSet() {
        // The row value is cast to Long. A null column yields null, and a value of another type
        // throws ClassCastException.
        Long allowedUsageTypesSet = (Long) dgtATRow.getValue("X_allowedUsageTypesSet");
        return allowedUsageTypesSet;
    }

    protected void setAllowedUsageTypesSet(Long allowedUsageTypesSet) {
        // The current value is read before the write so that the event can report the previous
        // value; swapping these two lines would report the new value as the old one.
        Long oldAllowedUsageTypesSet = this.getAllowedUsageTypesSet();
        this.dgtATRow.setValue("X_allowedUsageTypesSet", allowedUsageTypesSet);
        this.firePropertyChange("allowedUsageTypesSet", oldAllowedUsageTypesSet, allowedUsageTypesSet);
    }

    @Override
    protected String getBaselineName() {
        // Returns whatever string is stored, null included, with no defaulting.
        String baselineName = (String) dgtATRow.getValue("X_baselineName");
        return baselineName;
    }

    @Override
    protected void setBaselineName(String baselineName) {
        String oldBaselineName = this.getBaselineName();
        this.dgtATRow.setValue("X_baselineName", baselineName);
        this.firePropertyChange("baselineName", oldBaselineName, baselineName);
    }

    @Override
    protected String getBaselineRevision() {
        String baselineRevision = (String) dgtATRow.getValue("X_baselineRevision");
        return baselineRevision;
    }

    @Override
    protected void setBaselineRevision(String baselineRevision) {
        String oldBaselineRevision = this.getBaselineRevision();
        this.dgtATRow.setValue("X_baselineRevision", baselineRevision);
        this.firePropertyChange("baselineRevision", oldBaselineRevision, baselineRevision);
    }

    @Override
    public Long getBbStatus() {
        // Returns a Long or null. Callers that unbox it to a long must handle null first.
        Long bbStatus = (Long) dgtATRow.getValue("X_bbStatus");
        return bbStatus;
    }

    @Override
    public void setBbStatus(Long bbStatus) {
        Long oldBbStatus = this.getBbStatus();
        this.dgtATRow.setValue("X_bbStatus", bbStatus);
        this.firePropertyChange("bbStatus", oldBbStatus, bbStatus);
    }

    @Override
    public Long getBbType() {
        Long bbType = (Long) dgtATRow.getValue("X_bbType");
        return bbType;
    }

    /**
     * The setter is not an override even though getBbType is, so the interface exposes read access
     * only.
     */
    public void setBbType(Long bbType) {
        Long oldBbType = this.getBbType();
        this.dgtATRow.setValue("X_bbType", bbType);
        this.firePropertyChange("bbType", oldBbType, bbType);
    }

    public String getCategory1() {
        // The column is named X_Category_1, but the setter fires the event as "category1". The
        // same split applies to categories 2 and 3.
        String category1 = (String) dgtATRow.getValue("X_Category_1");
        return category1;
    }

    public void setCategory1(String category1) {
        String oldCategory1 = this.getCategory1();
        this.dgtATRow.setValue("X_Category_1", category1);
        this.firePropertyChange("category1", oldCategory1, category1);
    }

    public String getCategory2() {
        String category2 = (String) dgtATRow.getValue("X_Category_2");
        return category2;
    }

    public void setCategory2(String category2) {
        String oldCategory2 = this.getCategory2();
        this.dgtATRow.setValue("X_Category_2", category2);
        this.firePropertyChange("category2", oldCategory2, category2);
    }

    public String getCategory3() {
        String category3 = (String) dgtATRow.getValue("X_Category_3");
        return category3;
    }

    public void setCategory3(String category3) {
        String oldCategory3 = this.getCategory3();
        this.dgtATRow.setValue("X_Category_3", category3);
        this.firePropertyChange("category3", oldCategory3, category3);
    }

    public String getDerivedFromName() {
        // A plain string column; this class never connects it to the reference handlers.
        String derivedFromName = (String) dgtATRow.getValue("X_derivedFromName");
        return derivedFromName;
    }

    public void setDerivedFromName(String derivedFromName) {
        String oldDerivedFromName = this.getDerivedFromName();
        this.dgtATRow.setValue("X_derivedFromName", derivedFromName);
        this.firePropertyChange("derivedFromName", oldDerivedFromName, derivedFromName);
    }

    @Override
    public String getDescription() {
        String description = (String) dgtATRow.getValue("X_description");
        return description;
    }

    @Override
    public void setDescription(String description) {
        String oldDescription = this.getDescription();
        this.dgtATRow.setValue("X_description", description);
        this.firePropertyChange("description", oldDescription, description);
    }

    public String getExecutionActivityName() {
        String executionActivityName = (String) dgtATRow.getValue("X_executionActivityName");
        return executionActivityName;
    }

    public void setExecutionActivityName(String executionActivityName) {
        String oldExecutionActivityName = this.getExecutionActivityName();
        this.dgtATRow.setValue("X_executionActivityName", executionActivityName);
        this.firePropertyChange("executionActivityName", oldExecutionActivityName, executionActivityName);
    }

    public Boolean getInternal() {
        // Boolean, not boolean, so an unset column comes back as null rather than false.
        Boolean internal = (Boolean) dgtATRow.getValue("X_internal");
        return internal;
    }

    public void setInternal(Boolean internal) {
        Boolean oldInternal = this.getInternal();
        this.dgtATRow.setValue("X_internal", internal);
        this.firePropertyChange("internal", oldInternal, internal);
    }

    public Boolean getIsRecipeStructureValid() {
        // Like the other Boolean columns, null means the column is unset.
        Boolean isRecipeStructureValid = (Boolean) dgtATRow.getValue("X_isRecipeStructureValid");
        return isRecipeStructureValid;
    }

    public void setIsRecipeStructureValid(Boolean isRecipeStructureValid) {
        Boolean oldIsRecipeStructureValid = this.getIsRecipeStructureValid();
        this.dgtATRow.setValue("X_isRecipeStructureValid", isRecipeStructureValid);
        this.firePropertyChange("isRecipeStructureValid", oldIsRecipeStructureValid, isRecipeStructureValid);
    }

    public Boolean getIsWeighAndDispense() {
        Boolean isWeighAndDispense = (Boolean) dgtATRow.getValue("X_isWeighAndDispense");
        return isWeighAndDispense;
    }

    public void setIsWeighAndDispense(Boolean isWeighAndDispense) {
        Boolean oldIsWeighAndDispense = this.getIsWeighAndDispense();
        this.dgtATRow.setValue("X_isWeighAndDispense", isWeighAndDispense);
        this.firePropertyChange("isWeighAndDispense", oldIsWeighAndDispense, isWeighAndDispense);
    }

    public Boolean getIsWhiteBoxBB() {
        Boolean isWhiteBoxBB = (Boolean) dgtATRow.getValue("X_isWhiteBoxBB");
        return isWhiteBoxBB;
    }

    public void setIsWhiteBoxBB(Boolean isWhiteBoxBB) {
        Boolean oldIsWhiteBoxBB = this.getIsWhiteBoxBB();
        this.dgtATRow.setValue("X_isWhiteBoxBB", isWhiteBoxBB);
        this.firePropertyChange("isWhiteBoxBB", oldIsWhiteBoxBB, isWhiteBoxBB);
    }

    public String getOperationLibName() {
        // Read straight from the row; this class performs no validation of the name.
        String operationLibName = (String) dgtATRow.getValue("X_operationLibName");
        return operationLibName;
    }

    public void setOperationLibName(String operationLibName) {
        String oldOperationLibName = this.getOperationLibName();
        this.dgtATRow.setValue("X_operationLibName", operationLibName);
        this.firePropertyChange("operationLibName", oldOperationLibName, operationLibName);
    }

    public DsList getOperatorExceptionTxts() {
        // Returns the DsList that the X_operatorExceptionTxts handler holds. The reviewer list
        // below works the same way through its own handler.
        return (DsList) refOperatorExceptionTxts.getReference();
    }

    public void setOperatorExceptionTxts(DsList ds) {
        // Handler setters receive pcs together with the property name, so the handler fires the
        // change event itself instead of this class calling firePropertyChange.
        refOperatorExceptionTxts.setReference(ds, pcs, "operatorExceptionTxts");
    }

    public DsList getReviewerExceptionTxts() {
        return (DsList) refReviewerExceptionTxts.getReference();
    }

    public void setReviewerExceptionTxts(DsList ds) {
        refReviewerExceptionTxts.setReference(ds, pcs, "reviewerExceptionTxts");
    }

    @Override
    public String getRevision() {
        String revision = (String) dgtATRow.getValue("X_revision");
        return revision;
    }

    @Override
    public void setRevision(String revision) {
        String oldRevision = this.getRevision();
        this.dgtATRow.setValue("X_revision", revision);
        this.firePropertyChange("revision", oldRevision, revision);
    }

    @Override
    public byte[] getSerializedRep() {
        // The double cast to byte[] has the same effect as a single one. A null column returns
        // null.
        byte[] serializedRep = (byte[]) (byte[]) dgtATRow.getValue("X_serializedRep");
        return serializedRep;
    }

    @Override
    public void setSerializedRep(byte[] serializedRep) {
        // The event receives the old array and the new one as references. Array equality in any
        // listener is reference equality unless the listener compares contents.
        byte[] oldSerializedRep = this.getSerializedRep();
        this.dgtATRow.setValue("X_serializedRep", serializedRep);
        this.firePropertyChange("serializedRep", oldSerializedRep, serializedRep);
    }

    @Override
    public String getShortDescription() {
        // The column name X_ShortDescription starts with a capital S, while the event name
        // "shortDescription" does not.
        String shortDescription = (String) dgtATRow.getValue("X_ShortDescription");
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        String oldShortDescription = this.getShortDescription();
        this.dgtATRow.setValue("X_ShortDescription", shortDescription);
        this.firePropertyChange("shortDescription", oldShortDescription, shortDescription);
    }

    public IMESOperation getWhiteBoxBB() {
        // The cast repeats the handler's type parameter and changes nothing.
        return (IMESOperation) refWhiteBoxBB.getReference();
    }

    public void setWhiteBoxBB(IMESOperation value) {
        // Fires under "whiteBoxBB". That name is independent of the X_isWhiteBoxBB flag, which is
        // set separately.
        refWhiteBoxBB.setReference(value, pcs, "whiteBoxBB");
    }

    @Override
    protected Response prepareATRowForSave() {
        // The superclass prepares its part first and creates the Response. Each handler then adds
        // its own result to that same object, in the same order as the other handler loops.
        Response response = super.prepareATRowForSave();
        refESigForStatusApprove.prepareATRowForSave(response);
        refESigForStatusArchive.prepareATRowForSave(response);
        refAccPrvConfidentialObj.prepareATRowForSave(response);
        refOperatorExceptionTxts.prepareATRowForSave(response);
        refReviewerExceptionTxts.prepareATRowForSave(response);
        refWhiteBoxBB.prepareATRowForSave(response);
        return response;
    }
}
