package com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * Interface for generated class ExceptionComment for PNuts (Stored procedure calls)
 */
public interface IMESGeneratedExceptionCommentPNuts extends IMESATObjectPNuts {



	/***********************************
	 * AT definition: "X_ExceptionComment" - getter for choicelists
	 ***********************************/

	/**
	 * Loads a list of all permitted choice elements of the choice list of property "X_communicationStatus".
	 *
	 * @return The corresponding list of all permitted choice elements to the property CommunicationStatus.
	 *
	 */
	public Response getCommunicationStatus();

	/**
	 * Loads a list of all permitted choice elements of the choice list of property "X_excClassification".
	 *
	 * @return The corresponding list of all permitted choice elements to the property ExcClassification.
	 *
	 */
	public Response getExcClassification();

	/**
	 * Loads a list of all permitted choice elements of the choice list of property "X_exceptionResult".
	 *
	 * @return The corresponding list of all permitted choice elements to the property ExceptionResult.
	 *
	 */
	public Response getExceptionResult();

	/**
	 * Loads a list of all permitted choice elements of the choice list of property "X_riskClass".
	 *
	 * @return The corresponding list of all permitted choice elements to the property RiskClass.
	 *
	 */
	public Response getRiskClass();

	/**
	 * Loads a list of all permitted choice elements of the choice list of property "X_status".
	 *
	 * @return The corresponding list of all permitted choice elements to the property Status.
	 *
	 */
	public Response getStatus();


	/***********************************
	 * AT definition: "X_ExceptionComment" - getter for reference data
	 ***********************************/

	/**
	 * Getter for Reference Property
	 *
	 * This method fetches "X_ExceptionRecord" for the property ExceptionRecord
	 *
	 * @return The value of the reference attribute
	 *
	 */
	public Response getExceptionRecord();


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_isExceptionDescription"
	 ***********************************/

	/**
	 * Getter for property X_isExceptionDescription
	 *
	 * @return The value of the property: ()
	 *
	 */
	public Response getIsExceptionDescription();


	/***********************************
	 * AT definition: "X_ExceptionComment" - Getter for id's of choice elements
	 ***********************************/

	/**
	 * Gets the value (id) of the choice element for the property X_communicationStatus.
	 * 
	 * @return The value (id) of the choice element for the property X_communicationStatus.
	 * 
	 */
	public Response getCommunicationStatusAsValue();

	/**
	 * Gets the value (id) of the choice element for the property X_excClassification.
	 * 
	 * @return The value (id) of the choice element for the property X_excClassification.
	 * 
	 */
	public Response getExcClassificationAsValue();

	/**
	 * Gets the value (id) of the choice element for the property X_exceptionResult.
	 * 
	 * @return The value (id) of the choice element for the property X_exceptionResult.
	 * 
	 */
	public Response getExceptionResultAsValue();

	/**
	 * Gets the value (id) of the choice element for the property X_riskClass.
	 * 
	 * @return The value (id) of the choice element for the property X_riskClass.
	 * 
	 */
	public Response getRiskClassAsValue();

	/**
	 * Gets the value (id) of the choice element for the property X_status.
	 * 
	 * @return The value (id) of the choice element for the property X_status.
	 * 
	 */
	public Response getStatusAsValue();


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_capaId"
	 ***********************************/

	/**
	 * Getter for property X_capaId
	 *
	 * @return The value of the property: (CapaID)
	 *
	 */
	public Response getCapaId();


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_comment"
	 ***********************************/

	/**
	 * Getter for property X_comment
	 *
	 * @return The value of the property: ()
	 *
	 */
	public Response getComment();


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_communicationStatus"
	 ***********************************/

	/**
	 * Gets the meaning (name) of the choice element for the property X_communicationStatus.
	 * 
	 * @return The meaning (name) of the choice element for the property X_communicationStatus.
	 * 
	 */
	public Response getCommunicationStatusAsMeaning();


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_excClassification"
	 ***********************************/

	/**
	 * Gets the meaning (name) of the choice element for the property X_excClassification.
	 * 
	 * @return The meaning (name) of the choice element for the property X_excClassification.
	 * 
	 */
	public Response getExcClassificationAsMeaning();


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_exceptionResult"
	 ***********************************/

	/**
	 * Gets the meaning (name) of the choice element for the property X_exceptionResult.
	 * 
	 * @return The meaning (name) of the choice element for the property X_exceptionResult.
	 * 
	 */
	public Response getExceptionResultAsMeaning();


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_externalIdentifier"
	 ***********************************/

	/**
	 * Getter for property X_externalIdentifier
	 *
	 * @return The value of the property: ()
	 *
	 */
	public Response getExternalIdentifier();


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_identifier"
	 ***********************************/

	/**
	 * Getter for property X_identifier
	 *
	 * @return The value of the property: (Identifier)
	 *
	 */
	public Response getIdentifier();


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_riskClass"
	 ***********************************/

	/**
	 * Gets the meaning (name) of the choice element for the property X_riskClass.
	 * 
	 * @return The meaning (name) of the choice element for the property X_riskClass.
	 * 
	 */
	public Response getRiskClassAsMeaning();


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_status"
	 ***********************************/

	/**
	 * Gets the meaning (name) of the choice element for the property X_status.
	 * 
	 * @return The meaning (name) of the choice element for the property X_status.
	 * 
	 */
	public Response getStatusAsMeaning();


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_capaId"
	 ***********************************/

