package com.talvaria.mes.commons.deviation.impl.exceptionrecording.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionCommentFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionCommentFilter;

import java.util.List;

/**
 * Base class of the filter for exception comment objects (ATDefinition X_ExceptionComment).
 */
public abstract class MESGeneratedExceptionCommentFilter extends MESATObjectFilter implements IMESGeneratedExceptionCommentFilter
{
	/**
	 * Changing this value makes filters serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This object's ATDefinitionName: X_ExceptionComment
	 */
	protected static final String ATDEFINITION_NAME = "X_ExceptionComment";

	/**
	 * Constructor
	 * @param server The {@link Server} this filter works on.
	 */
	public MESGeneratedExceptionCommentFilter(Server server)
	{
		// Must match the name returned by MESGeneratedExceptionComment.getATDefinitionName;
		// ATDEFINITION_NAME holds the same string but is not used here.
		super(server, "X_ExceptionComment");
	}
	
	/**
	 * Default-Constructor. Calls other constructor with {@link PCContext#getServerImpl()} as argument.
	 */
	public MESGeneratedExceptionCommentFilter()
	{
		// Uses the server from PCContext; use the other constructor to filter on a specific
		// server.
		this(PCContext.getServerImpl());
	}
	
	/**
	 * The filtered list of objects returned from server (cast to derived objects)
	 * @return List<IMESExceptionComment> The (generic typed) list of objects.
	 */
	public List<IMESExceptionComment> getFilteredObjects()
	{
		// The rows found by this filter are returned as IMESExceptionComment objects; the element
		// type is fixed by the class argument.
		return MESATObject.getFilteredMESATObjectList(this, IMESExceptionComment.class);
	}
	
	
	/**
	 * Capa ID CONTAINING-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forCapaIdContaining(String value) throws DatasweepException
	{
		// The cast succeeds only if the concrete subclass implements IMESExceptionCommentFilter,
		// since this abstract class itself implements only IMESGeneratedExceptionCommentFilter.
		// The same holds for every for-method below.
		return (IMESExceptionCommentFilter) forColumnNameContaining("X_capaId", value);
	}
	
	/**
	 * Capa ID EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forCapaIdEqualTo(String value) throws DatasweepException
	{
		// Column names in this filter must match the ones MESGeneratedExceptionComment reads and
		// writes, here "X_capaId".
		return (IMESExceptionCommentFilter) forColumnNameEqualTo("X_capaId", value);
	}
	
	/**
	 * Capa ID NOT EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forCapaIdNotEqualTo(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameNotEqualTo("X_capaId", value);
	}
	
	/**
	 * Capa ID STARTING WITH-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forCapaIdStartingWith(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameStartingWith("X_capaId", value);
	}
	
	/**
	 * Comment CONTAINING-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forCommentContaining(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameContaining("X_comment", value);
	}
	
	/**
	 * Comment EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forCommentEqualTo(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameEqualTo("X_comment", value);
	}
	
	/**
	 * Comment NOT EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forCommentNotEqualTo(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameNotEqualTo("X_comment", value);
	}
	
	/**
	 * Comment STARTING WITH-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forCommentStartingWith(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameStartingWith("X_comment", value);
	}
	
	/**
	 * Compares the Communication Status with 'EQUAL-TO' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forCommunicationStatusEqualTo(Long value) throws DatasweepException
	{
		// Choice-list columns are filtered by their stored numeric value, so pass
		// IMESChoiceElement.getValue() or the AsValue getter's result, not the meaning.
		return (IMESExceptionCommentFilter) forColumnNameEqualTo("X_communicationStatus", value);
	}
	
	/**
	 * Compares the Communication Status with 'GREATER-THAN-OR-EQUAL-TO' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forCommunicationStatusGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		// The bound is inclusive, so a value of 10 matches 10 and above.
		return (IMESExceptionCommentFilter) forColumnNameGreaterThanOrEqualTo("X_communicationStatus", value);
	}
	
	/**
	 * Compares the Communication Status with 'LESS-THAN' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forCommunicationStatusLessThan(Long value) throws DatasweepException
	{
		// The bound is exclusive, and there is no LESS-THAN-OR-EQUAL or GREATER-THAN variant;
		// shift by one instead, so "at most 5" becomes LessThan(6).
		return (IMESExceptionCommentFilter) forColumnNameLessThan("X_communicationStatus", value);
	}
	
	/**
	 * Communication Status NOT EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forCommunicationStatusNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameNotEqualTo("X_communicationStatus", value);
	}
	
	/**
	 * Compares the Classification with 'EQUAL-TO' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExcClassificationEqualTo(Long value) throws DatasweepException
	{
		// Range comparisons use the numeric values stored for the choice list, not any order of
		// the meanings.
		return (IMESExceptionCommentFilter) forColumnNameEqualTo("X_excClassification", value);
	}
	
	/**
	 * Compares the Classification with 'GREATER-THAN-OR-EQUAL-TO' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExcClassificationGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameGreaterThanOrEqualTo("X_excClassification", value);
	}
	
	/**
	 * Compares the Classification with 'LESS-THAN' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExcClassificationLessThan(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameLessThan("X_excClassification", value);
	}
	
	/**
	 * Classification NOT EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExcClassificationNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameNotEqualTo("X_excClassification", value);
	}
	
	/**
	 * Exception Record EQUAL-filter for the result to filter<br>
	 * @param value IMESExceptionRecord Can be null.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExceptionRecordEqualTo(IMESExceptionRecord value) throws DatasweepException
	{
		// The record is compared by its key; a null record passes null as the compared value.
		return (IMESExceptionCommentFilter) forColumnNameEqualTo("X_exceptionRecord", (value == null ? null : value.getKey()));
	}
	
	/**
	 * Exception Record NOT EQUAL-filter for the result to filter<br>
	 * @param value IMESExceptionRecord Can be null.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExceptionRecordNotEqualTo(IMESExceptionRecord value) throws DatasweepException
	{
		// Compared by key as in the EQUAL variant; a null record passes null.
		return (IMESExceptionCommentFilter) forColumnNameNotEqualTo("X_exceptionRecord", (value == null ? null : value.getKey()));
	}
	
	/**
	 * Compares the Exception Result with 'EQUAL-TO' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExceptionResultEqualTo(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameEqualTo("X_exceptionResult", value);
	}
	
	/**
	 * Compares the Exception Result with 'GREATER-THAN-OR-EQUAL-TO' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExceptionResultGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameGreaterThanOrEqualTo("X_exceptionResult", value);
	}
	
	/**
	 * Compares the Exception Result with 'LESS-THAN' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExceptionResultLessThan(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameLessThan("X_exceptionResult", value);
	}
	
	/**
	 * Exception Result NOT EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExceptionResultNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameNotEqualTo("X_exceptionResult", value);
	}
	
	/**
	 * External Identifier CONTAINING-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExternalIdentifierContaining(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameContaining("X_externalIdentifier", value);
	}
	
	/**
	 * External Identifier EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExternalIdentifierEqualTo(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameEqualTo("X_externalIdentifier", value);
	}
	
	/**
	 * External Identifier NOT EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExternalIdentifierNotEqualTo(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameNotEqualTo("X_externalIdentifier", value);
	}
	
	/**
	 * External Identifier STARTING WITH-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forExternalIdentifierStartingWith(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameStartingWith("X_externalIdentifier", value);
	}
	
	/**
	 * Identifier CONTAINING-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forIdentifierContaining(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameContaining("X_identifier", value);
	}
	
	/**
	 * Identifier EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forIdentifierEqualTo(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameEqualTo("X_identifier", value);
	}
	
	/**
	 * Identifier NOT EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forIdentifierNotEqualTo(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameNotEqualTo("X_identifier", value);
	}
	
	/**
	 * Identifier STARTING WITH-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forIdentifierStartingWith(String value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameStartingWith("X_identifier", value);
	}
	
	/**
	 * Compares the Exception Description with 'EQUAL-TO' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forIsExceptionDescriptionEqualTo(Boolean value) throws DatasweepException
	{
		// Boolean column; only EQUAL and NOT EQUAL variants exist, and a null value is passed
		// through unchanged.
		return (IMESExceptionCommentFilter) forColumnNameEqualTo("X_isExceptionDescription", value);
	}
	
	/**
	 * Exception Description NOT EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forIsExceptionDescriptionNotEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameNotEqualTo("X_isExceptionDescription", value);
	}
	
	/**
	 * Compares the Risk with 'EQUAL-TO' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forRiskClassEqualTo(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameEqualTo("X_riskClass", value);
	}
	
	/**
	 * Compares the Risk with 'GREATER-THAN-OR-EQUAL-TO' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forRiskClassGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameGreaterThanOrEqualTo("X_riskClass", value);
	}
	
	/**
	 * Compares the Risk with 'LESS-THAN' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forRiskClassLessThan(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameLessThan("X_riskClass", value);
	}
	
	/**
	 * Risk NOT EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forRiskClassNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameNotEqualTo("X_riskClass", value);
	}
	
	/**
	 * Compares the Status with 'EQUAL-TO' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forStatusEqualTo(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameEqualTo("X_status", value);
	}
	
	/**
	 * Compares the Status with 'GREATER-THAN-OR-EQUAL-TO' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forStatusGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameGreaterThanOrEqualTo("X_status", value);
	}
	
	/**
	 * Compares the Status with 'LESS-THAN' for the result to filter
	 * @param value The value to compare with.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forStatusLessThan(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameLessThan("X_status", value);
	}
	
	/**
	 * Status NOT EQUAL-filter for the result to filter
	 * @param value The value to filter for.
	 * @return IMESExceptionCommentFilter (this)
	 */
	public IMESExceptionCommentFilter forStatusNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESExceptionCommentFilter) forColumnNameNotEqualTo("X_status", value);
	}
}
