package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Generated interface of the MaterialParameter template.
 * 
 * @generated
 * 
 */
public interface IMESGeneratedMaterialParameter extends IMESATObject
{
	/** Name of the AT definition. */
	public static final String ATDEFINITION_NAME = "X_MaterialParameter";

	/** SQL name of table. */
	public static final String SQL_TABLE_NAME = "AT_X_MaterialParameter";

	/** Column name of property BOMPosition. */
	public static final String COL_NAME_BOMPOSITION = "X_BOMPosition";

	/** Name of property MFCRelevant. */
	public static final String PROP_NAME_MFCRELEVANT = "MFCRelevant";

	/** SQL Name of property MFCRelevant. */
	public static final String SQL_COL_NAME_MFCRELEVANT = "X_MFCRelevant_Y";

	/** Column name of property MFCRelevant. */
	public static final String COL_NAME_MFCRELEVANT = "X_MFCRelevant";

	/** Name of property allowedWeighingMethods. */
	public static final String PROP_NAME_ALLOWEDWEIGHINGMETHODS = "allowedWeighingMethods";

	/** SQL Name of property allowedWeighingMethods. */
	public static final String SQL_COL_NAME_ALLOWEDWEIGHINGMETHODS = "X_allowedWeighingMethods_I";

	/** Column name of property allowedWeighingMethods. */
	public static final String COL_NAME_ALLOWEDWEIGHINGMETHODS = "X_allowedWeighingMethods";

	/** Name of property buildingBlockKey. */
	public static final String PROP_NAME_BUILDINGBLOCKKEY = "buildingBlockKey";

	/** SQL Name of property buildingBlockKey. */
	public static final String SQL_COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey_I";

	/** Column name of property buildingBlockKey. */
	public static final String COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey";

	/** Name of property buildingBlockType. */
	public static final String PROP_NAME_BUILDINGBLOCKTYPE = "buildingBlockType";

	/** SQL Name of property buildingBlockType. */
	public static final String SQL_COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType_S";

	/** Column name of property buildingBlockType. */
	public static final String COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType";

	/** Column name of property creationSeqIndex. */
	public static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";

	/** Name of property defaultWeighingMethod. */
	public static final String PROP_NAME_DEFAULTWEIGHINGMETHOD = "defaultWeighingMethod";

	/** SQL Name of property defaultWeighingMethod. */
	public static final String SQL_COL_NAME_DEFAULTWEIGHINGMETHOD = "X_defaultWeighingMethod_I";

	/** Column name of property defaultWeighingMethod. */
	public static final String COL_NAME_DEFAULTWEIGHINGMETHOD = "X_defaultWeighingMethod";

	/** Name of property fkSourceEntity. */
	public static final String PROP_NAME_FKSOURCEENTITY = "fkSourceEntity";

	/** SQL Name of property fkSourceEntity. */
	public static final String SQL_COL_NAME_FKSOURCEENTITY = "X_fkSourceEntity_I";

	/** Column name of property fkSourceEntity. */
	public static final String COL_NAME_FKSOURCEENTITY = "X_fkSourceEntity";

	/** Column name of property hidePackagingLevel0. */
	public static final String COL_NAME_HIDEPACKAGINGLEVEL0 = "X_hidePackagingLevel0";

	/** Column name of property hidePackagingLevel1. */
	public static final String COL_NAME_HIDEPACKAGINGLEVEL1 = "X_hidePackagingLevel1";

	/** Column name of property hidePackagingLevel2. */
	public static final String COL_NAME_HIDEPACKAGINGLEVEL2 = "X_hidePackagingLevel2";

	/** Column name of property hidePackagingLevel3. */
	public static final String COL_NAME_HIDEPACKAGINGLEVEL3 = "X_hidePackagingLevel3";

	/** Column name of property hidePackagingLevel4. */
	public static final String COL_NAME_HIDEPACKAGINGLEVEL4 = "X_hidePackagingLevel4";

