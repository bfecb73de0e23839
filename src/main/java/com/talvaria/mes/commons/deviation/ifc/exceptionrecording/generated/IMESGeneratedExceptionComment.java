package com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * Interface for generated class ExceptionComment
 */
public interface IMESGeneratedExceptionComment extends IMESATObject {

	/***********************************
	 * Datasweep Framework configuration elements for "AT_X_ExceptionComment"
	 ***********************************/

	/** Internal name of this class/object (corresponds to "name" field in AT_AttributeTypeDef table) */
	String ATDEFINITION_NAME = "X_ExceptionComment";

	/** Name of the database table to store the object */
	String SQL_TABLE_NAME = "AT_X_ExceptionComment";


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_capaId"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_CAPAID = "capaId";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_CAPAID = "X_capaId_S";

	/** Column to store the data (in case of relationship the definitiv column name) */
	String COL_NAME_CAPAID = "X_capaId";


	/**
	 * Getter for property X_capaId
	 *
	 * @return The value of the property: (CapaID)
	 *
	 */
	public String getCapaId();

	/**
	 * Setter for property X_capaId
	 *
	 * @param CapaID the value to set
	 *
	 */
	public void setCapaId(String CapaID);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_comment"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_COMMENT = "comment";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_COMMENT = "X_comment_S";

	/** Column to store the data (in case of relationship the definitiv column name) */
	String COL_NAME_COMMENT = "X_comment";


	/**
	 * Getter for property X_comment
	 *
	 * @return The value of the property: ()
	 *
	 */
	public String getComment();

	/**
	 * Setter for property X_comment
	 *
	 * @param Comment the value to set
	 *
	 */
	public void setComment(String Comment);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_communicationStatus"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_COMMUNICATIONSTATUS = "communicationStatus";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_COMMUNICATIONSTATUS = "X_communicationStatus_I";

	/** Column to store the data (in case of relationship the definitiv column name) */
	String COL_NAME_COMMUNICATIONSTATUS = "X_communicationStatus";


	/**
	 * Getter for property X_communicationStatus
	 *
	 * @return The value of the property: (CommunicationStatus)
	 *
	 */
	public IMESChoiceElement getCommunicationStatus();

	/**
	 * Gets the meaning (name) of the choice element for the property X_communicationStatus.
	 *
	 * @return The meaning (name) of the choice element for the property X_communicationStatus.
	 *
	 */
	public String getCommunicationStatusAsMeaning();

	/**
	 * Gets the value (id) of the choice element for the property X_communicationStatus.
	 *
	 * @return The value (id) of the choice element for the property X_communicationStatus.
	 *
	 */
	public Long getCommunicationStatusAsValue();

	/**
	 * Setter for property X_communicationStatus
	 *
	 * @param CommunicationStatus the value to set (the choiceElement checking will check if the choiceElement is part of the choicelist; if not, an exception will be thrown)
	 *
	 */
	public void setCommunicationStatus(IMESChoiceElement CommunicationStatus);

	/**
	 * Sets the choice element by the meaning (name) for the property X_communicationStatus.
	 *
	 * @param CommunicationStatusMeaning the choice element according to the meaning (name) to set
	 *
	 */
	public void setCommunicationStatusAsMeaning(String CommunicationStatusMeaning);

	/**
	 * Sets the choice element by the value (id) for the property X_communicationStatus.
	 *
	 * @param CommunicationStatusValue the choice element according to the value (id) to set
	 *
	 */
	public void setCommunicationStatusAsValue(Long CommunicationStatusValue);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_excClassification"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_EXCCLASSIFICATION = "excClassification";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_EXCCLASSIFICATION = "X_excClassification_I";

	/** Column to store the data (in case of relationship the definitiv column name) */
	String COL_NAME_EXCCLASSIFICATION = "X_excClassification";


	/**
	 * Getter for property X_excClassification
	 *
	 * @return The value of the property: (ExcClassification)
	 *
	 */
	public IMESChoiceElement getExcClassification();

	/**
	 * Gets the meaning (name) of the choice element for the property X_excClassification.
	 *
	 * @return The meaning (name) of the choice element for the property X_excClassification.
	 *
	 */
	public String getExcClassificationAsMeaning();

