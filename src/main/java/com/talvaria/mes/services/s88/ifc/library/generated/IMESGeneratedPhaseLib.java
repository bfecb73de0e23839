package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

/**
 * Builds on IMESATObject, adding only the phase library column names and their accessors on top of
 * whatever that interface declares.
 */
public interface IMESGeneratedPhaseLib extends IMESATObject
{
	/**
	 * The SQL table name on the next line is this definition name prefixed with AT_ (X_PhaseLib
	 * becomes AT_X_PhaseLib), so the two must be changed together.
	 */
	public static final String ATDEFINITION_NAME					= "X_PhaseLib";
	public static final String SQL_TABLE_NAME						= "AT_X_PhaseLib";
	
	/**
	 * Both signature property keys start with an uppercase letter, while the other keys start
	 * lowercase (bbStatus, category1), so lookups by key must use the exact string.
	 */
	public static final String PROP_NAME_ESIGFORSTATUSAPPROVE       = "ESigForStatusApprove";
    /**
     * The SQL column is the COL_NAME plus a type suffix. Here it is _64, which is shared only with
     * the two signature columns and customBB, whose accessors take object types (IMESSignature,
     * IMESPhase).
     */
    public static final String SQL_COL_NAME_ESIGFORSTATUSAPPROVE    = "X_eSigForStatusApprove_64";
    public static final String COL_NAME_ESIGFORSTATUSAPPROVE        = "X_eSigForStatusApprove";

    /**
     * The archive signature follows the same three-name pattern as the approve signature, and its
     * accessors also take IMESSignature.
     */
    public static final String PROP_NAME_ESIGFORSTATUSARCHIVE       = "ESigForStatusArchive";
    public static final String SQL_COL_NAME_ESIGFORSTATUSARCHIVE    = "X_eSigForStatusArchive_64";
    public static final String COL_NAME_ESIGFORSTATUSARCHIVE        = "X_eSigForStatusArchive";

    /**
     * This column and the two baseline columns below have only a COL_NAME. No PROP_NAME,
     * SQL_COL_NAME or accessor is declared for them in this interface.
     */
    public static final String COL_NAME_ACCPRVCONFIDENTIALOBJ       = "X_accPrvConfidentialObj";
    
    public static final String COL_NAME_BASELINENAME                = "X_baselineName";
    public static final String COL_NAME_BASELINEREVISION            = "X_baselineRevision";

    /**
     * Long-typed properties use the _I suffix in SQL_COL_NAME. They are this one, bbType,
     * dynProcParamMaximum, the requirement and material bounds, and usageContext.
     */
    public static final String PROP_NAME_BBSTATUS                   = "bbStatus";
    public static final String SQL_COL_NAME_BBSTATUS                = "X_bbStatus_I";
    public static final String COL_NAME_BBSTATUS                    = "X_bbStatus";
    
    public static final String PROP_NAME_BBTYPE                     = "bbType";
    public static final String SQL_COL_NAME_BBTYPE                  = "X_bbType_I";
    public static final String COL_NAME_BBTYPE                      = "X_bbType";
    
    /**
     * String properties use the _S suffix. The category columns also insert an underscore before
     * the digit: category1 maps to X_Category_1 and X_Category_1_S. The column names therefore
     * cannot be built just by prefixing the property key with X_.
     */
    public static final String PROP_NAME_CATEGORY1                  = "category1";
    public static final String SQL_COL_NAME_CATEGORY1               = "X_Category_1_S";
    public static final String COL_NAME_CATEGORY1                   = "X_Category_1";
    
    public static final String PROP_NAME_CATEGORY2                  = "category2";
    public static final String SQL_COL_NAME_CATEGORY2               = "X_Category_2_S";
    public static final String COL_NAME_CATEGORY2                   = "X_Category_2";

    public static final String PROP_NAME_CATEGORY3                  = "category3";
    public static final String SQL_COL_NAME_CATEGORY3               = "X_Category_3_S";
    public static final String COL_NAME_CATEGORY3                   = "X_Category_3";
    
    /**
     * customBB shares the _64 suffix with the signatures, and its accessors take an IMESPhase
     * object rather than a string.
     */
    public static final String PROP_NAME_CUSTOMBB                   = "customBB";
    public static final String SQL_COL_NAME_CUSTOMBB                = "X_customBB_64";
    public static final String COL_NAME_CUSTOMBB                    = "X_customBB";
    
    /**
     * derivedFromName is a String column (_S), unlike customBB, so no object reference is resolved
     * through it.
     */
    public static final String PROP_NAME_DERIVEDFROMNAME            = "derivedFromName";
    public static final String SQL_COL_NAME_DERIVEDFROMNAME         = "X_derivedFromName_S";
    public static final String COL_NAME_DERIVEDFROMNAME             = "X_derivedFromName";
    