	/** Column name of property hidePackagingLevel5. */
	public static final String COL_NAME_HIDEPACKAGINGLEVEL5 = "X_hidePackagingLevel5";

	/** Column name of property inventoryLevel0. */
	public static final String COL_NAME_INVENTORYLEVEL0 = "X_inventoryLevel0";

	/** Column name of property inventoryLevel1. */
	public static final String COL_NAME_INVENTORYLEVEL1 = "X_inventoryLevel1";

	/** Column name of property inventoryLevel2. */
	public static final String COL_NAME_INVENTORYLEVEL2 = "X_inventoryLevel2";

	/** Column name of property inventoryLevel3. */
	public static final String COL_NAME_INVENTORYLEVEL3 = "X_inventoryLevel3";

	/** Column name of property inventoryLevel4. */
	public static final String COL_NAME_INVENTORYLEVEL4 = "X_inventoryLevel4";

	/** Column name of property inventoryLevel5. */
	public static final String COL_NAME_INVENTORYLEVEL5 = "X_inventoryLevel5";

	/** Name of property lockFrozen. */
	public static final String PROP_NAME_LOCKFROZEN = "lockFrozen";

	/** SQL Name of property lockFrozen. */
	public static final String SQL_COL_NAME_LOCKFROZEN = "X_lockFrozen_I";

	/** Column name of property lockFrozen. */
	public static final String COL_NAME_LOCKFROZEN = "X_lockFrozen";

	/** Name of property locked. */
	public static final String PROP_NAME_LOCKED = "locked";

	/** SQL Name of property locked. */
	public static final String SQL_COL_NAME_LOCKED = "X_locked_Y";

	/** Column name of property locked. */
	public static final String COL_NAME_LOCKED = "X_locked";

	/** Name of property lowerToleranceAbsolute. */
	public static final String PROP_NAME_LOWERTOLERANCEABSOLUTE = "lowerToleranceAbsolute";

	/** SQL Name of property lowerToleranceAbsolute. */
	public static final String SQL_COL_NAME_LOWERTOLERANCEABSOLUTE = "X_lowerToleranceAbsolute_V";

	/** Column name of property lowerToleranceAbsolute. */
	public static final String COL_NAME_LOWERTOLERANCEABSOLUTE = "X_lowerToleranceAbsolute";

	/** Name of property lowerToleranceRelative. */
	public static final String PROP_NAME_LOWERTOLERANCERELATIVE = "lowerToleranceRelative";

	/** SQL Name of property lowerToleranceRelative. */
	public static final String SQL_COL_NAME_LOWERTOLERANCERELATIVE = "X_lowerToleranceRelative_V";

	/** Column name of property lowerToleranceRelative. */
	public static final String COL_NAME_LOWERTOLERANCERELATIVE = "X_lowerToleranceRelative";

	/** Name of property material. */
	public static final String PROP_NAME_MATERIAL = "material";

	/** SQL Name of property material. */
	public static final String SQL_COL_NAME_MATERIAL = "X_material_21";

	/** Column name of property material. */
	public static final String COL_NAME_MATERIAL = "X_material";

	/** Column name of property packagingLevel0. */
	public static final String COL_NAME_PACKAGINGLEVEL0 = "X_packagingLevel0";

	/** Column name of property packagingLevel1. */
	public static final String COL_NAME_PACKAGINGLEVEL1 = "X_packagingLevel1";

	/** Column name of property packagingLevel2. */
	public static final String COL_NAME_PACKAGINGLEVEL2 = "X_packagingLevel2";

	/** Column name of property packagingLevel3. */
	public static final String COL_NAME_PACKAGINGLEVEL3 = "X_packagingLevel3";

	/** Column name of property packagingLevel4. */
	public static final String COL_NAME_PACKAGINGLEVEL4 = "X_packagingLevel4";

	/** Column name of property packagingLevel5. */
	public static final String COL_NAME_PACKAGINGLEVEL5 = "X_packagingLevel5";

