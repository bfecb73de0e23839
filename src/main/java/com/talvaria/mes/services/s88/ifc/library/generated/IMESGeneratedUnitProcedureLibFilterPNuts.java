package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

/**
 * A filter for locating Unit Procedure Library objects.
 */
public interface IMESGeneratedUnitProcedureLibFilterPNuts extends IMESATObjectFilterPNuts {

	/**
	 * Execute the filter and get a list of the objects that match the filtering criteria.
	 * @return A response containing a list of filtered objects of the type this filter acts on.
	 */
	Response getFilteredObjects();


	/**
	 * @param bbStatus The value to match the bbStatus value.
	 * @return This filter for a property value.
	 */
	Response forBbStatusEqualTo(Long bbStatus);


	/**
	 * @param bbStatus The value to use for matching all values greater than or equal to it.
	 * @return This filter for a property value.
	 */
	Response forBbStatusGreaterThanOrEqualTo(Long bbStatus);


	/**
	 * @param bbStatus The value to use for matching all values that are less than it.
	 * @return This filter for a property value.
	 */
	Response forBbStatusLessThan(Long bbStatus);


	/**
	 * @param bbStatus The value to not match the bbStatus value.
	 * @return This filter for a property value.
	 */
	Response forBbStatusNotEqualTo(Long bbStatus);


	/**
	 * @param bbType The value to match the bbType value.
	 * @return This filter for a property value.
	 */
	Response forBbTypeEqualTo(Long bbType);


	/**
	 * @param bbType The value to use for matching all values greater than or equal to it.
	 * @return This filter for a property value.
	 */
	Response forBbTypeGreaterThanOrEqualTo(Long bbType);


	/**
	 * @param bbType The value to use for matching all values that are less than it.
	 * @return This filter for a property value.
	 */
	Response forBbTypeLessThan(Long bbType);


	/**
	 * @param bbType The value to not match the bbType value.
	 * @return This filter for a property value.
	 */
	Response forBbTypeNotEqualTo(Long bbType);


	/**
	 * @param category1 The value to match the category1 value.
	 * @return This filter for a property value.
	 */
	Response forCategory1Containing(String category1);


	/**
	 * @param category1 The value to match the category1 value.
	 * @return This filter for a property value.
	 */
	Response forCategory1EqualTo(String category1);


	/**
	 * @param category1 The value to not match the category1 value.
	 * @return This filter for a property value.
	 */
	Response forCategory1NotEqualTo(String category1);


	/**
	 * @param category1 The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 */
	Response forCategory1StartingWith(String category1);


	/**
	 * @param category2 The value to match the category2 value.
	 * @return This filter for a property value.
	 */
	Response forCategory2Containing(String category2);


	/**
	 * @param category2 The value to match the category2 value.
	 * @return This filter for a property value.
	 */
	Response forCategory2EqualTo(String category2);


	/**
	 * @param category2 The value to not match the category2 value.
	 * @return This filter for a property value.
	 */
	Response forCategory2NotEqualTo(String category2);


	/**
	 * @param category2 The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 */
	Response forCategory2StartingWith(String category2);


	/**
	 * @param category3 The value to match the category3 value.
	 * @return This filter for a property value.
	 */
	Response forCategory3Containing(String category3);


	/**
	 * @param category3 The value to match the category3 value.
	 * @return This filter for a property value.
	 */
	Response forCategory3EqualTo(String category3);


	/**
	 * @param category3 The value to not match the category3 value.
	 * @return This filter for a property value.
	 */
	Response forCategory3NotEqualTo(String category3);


	/**
	 * @param category3 The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 */
	Response forCategory3StartingWith(String category3);


	/**
	 * @param derivedFromName The value to match the derivedFromName value.
	 * @return This filter for a property value.
	 */
	Response forDerivedFromNameContaining(String derivedFromName);


	/**
	 * @param derivedFromName The value to match the derivedFromName value.
	 * @return This filter for a property value.
	 */
	Response forDerivedFromNameEqualTo(String derivedFromName);