    public static final String PROP_NAME_DESCRIPTION                = "description";
    public static final String SQL_COL_NAME_DESCRIPTION             = "X_description_S";
    public static final String COL_NAME_DESCRIPTION                 = "X_description";
    
    public static final String PROP_NAME_DYNPROCPARAMMAXIMUM        = "dynProcParamMaximum";
    public static final String SQL_COL_NAME_DYNPROCPARAMMAXIMUM     = "X_dynProcParamMaximum_I";
    public static final String COL_NAME_DYNPROCPARAMMAXIMUM         = "X_dynProcParamMaximum";
    
    /**
     * Equipment requirement and material bounds come in minimum and maximum pairs stored as
     * separate Long columns. This interface declares no check that a minimum does not exceed its
     * maximum.
     */
    public static final String PROP_NAME_EQMREQUIREMENTMAXIMUM      = "eqmRequirementMaximum";
    public static final String SQL_COL_NAME_EQMREQUIREMENTMAXIMUM   = "X_eqmRequirementMaximum_I";
    public static final String COL_NAME_EQMREQUIREMENTMAXIMUM       = "X_eqmRequirementMaximum";
    
    public static final String PROP_NAME_EQMREQUIREMENTMINIMUM      = "eqmRequirementMinimum";
    public static final String SQL_COL_NAME_EQMREQUIREMENTMINIMUM   = "X_eqmRequirementMinimum_I";
    public static final String COL_NAME_EQMREQUIREMENTMINIMUM       = "X_eqmRequirementMinimum";
    
    public static final String PROP_NAME_EXECUTORCLASSNAME          = "executorClassName";
    public static final String SQL_COL_NAME_EXECUTORCLASSNAME       = "X_executorClassName_S";
    public static final String COL_NAME_EXECUTORCLASSNAME           = "X_executorClassName";
    
    /**
     * Boolean flags from here through isServerRunPhase, plus navigatorVisible further down, use
     * the _Y suffix and boxed Boolean accessors.
     */
    public static final String PROP_NAME_HASEXCEPTIONS              = "hasExceptions";
    public static final String SQL_COL_NAME_HASEXCEPTIONS           = "X_hasExceptions_Y";
    public static final String COL_NAME_HASEXCEPTIONS               = "X_hasExceptions";

    public static final String PROP_NAME_INTERNAL                   = "internal";
    public static final String SQL_COL_NAME_INTERNAL                = "X_internal_Y";
    public static final String COL_NAME_INTERNAL                    = "X_internal";
    
    public static final String PROP_NAME_ISETOTRIGGERPHASE          = "isETOTriggerPhase";
    public static final String SQL_COL_NAME_ISETOTRIGGERPHASE       = "X_isETOTriggerPhase_Y";
    public static final String COL_NAME_ISETOTRIGGERPHASE           = "X_isETOTriggerPhase";
    
    public static final String PROP_NAME_ISHIDDENINEBREPORT         = "isHiddenInEBReport";
    public static final String SQL_COL_NAME_ISHIDDENINEBREPORT      = "X_isHiddenInEBReport_Y";
    public static final String COL_NAME_ISHIDDENINEBREPORT          = "X_isHiddenInEBReport";
    
    public static final String PROP_NAME_ISPAUSEAWARE               = "isPauseAware";
    public static final String SQL_COL_NAME_ISPAUSEAWARE            = "X_isPauseAware_Y";
    public static final String COL_NAME_ISPAUSEAWARE                = "X_isPauseAware";
    
    public static final String PROP_NAME_ISRECIPESTRUCTUREVALID     = "isRecipeStructureValid";
    public static final String SQL_COL_NAME_ISRECIPESTRUCTUREVALID  = "X_isRecipeStructureValid_Y";
    public static final String COL_NAME_ISRECIPESTRUCTUREVALID      = "X_isRecipeStructureValid";
    
    public static final String PROP_NAME_ISSERVERRUNPHASE           = "isServerRunPhase";
    public static final String SQL_COL_NAME_ISSERVERRUNPHASE        = "X_isServerRunPhase_Y";
    public static final String COL_NAME_ISSERVERRUNPHASE            = "X_isServerRunPhase";
    
    public static final String PROP_NAME_MATERIALINPUTMAXIMUM       = "materialInputMaximum";
    public static final String SQL_COL_NAME_MATERIALINPUTMAXIMUM    = "X_materialInputMaximum_I";
    public static final String COL_NAME_MATERIALINPUTMAXIMUM        = "X_materialInputMaximum";
    