	/** Column name of property packagingLevelContent1. */
	public static final String COL_NAME_PACKAGINGLEVELCONTENT1 = "X_packagingLevelContent1";

	/** Column name of property packagingLevelContent2. */
	public static final String COL_NAME_PACKAGINGLEVELCONTENT2 = "X_packagingLevelContent2";

	/** Column name of property packagingLevelContent3. */
	public static final String COL_NAME_PACKAGINGLEVELCONTENT3 = "X_packagingLevelContent3";

	/** Column name of property packagingLevelContent4. */
	public static final String COL_NAME_PACKAGINGLEVELCONTENT4 = "X_packagingLevelContent4";

	/** Column name of property packagingLevelContent5. */
	public static final String COL_NAME_PACKAGINGLEVELCONTENT5 = "X_packagingLevelContent5";

	/** Name of property plannedPotency. */
	public static final String PROP_NAME_PLANNEDPOTENCY = "plannedPotency";

	/** SQL Name of property plannedPotency. */
	public static final String SQL_COL_NAME_PLANNEDPOTENCY = "X_plannedPotency_V";

	/** Column name of property plannedPotency. */
	public static final String COL_NAME_PLANNEDPOTENCY = "X_plannedPotency";

	/** Name of property plannedQuantity. */
	public static final String PROP_NAME_PLANNEDQUANTITY = "plannedQuantity";

	/** SQL Name of property plannedQuantity. */
	public static final String SQL_COL_NAME_PLANNEDQUANTITY = "X_plannedQuantity_V";

	/** Column name of property plannedQuantity. */
	public static final String COL_NAME_PLANNEDQUANTITY = "X_plannedQuantity";

	/** Name of property plannedQuantityMode. */
	public static final String PROP_NAME_PLANNEDQUANTITYMODE = "plannedQuantityMode";

	/** SQL Name of property plannedQuantityMode. */
	public static final String SQL_COL_NAME_PLANNEDQUANTITYMODE = "X_plannedQuantityMode_I";

	/** Column name of property plannedQuantityMode. */
	public static final String COL_NAME_PLANNEDQUANTITYMODE = "X_plannedQuantityMode";

	/** Name of property quantityFixed. */
	public static final String PROP_NAME_QUANTITYFIXED = "quantityFixed";

	/** SQL Name of property quantityFixed. */
	public static final String SQL_COL_NAME_QUANTITYFIXED = "X_quantityFixed_I";

	/** Column name of property quantityFixed. */
	public static final String COL_NAME_QUANTITYFIXED = "X_quantityFixed";

	/** Name of property sortIndex. */
	public static final String PROP_NAME_SORTINDEX = "sortIndex";

	/** SQL Name of property sortIndex. */
	public static final String SQL_COL_NAME_SORTINDEX = "X_sortIndex_I";

	/** Column name of property sortIndex. */
	public static final String COL_NAME_SORTINDEX = "X_sortIndex";

	/** Name of property sublotQualityStatus. */
	public static final String PROP_NAME_SUBLOTQUALITYSTATUS = "sublotQualityStatus";

	/** SQL Name of property sublotQualityStatus. */
	public static final String SQL_COL_NAME_SUBLOTQUALITYSTATUS = "X_sublotQualityStatus_I";

	/** Column name of property sublotQualityStatus. */
	public static final String COL_NAME_SUBLOTQUALITYSTATUS = "X_sublotQualityStatus";

	/** Name of property targetWeight. */
	public static final String PROP_NAME_TARGETWEIGHT = "targetWeight";

	/** SQL Name of property targetWeight. */
	public static final String SQL_COL_NAME_TARGETWEIGHT = "X_targetWeight_V";

	/** Column name of property targetWeight. */
	public static final String COL_NAME_TARGETWEIGHT = "X_targetWeight";

	/** Name of property targetWeightLTLAbs. */
	public static final String PROP_NAME_TARGETWEIGHTLTLABS = "targetWeightLTLAbs";