	/**
	 * Setter for property X_capaId
	 *
	 * @param capaId the value to set
	 *
	 */
	public Response setCapaId(String capaId);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_comment"
	 ***********************************/

	/**
	 * Setter for property X_comment
	 *
	 * @param comment the value to set
	 *
	 */
	public Response setComment(String comment);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_communicationStatus"
	 ***********************************/

	/**
	 * Setter for property X_communicationStatus
	 *
	 * @param communicationStatus the value to set (the choiceElement checking will check if the choiceElement is part of the choicelist; if not, an exception will be thrown)
	 *
	 */
	public Response setCommunicationStatus(IMESChoiceElement communicationStatus);

	/**
	 * Sets the choice element by the meaning (name) for the property X_communicationStatus.
	 * 
	 * @param communicationStatusMeaning the choice element according to the meaning (name) to set
	 * 
	 */
	public Response setCommunicationStatusAsMeaning(String communicationStatusMeaning);

	/**
	 * Sets the choice element by the value (id) for the property X_communicationStatus.
	 * 
	 * @param communicationStatusValue the choice element according to the value (id) to set
	 * 
	 */
	public Response setCommunicationStatusAsValue(Long communicationStatusValue);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_excClassification"
	 ***********************************/

	/**
	 * Setter for property X_excClassification
	 *
	 * @param excClassification the value to set (the choiceElement checking will check if the choiceElement is part of the choicelist; if not, an exception will be thrown)
	 *
	 */
	public Response setExcClassification(IMESChoiceElement excClassification);

	/**
	 * Sets the choice element by the meaning (name) for the property X_excClassification.
	 * 
	 * @param excClassificationMeaning the choice element according to the meaning (name) to set
	 * 
	 */
	public Response setExcClassificationAsMeaning(String excClassificationMeaning);

	/**
	 * Sets the choice element by the value (id) for the property X_excClassification.
	 * 
	 * @param excClassificationValue the choice element according to the value (id) to set
	 * 
	 */
	public Response setExcClassificationAsValue(Long excClassificationValue);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_exceptionRecord"
	 ***********************************/

	/**
	 * Setter for property X_exceptionRecord
	 *
	 * @param exceptionRecord the value to set
	 *
	 */
	public Response setExceptionRecord(IMESExceptionRecord exceptionRecord);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_exceptionResult"
	 ***********************************/

	/**
	 * Setter for property X_exceptionResult
	 *
	 * @param exceptionResult the value to set (the choiceElement checking will check if the choiceElement is part of the choicelist; if not, an exception will be thrown)
	 *
	 */
	public Response setExceptionResult(IMESChoiceElement exceptionResult);

	/**
	 * Sets the choice element by the meaning (name) for the property X_exceptionResult.
	 * 
	 * @param exceptionResultMeaning the choice element according to the meaning (name) to set
	 * 
	 */
	public Response setExceptionResultAsMeaning(String exceptionResultMeaning);

	/**
	 * Sets the choice element by the value (id) for the property X_exceptionResult.
	 * 
	 * @param exceptionResultValue the choice element according to the value (id) to set
	 * 
	 */
	public Response setExceptionResultAsValue(Long exceptionResultValue);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_externalIdentifier"
	 ***********************************/

	/**
	 * Setter for property X_externalIdentifier
	 *
	 * @param externalIdentifier the value to set
	 *
	 */
	public Response setExternalIdentifier(String externalIdentifier);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_identifier"
	 ***********************************/

	/**
	 * Setter for property X_identifier
	 *
	 * @param identifier the value to set
	 *
	 */
	public Response setIdentifier(String identifier);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_isExceptionDescription"
	 ***********************************/

	/**
	 * Setter for property X_isExceptionDescription
	 *
	 * @param isExceptionDescription the value to set
	 *
	 */
	public Response setIsExceptionDescription(Boolean isExceptionDescription);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_riskClass"
	 ***********************************/

	/**
	 * Setter for property X_riskClass
	 *
	 * @param riskClass the value to set (the choiceElement checking will check if the choiceElement is part of the choicelist; if not, an exception will be thrown)
	 *
	 */
	public Response setRiskClass(IMESChoiceElement riskClass);

	/**
	 * Sets the choice element by the meaning (name) for the property X_riskClass.
	 * 
	 * @param riskClassMeaning the choice element according to the meaning (name) to set
	 * 
	 */
	public Response setRiskClassAsMeaning(String riskClassMeaning);

	/**
	 * Sets the choice element by the value (id) for the property X_riskClass.
	 * 
	 * @param riskClassValue the choice element according to the value (id) to set
	 * 
	 */
	public Response setRiskClassAsValue(Long riskClassValue);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_status"
	 ***********************************/

	/**
	 * Setter for property X_status
	 *
	 * @param status the value to set (the choiceElement checking will check if the choiceElement is part of the choicelist; if not, an exception will be thrown)
	 *
	 */
	public Response setStatus(IMESChoiceElement status);

	/**
	 * Sets the choice element by the meaning (name) for the property X_status.
	 * 
	 * @param statusMeaning the choice element according to the meaning (name) to set
	 * 
	 */
	public Response setStatusAsMeaning(String statusMeaning);

	/**
	 * Sets the choice element by the value (id) for the property X_status.
	 * 
	 * @param statusValue the choice element according to the value (id) to set
	 * 
	 */
	public Response setStatusAsValue(Long statusValue);

}
