package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

/**
 * A Unit Procedure Library object, based on the X_UnitProcedureLib AT definition.
 */
public interface IMESGeneratedUnitProcedureLib extends IMESATObject {

	/**
	 * The name of the AT object definition to which this business object's underlying
	 * AT object belongs.
	 */
	static final String ATDEFINITION_NAME = "X_UnitProcedureLib";

	/**
	 * The name of the SQL table that stores objects based on this business object.
	 */
	static final String SQL_TABLE_NAME = "AT_" + ATDEFINITION_NAME;


	/**
	 * The ESigForStatusApprove.
	 * */
	static final String PROP_NAME_ESIGFORSTATUSAPPROVE = "ESigForStatusApprove";

	/**
	 * SQL column name for the ESigForStatusApprove property
	 */
	static final String SQL_COL_NAME_ESIGFORSTATUSAPPROVE = "X_eSigForStatusApprove_64";

	/**
	 * The DSL column name for the ESigForStatusApprove property
	 */
	static final String COL_NAME_ESIGFORSTATUSAPPROVE = "X_eSigForStatusApprove";

	/**
	 * @return The ESigForStatusApprove, the electronic signature for the
	 * status transition to Approved.
	 */
	IMESSignature getESigForStatusApprove();


	/**
	 * @param ESigForStatusApprove The ESigForStatusApprove.
	 */
	void setESigForStatusApprove(IMESSignature ESigForStatusApprove);


	/**
	 * The ESigForStatusArchive.
	 * */
	static final String PROP_NAME_ESIGFORSTATUSARCHIVE = "ESigForStatusArchive";

	/**
	 * SQL column name for the ESigForStatusArchive property
	 */
	static final String SQL_COL_NAME_ESIGFORSTATUSARCHIVE = "X_eSigForStatusArchive_64";

	/**
	 * The DSL column name for the ESigForStatusArchive property
	 */
	static final String COL_NAME_ESIGFORSTATUSARCHIVE = "X_eSigForStatusArchive";

	/**
	 * @return The ESigForStatusArchive, the electronic signature for the
	 * status transition to Archived.
	 */
	IMESSignature getESigForStatusArchive();


	/**
	 * @param ESigForStatusArchive The ESigForStatusArchive.
	 */
	void setESigForStatusArchive(IMESSignature ESigForStatusArchive);


	/**
	 * DSL column name for the accPrvConfidentialObj property
	 */
	static final String COL_NAME_ACCPRVCONFIDENTIALOBJ = "X_accPrvConfidentialObj";


	/**
	 * DSL column name for the allowedUsageTypesSet property
	 */
	static final String COL_NAME_ALLOWEDUSAGETYPESSET = "X_allowedUsageTypesSet";


	/**
	 * DSL column name for the baselineName property
	 */
	static final String COL_NAME_BASELINENAME = "X_baselineName";


	/**
	 * DSL column name for the baselineRevision property
	 */
	static final String COL_NAME_BASELINEREVISION = "X_baselineRevision";


	/**
	 * The bbStatus.
	 * */
	static final String PROP_NAME_BBSTATUS = "bbStatus";

	/**
	 * SQL column name for the bbStatus property
	 */
	static final String SQL_COL_NAME_BBSTATUS = "X_bbStatus_I";

	/**
	 * The DSL column name for the bbStatus property
	 */
	static final String COL_NAME_BBSTATUS = "X_bbStatus";

	/**
	 * @return The bbStatus.
	 * */
	Long getBbStatus();


	/**
	 * @param bbStatus The bbStatus.
	 * */
	void setBbStatus(Long bbStatus);


	/**
	 * The bbType.
	 * */
	static final String PROP_NAME_BBTYPE = "bbType";

	/**
	 * SQL column name for the bbType property
	 */
	static final String SQL_COL_NAME_BBTYPE = "X_bbType_I";

	/**
	 * The DSL column name for the bbType property
	 */
	static final String COL_NAME_BBTYPE = "X_bbType";