	/** SQL Name of property targetWeightLTLAbs. */
	public static final String SQL_COL_NAME_TARGETWEIGHTLTLABS = "X_targetWeightLTLAbs_V";

	/** Column name of property targetWeightLTLAbs. */
	public static final String COL_NAME_TARGETWEIGHTLTLABS = "X_targetWeightLTLAbs";

	/** Name of property targetWeightLTLRel. */
	public static final String PROP_NAME_TARGETWEIGHTLTLREL = "targetWeightLTLRel";

	/** SQL Name of property targetWeightLTLRel. */
	public static final String SQL_COL_NAME_TARGETWEIGHTLTLREL = "X_targetWeightLTLRel_V";

	/** Column name of property targetWeightLTLRel. */
	public static final String COL_NAME_TARGETWEIGHTLTLREL = "X_targetWeightLTLRel";

	/** Name of property targetWeightUTLAbs. */
	public static final String PROP_NAME_TARGETWEIGHTUTLABS = "targetWeightUTLAbs";

	/** SQL Name of property targetWeightUTLAbs. */
	public static final String SQL_COL_NAME_TARGETWEIGHTUTLABS = "X_targetWeightUTLAbs_V";

	/** Column name of property targetWeightUTLAbs. */
	public static final String COL_NAME_TARGETWEIGHTUTLABS = "X_targetWeightUTLAbs";

	/** Name of property targetWeightUTLRel. */
	public static final String PROP_NAME_TARGETWEIGHTUTLREL = "targetWeightUTLRel";

	/** SQL Name of property targetWeightUTLRel. */
	public static final String SQL_COL_NAME_TARGETWEIGHTUTLREL = "X_targetWeightUTLRel_V";

	/** Column name of property targetWeightUTLRel. */
	public static final String COL_NAME_TARGETWEIGHTUTLREL = "X_targetWeightUTLRel";

	/** Name of property upperToleranceAbsolute. */
	public static final String PROP_NAME_UPPERTOLERANCEABSOLUTE = "upperToleranceAbsolute";

	/** SQL Name of property upperToleranceAbsolute. */
	public static final String SQL_COL_NAME_UPPERTOLERANCEABSOLUTE = "X_upperToleranceAbsolute_V";

	/** Column name of property upperToleranceAbsolute. */
	public static final String COL_NAME_UPPERTOLERANCEABSOLUTE = "X_upperToleranceAbsolute";

	/** Name of property upperToleranceRelative. */
	public static final String PROP_NAME_UPPERTOLERANCERELATIVE = "upperToleranceRelative";

	/** SQL Name of property upperToleranceRelative. */
	public static final String SQL_COL_NAME_UPPERTOLERANCERELATIVE = "X_upperToleranceRelative_V";

	/** Column name of property upperToleranceRelative. */
	public static final String COL_NAME_UPPERTOLERANCERELATIVE = "X_upperToleranceRelative";

	/** Name of property usageDescription. */
	public static final String PROP_NAME_USAGEDESCRIPTION = "usageDescription";

	/** SQL Name of property usageDescription. */
	public static final String SQL_COL_NAME_USAGEDESCRIPTION = "X_usageDescription_S";

	/** Column name of property usageDescription. */
	public static final String COL_NAME_USAGEDESCRIPTION = "X_usageDescription";

	/** Name of property usageName. */
	public static final String PROP_NAME_USAGENAME = "usageName";

	/** SQL Name of property usageName. */
	public static final String SQL_COL_NAME_USAGENAME = "X_usageName_S";

	/** Column name of property usageName. */
	public static final String COL_NAME_USAGENAME = "X_usageName";

	/** Name of property usageType. */
	public static final String PROP_NAME_USAGETYPE = "usageType";

	/** SQL Name of property usageType. */
	public static final String SQL_COL_NAME_USAGETYPE = "X_usageType_I";

	/** Column name of property usageType. */
	public static final String COL_NAME_USAGETYPE = "X_usageType";

	/** Name of property weighingSequence. */
	public static final String PROP_NAME_WEIGHINGSEQUENCE = "weighingSequence";

