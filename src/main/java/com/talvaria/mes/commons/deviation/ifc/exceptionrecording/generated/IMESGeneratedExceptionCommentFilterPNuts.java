package com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * Interface of the filter class of generated class ExceptionComment for PNuts (Stored procedure calls)
 */
public interface IMESGeneratedExceptionCommentFilterPNuts extends IMESATObjectFilterPNuts {



	/**
	 * Getter for the filtered objects
	 *
	 * @return The filtered objects as list
	 */
	public Response getFilteredObjects();


	/**
	 * Filter method for property X_capaId: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CapaID)
	 *
	 * 
	 */
	public Response forCapaIdEqualTo(String value);

	/**
	 * Filter method for property X_capaId: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CapaID)
	 *
	 * 
	 */
	public Response forCapaIdNotEqualTo(String value);

	/**
	 * Filter method for property X_capaId: Only objects with attributes whose String-representation contains the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CapaID)
	 *
	 * 
	 */
	public Response forCapaIdContaining(String value);

	/**
	 * Filter method for property X_capaId: Only objects with attributes whose String-representation starts with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CapaID)
	 *
	 * 
	 */
	public Response forCapaIdStartingWith(String value);

	/**
	 * Filter method for property X_comment: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Comment)
	 *
	 * 
	 */
	public Response forCommentEqualTo(String value);

	/**
	 * Filter method for property X_comment: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Comment)
	 *
	 * 
	 */
	public Response forCommentNotEqualTo(String value);

	/**
	 * Filter method for property X_comment: Only objects with attributes whose String-representation contains the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Comment)
	 *
	 * 
	 */
	public Response forCommentContaining(String value);

	/**
	 * Filter method for property X_comment: Only objects with attributes whose String-representation starts with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Comment)
	 *
	 * 
	 */
	public Response forCommentStartingWith(String value);

	/**
	 * Filter method for property X_communicationStatus: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CommunicationStatus)
	 *
	 * 
	 */
	public Response forCommunicationStatusEqualTo(Long value);

	/**
	 * Filter method for property X_communicationStatus: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CommunicationStatus)
	 *
	 * 
	 */
	public Response forCommunicationStatusNotEqualTo(Long value);

	/**
	 * Filter method for property X_communicationStatus: Only objects with a value less than the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CommunicationStatus)
	 *
	 * 
	 */
	public Response forCommunicationStatusLessThan(Long value);

	/**
	 * Filter method for property X_communicationStatus: Only objects with a value greater than or equal to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CommunicationStatus)
	 *
	 * 
	 */
	public Response forCommunicationStatusGreaterThanOrEqualTo(Long value);

	/**
	 * Filter method for property X_excClassification: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExcClassification)
	 *
	 * 
	 */
	public Response forExcClassificationEqualTo(Long value);

	/**
	 * Filter method for property X_excClassification: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExcClassification)
	 *
	 * 
	 */
	public Response forExcClassificationNotEqualTo(Long value);

	/**
	 * Filter method for property X_excClassification: Only objects with a value less than the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExcClassification)
	 *
	 * 
	 */
	public Response forExcClassificationLessThan(Long value);

	/**
	 * Filter method for property X_excClassification: Only objects with a value greater than or equal to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExcClassification)
	 *
	 * 
	 */
	public Response forExcClassificationGreaterThanOrEqualTo(Long value);

	/**
	 * Filter method for property X_exceptionRecord: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (IMESExceptionRecord of the property ExceptionRecord)
	 *
	 * 
	 */
	public Response forExceptionRecordEqualTo(IMESExceptionRecord value);

	/**
	 * Filter method for property X_exceptionRecord: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (IMESExceptionRecord of the property ExceptionRecord)
	 *
	 * 
	 */
	public Response forExceptionRecordNotEqualTo(IMESExceptionRecord value);

	/**
	 * Filter method for property X_exceptionResult: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExceptionResult)
	 *
	 * 
	 */
	public Response forExceptionResultEqualTo(Long value);