	/**
	 * @return The bbType.
	 * */
	Long getBbType();


	/**
	 * @param bbType The bbType.
	 * */
	void setBbType(Long bbType);


	/**
	 * The category1.
	 * */
	static final String PROP_NAME_CATEGORY1 = "category1";

	/**
	 * SQL column name for the category1 property
	 */
	static final String SQL_COL_NAME_CATEGORY1 = "X_Category_1_S";

	/**
	 * The DSL column name for the category1 property
	 */
	static final String COL_NAME_CATEGORY1 = "X_Category_1";

	/**
	 * @return The category1.
	 * */
	String getCategory1();


	/**
	 * @param category1 The category1.
	 * */
	void setCategory1(String category1);


	/**
	 * The category2.
	 * */
	static final String PROP_NAME_CATEGORY2 = "category2";

	/**
	 * SQL column name for the category2 property
	 */
	static final String SQL_COL_NAME_CATEGORY2 = "X_Category_2_S";

	/**
	 * The DSL column name for the category2 property
	 */
	static final String COL_NAME_CATEGORY2 = "X_Category_2";

	/**
	 * @return The category2.
	 * */
	String getCategory2();


	/**
	 * @param category2 The category2.
	 * */
	void setCategory2(String category2);


	/**
	 * The category3.
	 * */
	static final String PROP_NAME_CATEGORY3 = "category3";

	/**
	 * SQL column name for the category3 property
	 */
	static final String SQL_COL_NAME_CATEGORY3 = "X_Category_3_S";

	/**
	 * The DSL column name for the category3 property
	 */
	static final String COL_NAME_CATEGORY3 = "X_Category_3";

	/**
	 * @return The category3.
	 * */
	String getCategory3();


	/**
	 * @param category3 The category3.
	 * */
	void setCategory3(String category3);


	/**
	 * The derivedFromName.
	 * */
	static final String PROP_NAME_DERIVEDFROMNAME = "derivedFromName";

	/**
	 * SQL column name for the derivedFromName property
	 */
	static final String SQL_COL_NAME_DERIVEDFROMNAME = "X_derivedFromName_S";

	/**
	 * The DSL column name for the derivedFromName property
	 */
	static final String COL_NAME_DERIVEDFROMNAME = "X_derivedFromName";

	/**
	 * @return The derivedFromName.
	 */
	String getDerivedFromName();


	/**
	 * @param derivedFromName The derivedFromName.
	 */
	void setDerivedFromName(String derivedFromName);


	/**
	 * The description.
	 * */
	static final String PROP_NAME_DESCRIPTION = "description";

	/**
	 * SQL column name for the description property
	 */
	static final String SQL_COL_NAME_DESCRIPTION = "X_description_S";

	/**
	 * The DSL column name for the description property
	 */
	static final String COL_NAME_DESCRIPTION = "X_description";

	/**
	 * @return The description.
	 * */
	String getDescription();


	/**
	 * @param description The description.
	 * */
	void setDescription(String description);


	/**
	 * The executionActivityName.
	 * */
	static final String PROP_NAME_EXECUTIONACTIVITYNAME = "executionActivityName";

	/**
	 * SQL column name for the executionActivityName property
	 */
	static final String SQL_COL_NAME_EXECUTIONACTIVITYNAME = "X_executionActivityName_S";

	/**
	 * The DSL column name for the executionActivityName property
	 */
	static final String COL_NAME_EXECUTIONACTIVITYNAME = "X_executionActivityName";

	/**
	 * @return The executionActivityName.
	 * */
	String getExecutionActivityName();


	/**
	 * @param executionActivityName The executionActivityName.
	 * */
	void setExecutionActivityName(String executionActivityName);


	/**
	 * The internal.
	 * */
	static final String PROP_NAME_INTERNAL = "internal";

	/**
	 * SQL column name for the internal property
	 */
	static final String SQL_COL_NAME_INTERNAL = "X_internal_Y";

