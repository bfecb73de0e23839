/*
 * Maps a procedure library entry onto one row of the "X_ProcedureLib" table. Plain values are read
 * and written straight on the row by column name. The two signature references, the access
 * privilege and the procedure reference are each held in a reference field handler bound to its
 * own "X_" column. Each setter reads the old value, writes the new one, then fires a property
 * change carrying both. The handlers follow the row's life: copied from a prototype in the copy
 * constructor, resynchronized after a row refresh, and written into the row while a save is
 * prepared.
 */
package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedProcedureLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.impl.library.AbstractLibraryEntity;

/**
 * Generated intermediat type for AS object definitions of type X_ProcedureLib
 */
public abstract class MESGeneratedProcedureLib extends AbstractLibraryEntity implements IMESGeneratedProcedureLib {

	/**
	 * refESigForStatusApprove handles reference between current object
	 * and reference object <code>this</code>.ESigForStatusApprove.
	 */
	private final MESATObjectReferenceFieldHandler<IMESSignature>
		refESigForStatusApprove = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESSignature.class, "X_eSigForStatusApprove");

	/**
	 * refESigForStatusArchive handles reference between current object
	 * and reference object <code>this</code>.ESigForStatusArchive.
	 */
	private final MESATObjectReferenceFieldHandler<IMESSignature>
		refESigForStatusArchive = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESSignature.class, "X_eSigForStatusArchive");

	/**
	 * AS property name for <code>this</code>.accPrvConfidentialObj
	 */
	protected static final String PROP_NAME_ACCPRVCONFIDENTIALOBJ = "accPrvConfidentialObj";

	/**
	 * refAccPrvConfidentialObj handles reference between current object
	 * and reference object <code>this</code>.AccPrvConfidentialObj.
	 */
	private final MESATObjectReferenceFieldHandler<AccessPrivilege>
		refAccPrvConfidentialObj = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, AccessPrivilege.class, "X_accPrvConfidentialObj");

	/**
	 * AS property name for <code>this</code>.baselineName
	 */
	protected static final String PROP_NAME_BASELINENAME = "baselineName";

	/**
	 * AS property name for <code>this</code>.baselineRevision
	 */
	protected static final String PROP_NAME_BASELINEREVISION = "baselineRevision";

	/**
	 * refWhiteBoxBB handles reference between current object
	 * and reference object <code>this</code>.WhiteBoxBB.
	 */
	private final MESATObjectReferenceFieldHandler<IMESProcedure>
		refWhiteBoxBB = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESProcedure.class, "X_whiteBoxBB");

	/**
	 * Names the table definition whose row backs this object; the subclass has no say in it.
	 */
	@Override
	public String getATDefinitionName() {
		return "X_ProcedureLib";
	}

	/**
	 * constructor
	 * @param atRowKey atRowKey for the constructor
	 */
	public MESGeneratedProcedureLib(long atRowKey) {
		// Handlers are created by their field initializers, which run right after this super call,
		// so each starts with only its column name.
		super(atRowKey);
	}

	/**
	 * copy constructor
	 * @param proto the prototype instance
	 */
	public MESGeneratedProcedureLib(final MESGeneratedProcedureLib proto) {
		super(proto);
		// Field initializers have already run after super(proto), so each handler exists here and
		// takes over the prototype's handler state in place of its fresh one.
		refESigForStatusApprove.initFromCopyConstructor(proto.refESigForStatusApprove);
		refESigForStatusArchive.initFromCopyConstructor(proto.refESigForStatusArchive);
		refAccPrvConfidentialObj.initFromCopyConstructor(proto.refAccPrvConfidentialObj);
		refWhiteBoxBB.initFromCopyConstructor(proto.refWhiteBoxBB);
	}

	/**
	 * Wraps an existing row; the handlers keep their initial state until a refresh synchronizes
	 * them.
	 */
	public MESGeneratedProcedureLib(final ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedProcedureLib() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Handlers resynchronize with the refreshed row before the superclass runs its own refresh
		// handling.
		refESigForStatusApprove.synchronizeAfterATRowRefresh();
		refESigForStatusArchive.synchronizeAfterATRowRefresh();
		refAccPrvConfidentialObj.synchronizeAfterATRowRefresh();
		refWhiteBoxBB.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	@Override
	public IMESSignature getESigForStatusApprove() {
		// Goes through the handler, not a direct column read, so the column
		// "X_eSigForStatusApprove" is not touched here.
		return refESigForStatusApprove.getReference();
	}

	@Override
	public void setESigForStatusApprove(final com.talvaria.mes.commons.deviation.ifc.IMESSignature ref) {
		// Listeners get "ESigForStatusApprove" with a capital first letter, unlike the lower-case
		// names used by the plain properties.
		refESigForStatusApprove.setReference((com.talvaria.mes.commons.deviation.ifc.IMESSignature) ref, pcs, "ESigForStatusApprove");
	}

	@Override
	public IMESSignature getESigForStatusArchive() {
		return refESigForStatusArchive.getReference();
	}

	@Override
	public void setESigForStatusArchive(final com.talvaria.mes.commons.deviation.ifc.IMESSignature ref) {
		refESigForStatusArchive.setReference((com.talvaria.mes.commons.deviation.ifc.IMESSignature) ref, pcs, "ESigForStatusArchive");
	}

	@Override
	protected AccessPrivilege getAccPrvConfidentialObj() {
		return refAccPrvConfidentialObj.getReference();
	}

	@Override
	protected void setAccPrvConfidentialObj(final AccessPrivilege accprvconfidential) {
		// The only reference setter that takes its event name from a constant, so listeners see
		// "accPrvConfidentialObj".
		refAccPrvConfidentialObj.setReference(accprvconfidential, pcs, PROP_NAME_ACCPRVCONFIDENTIALOBJ);
	}

	@Override
	protected String getBaselineName() {
		// The cast lets a null column value through but throws ClassCastException if the column
		// holds a non-String.
		return (String) dgtATRow.getValue("X_baselineName");
	}

	@Override
	protected void setBaselineName(final String baselinename) {
		// The old value must be read before the write; read afterwards it would equal the new
		// value, and listeners could not see what changed.
		String oldValue = getBaselineName();
		dgtATRow.setValue("X_baselineName", baselinename);
		// The event name drops the "X_" prefix of the column: column "X_baselineName" becomes
		// event "baselineName".
		firePropertyChange(PROP_NAME_BASELINENAME, oldValue, baselinename);
	}

	@Override
	protected String getBaselineRevision() {
		return (String) dgtATRow.getValue("X_baselineRevision");
	}

	@Override
	protected void setBaselineRevision(final String baselinerevision) {
		String oldValue = getBaselineRevision();
		dgtATRow.setValue("X_baselineRevision", baselinerevision);
		firePropertyChange(PROP_NAME_BASELINEREVISION, oldValue, baselinerevision);
	}

	@Override
	public Long getBbStatus() {
		// The column value is cast straight to Long, so the row must store this column as Long and
		// not Integer, or the cast fails.
		return (Long) dgtATRow.getValue("X_bbStatus");
	}

	@Override
	public void setBbStatus(final Long bbstatus) {
		Long oldValue = getBbStatus();
		dgtATRow.setValue("X_bbStatus", bbstatus);
		// Unlike the baseline setters, the event name is written inline here and not taken from a
		// constant.
		firePropertyChange("bbStatus", oldValue, bbstatus);
	}

	@Override
	public Long getBbType() {
		return (Long) dgtATRow.getValue("X_bbType");
	}

	public void setBbType(final Long bbtype) {
		Long oldValue = getBbType();
		dgtATRow.setValue("X_bbType", bbtype);
		firePropertyChange("bbType", oldValue, bbtype);
	}

	public String getCategory1() {
		// The column name has an underscore and capital C, while the event name does not:
		// "X_Category_1" is fired as "category1".
		return (String) dgtATRow.getValue("X_Category_1");
	}

	public void setCategory1(final String category1) {
		String oldValue = getCategory1();
		dgtATRow.setValue("X_Category_1", category1);
		firePropertyChange("category1", oldValue, category1);
	}

	public String getCategory2() {
		return (String) dgtATRow.getValue("X_Category_2");
	}

	public void setCategory2(final String category2) {
		String oldValue = getCategory2();
		dgtATRow.setValue("X_Category_2", category2);
		firePropertyChange("category2", oldValue, category2);
	}

	public String getCategory3() {
		return (String) dgtATRow.getValue("X_Category_3");
	}

	public void setCategory3(final String category3) {
		String oldValue = getCategory3();
		dgtATRow.setValue("X_Category_3", category3);
		firePropertyChange("category3", oldValue, category3);
	}

	public String getDerivedFromName() {
		return (String) dgtATRow.getValue("X_derivedFromName");
	}

	public void setDerivedFromName(final String derivedfromname) {
		String oldValue = getDerivedFromName();
		dgtATRow.setValue("X_derivedFromName", derivedfromname);
		firePropertyChange("derivedFromName", oldValue, derivedfromname);
	}

	@Override
	public String getDescription() {
		return (String) dgtATRow.getValue("X_description");
	}

	@Override
	public void setDescription(final String description) {
		String oldValue = getDescription();
		dgtATRow.setValue("X_description", description);
		firePropertyChange("description", oldValue, description);
	}

	public String getExecutionActivityName() {
		return (String) dgtATRow.getValue("X_executionActivityName");
	}

	public void setExecutionActivityName(final String executionactivityname) {
		String oldValue = getExecutionActivityName();
		dgtATRow.setValue("X_executionActivityName", executionactivityname);
		firePropertyChange("executionActivityName", oldValue, executionactivityname);
	}

	public Boolean getInternal() {
		// A Boolean wrapper cast, so the result may be null; unboxing it straight into a boolean
		// would throw NullPointerException.
		return (Boolean) dgtATRow.getValue("X_internal");
	}

	public void setInternal(final Boolean internal) {
		Boolean oldValue = getInternal();
		dgtATRow.setValue("X_internal", internal);
		firePropertyChange("internal", oldValue, internal);
	}

	public Boolean getIsRecipeStructureValid() {
		return (Boolean) dgtATRow.getValue("X_isRecipeStructureValid");
	}

	public void setIsRecipeStructureValid(final Boolean isrecipestructurevalid) {
		Boolean oldValue = getIsRecipeStructureValid();
		dgtATRow.setValue("X_isRecipeStructureValid", isrecipestructurevalid);
		firePropertyChange("isRecipeStructureValid", oldValue, isrecipestructurevalid);
	}

	public Boolean getIsWhiteBoxBB() {
		return (Boolean) dgtATRow.getValue("X_isWhiteBoxBB");
	}

	public void setIsWhiteBoxBB(final Boolean iswhiteboxbb) {
		Boolean oldValue = getIsWhiteBoxBB();
		dgtATRow.setValue("X_isWhiteBoxBB", iswhiteboxbb);
		firePropertyChange("isWhiteBoxBB", oldValue, iswhiteboxbb);
	}

	public String getProcedureLibName() {
		return (String) dgtATRow.getValue("X_procedureLibName");
	}

	public void setProcedureLibName(final String procedurelibname) {
		String oldValue = getProcedureLibName();
		dgtATRow.setValue("X_procedureLibName", procedurelibname);
		firePropertyChange("procedureLibName", oldValue, procedurelibname);
	}

	@Override
	public String getRevision() {
		return (String) dgtATRow.getValue("X_revision");
	}

	@Override
	public void setRevision(final String revision) {
		String oldValue = getRevision();
		dgtATRow.setValue("X_revision", revision);
		firePropertyChange("revision", oldValue, revision);
	}

	@Override
	public byte[] getSerializedRep() {
		// The array from the row is returned as is; any change to it goes to the array the row
		// hands back.
		return (byte[]) dgtATRow.getValue("X_serializedRep");
	}

	@Override
	public void setSerializedRep(final byte[] serializedrep) {
		byte[] oldValue = getSerializedRep();
		dgtATRow.setValue("X_serializedRep", serializedrep);
		// Old and new values are byte arrays, passed to the event as they are.
		firePropertyChange("serializedRep", oldValue, serializedrep);
	}

	@Override
	public String getShortDescription() {
		// The column is "X_ShortDescription" with a capital S, while the event name in the setter
		// below starts in lower case.
		return (String) dgtATRow.getValue("X_ShortDescription");
	}

	public void setShortDescription(final String shortdescription) {
		String oldValue = getShortDescription();
		dgtATRow.setValue("X_ShortDescription", shortdescription);
		firePropertyChange("shortDescription", oldValue, shortdescription);
	}

	public IMESProcedure getWhiteBoxBB() {
		// Resolved through the handler, which holds the referenced procedure for the
		// "X_whiteBoxBB" column.
		return refWhiteBoxBB.getReference();
	}

	public void setWhiteBoxBB(final com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure ref) {
		// The event name is lower case "whiteBoxBB", matching the plain properties rather than the
		// signature setters.
		refWhiteBoxBB.setReference((com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure) ref, pcs, "whiteBoxBB");
	}

	@Override
	protected Response prepareATRowForSave() {
		// The superclass prepares the row first, then each handler adds its column to the same row
		// and reports into the same response. The caller receives one response that covers the
		// base fields and all four references.
		Response response = super.prepareATRowForSave();
		refESigForStatusApprove.prepareATRowForSave(response);
		refESigForStatusArchive.prepareATRowForSave(response);
		refAccPrvConfidentialObj.prepareATRowForSave(response);
		// All four handlers must be listed here; one left out would have its reference missing
		// from the saved row.
		refWhiteBoxBB.prepareATRowForSave(response);
		return response;
	}

}