    public static final String PROP_NAME_MATERIALINPUTMINIMUM       = "materialInputMinimum";
    public static final String SQL_COL_NAME_MATERIALINPUTMINIMUM    = "X_materialInputMinimum_I";
    public static final String COL_NAME_MATERIALINPUTMINIMUM        = "X_materialInputMinimum";
    
    public static final String PROP_NAME_MATERIALOUTPUTMAXIMUM      = "materialOutputMaximum";
    public static final String SQL_COL_NAME_MATERIALOUTPUTMAXIMUM   = "X_materialOutputMaximum_I";
    public static final String COL_NAME_MATERIALOUTPUTMAXIMUM       = "X_materialOutputMaximum";
    
    public static final String PROP_NAME_MATERIALOUTPUTMINIMUM      = "materialOutputMinimum";
    public static final String SQL_COL_NAME_MATERIALOUTPUTMINIMUM   = "X_materialOutputMinimum_I";
    public static final String COL_NAME_MATERIALOUTPUTMINIMUM       = "X_materialOutputMinimum";
    
    public static final String PROP_NAME_NAVIGATORVISIBLE           = "navigatorVisible";
    public static final String SQL_COL_NAME_NAVIGATORVISIBLE        = "X_navigatorVisible_Y";
    public static final String COL_NAME_NAVIGATORVISIBLE            = "X_navigatorVisible";
    
    /**
     * The two exception text properties use the _17 suffix and are exchanged as whole DsList
     * values.
     */
    public static final String PROP_NAME_OPERATOREXCEPTIONTXTS      = "operatorExceptionTxts";
    public static final String SQL_COL_NAME_OPERATOREXCEPTIONTXTS   = "X_operatorExceptionTxts_17";
    public static final String COL_NAME_OPERATOREXCEPTIONTXTS       = "X_operatorExceptionTxts";
    
    public static final String PROP_NAME_PHASELIBNAME               = "phaseLibName";
    public static final String SQL_COL_NAME_PHASELIBNAME            = "X_phaseLibName_S";
    public static final String COL_NAME_PHASELIBNAME                = "X_phaseLibName";
    
    public static final String PROP_NAME_REVIEWEREXCEPTIONTXTS      = "reviewerExceptionTxts";
    public static final String SQL_COL_NAME_REVIEWEREXCEPTIONTXTS   = "X_reviewerExceptionTxts_17";
    public static final String COL_NAME_REVIEWEREXCEPTIONTXTS       = "X_reviewerExceptionTxts";
    
    /**
     * revision is stored and exposed as a String, so any ordering between revisions through this
     * property is textual unless a caller parses it.
     */
    public static final String PROP_NAME_REVISION                   = "revision";
    public static final String SQL_COL_NAME_REVISION                = "X_revision_S";
    public static final String COL_NAME_REVISION                    = "X_revision";
    
    public static final String PROP_NAME_RTPHASEDATACLASSNAME       = "rtPhaseDataClassName";
    public static final String SQL_COL_NAME_RTPHASEDATACLASSNAME    = "X_rtPhaseDataClassName_S";
    public static final String COL_NAME_RTPHASEDATACLASSNAME        = "X_rtPhaseDataClassName";
    
    /**
     * The spelling Ouput appears in the key, in both column names and in the accessor names, so it
     * must match exactly wherever these are compared.
     */
    public static final String PROP_NAME_RTPHASEOUPUTCLASSNAME      = "rtPhaseOuputClassName";
    public static final String SQL_COL_NAME_RTPHASEOUPUTCLASSNAME   = "X_rtPhaseOuputClassName_S";
    public static final String COL_NAME_RTPHASEOUPUTCLASSNAME       = "X_rtPhaseOuputClassName";
    
    /**
     * This is the only _B column, and it pairs with the only byte[] accessor.
     */
    public static final String PROP_NAME_SERIALIZEDREP              = "serializedRep";
    public static final String SQL_COL_NAME_SERIALIZEDREP           = "X_serializedRep_B";
    public static final String COL_NAME_SERIALIZEDREP               = "X_serializedRep";
    
    /**
     * Both column names keep an uppercase S (X_ShortDescription), while the property key starts
     * lowercase.
     */
    public static final String PROP_NAME_SHORTDESCRIPTION           = "shortDescription";
    public static final String SQL_COL_NAME_SHORTDESCRIPTION        = "X_ShortDescription_S";
    public static final String COL_NAME_SHORTDESCRIPTION            = "X_ShortDescription";
    
