/*
 * Maps one row of the X_PhaseLib AT definition onto typed properties of a phase library entry.
 * Plain properties read and write columns of dgtATRow directly. Six references go through
 * MESATObjectReferenceFieldHandler instances bound to this object: two signatures, an access
 * privilege, a custom phase and two DsList text lists. Every setter captures the old value and
 * stores the new one, then announces the change, through firePropertyChange for columns or through
 * the handler and pcs for references. The handlers also take part in copy construction,
 * synchronizeAfterATRowRefresh and prepareATRowForSave, so a new reference field needs a handler
 * plus a call in each of these three places.
 */
package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.impl.library.AbstractLibraryEntity;

/**
 * Generated base class. Do NOT change !
 * 
 */
public abstract class MESGeneratedPhaseLib extends AbstractLibraryEntity
	implements IMESGeneratedPhaseLib
{
	/** Reference to related object */
	private final MESATObjectReferenceFieldHandler<IMESSignature> refESigForStatusApprove = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
																																					   IMESSignature.class,
																																					   "X_eSigForStatusApprove");
	
	/** Reference to related object */
	private final MESATObjectReferenceFieldHandler<IMESSignature> refESigForStatusArchive = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
																																						IMESSignature.class,
																																						"X_eSigForStatusArchive");
	
	/** for property change support, do not access directly! -> use setter */
	protected static final String								  PROP_NAME_ACCPRVCONFIDENTIALOBJ	= "accPrvConfidentialObj";
	
	/** Reference to related object */
	private final MESATObjectReferenceFieldHandler<AccessPrivilege> refAccPrvConfidentialObj = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
																																						 AccessPrivilege.class,
																																						 "X_accPrvConfidentialObj");
	
	/** for property change support, do not access directly! -> use setter */
	protected static final String								  PROP_NAME_BASELINENAME			= "baselineName";
	
	/** for property change support, do not access directly! -> use setter */
	protected static final String								  PROP_NAME_BASELINEREVISION		= "baselineRevision";
	
	/** Reference to related object */
	private final MESATObjectReferenceFieldHandler<IMESPhase>	  refCustomBB						= MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
																																					 IMESPhase.class,
																																					 "X_customBB");
	
	/** Reference to related object */
	private final MESATObjectReferenceFieldHandler<DsList>		  refOperatorExceptionTxts			= MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
																																					 DsList.class,
																																					 "X_operatorExceptionTxts");
	
	/** Reference to related object */
	private final MESATObjectReferenceFieldHandler<DsList>		  refReviewerExceptionTxts			= MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
																																					 DsList.class,
																																					 "X_reviewerExceptionTxts");
	
	/**
	 * name of related AT definition.
	 */
	
	@Override
	public String getATDefinitionName()
	{
		// The accessors below read and write X_ columns by name, so those names must exist in the
		// definition returned here.
		return "X_PhaseLib";
	}
	
	public MESGeneratedPhaseLib(long newObjectKey)
	{
		// Builds an entity for the given new object key; the handling of the key lives in
		// AbstractLibraryEntity.
		super(newObjectKey);
	}
	
	/**
	 * Copy constructor for class MESGeneratedPhaseLib
	 * <p>
	 * Creates a copy of the specified instance.
	 *
	 * @param original instance to copy.
	 */
	public MESGeneratedPhaseLib(MESGeneratedPhaseLib original)
	{
		// Java runs super(original) first, then the field initializers that create this object's
		// own handlers bound to this, and only then the rest of this body. So each handler already
		// exists when initFromCopyConstructor copies the state of the matching handler on
		// original. Plain column values are not copied here.
		super(original);
		
		// copy references
		refESigForStatusApprove.initFromCopyConstructor(original.refESigForStatusApprove);
		
		// copy references
		refESigForStatusArchive.initFromCopyConstructor(original.refESigForStatusArchive);
		
		// copy references
		refAccPrvConfidentialObj.initFromCopyConstructor(original.refAccPrvConfidentialObj);
		
		// copy references
		refCustomBB.initFromCopyConstructor(original.refCustomBB);
		
		// copy references
		refOperatorExceptionTxts.initFromCopyConstructor(original.refOperatorExceptionTxts);
		
		// copy references
		refReviewerExceptionTxts.initFromCopyConstructor(original.refReviewerExceptionTxts);
	}
	
	/**
	 * Constructor for class MESGeneratedPhaseLib
	 * <p>
	 * Creates an instance based on the specified AT row.
	 *
	 * @param atRow AT row backing this instance.
	 */
	public MESGeneratedPhaseLib(ATRow atRow)
	{
		// The handlers are created by the field initializers right after this call returns, bound
		// to this object and its row.
		super(atRow);
	}
	
	public MESGeneratedPhaseLib()
	{
		// The handlers are still created by the field initializers, as in every constructor.
		super();
	}
	
	/**
	 * Synchronizes the state of references after work has been
	 * done with the AT row (e.g. the AT row has been reloaded
	 * or replaced).
	 */
	
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// Each of the six handlers is told about the reloaded or replaced row. A handler missing
		// from this list is not resynchronized.
		refESigForStatusApprove.synchronizeAfterATRowRefresh();
		refESigForStatusArchive.synchronizeAfterATRowRefresh();
		refAccPrvConfidentialObj.synchronizeAfterATRowRefresh();
		refCustomBB.synchronizeAfterATRowRefresh();
		refOperatorExceptionTxts.synchronizeAfterATRowRefresh();
		refReviewerExceptionTxts.synchronizeAfterATRowRefresh();
		// The superclass step runs only after all six handlers have been resynchronized.
		super.synchronizeAfterATRowRefresh();
	}
	
	@Override
	public IMESSignature getESigForStatusApprove()
	{
		// Reference getters return whatever the handler yields for its column, cast to the field's
		// declared type.
		return (IMESSignature) refESigForStatusApprove.getReference();
	}
	
	@Override
	public void setESigForStatusApprove(IMESSignature eSigForStatusApprove)
	{
		// Listeners receive the name "ESigForStatusApprove" with a capital E, exactly as passed
		// here; the other reference setters pass lowercase names such as "customBB".
		refESigForStatusApprove.setReference(eSigForStatusApprove,
											 pcs,
											 "ESigForStatusApprove");
	}
	
	@Override
	public IMESSignature getESigForStatusArchive()
	{
		return (IMESSignature) refESigForStatusArchive.getReference();
	}
	
	@Override
	public void setESigForStatusArchive(IMESSignature eSigForStatusArchive)
	{
		// The archive signature is handled like the approve signature, with its own handler and
		// the event name "ESigForStatusArchive".
		refESigForStatusArchive.setReference(eSigForStatusArchive,
											 pcs,
											 "ESigForStatusArchive");
	}
	
	@Override
	protected AccessPrivilege getAccPrvConfidentialObj()
	{
		return (AccessPrivilege) refAccPrvConfidentialObj.getReference();
	}
	
	@Override
	protected void setAccPrvConfidentialObj(AccessPrivilege accPrvConfidentialObj)
	{
		// The event name comes from PROP_NAME_ACCPRVCONFIDENTIALOBJ, so listeners match on
		// "accPrvConfidentialObj".
		refAccPrvConfidentialObj.setReference(accPrvConfidentialObj,
											  pcs,
											  PROP_NAME_ACCPRVCONFIDENTIALOBJ);
	}
	
	@Override
	protected String getBaselineName()
	{
		// Column getters cast the raw row value. A value of another type throws
		// ClassCastException.
		return (String) dgtATRow.getValue("X_baselineName");
	}
	
	@Override
	protected void setBaselineName(String newBaselineName)
	{
		// The old value is read before the write so the event carries both values. For example, if
		// the column holds "B1", setBaselineName("B2") stores "B2" and fires baselineName with
		// "B1" as the old value and "B2" as the new one.
		String oldBaselineName = getBaselineName();
		dgtATRow.setValue("X_baselineName",
						  newBaselineName);
		firePropertyChange(PROP_NAME_BASELINENAME,
						   oldBaselineName,
						   newBaselineName);
	}
	
	@Override
	protected String getBaselineRevision()
	{
		return (String) dgtATRow.getValue("X_baselineRevision");
	}
	
	@Override
	protected void setBaselineRevision(String newBaselineRevision)
	{
		String oldBaselineRevision = getBaselineRevision();
		dgtATRow.setValue("X_baselineRevision",
						  newBaselineRevision);
		// Listeners match on the value of PROP_NAME_BASELINEREVISION, "baselineRevision".
		firePropertyChange(PROP_NAME_BASELINEREVISION,
						   oldBaselineRevision,
						   newBaselineRevision);
	}
	
	@Override
	public Long getBbStatus()
	{
		return (Long) dgtATRow.getValue("X_bbStatus");
	}
	
	@Override
	public void setBbStatus(Long bbStatus)
	{
		Long oldBbStatus = getBbStatus();
		dgtATRow.setValue("X_bbStatus",
						  bbStatus);
		// The event name "bbStatus" is a literal here, unlike the baseline setters, which use
		// constants.
		firePropertyChange("bbStatus",
						   oldBbStatus,
						   bbStatus);
	}
	
	@Override
	public Long getBbType()
	{
		return (Long) dgtATRow.getValue("X_bbType");
	}
	
	public void setBbType(Long bbType)
	{
		Long oldBbType = getBbType();
		dgtATRow.setValue("X_bbType",
						  bbType);
		firePropertyChange("bbType",
						   oldBbType,
						   bbType);
	}
	
	public String getCategory1()
	{
		// The column is X_Category_1 while the event name is "category1"; the getter and setter
		// must keep using the same column string.
		return (String) dgtATRow.getValue("X_Category_1");
	}
	
	public void setCategory1(String category1)
	{
		String oldCategory1 = getCategory1();
		dgtATRow.setValue("X_Category_1",
						  category1);
		firePropertyChange("category1",
						   oldCategory1,
						   category1);
	}
	
	public String getCategory2()
	{
		return (String) dgtATRow.getValue("X_Category_2");
	}
	
	public void setCategory2(String category2)
	{
		String oldCategory2 = getCategory2();
		dgtATRow.setValue("X_Category_2",
						  category2);
		firePropertyChange("category2",
						   oldCategory2,
						   category2);
	}
	
	public String getCategory3()
	{
		return (String) dgtATRow.getValue("X_Category_3");
	}
	
	public void setCategory3(String category3)
	{
		String oldCategory3 = getCategory3();
		dgtATRow.setValue("X_Category_3",
						  category3);
		firePropertyChange("category3",
						   oldCategory3,
						   category3);
	}
	
	public IMESPhase getCustomBB()
	{
		// Custom phase reference, resolved through its handler and cast to IMESPhase.
		return (IMESPhase) refCustomBB.getReference();
	}
	
	public void setCustomBB(IMESPhase customBB)
	{
		refCustomBB.setReference(customBB,
								 pcs,
								 "customBB");
	}
	
	public String getDerivedFromName()
	{
		return (String) dgtATRow.getValue("X_derivedFromName");
	}
	
	public void setDerivedFromName(String derivedFromName)
	{
		String oldDerivedFromName = getDerivedFromName();
		dgtATRow.setValue("X_derivedFromName",
						  derivedFromName);
		firePropertyChange("derivedFromName",
						   oldDerivedFromName,
						   derivedFromName);
	}
	
	@Override
	public String getDescription()
	{
		return (String) dgtATRow.getValue("X_description");
	}
	
	@Override
	public void setDescription(String description)
	{
		String oldDescription = getDescription();
		dgtATRow.setValue("X_description",
						  description);
		firePropertyChange("description",
						   oldDescription,
						   description);
	}
	
	public Long getDynProcParamMaximum()
	{
		return (Long) dgtATRow.getValue("X_dynProcParamMaximum");
	}
	
	public void setDynProcParamMaximum(Long dynProcParamMaximum)
	{
		Long oldDynProcParamMaximum = getDynProcParamMaximum();
		dgtATRow.setValue("X_dynProcParamMaximum",
						  dynProcParamMaximum);
		firePropertyChange("dynProcParamMaximum",
						   oldDynProcParamMaximum,
						   dynProcParamMaximum);
	}
	
	@Override
	public Long getEqmRequirementMaximum()
	{
		return (Long) dgtATRow.getValue("X_eqmRequirementMaximum");
	}
	
	public void setEqmRequirementMaximum(Long eqmRequirementMaximum)
	{
		Long oldEqmRequirementMaximum = getEqmRequirementMaximum();
		dgtATRow.setValue("X_eqmRequirementMaximum",
						  eqmRequirementMaximum);
		firePropertyChange("eqmRequirementMaximum",
						   oldEqmRequirementMaximum,
						   eqmRequirementMaximum);
	}
	
	@Override
	public Long getEqmRequirementMinimum()
	{
		return (Long) dgtATRow.getValue("X_eqmRequirementMinimum");
	}
	
	public void setEqmRequirementMinimum(Long eqmRequirementMinimum)
	{
		Long oldEqmRequirementMinimum = getEqmRequirementMinimum();
		dgtATRow.setValue("X_eqmRequirementMinimum",
						  eqmRequirementMinimum);
		firePropertyChange("eqmRequirementMinimum",
						   oldEqmRequirementMinimum,
						   eqmRequirementMinimum);
	}
	
	public String getExecutorClassName()
	{
		return (String) dgtATRow.getValue("X_executorClassName");
	}
	
	public void setExecutorClassName(String executorClassName)
	{
		String oldExecutorClassName = getExecutorClassName();
		dgtATRow.setValue("X_executorClassName",
						  executorClassName);
		firePropertyChange("executorClassName",
						   oldExecutorClassName,
						   executorClassName);
	}
	
	public Boolean getHasExceptions()
	{
		// The Boolean wrapper comes straight from the row. If the column holds null, unboxing the
		// result in a condition throws NullPointerException.
		return (Boolean) dgtATRow.getValue("X_hasExceptions");
	}
	
	public void setHasExceptions(Boolean hasExceptions)
	{
		Boolean oldHasExceptions = getHasExceptions();
		dgtATRow.setValue("X_hasExceptions",
						  hasExceptions);
		firePropertyChange("hasExceptions",
						   oldHasExceptions,
						   hasExceptions);
	}
	
	public Boolean getInternal()
	{
		return (Boolean) dgtATRow.getValue("X_internal");
	}
	
	public void setInternal(Boolean isInternal)
	{
		Boolean oldInternal = getInternal();
		dgtATRow.setValue("X_internal",
						  isInternal);
		// The parameter is named isInternal, but listeners see the event name "internal".
		firePropertyChange("internal",
						   oldInternal,
						   isInternal);
	}
	
	public Boolean getIsETOTriggerPhase()
	{
		return (Boolean) dgtATRow.getValue("X_isETOTriggerPhase");
	}
	
	public void setIsETOTriggerPhase(Boolean isETOTriggerPhase)
	{
		Boolean oldIsETOTriggerPhase = getIsETOTriggerPhase();
		dgtATRow.setValue("X_isETOTriggerPhase",
						  isETOTriggerPhase);
		// The column, the getter name and the event name all use isETOTriggerPhase.
		firePropertyChange("isETOTriggerPhase",
						   oldIsETOTriggerPhase,
						   isETOTriggerPhase);
	}
	
	public Boolean getIsHiddenInEBReport()
	{
		return (Boolean) dgtATRow.getValue("X_isHiddenInEBReport");
	}
	
	public void setIsHiddenInEBReport(Boolean isHiddenInEBReport)
	{
		Boolean oldIsHiddenInEBReport = getIsHiddenInEBReport();
		dgtATRow.setValue("X_isHiddenInEBReport",
						  isHiddenInEBReport);
		firePropertyChange("isHiddenInEBReport",
						   oldIsHiddenInEBReport,
						   isHiddenInEBReport);
	}
	
	public Boolean getIsPauseAware()
	{
		return (Boolean) dgtATRow.getValue("X_isPauseAware");
	}
	
	public void setIsPauseAware(Boolean isPauseAware)
	{
		Boolean oldIsPauseAware = getIsPauseAware();
		dgtATRow.setValue("X_isPauseAware",
						  isPauseAware);
		firePropertyChange("isPauseAware",
						   oldIsPauseAware,
						   isPauseAware);
	}
	
	public Boolean getIsRecipeStructureValid()
	{
		return (Boolean) dgtATRow.getValue("X_isRecipeStructureValid");
	}
	
	public void setIsRecipeStructureValid(Boolean isRecipeStructureValid)
	{
		Boolean oldIsRecipeStructureValid = getIsRecipeStructureValid();
		dgtATRow.setValue("X_isRecipeStructureValid",
						  isRecipeStructureValid);
		firePropertyChange("isRecipeStructureValid",
						   oldIsRecipeStructureValid,
						   isRecipeStructureValid);
	}
	
	public Boolean getIsServerRunPhase()
	{
		return (Boolean) dgtATRow.getValue("X_isServerRunPhase");
	}
	
	public void setIsServerRunPhase(Boolean isServerRunPhase)
	{
		Boolean oldIsServerRunPhase = getIsServerRunPhase();
		dgtATRow.setValue("X_isServerRunPhase",
						  isServerRunPhase);
		firePropertyChange("isServerRunPhase",
						   oldIsServerRunPhase,
						   isServerRunPhase);
	}
	
	@Override
	public Long getMaterialInputMaximum()
	{
		// The material input and output limits are four separate Long columns, and nothing here
		// checks minimum against maximum. Each setter fires its own event.
		return (Long) dgtATRow.getValue("X_materialInputMaximum");
	}
	
	public void setMaterialInputMaximum(Long materialInputMaximum)
	{
		Long oldMaterialInputMaximum = getMaterialInputMaximum();
		dgtATRow.setValue("X_materialInputMaximum",
						  materialInputMaximum);
		firePropertyChange("materialInputMaximum",
						   oldMaterialInputMaximum,
						   materialInputMaximum);
	}
	
	@Override
	public Long getMaterialInputMinimum()
	{
		return (Long) dgtATRow.getValue("X_materialInputMinimum");
	}
	
	public void setMaterialInputMinimum(Long materialInputMinimum)
	{
		Long oldMaterialInputMinimum = getMaterialInputMinimum();
		dgtATRow.setValue("X_materialInputMinimum",
						  materialInputMinimum);
		firePropertyChange("materialInputMinimum",
						   oldMaterialInputMinimum,
						   materialInputMinimum);
	}
	
	@Override
	public Long getMaterialOutputMaximum()
	{
		return (Long) dgtATRow.getValue("X_materialOutputMaximum");
	}
	
	public void setMaterialOutputMaximum(Long materialOutputMaximum)
	{
		Long oldMaterialOutputMaximum = getMaterialOutputMaximum();
		dgtATRow.setValue("X_materialOutputMaximum",
						  materialOutputMaximum);
		firePropertyChange("materialOutputMaximum",
						   oldMaterialOutputMaximum,
						   materialOutputMaximum);
	}
	
	@Override
	public Long getMaterialOutputMinimum()
	{
		return (Long) dgtATRow.getValue("X_materialOutputMinimum");
	}
	
	public void setMaterialOutputMinimum(Long materialOutputMinimum)
	{
		Long oldMaterialOutputMinimum = getMaterialOutputMinimum();
		dgtATRow.setValue("X_materialOutputMinimum",
						  materialOutputMinimum);
		firePropertyChange("materialOutputMinimum",
						   oldMaterialOutputMinimum,
						   materialOutputMinimum);
	}
	
	public Boolean getNavigatorVisible()
	{
		return (Boolean) dgtATRow.getValue("X_navigatorVisible");
	}
	
	public void setNavigatorVisible(Boolean navigatorVisible)
	{
		Boolean oldNavigatorVisible = getNavigatorVisible();
		dgtATRow.setValue("X_navigatorVisible",
						  navigatorVisible);
		firePropertyChange("navigatorVisible",
						   oldNavigatorVisible,
						   navigatorVisible);
	}
	
	public DsList getOperatorExceptionTxts()
	{
		// Operator exception texts are a DsList held by a handler, not a plain column. Changes are
		// announced by the handler via pcs under "operatorExceptionTxts".
		return (DsList) refOperatorExceptionTxts.getReference();
	}
	
	public void setOperatorExceptionTxts(DsList operatorExceptionTxts)
	{
		refOperatorExceptionTxts.setReference(operatorExceptionTxts,
											  pcs,
											  "operatorExceptionTxts");
	}
	
	public String getPhaseLibName()
	{
		return (String) dgtATRow.getValue("X_phaseLibName");
	}
	
	public void setPhaseLibName(String phaseLibName)
	{
		String oldPhaseLibName = getPhaseLibName();
		dgtATRow.setValue("X_phaseLibName",
						  phaseLibName);
		firePropertyChange("phaseLibName",
						   oldPhaseLibName,
						   phaseLibName);
	}
	
	public DsList getReviewerExceptionTxts()
	{
		// Reviewer exception texts mirror the operator texts, with a separate handler and the
		// event name "reviewerExceptionTxts".
		return (DsList) refReviewerExceptionTxts.getReference();
	}
	
	public void setReviewerExceptionTxts(DsList reviewerExceptionTxts)
	{
		refReviewerExceptionTxts.setReference(reviewerExceptionTxts,
											  pcs,
											  "reviewerExceptionTxts");
	}
	
	@Override
	public String getRevision()
	{
		return (String) dgtATRow.getValue("X_revision");
	}
	
	@Override
	public void setRevision(String revision)
	{
		String oldRevision = getRevision();
		dgtATRow.setValue("X_revision",
						  revision);
		firePropertyChange("revision",
						   oldRevision,
						   revision);
	}
	
	public String getRtPhaseDataClassName()
	{
		return (String) dgtATRow.getValue("X_rtPhaseDataClassName");
	}
	
	public void setRtPhaseDataClassName(String rtPhaseDataClassName)
	{
		String oldRtPhaseDataClassName = getRtPhaseDataClassName();
		dgtATRow.setValue("X_rtPhaseDataClassName",
						  rtPhaseDataClassName);
		firePropertyChange("rtPhaseDataClassName",
						   oldRtPhaseDataClassName,
						   rtPhaseDataClassName);
	}
	
	public String getRtPhaseOuputClassName()
	{
		// The column X_rtPhaseOuputClassName and the event name rtPhaseOuputClassName are used
		// exactly as spelled here in getter, setter and event, so any rename must change all three
		// together.
		return (String) dgtATRow.getValue("X_rtPhaseOuputClassName");
	}
	
	public void setRtPhaseOuputClassName(String rtPhaseOuputClassName)
	{
		String oldRtPhaseOuputClassName = getRtPhaseOuputClassName();
		dgtATRow.setValue("X_rtPhaseOuputClassName",
						  rtPhaseOuputClassName);
		firePropertyChange("rtPhaseOuputClassName",
						   oldRtPhaseOuputClassName,
						   rtPhaseOuputClassName);
	}
	
	@Override
	public byte[] getSerializedRep()
	{
		return (byte[]) dgtATRow.getValue("X_serializedRep");
	}
	
	@Override
	public void setSerializedRep(byte[] serializedRep)
	{
		// The old and new byte arrays are passed to the event as references; no copy is made here.
		byte[] oldSerializedRep = getSerializedRep();
		dgtATRow.setValue("X_serializedRep",
						  serializedRep);
		firePropertyChange("serializedRep",
						   oldSerializedRep,
						   serializedRep);
	}
	
	@Override
	public String getShortDescription()
	{
		// This column is X_ShortDescription with a capital S, while the event name is
		// "shortDescription".
		return (String) dgtATRow.getValue("X_ShortDescription");
	}
	
	public void setShortDescription(String shortDescription)
	{
		String oldShortDescription = getShortDescription();
		dgtATRow.setValue("X_ShortDescription",
						  shortDescription);
		firePropertyChange("shortDescription",
						   oldShortDescription,
						   shortDescription);
	}
	
	public String getSubreportName()
	{
		return (String) dgtATRow.getValue("X_subreportName");
	}
	
	public void setSubreportName(String subreportName)
	{
		String oldSubreportName = getSubreportName();
		dgtATRow.setValue("X_subreportName",
						  subreportName);
		firePropertyChange("subreportName",
						   oldSubreportName,
						   subreportName);
	}
	
	public String getSubroutineName()
	{
		return (String) dgtATRow.getValue("X_subroutineName");
	}
	
	public void setSubroutineName(String subroutineName)
	{
		String oldSubroutineName = getSubroutineName();
		dgtATRow.setValue("X_subroutineName",
						  subroutineName);
		firePropertyChange("subroutineName",
						   oldSubroutineName,
						   subroutineName);
	}
	
	public Long getUsageContext()
	{
		// Usage context is stored as a Long; this class assigns no meaning to its values.
		return (Long) dgtATRow.getValue("X_usageContext");
	}
	
	public void setUsageContext(Long usageContext)
	{
		Long oldUsageContext = getUsageContext();
		dgtATRow.setValue("X_usageContext",
						  usageContext);
		firePropertyChange("usageContext",
						   oldUsageContext,
						   usageContext);
	}
	
	/**
	 * This method sets properties of the AT row before it can be
	 * written to the database. It updates the AT row with current
	 * values, e.g. references have to be updated.
	 * 
	 * @return executed request
	 */
	
	@Override
	protected Response prepareATRowForSave()
	{
		// The superclass prepares the row first and creates the response. Each handler then writes
		// its reference into the row and adds its work to that same response.
		Response response = super.prepareATRowForSave();
		
		// save updated references
		refESigForStatusApprove.prepareATRowForSave(response);
		
		// save updated references
		refESigForStatusArchive.prepareATRowForSave(response);
		
		// save updated references
		refAccPrvConfidentialObj.prepareATRowForSave(response);
		
		// save updated references
		refCustomBB.prepareATRowForSave(response);
		
		// save updated references
		refOperatorExceptionTxts.prepareATRowForSave(response);
		
		// save updated references
		refReviewerExceptionTxts.prepareATRowForSave(response);
		
		// The single response covers the superclass step and all six handlers.
		return response;
	}
}