	/**
	 * Gets the value (id) of the choice element for the property X_excClassification.
	 *
	 * @return The value (id) of the choice element for the property X_excClassification.
	 *
	 */
	public Long getExcClassificationAsValue();

	/**
	 * Setter for property X_excClassification
	 *
	 * @param ExcClassification the value to set (the choiceElement checking will check if the choiceElement is part of the choicelist; if not, an exception will be thrown)
	 *
	 */
	public void setExcClassification(IMESChoiceElement ExcClassification);

	/**
	 * Sets the choice element by the meaning (name) for the property X_excClassification.
	 *
	 * @param ExcClassificationMeaning the choice element according to the meaning (name) to set
	 *
	 */
	public void setExcClassificationAsMeaning(String ExcClassificationMeaning);

	/**
	 * Sets the choice element by the value (id) for the property X_excClassification.
	 *
	 * @param ExcClassificationValue the choice element according to the value (id) to set
	 *
	 */
	public void setExcClassificationAsValue(Long ExcClassificationValue);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_exceptionRecord"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_EXCEPTIONRECORD = "exceptionRecord";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_EXCEPTIONRECORD = "X_exceptionRecord_64";

	/** Column to store the data (in case of relationship the definitiv column name) */
	String COL_NAME_EXCEPTIONRECORD = "X_exceptionRecord";


	/**
	 * Getter for property X_exceptionRecord
	 *
	 * @return The value of the property: (ExceptionRecord)
	 *
	 */
	public IMESExceptionRecord getExceptionRecord();

	/**
	 * Setter for property X_exceptionRecord
	 *
	 * @param ExceptionRecord the value to set
	 *
	 */
	public void setExceptionRecord(IMESExceptionRecord ExceptionRecord);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_exceptionResult"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_EXCEPTIONRESULT = "exceptionResult";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_EXCEPTIONRESULT = "X_exceptionResult_I";

	/** Column to store the data (in case of relationship the definitiv column name) */
	String COL_NAME_EXCEPTIONRESULT = "X_exceptionResult";


	/**
	 * Getter for property X_exceptionResult
	 *
	 * @return The value of the property: (Exception Result)
	 *
	 */
	public IMESChoiceElement getExceptionResult();

	/**
	 * Gets the meaning (name) of the choice element for the property X_exceptionResult.
	 *
	 * @return The meaning (name) of the choice element for the property X_exceptionResult.
	 *
	 */
	public String getExceptionResultAsMeaning();

	/**
	 * Gets the value (id) of the choice element for the property X_exceptionResult.
	 *
	 * @return The value (id) of the choice element for the property X_exceptionResult.
	 *
	 */
	public Long getExceptionResultAsValue();

	/**
	 * Setter for property X_exceptionResult
	 *
	 * @param ExceptionResult the value to set (the choiceElement checking will check if the choiceElement is part of the choicelist; if not, an exception will be thrown)
	 *
	 */
	public void setExceptionResult(IMESChoiceElement ExceptionResult);

	/**
	 * Sets the choice element by the meaning (name) for the property X_exceptionResult.
	 *
	 * @param ExceptionResultMeaning the choice element according to the meaning (name) to set
	 *
	 */
	public void setExceptionResultAsMeaning(String ExceptionResultMeaning);

	/**
	 * Sets the choice element by the value (id) for the property X_exceptionResult.
	 *
	 * @param ExceptionResultValue the choice element according to the value (id) to set
	 *
	 */
	public void setExceptionResultAsValue(Long ExceptionResultValue);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_externalIdentifier"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_EXTERNALIDENTIFIER = "externalIdentifier";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_EXTERNALIDENTIFIER = "X_externalIdentifier_S";

	/** Column to store the data (in case of relationship the definitiv column name) */
	String COL_NAME_EXTERNALIDENTIFIER = "X_externalIdentifier";


	/**
	 * Getter for property X_externalIdentifier
	 *
	 * @return The value of the property: ()
	 *
	 */
	public String getExternalIdentifier();

	/**
	 * Setter for property X_externalIdentifier
	 *
	 * @param ExternalIdentifier the value to set
	 *
	 */
	public void setExternalIdentifier(String ExternalIdentifier);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_identifier"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_IDENTIFIER = "identifier";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";

	/** Column to store the data (in case of relationship the definitiv column name) */
	String COL_NAME_IDENTIFIER = "X_identifier";


