package com.talvaria.mes.commons.deviation.impl.exceptionrecording.generated;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This generated MESATObjectFilter is the subclass for the associated AT X_ExceptionRecord
 * 
 * Use the provided methods to retrieve a Filter result for all Records matching the values / criterias
 * set for the respective Attributes. 
 */
public abstract class MESGeneratedExceptionRecordFilter
	extends com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter 
	implements com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionRecordFilter
	{

	/**
	 * Filters are serializable; the version stays at 1, so changing the instance fields decides
	 * whether older serialized filters still load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Name of the application table queried; every "X_..." column literal in this class must exist
	 * in that table.
	 */
	protected static final String ATDEFINITION_NAME = "X_ExceptionRecord";

	/**
	 * Create generated ExceptionRecordFilterObject for given server
	 * Do NOT use general {@link #MESGeneratedExceptionRecordFilter()} if there are multiple servers!
	 * 
	 * @param server the server context
	 */
	public MESGeneratedExceptionRecordFilter(final Server server) {
		// Binds the filter to an explicit server, which is what to use when several servers are in
		// play.
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	 * Create generated ExceptionRecordFilterObject for server determined via current PCContext
	 */
	public MESGeneratedExceptionRecordFilter() {
		// The server is looked up once, here, from the current PCContext.
		this(PCContext.getServerImpl());
	}

	public java.util.List<com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord> getFilteredObjects() {
		// The element type of the returned list is set by the interface class passed here.
		return MESATObject.getFilteredMESATObjectList(this, com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.class);
	}

	/**
	 * Selects those ExceptionRecords where value of bookmark is equal to the provided value
	 * 
	 * @param bookmark
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forBookmarkEqualTo(final java.lang.Boolean bookmark)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Boolean column, so only equality and inequality exist. The cast succeeds only because
		// the concrete subclass also implements IMESExceptionRecordFilter; otherwise it throws
		// ClassCastException.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameEqualTo("X_bookmark",
					bookmark);
	}

	/**
	 * Selects those ExceptionRecords where value of bookmark is not equal to the provided value
	 * 
	 * @param bookmark
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forBookmarkNotEqualTo(final java.lang.Boolean bookmark)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inverse test on X_bookmark. A null argument is handed to the base filter unchanged.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameNotEqualTo("X_bookmark",
					bookmark);
	}

	/**
	 * Selects those ExceptionRecords where value of capaId contains the provided value
	 * 
	 * @param capaId
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forCapaIdContaining(final java.lang.String capaId)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Substring match on the raw argument; spaces are part of the pattern, so " 12" does not
		// match a stored "12".
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameContaining("X_capaId",
					capaId);
	}

	/**
	 * Selects those ExceptionRecords where value of capaId is equal to the provided value
	 * 
	 * @param capaId
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forCapaIdEqualTo(final java.lang.String capaId)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Whole-value match, unlike the Containing and StartingWith variants.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameEqualTo("X_capaId",
					capaId);
	}

	/**
	 * Selects those ExceptionRecords where value of capaId is not equal to the provided value
	 * 
	 * @param capaId
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forCapaIdNotEqualTo(final java.lang.String capaId)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inverse of forCapaIdEqualTo on the same column, X_capaId.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameNotEqualTo("X_capaId",
					capaId);
	}

	/**
	 * Selects those ExceptionRecords where value of capaId begins with the provided value
	 * 
	 * @param capaId
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forCapaIdStartingWith(final java.lang.String capaId)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Prefix match: "CA" selects "CAPA-1" but not "XCA".
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameStartingWith("X_capaId",
					capaId);
	}

	/**
	 * Selects those ExceptionRecords where value of communicationId contains the provided value
	 * 
	 * @param communicationId
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forCommunicationIdContaining(final java.lang.String communicationId)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Substring match on X_communicationId; the argument is used untrimmed, like every String
		// criterion here.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameContaining("X_communicationId",
					communicationId);
	}

	/**
	 * Selects those ExceptionRecords where value of communicationId is equal to the provided value
	 * 
	 * @param communicationId
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forCommunicationIdEqualTo(final java.lang.String communicationId)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Exact, untrimmed match on X_communicationId.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameEqualTo("X_communicationId",
					communicationId);
	}

	/**
	 * Selects those ExceptionRecords where value of communicationId is not equal to the provided value
	 * 
	 * @param communicationId
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forCommunicationIdNotEqualTo(final java.lang.String communicationId)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Opposite test to forCommunicationIdEqualTo for the same argument.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameNotEqualTo("X_communicationId",
					communicationId);
	}

	/**
	 * Selects those ExceptionRecords where value of communicationId begins with the provided value
	 * 
	 * @param communicationId
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forCommunicationIdStartingWith(final java.lang.String communicationId)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Prefix match on X_communicationId.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameStartingWith("X_communicationId",
					communicationId);
	}

	/**
	 * Selects those ExceptionRecords where value of communicationStatus is equal to the provided value
	 * 
	 * @param communicationStatus
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forCommunicationStatusEqualTo(final java.lang.Long communicationStatus)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Long column. Besides equality it offers an inclusive lower bound and an exclusive upper
		// bound, but no plain greater-than and no less-or-equal.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameEqualTo("X_communicationStatus",
					communicationStatus);
	}

	/**
	 * Selects those ExceptionRecords where value of communicationStatus is greater or equal than the provided value
	 * 
	 * @param communicationStatus
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forCommunicationStatusGreaterThanOrEqualTo(final java.lang.Long communicationStatus)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inclusive bound, so a status equal to the argument is selected.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameGreaterThanOrEqualTo("X_communicationStatus",
					communicationStatus);
	}

	/**
	 * Selects those ExceptionRecords where value of communicationStatus is less than provided value
	 * 
	 * @param communicationStatus
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forCommunicationStatusLessThan(final java.lang.Long communicationStatus)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Exclusive bound. With forCommunicationStatusGreaterThanOrEqualTo(2L) and this at 5L, a
		// row meets both when its value is 2, 3 or 4.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameLessThan("X_communicationStatus",
					communicationStatus);
	}

	/**
	 * Selects those ExceptionRecords where value of communicationStatus is not equal to the provided value
	 * 
	 * @param communicationStatus
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forCommunicationStatusNotEqualTo(final java.lang.Long communicationStatus)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inequality on X_communicationStatus; a null argument is passed on unchanged.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameNotEqualTo("X_communicationStatus",
					communicationStatus);
	}

	/**
	 * Selects those ExceptionRecords where value of description contains the provided value
	 * 
	 * @param description
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forDescriptionContaining(final java.lang.String description)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Substring match on X_description, argument untrimmed.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameContaining("X_description",
					description);
	}

	/**
	 * Selects those ExceptionRecords where value of description is equal to the provided value
	 * 
	 * @param description
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forDescriptionEqualTo(final java.lang.String description)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Whole-value match, so a stored description with trailing spaces needs them in the
		// argument too.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameEqualTo("X_description",
					description);
	}

	/**
	 * Selects those ExceptionRecords where value of description is not equal to the provided value
	 * 
	 * @param description
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forDescriptionNotEqualTo(final java.lang.String description)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inverse of forDescriptionEqualTo on the same column.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameNotEqualTo("X_description",
					description);
	}

	/**
	 * Selects those ExceptionRecords where value of description begins with the provided value
	 * 
	 * @param description
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forDescriptionStartingWith(final java.lang.String description)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Prefix match on X_description.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameStartingWith("X_description",
					description);
	}

	/**
	 * Selects those ExceptionRecords where value of excClassification is equal to the provided value
	 * 
	 * @param excClassification
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExcClassificationEqualTo(final java.lang.Long excClassification)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Compared as a Long value on the literal column X_excClassification.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameEqualTo("X_excClassification",
					excClassification);
	}

	/**
	 * Selects those ExceptionRecords where value of excClassification is greater or equal than the provided value
	 * 
	 * @param excClassification
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExcClassificationGreaterThanOrEqualTo(final java.lang.Long excClassification)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inclusive lower bound: the argument value itself matches.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameGreaterThanOrEqualTo("X_excClassification",
					excClassification);
	}

	/**
	 * Selects those ExceptionRecords where value of excClassification is less than provided value
	 * 
	 * @param excClassification
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExcClassificationLessThan(final java.lang.Long excClassification)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Exclusive upper bound. To include n, pass n + 1, but for n = Long.MAX_VALUE that sum
		// overflows to a negative number.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameLessThan("X_excClassification",
					excClassification);
	}

	/**
	 * Selects those ExceptionRecords where value of excClassification is not equal to the provided value
	 * 
	 * @param excClassification
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExcClassificationNotEqualTo(final java.lang.Long excClassification)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inequality on X_excClassification.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameNotEqualTo("X_excClassification",
					excClassification);
	}

	/**
	 * Selects those ExceptionRecords where value of exceptionCategory is equal to the provided value
	 * 
	 * @param exceptionCategory
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExceptionCategoryEqualTo(final java.lang.Long exceptionCategory)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Equality on the Long column X_exceptionCategory.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameEqualTo("X_exceptionCategory",
					exceptionCategory);
	}

	/**
	 * Selects those ExceptionRecords where value of exceptionCategory is greater or equal than the provided value
	 * 
	 * @param exceptionCategory
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExceptionCategoryGreaterThanOrEqualTo(final java.lang.Long exceptionCategory)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inclusive lower bound on X_exceptionCategory.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameGreaterThanOrEqualTo("X_exceptionCategory",
					exceptionCategory);
	}

	/**
	 * Selects those ExceptionRecords where value of exceptionCategory is less than provided value
	 * 
	 * @param exceptionCategory
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExceptionCategoryLessThan(final java.lang.Long exceptionCategory)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Exclusive upper bound. With a lower bound of 1 and this at 1, no value can meet both.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameLessThan("X_exceptionCategory",
					exceptionCategory);
	}

	/**
	 * Selects those ExceptionRecords where value of exceptionCategory is not equal to the provided value
	 * 
	 * @param exceptionCategory
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExceptionCategoryNotEqualTo(final java.lang.Long exceptionCategory)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inequality on X_exceptionCategory.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameNotEqualTo("X_exceptionCategory",
					exceptionCategory);
	}

	/**
	 * Selects those ExceptionRecords where value of exceptionCause is equal to the provided value
	 * 
	 * @param exceptionCause
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExceptionCauseEqualTo(final java.lang.Long exceptionCause)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Equality on the Long column X_exceptionCause; null is passed on unchanged.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameEqualTo("X_exceptionCause",
					exceptionCause);
	}

	/**
	 * Selects those ExceptionRecords where value of exceptionCause is greater or equal than the provided value
	 * 
	 * @param exceptionCause
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExceptionCauseGreaterThanOrEqualTo(final java.lang.Long exceptionCause)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inclusive lower bound on X_exceptionCause.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameGreaterThanOrEqualTo("X_exceptionCause",
					exceptionCause);
	}

	/**
	 * Selects those ExceptionRecords where value of exceptionCause is less than provided value
	 * 
	 * @param exceptionCause
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExceptionCauseLessThan(final java.lang.Long exceptionCause)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Exclusive upper bound on X_exceptionCause.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameLessThan("X_exceptionCause",
					exceptionCause);
	}

	/**
	 * Selects those ExceptionRecords where value of exceptionCause is not equal to the provided value
	 * 
	 * @param exceptionCause
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExceptionCauseNotEqualTo(final java.lang.Long exceptionCause)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inequality on X_exceptionCause.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameNotEqualTo("X_exceptionCause",
					exceptionCause);
	}

	/**
	 * Selects those ExceptionRecords where value of exceptionResult is equal to the provided value
	 * 
	 * @param exceptionResult
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExceptionResultEqualTo(final java.lang.Long exceptionResult)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Equality on the Long column X_exceptionResult.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameEqualTo("X_exceptionResult",
					exceptionResult);
	}

	/**
	 * Selects those ExceptionRecords where value of exceptionResult is greater or equal than the provided value
	 * 
	 * @param exceptionResult
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExceptionResultGreaterThanOrEqualTo(final java.lang.Long exceptionResult)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inclusive lower bound on X_exceptionResult.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameGreaterThanOrEqualTo("X_exceptionResult",
					exceptionResult);
	}

	/**
	 * Selects those ExceptionRecords where value of exceptionResult is less than provided value
	 * 
	 * @param exceptionResult
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExceptionResultLessThan(final java.lang.Long exceptionResult)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Exclusive upper bound on X_exceptionResult; the argument value itself is not selected.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameLessThan("X_exceptionResult",
					exceptionResult);
	}

	/**
	 * Selects those ExceptionRecords where value of exceptionResult is not equal to the provided value
	 * 
	 * @param exceptionResult
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExceptionResultNotEqualTo(final java.lang.Long exceptionResult)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inequality on X_exceptionResult.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameNotEqualTo("X_exceptionResult",
					exceptionResult);
	}

	/**
	 * Selects those ExceptionRecords where value of externalIdentifier contains the provided value
	 * 
	 * @param externalIdentifier
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExternalIdentifierContaining(final java.lang.String externalIdentifier)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Substring match on X_externalIdentifier, argument untrimmed.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameContaining("X_externalIdentifier",
					externalIdentifier);
	}

	/**
	 * Selects those ExceptionRecords where value of externalIdentifier is equal to the provided value
	 * 
	 * @param externalIdentifier
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExternalIdentifierEqualTo(final java.lang.String externalIdentifier)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Exact match on X_externalIdentifier; surrounding spaces must match too.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameEqualTo("X_externalIdentifier",
					externalIdentifier);
	}

	/**
	 * Selects those ExceptionRecords where value of externalIdentifier is not equal to the provided value
	 * 
	 * @param externalIdentifier
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExternalIdentifierNotEqualTo(final java.lang.String externalIdentifier)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inverse of forExternalIdentifierEqualTo.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameNotEqualTo("X_externalIdentifier",
					externalIdentifier);
	}

	/**
	 * Selects those ExceptionRecords where value of externalIdentifier begins with the provided value
	 * 
	 * @param externalIdentifier
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forExternalIdentifierStartingWith(final java.lang.String externalIdentifier)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Prefix match on X_externalIdentifier.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameStartingWith("X_externalIdentifier",
					externalIdentifier);
	}

	/**
	 * Selects those ExceptionRecords where value of identifier contains the provided value
	 * 
	 * @param identifier
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forIdentifierContaining(final java.lang.String identifier)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Substring match on X_identifier, argument untrimmed.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameContaining("X_identifier",
					identifier);
	}

	/**
	 * Selects those ExceptionRecords where value of identifier is equal to the provided value
	 * 
	 * @param identifier
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forIdentifierEqualTo(final java.lang.String identifier)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Exact match on X_identifier.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameEqualTo("X_identifier",
					identifier);
	}

	/**
	 * Selects those ExceptionRecords where value of identifier is not equal to the provided value
	 * 
	 * @param identifier
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forIdentifierNotEqualTo(final java.lang.String identifier)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inverse of forIdentifierEqualTo.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameNotEqualTo("X_identifier",
					identifier);
	}

	/**
	 * Selects those ExceptionRecords where value of identifier begins with the provided value
	 * 
	 * @param identifier
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forIdentifierStartingWith(final java.lang.String identifier)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Prefix match on X_identifier.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameStartingWith("X_identifier",
					identifier);
	}

	/**
	 * Selects those ExceptionRecords where value of riskClass is equal to the provided value
	 * 
	 * @param riskClass
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forRiskClassEqualTo(final java.lang.Long riskClass)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Equality on the Long column X_riskClass.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameEqualTo("X_riskClass",
					riskClass);
	}

	/**
	 * Selects those ExceptionRecords where value of riskClass is greater or equal than the provided value
	 * 
	 * @param riskClass
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forRiskClassGreaterThanOrEqualTo(final java.lang.Long riskClass)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inclusive lower bound on X_riskClass.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameGreaterThanOrEqualTo("X_riskClass",
					riskClass);
	}

	/**
	 * Selects those ExceptionRecords where value of riskClass is less than provided value
	 * 
	 * @param riskClass
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forRiskClassLessThan(final java.lang.Long riskClass)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Exclusive upper bound on X_riskClass. Bounds 1 and 3 together select 1 and 2.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameLessThan("X_riskClass",
					riskClass);
	}

	/**
	 * Selects those ExceptionRecords where value of riskClass is not equal to the provided value
	 * 
	 * @param riskClass
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forRiskClassNotEqualTo(final java.lang.Long riskClass)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inequality on X_riskClass.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameNotEqualTo("X_riskClass",
					riskClass);
	}

	/**
	 * Selects those ExceptionRecords where value of status is equal to the provided value
	 * 
	 * @param status
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forStatusEqualTo(final java.lang.Long status)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Equality on the Long column X_status.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameEqualTo("X_status",
					status);
	}

	/**
	 * Selects those ExceptionRecords where value of status is greater or equal than the provided value
	 * 
	 * @param status
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forStatusGreaterThanOrEqualTo(final java.lang.Long status)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inclusive lower bound on X_status.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameGreaterThanOrEqualTo("X_status",
					status);
	}

	/**
	 * Selects those ExceptionRecords where value of status is less than provided value
	 * 
	 * @param status
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forStatusLessThan(final java.lang.Long status)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Exclusive upper bound on X_status; pair with the lower bound for a half-open range.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameLessThan("X_status",
					status);
	}

	/**
	 * Selects those ExceptionRecords where value of status is not equal to the provided value
	 * 
	 * @param status
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter 
		forStatusNotEqualTo(final java.lang.Long status)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inequality on X_status; null is passed on unchanged.
		return (com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter)
			forColumnNameNotEqualTo("X_status",
					status);
	}

}
