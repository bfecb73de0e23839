package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.IMESUnitProcedureLib;
import com.talvaria.mes.services.s88.ifc.library.IMESUnitProcedureLibFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.List;

/**
 * A filter for locating Unit Procedure Library objects.
 */
public interface IMESGeneratedUnitProcedureLibFilter extends IMESATObjectFilter {

	/**
	 * Execute the filter and get a list of the objects that match the filtering criteria.
	 * @return A list of filtered Unit Procedure Library objects.
	 */
	List<IMESUnitProcedureLib> getFilteredObjects();


	/**
	 * @param ESigForStatusApprove The value to match the ESigForStatusApprove value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forESigForStatusApproveEqualTo(IMESSignature ESigForStatusApprove) throws DatasweepException;


	/**
	 * @param ESigForStatusApprove The value to not match the ESigForStatusApprove value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forESigForStatusApproveNotEqualTo(IMESSignature ESigForStatusApprove) throws DatasweepException;


	/**
	 * @param ESigForStatusArchive The value to match the ESigForStatusArchive value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forESigForStatusArchiveEqualTo(IMESSignature ESigForStatusArchive) throws DatasweepException;


	/**
	 * @param ESigForStatusArchive The value to not match the ESigForStatusArchive value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forESigForStatusArchiveNotEqualTo(IMESSignature ESigForStatusArchive) throws DatasweepException;


	/**
	 * @param bbStatus The value to match the bbStatus value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forBbStatusEqualTo(Long bbStatus) throws DatasweepException;


	/**
	 * @param bbStatus The value to use for matching all values greater than or equal to it.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forBbStatusGreaterThanOrEqualTo(Long bbStatus) throws DatasweepException;


	/**
	 * @param bbStatus The value to use for matching all values that are less than it.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forBbStatusLessThan(Long bbStatus) throws DatasweepException;


	/**
	 * @param bbStatus The value to not match the bbStatus value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forBbStatusNotEqualTo(Long bbStatus) throws DatasweepException;


	/**
	 * @param bbType The value to match the bbType value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forBbTypeEqualTo(Long bbType) throws DatasweepException;


	/**
	 * @param bbType The value to use for matching all values greater than or equal to it.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forBbTypeGreaterThanOrEqualTo(Long bbType) throws DatasweepException;


	/**
	 * @param bbType The value to use for matching all values that are less than it.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forBbTypeLessThan(Long bbType) throws DatasweepException;


	/**
	 * @param bbType The value to not match the bbType value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forBbTypeNotEqualTo(Long bbType) throws DatasweepException;


	/**
	 * @param category1 The value to match the category1 value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forCategory1Containing(String category1) throws DatasweepException;


	/**
	 * @param category1 The value to match the category1 value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forCategory1EqualTo(String category1) throws DatasweepException;


	/**
	 * @param category1 The value to not match the category1 value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forCategory1NotEqualTo(String category1) throws DatasweepException;


	/**
	 * @param category1 The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forCategory1StartingWith(String category1) throws DatasweepException;


	/**
	 * @param category2 The value to match the category2 value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forCategory2Containing(String category2) throws DatasweepException;


	/**
	 * @param category2 The value to match the category2 value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forCategory2EqualTo(String category2) throws DatasweepException;


	/**
	 * @param category2 The value to not match the category2 value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forCategory2NotEqualTo(String category2) throws DatasweepException;


	/**
	 * @param category2 The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forCategory2StartingWith(String category2) throws DatasweepException;


	/**
	 * @param category3 The value to match the category3 value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forCategory3Containing(String category3) throws DatasweepException;


	/**
	 * @param category3 The value to match the category3 value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forCategory3EqualTo(String category3) throws DatasweepException;


	/**
	 * @param category3 The value to not match the category3 value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forCategory3NotEqualTo(String category3) throws DatasweepException;


	/**
	 * @param category3 The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forCategory3StartingWith(String category3) throws DatasweepException;


	/**
	 * @param derivedFromName The value to match the derivedFromName value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forDerivedFromNameContaining(String derivedFromName) throws DatasweepException;


	/**
	 * @param derivedFromName The value to match the derivedFromName value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forDerivedFromNameEqualTo(String derivedFromName) throws DatasweepException;


	/**
	 * @param derivedFromName The value to not match the derivedFromName value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forDerivedFromNameNotEqualTo(String derivedFromName) throws DatasweepException;


	/**
	 * @param derivedFromName The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forDerivedFromNameStartingWith(String derivedFromName) throws DatasweepException;


	/**
	 * @param description The value to match the description value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forDescriptionContaining(String description) throws DatasweepException;


	/**
	 * @param description The value to match the description value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forDescriptionEqualTo(String description) throws DatasweepException;


	/**
	 * @param description The value to not match the description value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forDescriptionNotEqualTo(String description) throws DatasweepException;


	/**
	 * @param description The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forDescriptionStartingWith(String description) throws DatasweepException;


	/**
	 * @param executionActivityName The value to match the executionActivityName value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forExecutionActivityNameContaining(String executionActivityName) throws DatasweepException;


	/**
	 * @param executionActivityName The value to match the executionActivityName value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forExecutionActivityNameEqualTo(String executionActivityName) throws DatasweepException;


	/**
	 * @param executionActivityName The value to not match the executionActivityName value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forExecutionActivityNameNotEqualTo(String executionActivityName) throws DatasweepException;


	/**
	 * @param executionActivityName The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forExecutionActivityNameStartingWith(String executionActivityName) throws DatasweepException;


	/**
	 * @param internal The value to match the internal value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forInternalEqualTo(Boolean internal) throws DatasweepException;


	/**
	 * @param internal The value to not match the internal value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forInternalNotEqualTo(Boolean internal) throws DatasweepException;


	/**
	 * @param isRecipeStructureValid The value to match the isRecipeStructureValid value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forIsRecipeStructureValidEqualTo(Boolean isRecipeStructureValid) throws DatasweepException;


	/**
	 * @param isRecipeStructureValid The value to not match the isRecipeStructureValid value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forIsRecipeStructureValidNotEqualTo(Boolean isRecipeStructureValid) throws DatasweepException;


	/**
	 * @param isWeighAndDispense The value to match the isWeighAndDispense value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forIsWeighAndDispenseEqualTo(Boolean isWeighAndDispense) throws DatasweepException;


	/**
	 * @param isWeighAndDispense The value to not match the isWeighAndDispense value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forIsWeighAndDispenseNotEqualTo(Boolean isWeighAndDispense) throws DatasweepException;


	/**
	 * @param isWhiteBoxBB The value to match the isWhiteBoxBB value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forIsWhiteBoxBBEqualTo(Boolean isWhiteBoxBB) throws DatasweepException;


	/**
	 * @param isWhiteBoxBB The value to not match the isWhiteBoxBB value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forIsWhiteBoxBBNotEqualTo(Boolean isWhiteBoxBB) throws DatasweepException;


	/**
	 * @param operatorExceptionTxts The value to match the operatorExceptionTxts value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forOperatorExceptionTxtsEqualTo(DsList operatorExceptionTxts) throws DatasweepException;


	/**
	 * @param operatorExceptionTxts The value to not match the operatorExceptionTxts value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forOperatorExceptionTxtsNotEqualTo(DsList operatorExceptionTxts) throws DatasweepException;


	/**
	 * @param reviewerExceptionTxts The value to match the reviewerExceptionTxts value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forReviewerExceptionTxtsEqualTo(DsList reviewerExceptionTxts) throws DatasweepException;


	/**
	 * @param reviewerExceptionTxts The value to not match the reviewerExceptionTxts value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forReviewerExceptionTxtsNotEqualTo(DsList reviewerExceptionTxts) throws DatasweepException;


	/**
	 * @param revision The value to match the revision value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forRevisionContaining(String revision) throws DatasweepException;


	/**
	 * @param revision The value to match the revision value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forRevisionEqualTo(String revision) throws DatasweepException;


	/**
	 * @param revision The value to not match the revision value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forRevisionNotEqualTo(String revision) throws DatasweepException;


	/**
	 * @param revision The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forRevisionStartingWith(String revision) throws DatasweepException;


	/**
	 * @param serializedRep The value to match the serializedRep value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forSerializedRepEqualTo(byte[] serializedRep) throws DatasweepException;


	/**
	 * @param serializedRep The value to not match the serializedRep value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forSerializedRepNotEqualTo(byte[] serializedRep) throws DatasweepException;


	/**
	 * @param shortDescription The value to match the shortDescription value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forShortDescriptionContaining(String shortDescription) throws DatasweepException;


	/**
	 * @param shortDescription The value to match the shortDescription value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forShortDescriptionEqualTo(String shortDescription) throws DatasweepException;


	/**
	 * @param shortDescription The value to not match the shortDescription value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forShortDescriptionNotEqualTo(String shortDescription) throws DatasweepException;


	/**
	 * @param shortDescription The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forShortDescriptionStartingWith(String shortDescription) throws DatasweepException;


	/**
	 * @param unitProcedureLibName The value to match the unitProcedureLibName value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forUnitProcedureLibNameContaining(String unitProcedureLibName) throws DatasweepException;


	/**
	 * @param unitProcedureLibName The value to match the unitProcedureLibName value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forUnitProcedureLibNameEqualTo(String unitProcedureLibName) throws DatasweepException;


	/**
	 * @param unitProcedureLibName The value to not match the unitProcedureLibName value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forUnitProcedureLibNameNotEqualTo(String unitProcedureLibName) throws DatasweepException;


	/**
	 * @param unitProcedureLibName The value to use for matching all values that start with it.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forUnitProcedureLibNameStartingWith(String unitProcedureLibName) throws DatasweepException;


	/**
	 * @param whiteBoxBB The value to match the whiteBoxBB value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forWhiteBoxBBEqualTo(IMESUnitProcedure whiteBoxBB) throws DatasweepException;


	/**
	 * @param whiteBoxBB The value to not match the whiteBoxBB value.
	 * @return This filter for a property value.
	 * @throws DatasweepException
	 */
	IMESUnitProcedureLibFilter forWhiteBoxBBNotEqualTo(IMESUnitProcedure whiteBoxBB) throws DatasweepException;

}