	/**
	 * Getter for property X_identifier
	 *
	 * @return The value of the property: (Identifier)
	 *
	 */
	public String getIdentifier();

	/**
	 * Setter for property X_identifier
	 *
	 * @param Identifier the value to set
	 *
	 */
	public void setIdentifier(String Identifier);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_isExceptionDescription"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_ISEXCEPTIONDESCRIPTION = "isExceptionDescription";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_ISEXCEPTIONDESCRIPTION = "X_isExceptionDescription_Y";

	/** Column to store the data (in case of relationship the definitiv column name) */
	String COL_NAME_ISEXCEPTIONDESCRIPTION = "X_isExceptionDescription";


	/**
	 * Getter for property X_isExceptionDescription
	 *
	 * @return The value of the property: ()
	 *
	 */
	public Boolean getIsExceptionDescription();

	/**
	 * Setter for property X_isExceptionDescription
	 *
	 * @param IsExceptionDescription the value to set
	 *
	 */
	public void setIsExceptionDescription(Boolean IsExceptionDescription);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_riskClass"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_RISKCLASS = "riskClass";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_RISKCLASS = "X_riskClass_I";

	/** Column to store the data (in case of relationship the definitiv column name) */
	String COL_NAME_RISKCLASS = "X_riskClass";


	/**
	 * Getter for property X_riskClass
	 *
	 * @return The value of the property: (Risk Class)
	 *
	 */
	public IMESChoiceElement getRiskClass();

	/**
	 * Gets the meaning (name) of the choice element for the property X_riskClass.
	 *
	 * @return The meaning (name) of the choice element for the property X_riskClass.
	 *
	 */
	public String getRiskClassAsMeaning();

	/**
	 * Gets the value (id) of the choice element for the property X_riskClass.
	 *
	 * @return The value (id) of the choice element for the property X_riskClass.
	 *
	 */
	public Long getRiskClassAsValue();

	/**
	 * Setter for property X_riskClass
	 *
	 * @param RiskClass the value to set (the choiceElement checking will check if the choiceElement is part of the choicelist; if not, an exception will be thrown)
	 *
	 */
	public void setRiskClass(IMESChoiceElement RiskClass);

	/**
	 * Sets the choice element by the meaning (name) for the property X_riskClass.
	 *
	 * @param RiskClassMeaning the choice element according to the meaning (name) to set
	 *
	 */
	public void setRiskClassAsMeaning(String RiskClassMeaning);

	/**
	 * Sets the choice element by the value (id) for the property X_riskClass.
	 *
	 * @param RiskClassValue the choice element according to the value (id) to set
	 *
	 */
	public void setRiskClassAsValue(Long RiskClassValue);


	/***********************************
	 * AT definition: "X_ExceptionComment" - Attribute "X_status"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_STATUS = "status";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_STATUS = "X_status_I";

	/** Column to store the data (in case of relationship the definitiv column name) */
	String COL_NAME_STATUS = "X_status";


	/**
	 * Getter for property X_status
	 *
	 * @return The value of the property: (Status)
	 *
	 */
	public IMESChoiceElement getStatus();

	/**
	 * Gets the meaning (name) of the choice element for the property X_status.
	 *
	 * @return The meaning (name) of the choice element for the property X_status.
	 *
	 */
	public String getStatusAsMeaning();

	/**
	 * Gets the value (id) of the choice element for the property X_status.
	 *
	 * @return The value (id) of the choice element for the property X_status.
	 *
	 */
	public Long getStatusAsValue();

	/**
	 * Setter for property X_status
	 *
	 * @param Status the value to set (the choiceElement checking will check if the choiceElement is part of the choicelist; if not, an exception will be thrown)
	 *
	 */
	public void setStatus(IMESChoiceElement Status);

	/**
	 * Sets the choice element by the meaning (name) for the property X_status.
	 *
	 * @param StatusMeaning the choice element according to the meaning (name) to set
	 *
	 */
	public void setStatusAsMeaning(String StatusMeaning);

	/**
	 * Sets the choice element by the value (id) for the property X_status.
	 *
	 * @param StatusValue the choice element according to the value (id) to set
	 *
	 */
	public void setStatusAsValue(Long StatusValue);

}