	/**
	 * @param derivedFromName The value to not match the derivedFromName value.
	 * @return This filter for a property value.
	 */
	Response forDerivedFromNameNotEqualTo(String derivedFromName);


	/**
	 * @param derivedFromName The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 */
	Response forDerivedFromNameStartingWith(String derivedFromName);


	/**
	 * @param description The value to match the description value.
	 * @return This filter for a property value.
	 */
	Response forDescriptionContaining(String description);


	/**
	 * @param description The value to match the description value.
	 * @return This filter for a property value.
	 */
	Response forDescriptionEqualTo(String description);


	/**
	 * @param description The value to not match the description value.
	 * @return This filter for a property value.
	 */
	Response forDescriptionNotEqualTo(String description);


	/**
	 * @param description The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 */
	Response forDescriptionStartingWith(String description);


	/**
	 * @param ESigForStatusApprove The value to match the ESigForStatusApprove value.
	 * @return This filter for a property value.
	 */
	Response forESigForStatusApproveEqualTo(IMESSignature ESigForStatusApprove);


	/**
	 * @param ESigForStatusApprove The value to not match the ESigForStatusApprove value.
	 * @return This filter for a property value.
	 */
	Response forESigForStatusApproveNotEqualTo(IMESSignature ESigForStatusApprove);


	/**
	 * @param ESigForStatusArchive The value to match the ESigForStatusArchive value.
	 * @return This filter for a property value.
	 */
	Response forESigForStatusArchiveEqualTo(IMESSignature ESigForStatusArchive);


	/**
	 * @param ESigForStatusArchive The value to not match the ESigForStatusArchive value.
	 * @return This filter for a property value.
	 */
	Response forESigForStatusArchiveNotEqualTo(IMESSignature ESigForStatusArchive);


	/**
	 * @param executionActivityName The value to match the executionActivityName value.
	 * @return This filter for a property value.
	 */
	Response forExecutionActivityNameContaining(String executionActivityName);


	/**
	 * @param executionActivityName The value to match the executionActivityName value.
	 * @return This filter for a property value.
	 */
	Response forExecutionActivityNameEqualTo(String executionActivityName);


	/**
	 * @param executionActivityName The value to not match the executionActivityName value.
	 * @return This filter for a property value.
	 */
	Response forExecutionActivityNameNotEqualTo(String executionActivityName);


	/**
	 * @param executionActivityName The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 */
	Response forExecutionActivityNameStartingWith(String executionActivityName);


	/**
	 * @param internal The value to match the internal value.
	 * @return This filter for a property value.
	 */
	Response forInternalEqualTo(Boolean internal);


	/**
	 * @param internal The value to not match the internal value.
	 * @return This filter for a property value.
	 */
	Response forInternalNotEqualTo(Boolean internal);


	/**
	 * @param isRecipeStructureValid The value to match the isRecipeStructureValid value.
	 * @return This filter for a property value.
	 */
	Response forIsRecipeStructureValidEqualTo(Boolean isRecipeStructureValid);


	/**
	 * @param isRecipeStructureValid The value to not match the isRecipeStructureValid value.
	 * @return This filter for a property value.
	 */
	Response forIsRecipeStructureValidNotEqualTo(Boolean isRecipeStructureValid);


	/**
	 * @param isWeighAndDispense The value to match the isWeighAndDispense value.
	 * @return This filter for a property value.
	 */
	Response forIsWeighAndDispenseEqualTo(Boolean isWeighAndDispense);


	/**
	 * @param isWeighAndDispense The value to not match the isWeighAndDispense value.
	 * @return This filter for a property value.
	 */
	Response forIsWeighAndDispenseNotEqualTo(Boolean isWeighAndDispense);


	/**
	 * @param isWhiteBoxBB The value to match the isWhiteBoxBB value.
	 * @return This filter for a property value.
	 */
	Response forIsWhiteBoxBBEqualTo(Boolean isWhiteBoxBB);