	/** SQL Name of property weighingSequence. */
	public static final String SQL_COL_NAME_WEIGHINGSEQUENCE = "X_weighingSequence_I";

	/** Column name of property weighingSequence. */
	public static final String COL_NAME_WEIGHINGSEQUENCE = "X_weighingSequence";

	/** Name of property weighingType. */
	public static final String PROP_NAME_WEIGHINGTYPE = "weighingType";

	/** SQL Name of property weighingType. */
	public static final String SQL_COL_NAME_WEIGHINGTYPE = "X_weighingType_I";

	/** Column name of property weighingType. */
	public static final String COL_NAME_WEIGHINGTYPE = "X_weighingType";

	/** Get method for property MFCRelevant. */
	public Boolean getMFCRelevant ();

	/** Set method for property MFCRelevant. */
	public void setMFCRelevant (Boolean value);

	/** Get method for property allowedWeighingMethods. */
	public Long getAllowedWeighingMethods ();

	/** Set method for property allowedWeighingMethods. */
	public void setAllowedWeighingMethods (Long value);

	/** Get method for property buildingBlockKey. */
	public Long getBuildingBlockKey ();

	/** Set method for property buildingBlockKey. */
	public void setBuildingBlockKey (Long value);

	/** Get method for property buildingBlockType. */
	public String getBuildingBlockType ();

	/** Set method for property buildingBlockType. */
	public void setBuildingBlockType (String value);

	/** Get method for property defaultWeighingMethod. */
	public IMESChoiceElement getDefaultWeighingMethod ();

	/** Get method for property defaultWeighingMethod. */
	public String getDefaultWeighingMethodAsMeaning ();

	/** Get method for property defaultWeighingMethod. */
	public Long getDefaultWeighingMethodAsValue ();

	/** Set method for property defaultWeighingMethod. */
	public void setDefaultWeighingMethod (IMESChoiceElement value);

	/** Set method for property defaultWeighingMethod. */
	public void setDefaultWeighingMethodAsMeaning (String value);

	/** Set method for property defaultWeighingMethod. */
	public void setDefaultWeighingMethodAsValue (Long value);

	/** Get method for property fkSourceEntity. */
	public Long getFkSourceEntity ();

	/** Set method for property fkSourceEntity. */
	public void setFkSourceEntity (Long value);

	/** Get method for property lockFrozen. */
	public Long getLockFrozen ();

	/** Set method for property lockFrozen. */
	public void setLockFrozen (Long value);

	/** Get method for property locked. */
	public Boolean getLocked ();

	/** Set method for property locked. */
	public void setLocked (Boolean value);

	/** Get method for property lowerToleranceAbsolute. */
	public MeasuredValue getLowerToleranceAbsolute ();

	/** Set method for property lowerToleranceAbsolute. */
	public void setLowerToleranceAbsolute (MeasuredValue value);

	/** Get method for property lowerToleranceRelative. */
	public MeasuredValue getLowerToleranceRelative ();

	/** Set method for property lowerToleranceRelative. */
	public void setLowerToleranceRelative (MeasuredValue value);

	/** Get method for property material. */
	public Part getMaterial ();

	/** Set method for property material. */
	public void setMaterial (Part value);

	/** Get method for property plannedPotency. */
	public MeasuredValue getPlannedPotency ();

	/** Set method for property plannedPotency. */
	public void setPlannedPotency (MeasuredValue value);

	/** Get method for property plannedQuantity. */
	public MeasuredValue getPlannedQuantity ();

	/** Set method for property plannedQuantity. */
	public void setPlannedQuantity (MeasuredValue value);

	/** Get method for property plannedQuantityMode. */
	public IMESChoiceElement getPlannedQuantityMode ();

	/** Get method for property plannedQuantityMode. */
	public String getPlannedQuantityModeAsMeaning ();

	/** Get method for property plannedQuantityMode. */
	public Long getPlannedQuantityModeAsValue ();