	/**
	 * Filter method for property X_exceptionResult: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExceptionResult)
	 *
	 * 
	 */
	public Response forExceptionResultNotEqualTo(Long value);

	/**
	 * Filter method for property X_exceptionResult: Only objects with a value less than the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExceptionResult)
	 *
	 * 
	 */
	public Response forExceptionResultLessThan(Long value);

	/**
	 * Filter method for property X_exceptionResult: Only objects with a value greater than or equal to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExceptionResult)
	 *
	 * 
	 */
	public Response forExceptionResultGreaterThanOrEqualTo(Long value);

	/**
	 * Filter method for property X_externalIdentifier: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property ExternalIdentifier)
	 *
	 * 
	 */
	public Response forExternalIdentifierEqualTo(String value);

	/**
	 * Filter method for property X_externalIdentifier: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property ExternalIdentifier)
	 *
	 * 
	 */
	public Response forExternalIdentifierNotEqualTo(String value);

	/**
	 * Filter method for property X_externalIdentifier: Only objects with attributes whose String-representation contains the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property ExternalIdentifier)
	 *
	 * 
	 */
	public Response forExternalIdentifierContaining(String value);

	/**
	 * Filter method for property X_externalIdentifier: Only objects with attributes whose String-representation starts with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property ExternalIdentifier)
	 *
	 * 
	 */
	public Response forExternalIdentifierStartingWith(String value);

	/**
	 * Filter method for property X_identifier: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Identifier)
	 *
	 * 
	 */
	public Response forIdentifierEqualTo(String value);

	/**
	 * Filter method for property X_identifier: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Identifier)
	 *
	 * 
	 */
	public Response forIdentifierNotEqualTo(String value);

	/**
	 * Filter method for property X_identifier: Only objects with attributes whose String-representation contains the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Identifier)
	 *
	 * 
	 */
	public Response forIdentifierContaining(String value);

	/**
	 * Filter method for property X_identifier: Only objects with attributes whose String-representation starts with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Identifier)
	 *
	 * 
	 */
	public Response forIdentifierStartingWith(String value);

	/**
	 * Filter method for property X_isExceptionDescription: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Boolean of the property IsExceptionDescription)
	 *
	 * 
	 */
	public Response forIsExceptionDescriptionEqualTo(Boolean value);

	/**
	 * Filter method for property X_isExceptionDescription: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Boolean of the property IsExceptionDescription)
	 *
	 * 
	 */
	public Response forIsExceptionDescriptionNotEqualTo(Boolean value);

	/**
	 * Filter method for property X_riskClass: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property RiskClass)
	 *
	 * 
	 */
	public Response forRiskClassEqualTo(Long value);

	/**
	 * Filter method for property X_riskClass: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property RiskClass)
	 *
	 * 
	 */
	public Response forRiskClassNotEqualTo(Long value);

	/**
	 * Filter method for property X_riskClass: Only objects with a value less than the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property RiskClass)
	 *
	 * 
	 */
	public Response forRiskClassLessThan(Long value);

	/**
	 * Filter method for property X_riskClass: Only objects with a value greater than or equal to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property RiskClass)
	 *
	 * 
	 */
	public Response forRiskClassGreaterThanOrEqualTo(Long value);

	/**
	 * Filter method for property X_status: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property Status)
	 *
	 * 
	 */
	public Response forStatusEqualTo(Long value);

	/**
	 * Filter method for property X_status: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property Status)
	 *
	 * 
	 */
	public Response forStatusNotEqualTo(Long value);

	/**
	 * Filter method for property X_status: Only objects with a value less than the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property Status)
	 *
	 * 
	 */
	public Response forStatusLessThan(Long value);

	/**
	 * Filter method for property X_status: Only objects with a value greater than or equal to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property Status)
	 *
	 * 
	 */
	public Response forStatusGreaterThanOrEqualTo(Long value);

}