	/**
	 * @param isWhiteBoxBB The value to not match the isWhiteBoxBB value.
	 * @return This filter for a property value.
	 */
	Response forIsWhiteBoxBBNotEqualTo(Boolean isWhiteBoxBB);


	/**
	 * @param operatorExceptionTxts The value to match the operatorExceptionTxts value.
	 * @return This filter for a property value.
	 */
	Response forOperatorExceptionTxtsEqualTo(DsList operatorExceptionTxts);


	/**
	 * @param operatorExceptionTxts The value to not match the operatorExceptionTxts value.
	 * @return This filter for a property value.
	 */
	Response forOperatorExceptionTxtsNotEqualTo(DsList operatorExceptionTxts);


	/**
	 * @param reviewerExceptionTxts The value to match the reviewerExceptionTxts value.
	 * @return This filter for a property value.
	 */
	Response forReviewerExceptionTxtsEqualTo(DsList reviewerExceptionTxts);


	/**
	 * @param reviewerExceptionTxts The value to not match the reviewerExceptionTxts value.
	 * @return This filter for a property value.
	 */
	Response forReviewerExceptionTxtsNotEqualTo(DsList reviewerExceptionTxts);


	/**
	 * @param revision The value to match the revision value.
	 * @return This filter for a property value.
	 */
	Response forRevisionContaining(String revision);


	/**
	 * @param revision The value to match the revision value.
	 * @return This filter for a property value.
	 */
	Response forRevisionEqualTo(String revision);


	/**
	 * @param revision The value to not match the revision value.
	 * @return This filter for a property value.
	 */
	Response forRevisionNotEqualTo(String revision);


	/**
	 * @param revision The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 */
	Response forRevisionStartingWith(String revision);


	/**
	 * @param serializedRep The value to match the serializedRep value.
	 * @return This filter for a property value.
	 */
	Response forSerializedRepEqualTo(byte[] serializedRep);


	/**
	 * @param serializedRep The value to not match the serializedRep value.
	 * @return This filter for a property value.
	 */
	Response forSerializedRepNotEqualTo(byte[] serializedRep);


	/**
	 * @param shortDescription The value to match the shortDescription value.
	 * @return This filter for a property value.
	 */
	Response forShortDescriptionContaining(String shortDescription);


	/**
	 * @param shortDescription The value to match the shortDescription value.
	 * @return This filter for a property value.
	 */
	Response forShortDescriptionEqualTo(String shortDescription);


	/**
	 * @param shortDescription The value to not match the shortDescription value.
	 * @return This filter for a property value.
	 */
	Response forShortDescriptionNotEqualTo(String shortDescription);


	/**
	 * @param shortDescription The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 */
	Response forShortDescriptionStartingWith(String shortDescription);


	/**
	 * @param unitProcedureLibName The value to match the unitProcedureLibName value.
	 * @return This filter for a property value.
	 */
	Response forUnitProcedureLibNameContaining(String unitProcedureLibName);


	/**
	 * @param unitProcedureLibName The value to match the unitProcedureLibName value.
	 * @return This filter for a property value.
	 */
	Response forUnitProcedureLibNameEqualTo(String unitProcedureLibName);


	/**
	 * @param unitProcedureLibName The value to not match the unitProcedureLibName value.
	 * @return This filter for a property value.
	 */
	Response forUnitProcedureLibNameNotEqualTo(String unitProcedureLibName);


	/**
	 * @param unitProcedureLibName The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 */
	Response forUnitProcedureLibNameStartingWith(String unitProcedureLibName);


	/**
	 * @param whiteBoxBB The value to match the whiteBoxBB value.
	 * @return This filter for a property value.
	 */
	Response forWhiteBoxBBEqualTo(IMESUnitProcedure whiteBoxBB);


	/**
	 * @param whiteBoxBB The value to not match the whiteBoxBB value.
	 * @return This filter for a property value.
	 */
	Response forWhiteBoxBBNotEqualTo(IMESUnitProcedure whiteBoxBB);

}
