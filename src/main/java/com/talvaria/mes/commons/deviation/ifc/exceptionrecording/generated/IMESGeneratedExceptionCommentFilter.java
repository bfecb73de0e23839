package com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionCommentFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.util.List;

/**
 * Interface of the filter class of generated class ExceptionComment
 */
public interface IMESGeneratedExceptionCommentFilter extends IMESATObjectFilter {



	/**
	 * Getter for the filtered objects
	 *
	 * @return The filtered objects as list
	 */
	public List<IMESExceptionComment> getFilteredObjects();


	/**
	 * Filter method for property X_capaId: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CapaID)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forCapaIdEqualTo(String value) throws DatasweepException;

	/**
	 * Filter method for property X_capaId: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CapaID)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forCapaIdNotEqualTo(String value) throws DatasweepException;

	/**
	 * Filter method for property X_capaId: Only objects with attributes whose String-representation contains the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CapaID)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forCapaIdContaining(String value) throws DatasweepException;

	/**
	 * Filter method for property X_capaId: Only objects with attributes whose String-representation starts with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CapaID)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forCapaIdStartingWith(String value) throws DatasweepException;

	/**
	 * Filter method for property X_comment: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Comment)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forCommentEqualTo(String value) throws DatasweepException;

	/**
	 * Filter method for property X_comment: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Comment)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forCommentNotEqualTo(String value) throws DatasweepException;

	/**
	 * Filter method for property X_comment: Only objects with attributes whose String-representation contains the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Comment)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forCommentContaining(String value) throws DatasweepException;

	/**
	 * Filter method for property X_comment: Only objects with attributes whose String-representation starts with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Comment)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forCommentStartingWith(String value) throws DatasweepException;

	/**
	 * Filter method for property X_communicationStatus: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CommunicationStatus)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forCommunicationStatusEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_communicationStatus: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CommunicationStatus)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forCommunicationStatusNotEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_communicationStatus: Only objects with a value less than the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CommunicationStatus)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forCommunicationStatusLessThan(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_communicationStatus: Only objects with a value greater than or equal to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CommunicationStatus)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forCommunicationStatusGreaterThanOrEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_excClassification: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExcClassification)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExcClassificationEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_excClassification: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExcClassification)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExcClassificationNotEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_excClassification: Only objects with a value less than the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExcClassification)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExcClassificationLessThan(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_excClassification: Only objects with a value greater than or equal to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExcClassification)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExcClassificationGreaterThanOrEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_exceptionRecord: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (IMESExceptionRecord of the property ExceptionRecord)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExceptionRecordEqualTo(IMESExceptionRecord value) throws DatasweepException;

	/**
	 * Filter method for property X_exceptionRecord: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (IMESExceptionRecord of the property ExceptionRecord)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExceptionRecordNotEqualTo(IMESExceptionRecord value) throws DatasweepException;

	/**
	 * Filter method for property X_exceptionResult: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExceptionResult)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExceptionResultEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_exceptionResult: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExceptionResult)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExceptionResultNotEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_exceptionResult: Only objects with a value less than the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExceptionResult)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExceptionResultLessThan(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_exceptionResult: Only objects with a value greater than or equal to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property ExceptionResult)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExceptionResultGreaterThanOrEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_externalIdentifier: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property ExternalIdentifier)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExternalIdentifierEqualTo(String value) throws DatasweepException;

	/**
	 * Filter method for property X_externalIdentifier: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property ExternalIdentifier)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExternalIdentifierNotEqualTo(String value) throws DatasweepException;

	/**
	 * Filter method for property X_externalIdentifier: Only objects with attributes whose String-representation contains the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property ExternalIdentifier)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExternalIdentifierContaining(String value) throws DatasweepException;

	/**
	 * Filter method for property X_externalIdentifier: Only objects with attributes whose String-representation starts with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property ExternalIdentifier)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forExternalIdentifierStartingWith(String value) throws DatasweepException;

	/**
	 * Filter method for property X_identifier: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Identifier)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forIdentifierEqualTo(String value) throws DatasweepException;

	/**
	 * Filter method for property X_identifier: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Identifier)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forIdentifierNotEqualTo(String value) throws DatasweepException;

	/**
	 * Filter method for property X_identifier: Only objects with attributes whose String-representation contains the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Identifier)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forIdentifierContaining(String value) throws DatasweepException;

	/**
	 * Filter method for property X_identifier: Only objects with attributes whose String-representation starts with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property Identifier)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forIdentifierStartingWith(String value) throws DatasweepException;

	/**
	 * Filter method for property X_isExceptionDescription: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Boolean of the property IsExceptionDescription)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forIsExceptionDescriptionEqualTo(Boolean value) throws DatasweepException;

	/**
	 * Filter method for property X_isExceptionDescription: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Boolean of the property IsExceptionDescription)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forIsExceptionDescriptionNotEqualTo(Boolean value) throws DatasweepException;

	/**
	 * Filter method for property X_riskClass: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property RiskClass)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forRiskClassEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_riskClass: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property RiskClass)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forRiskClassNotEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_riskClass: Only objects with a value less than the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property RiskClass)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forRiskClassLessThan(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_riskClass: Only objects with a value greater than or equal to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property RiskClass)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forRiskClassGreaterThanOrEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_status: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property Status)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forStatusEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_status: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property Status)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forStatusNotEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_status: Only objects with a value less than the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property Status)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forStatusLessThan(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_status: Only objects with a value greater than or equal to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property Status)
	 *
	 * @return this IMESExceptionCommentFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionCommentFilter forStatusGreaterThanOrEqualTo(Long value) throws DatasweepException;

}
