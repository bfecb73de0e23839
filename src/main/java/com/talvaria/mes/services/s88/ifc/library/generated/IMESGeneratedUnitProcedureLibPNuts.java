package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

/**
 * A Unit Procedure Library object, accessed through responses.
 */
public interface IMESGeneratedUnitProcedureLibPNuts extends IMESATObjectPNuts {

	/**
	 * @return A response containing the serializedRep value, the serialized
	 * representation.
	 */
	Response getSerializedRep();


	/**
	 * @return A response containing the operatorExceptionTxts value.
	 */
	Response getOperatorExceptionTxts();


	/**
	 * @return A response containing the reviewerExceptionTxts value.
	 */
	Response getReviewerExceptionTxts();


	/**
	 * @return A response containing the ESigForStatusApprove, the electronic
	 * signature for the status transition to Approved.
	 */
	Response getESigForStatusApprove();


	/**
	 * @return A response containing the ESigForStatusArchive, the electronic
	 * signature for the status transition to Archived.
	 */
	Response getESigForStatusArchive();


	/**
	 * @return A response containing the whiteBoxBB value.
	 */
	Response getWhiteBoxBB();


	/**
	 * @return A response containing the internal value.
	 */
	Response getInternal();


	/**
	 * @return A response containing the isRecipeStructureValid, which indicates if
	 * the recipe structure is valid or not.
	 */
	Response getIsRecipeStructureValid();


	/**
	 * @return A response containing the isWeighAndDispense value.
	 */
	Response getIsWeighAndDispense();


	/**
	 * @return A response containing the isWhiteBoxBB value.
	 */
	Response getIsWhiteBoxBB();


	/**
	 * @return A response containing the bbStatus value.
	 */
	Response getBbStatus();


	/**
	 * @return A response containing the bbType value.
	 */
	Response getBbType();


	/**
	 * @return A response containing the category1 value.
	 */
	Response getCategory1();


	/**
	 * @return A response containing the category2 value.
	 */
	Response getCategory2();


	/**
	 * @return A response containing the category3 value.
	 */
	Response getCategory3();


	/**
	 * @return A response containing the derivedFromName value.
	 */
	Response getDerivedFromName();


	/**
	 * @return A response containing the description value.
	 */
	Response getDescription();


	/**
	 * @return A response containing the executionActivityName value.
	 */
	Response getExecutionActivityName();


	/**
	 * @return A response containing the revision value.
	 */
	Response getRevision();


	/**
	 * @return A response containing the shortDescription value.
	 */
	Response getShortDescription();


	/**
	 * @return A response containing the unitProcedureLibName value.
	 */
	Response getUnitProcedureLibName();


	/**
	 * @param bbStatus A new value for the bbStatus property.
	 * @return A response showing new value the bbStatus value is set to.
	 */
	Response setBbStatus(Long bbStatus);


	/**
	 * @param bbType A new value for the bbType property.
	 * @return A response showing new value the bbType value is set to.
	 */
	Response setBbType(Long bbType);


	/**
	 * @param category1 A new value for the category1 property.
	 * @return A response showing new value the category1 value is set to.
	 */
	Response setCategory1(String category1);


	/**
	 * @param category2 A new value for the category2 property.
	 * @return A response showing new value the category2 value is set to.
	 */
	Response setCategory2(String category2);


	/**
	 * @param category3 A new value for the category3 property.
	 * @return A response showing new value the category3 value is set to.
	 */
	Response setCategory3(String category3);


	/**
	 * @param derivedFromName A new value for the derivedFromName property.
	 * @return A response showing new value the derivedFromName value is set to.
	 */
	Response setDerivedFromName(String derivedFromName);


	/**
	 * @param description A new value for the description property.
	 * @return A response showing new value the description value is set to.
	 */
	Response setDescription(String description);


	/**
	 * @param ESigForStatusApprove A new value for the ESigForStatusApprove property.
	 * @return A response showing new value the ESigForStatusApprove value is set to.
	 */
	Response setESigForStatusApprove(IMESSignature ESigForStatusApprove);


	/**
	 * @param ESigForStatusArchive A new value for the ESigForStatusArchive property.
	 * @return A response showing new value the ESigForStatusArchive value is set to.
	 */
	Response setESigForStatusArchive(IMESSignature ESigForStatusArchive);


	/**
	 * @param executionActivityName A new value for the executionActivityName property.
	 * @return A response showing new value the executionActivityName value is set to.
	 */
	Response setExecutionActivityName(String executionActivityName);


	/**
	 * @param internal A new value for the internal property.
	 * @return A response showing new value the internal value is set to.
	 */
	Response setInternal(Boolean internal);


	/**
	 * @param isRecipeStructureValid A new value for the isRecipeStructureValid property.
	 * @return A response showing new value the isRecipeStructureValid value is set to.
	 */
	Response setIsRecipeStructureValid(Boolean isRecipeStructureValid);


	/**
	 * @param isWeighAndDispense A new value for the isWeighAndDispense property.
	 * @return A response showing new value the isWeighAndDispense value is set to.
	 */
	Response setIsWeighAndDispense(Boolean isWeighAndDispense);


	/**
	 * @param isWhiteBoxBB A new value for the isWhiteBoxBB property.
	 * @return A response showing new value the isWhiteBoxBB value is set to.
	 */
	Response setIsWhiteBoxBB(Boolean isWhiteBoxBB);


	/**
	 * @param operatorExceptionTxts A new value for the operatorExceptionTxts property.
	 * @return A response showing new value the operatorExceptionTxts value is set to.
	 */
	Response setOperatorExceptionTxts(DsList operatorExceptionTxts);


	/**
	 * @param reviewerExceptionTxts A new value for the reviewerExceptionTxts property.
	 * @return A response showing new value the reviewerExceptionTxts value is set to.
	 */
	Response setReviewerExceptionTxts(DsList reviewerExceptionTxts);


	/**
	 * @param revision A new value for the revision property.
	 * @return A response showing new value the revision value is set to.
	 */
	Response setRevision(String revision);


	/**
	 * @param serializedRep A new value for the serializedRep property.
	 * @return A response showing new value the serializedRep value is set to.
	 */
	Response setSerializedRep(byte[] serializedRep);


	/**
	 * @param shortDescription A new value for the shortDescription property.
	 * @return A response showing new value the shortDescription value is set to.
	 */
	Response setShortDescription(String shortDescription);


	/**
	 * @param unitProcedureLibName A new value for the unitProcedureLibName property.
	 * @return A response showing new value the unitProcedureLibName value is set to.
	 */
	Response setUnitProcedureLibName(String unitProcedureLibName);


	/**
	 * @param whiteBoxBB A new value for the whiteBoxBB property.
	 * @return A response showing new value the whiteBoxBB value is set to.
	 */
	Response setWhiteBoxBB(IMESUnitProcedure whiteBoxBB);

}