	/**
	 * The DSL column name for the internal property
	 */
	static final String COL_NAME_INTERNAL = "X_internal";

	/**
	 * @return The internal.
	 * */
	Boolean getInternal();


	/**
	 * @param internal The internal.
	 * */
	void setInternal(Boolean internal);


	/**
	 * The isRecipeStructureValid.
	 * */
	static final String PROP_NAME_ISRECIPESTRUCTUREVALID = "isRecipeStructureValid";

	/**
	 * SQL column name for the isRecipeStructureValid property
	 */
	static final String SQL_COL_NAME_ISRECIPESTRUCTUREVALID = "X_isRecipeStructureValid_Y";

	/**
	 * The DSL column name for the isRecipeStructureValid property
	 */
	static final String COL_NAME_ISRECIPESTRUCTUREVALID = "X_isRecipeStructureValid";

	/**
	 * @return The isRecipeStructureValid, which indicates if the recipe structure
	 * is valid or not.
	 * */
	Boolean getIsRecipeStructureValid();


	/**
	 * @param isRecipeStructureValid The isRecipeStructureValid.
	 * */
	void setIsRecipeStructureValid(Boolean isRecipeStructureValid);


	/**
	 * The isWeighAndDispense.
	 * */
	static final String PROP_NAME_ISWEIGHANDDISPENSE = "isWeighAndDispense";

	/**
	 * SQL column name for the isWeighAndDispense property
	 */
	static final String SQL_COL_NAME_ISWEIGHANDDISPENSE = "X_isWeighAndDispense_Y";

	/**
	 * The DSL column name for the isWeighAndDispense property
	 */
	static final String COL_NAME_ISWEIGHANDDISPENSE = "X_isWeighAndDispense";

	/**
	 * @return The isWeighAndDispense.
	 * */
	Boolean getIsWeighAndDispense();


	/**
	 * @param isWeighAndDispense The isWeighAndDispense.
	 * */
	void setIsWeighAndDispense(Boolean isWeighAndDispense);


	/**
	 * The isWhiteBoxBB.
	 * */
	static final String PROP_NAME_ISWHITEBOXBB = "isWhiteBoxBB";

	/**
	 * SQL column name for the isWhiteBoxBB property
	 */
	static final String SQL_COL_NAME_ISWHITEBOXBB = "X_isWhiteBoxBB_Y";

	/**
	 * The DSL column name for the isWhiteBoxBB property
	 */
	static final String COL_NAME_ISWHITEBOXBB = "X_isWhiteBoxBB";

	/**
	 * @return The isWhiteBoxBB.
	 * */
	Boolean getIsWhiteBoxBB();


	/**
	 * @param isWhiteBoxBB The isWhiteBoxBB.
	 * */
	void setIsWhiteBoxBB(Boolean isWhiteBoxBB);


	/**
	 * The operatorExceptionTxts.
	 * */
	static final String PROP_NAME_OPERATOREXCEPTIONTXTS = "operatorExceptionTxts";

	/**
	 * SQL column name for the operatorExceptionTxts property
	 */
	static final String SQL_COL_NAME_OPERATOREXCEPTIONTXTS = "X_operatorExceptionTxts_17";

	/**
	 * The DSL column name for the operatorExceptionTxts property
	 */
	static final String COL_NAME_OPERATOREXCEPTIONTXTS = "X_operatorExceptionTxts";

	/**
	 * @return The operatorExceptionTxts.
	 * */
	DsList getOperatorExceptionTxts();


	/**
	 * @param operatorExceptionTxts The operatorExceptionTxts.
	 * */
	void setOperatorExceptionTxts(DsList operatorExceptionTxts);


	/**
	 * The reviewerExceptionTxts.
	 * */
	static final String PROP_NAME_REVIEWEREXCEPTIONTXTS = "reviewerExceptionTxts";

	/**
	 * SQL column name for the reviewerExceptionTxts property
	 */
	static final String SQL_COL_NAME_REVIEWEREXCEPTIONTXTS = "X_reviewerExceptionTxts_17";