	/** Set method for property plannedQuantityMode. */
	public void setPlannedQuantityMode (IMESChoiceElement value);

	/** Set method for property plannedQuantityMode. */
	public void setPlannedQuantityModeAsMeaning (String value);

	/** Set method for property plannedQuantityMode. */
	public void setPlannedQuantityModeAsValue (Long value);

	/** Get method for property quantityFixed. */
	public Long getQuantityFixed ();

	/** Set method for property quantityFixed. */
	public void setQuantityFixed (Long value);

	/** Get method for property sortIndex. */
	public Long getSortIndex ();

	/** Set method for property sortIndex. */
	public void setSortIndex (Long value);

	/** Get method for property sublotQualityStatus. */
	public IMESChoiceElement getSublotQualityStatus ();

	/** Get method for property sublotQualityStatus. */
	public String getSublotQualityStatusAsMeaning ();

	/** Get method for property sublotQualityStatus. */
	public Long getSublotQualityStatusAsValue ();

	/** Set method for property sublotQualityStatus. */
	public void setSublotQualityStatus (IMESChoiceElement value);

	/** Set method for property sublotQualityStatus. */
	public void setSublotQualityStatusAsMeaning (String value);

	/** Set method for property sublotQualityStatus. */
	public void setSublotQualityStatusAsValue (Long value);

	/** Get method for property targetWeight. */
	public MeasuredValue getTargetWeight ();

	/** Set method for property targetWeight. */
	public void setTargetWeight (MeasuredValue value);

	/** Get method for property targetWeightLTLAbs. */
	public MeasuredValue getTargetWeightLTLAbs ();

	/** Set method for property targetWeightLTLAbs. */
	public void setTargetWeightLTLAbs (MeasuredValue value);

	/** Get method for property targetWeightLTLRel. */
	public MeasuredValue getTargetWeightLTLRel ();

	/** Set method for property targetWeightLTLRel. */
	public void setTargetWeightLTLRel (MeasuredValue value);

	/** Get method for property targetWeightUTLAbs. */
	public MeasuredValue getTargetWeightUTLAbs ();

	/** Set method for property targetWeightUTLAbs. */
	public void setTargetWeightUTLAbs (MeasuredValue value);

	/** Get method for property targetWeightUTLRel. */
	public MeasuredValue getTargetWeightUTLRel ();

	/** Set method for property targetWeightUTLRel. */
	public void setTargetWeightUTLRel (MeasuredValue value);

	/** Get method for property upperToleranceAbsolute. */
	public MeasuredValue getUpperToleranceAbsolute ();

	/** Set method for property upperToleranceAbsolute. */
	public void setUpperToleranceAbsolute (MeasuredValue value);

	/** Get method for property upperToleranceRelative. */
	public MeasuredValue getUpperToleranceRelative ();

	/** Set method for property upperToleranceRelative. */
	public void setUpperToleranceRelative (MeasuredValue value);

	/** Get method for property usageDescription. */
	public String getUsageDescription ();

	/** Set method for property usageDescription. */
	public void setUsageDescription (String value);

	/** Get method for property usageName. */
	public String getUsageName ();

	/** Set method for property usageName. */
	public void setUsageName (String value);

	/** Get method for property usageType. */
	public Long getUsageType ();

	/** Set method for property usageType. */
	public void setUsageType (Long value);

	/** Get method for property weighingSequence. */
	public Long getWeighingSequence ();

	/** Set method for property weighingSequence. */
	public void setWeighingSequence (Long value);

	/** Get method for property weighingType. */
	public IMESChoiceElement getWeighingType ();

	/** Get method for property weighingType. */
	public String getWeighingTypeAsMeaning ();

	/** Get method for property weighingType. */
	public Long getWeighingTypeAsValue ();

	/** Set method for property weighingType. */
	public void setWeighingType (IMESChoiceElement value);

	/** Set method for property weighingType. */
	public void setWeighingTypeAsMeaning (String value);

	/** Set method for property weighingType. */
	public void setWeighingTypeAsValue (Long value);
}