    public static final String PROP_NAME_SUBREPORTNAME              = "subreportName";
    public static final String SQL_COL_NAME_SUBREPORTNAME           = "X_subreportName_S";
    public static final String COL_NAME_SUBREPORTNAME               = "X_subreportName";
    
    public static final String PROP_NAME_SUBROUTINENAME             = "subroutineName";
    public static final String SQL_COL_NAME_SUBROUTINENAME          = "X_subroutineName_S";
    public static final String COL_NAME_SUBROUTINENAME              = "X_subroutineName";

    public static final String PROP_NAME_USAGECONTEXT               = "usageContext";
    public static final String SQL_COL_NAME_USAGECONTEXT            = "X_usageContext_I";
    public static final String COL_NAME_USAGECONTEXT                = "X_usageContext";
	
    /**
     * Accessors follow the order of the constants, and each is named after its property key with a
     * capital first letter; for example, bbStatus gives getBbStatus and setBbStatus.
     */
    public IMESSignature getESigForStatusApprove();

    public void setESigForStatusApprove(IMESSignature value);

    public IMESSignature getESigForStatusArchive();

    public void setESigForStatusArchive(IMESSignature value);
    
    /**
     * Long and Boolean accessors use boxed types, so setters accept null, and unboxing a null
     * result into long or boolean throws NullPointerException.
     */
    public Long getBbStatus();

    public void setBbStatus(Long value);

    public Long getBbType();

    public void setBbType(Long value);

    public String getCategory1();

    public void setCategory1(String value);

    public String getCategory2();

    public void setCategory2(String value);

    public String getCategory3();

    public void setCategory3(String value);

    /**
     * Works with the phase object itself rather than a name; it is the property stored in the _64
     * column X_customBB_64.
     */
    public IMESPhase getCustomBB();

    public void setCustomBB(IMESPhase value);

    public String getDerivedFromName();

    public void setDerivedFromName(String value);

    public String getDescription();

    public void setDescription(String value);

    public Long getDynProcParamMaximum();

    public void setDynProcParamMaximum(Long value);

    public Long getEqmRequirementMaximum();

    public void setEqmRequirementMaximum(Long value);

    public Long getEqmRequirementMinimum();

    public void setEqmRequirementMinimum(Long value);

    public String getExecutorClassName();

    public void setExecutorClassName(String value);
    
    public Boolean getHasExceptions();

    public void setHasExceptions(Boolean value);

    public Boolean getInternal();

    public void setInternal(Boolean value);

    public Boolean getIsETOTriggerPhase();

    public void setIsETOTriggerPhase(Boolean value);

    public Boolean getIsHiddenInEBReport();

    public void setIsHiddenInEBReport(Boolean value);

    public Boolean getIsPauseAware();

    public void setIsPauseAware(Boolean value);

    public Boolean getIsRecipeStructureValid();

    public void setIsRecipeStructureValid(Boolean value);

    public Boolean getIsServerRunPhase();

    public void setIsServerRunPhase(Boolean value);

    public Long getMaterialInputMaximum();

    public void setMaterialInputMaximum(Long value);

    public Long getMaterialInputMinimum();

    public void setMaterialInputMinimum(Long value);

    public Long getMaterialOutputMaximum();

    public void setMaterialOutputMaximum(Long value);

    public Long getMaterialOutputMinimum();

    public void setMaterialOutputMinimum(Long value);

    public Boolean getNavigatorVisible();

    public void setNavigatorVisible(Boolean value);

    /**
     * The operator and reviewer exception texts are read and replaced as a whole DsList, and this
     * interface offers no per-entry add or remove.
     */
    public DsList getOperatorExceptionTxts();

    public void setOperatorExceptionTxts(DsList value);

    public String getPhaseLibName();

    public void setPhaseLibName(String value);

    public DsList getReviewerExceptionTxts();

    public void setReviewerExceptionTxts(DsList value);

    public String getRevision();

    public void setRevision(String value);

    public String getRtPhaseDataClassName();

    public void setRtPhaseDataClassName(String value);

    public String getRtPhaseOuputClassName();

    public void setRtPhaseOuputClassName(String value);

    /**
     * The serialized representation is exchanged as one whole byte array, with no partial read or
     * write offered here.
     */
    public byte[] getSerializedRep();

    public void setSerializedRep(byte[] value);

    public String getShortDescription();

    public void setShortDescription(String value);

    public String getSubreportName();

    public void setSubreportName(String value);

    public String getSubroutineName();

    public void setSubroutineName(String value);

    /**
     * usageContext is kept in the Long column X_usageContext_I, and like the other boxed setters,
     * setUsageContext accepts null.
     */
    public Long getUsageContext();

    public void setUsageContext(Long value);	
}