	/**
	 * The DSL column name for the reviewerExceptionTxts property
	 */
	static final String COL_NAME_REVIEWEREXCEPTIONTXTS = "X_reviewerExceptionTxts";

	/**
	 * @return The reviewerExceptionTxts.
	 * */
	DsList getReviewerExceptionTxts();


	/**
	 * @param reviewerExceptionTxts The reviewerExceptionTxts.
	 * */
	void setReviewerExceptionTxts(DsList reviewerExceptionTxts);


	/**
	 * The revision.
	 * */
	static final String PROP_NAME_REVISION = "revision";

	/**
	 * SQL column name for the revision property
	 */
	static final String SQL_COL_NAME_REVISION = "X_revision_S";

	/**
	 * The DSL column name for the revision property
	 */
	static final String COL_NAME_REVISION = "X_revision";

	/**
	 * @return The revision.
	 * */
	String getRevision();


	/**
	 * @param revision The revision.
	 * */
	void setRevision(String revision);


	/**
	 * The serializedRep.
	 * */
	static final String PROP_NAME_SERIALIZEDREP = "serializedRep";

	/**
	 * SQL column name for the serializedRep property
	 */
	static final String SQL_COL_NAME_SERIALIZEDREP = "X_serializedRep_B";

	/**
	 * The DSL column name for the serializedRep property
	 */
	static final String COL_NAME_SERIALIZEDREP = "X_serializedRep";

	/**
	 * @return The serializedRep, the serialized representation.
	 * */
	byte[] getSerializedRep();


	/**
	 * @param serializedRep The serializedRep.
	 * */
	void setSerializedRep(byte[] serializedRep);


	/**
	 * The shortDescription.
	 * */
	static final String PROP_NAME_SHORTDESCRIPTION = "shortDescription";

	/**
	 * SQL column name for the shortDescription property
	 */
	static final String SQL_COL_NAME_SHORTDESCRIPTION = "X_ShortDescription_S";

	/**
	 * The DSL column name for the shortDescription property
	 */
	static final String COL_NAME_SHORTDESCRIPTION = "X_ShortDescription";

	/**
	 * @return The shortDescription.
	 * */
	String getShortDescription();


	/**
	 * @param shortDescription The shortDescription.
	 * */
	void setShortDescription(String shortDescription);


	/**
	 * The unitProcedureLibName.
	 * */
	static final String PROP_NAME_UNITPROCEDURELIBNAME = "unitProcedureLibName";

	/**
	 * SQL column name for the unitProcedureLibName property
	 */
	static final String SQL_COL_NAME_UNITPROCEDURELIBNAME = "X_unitProcedureLibName_S";

	/**
	 * The DSL column name for the unitProcedureLibName property
	 */
	static final String COL_NAME_UNITPROCEDURELIBNAME = "X_unitProcedureLibName";

	/**
	 * @return The unitProcedureLibName.
	 * */
	String getUnitProcedureLibName();


	/**
	 * @param unitProcedureLibName The unitProcedureLibName.
	 * */
	void setUnitProcedureLibName(String unitProcedureLibName);


	/**
	 * The whiteBoxBB.
	 * */
	static final String PROP_NAME_WHITEBOXBB = "whiteBoxBB";

	/**
	 * SQL column name for the whiteBoxBB property
	 */
	static final String SQL_COL_NAME_WHITEBOXBB = "X_whiteBoxBB_64";

	/**
	 * The DSL column name for the whiteBoxBB property
	 */
	static final String COL_NAME_WHITEBOXBB = "X_whiteBoxBB";

	/**
	 * @return The whiteBoxBB.
	 * */
	IMESUnitProcedure getWhiteBoxBB();


	/**
	 * @param whiteBoxBB The whiteBoxBB.
	 * */
	void setWhiteBoxBB(IMESUnitProcedure whiteBoxBB);

}
