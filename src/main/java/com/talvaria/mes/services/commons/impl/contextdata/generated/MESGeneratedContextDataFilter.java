/*
 * Query builder for context-data records stored under the definition named by ATDEFINITION_NAME.
 * Each for... method adds one condition on a single X_-prefixed column through an inherited
 * forColumnName... call and returns the result cast to IMESContextDataFilter, so conditions chain,
 * as the service chains context ID and then data key. getFilteredObjects then runs the built query
 * and returns the rows typed as IMESContextData. The BigDecimal conditions are the only ones that
 * convert their argument first, into a MeasuredValue.
 */
package com.talvaria.mes.services.commons.impl.contextdata.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This class has been auto generated. Please do not change.
 * G e n e r a t e d !!
 */
@SuppressWarnings("rawtypes")
public abstract class MESGeneratedContextDataFilter extends com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter
	implements com.talvaria.mes.services.commons.ifc.contextdata.generated.IMESGeneratedContextDataFilter {
	private static final long serialVersionUID = 1L;

    /**
     * Reaches the base constructor through the server constructor, which the no-argument
     * constructor also calls, so every instance queries this one definition.
     */
    protected static final String ATDEFINITION_NAME = "X_ContextData";
	
	public MESGeneratedContextDataFilter(Server dgtServer) {
		super(dgtServer, ATDEFINITION_NAME);
	}

	/**
	 * Resolves the server with PCContext.getServerImpl() at construction time;
	 * MESContextDataFilter() and its createFilter factory rely on this constructor.
	 */
	public MESGeneratedContextDataFilter() {
		this(PCContext.getServerImpl());
	}

	@Override
	@SuppressWarnings({"unchecked" })
	public java.util.List<com.talvaria.mes.services.commons.ifc.contextdata.IMESContextData> getFilteredObjects() {
		// Runs the accumulated conditions and converts each row to IMESContextData through
		// MESATObject.getFilteredMESATObjectList; the unchecked suppression covers the generic
		// list return. The service treats an empty list as absence and more than one row as an
		// error.
		return MESATObject.getFilteredMESATObjectList(this, com.talvaria.mes.services.commons.ifc.contextdata.IMESContextData.class);
	}


	/**
	 * The decimal column is compared as a MeasuredValue: a non-null argument is wrapped by
	 * MeasuredValueUtilities.createMV, while null stays null and is handed on as is. The same
	 * conversion precedes the greater-or-equal, less-than and not-equal variants below.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forBigDecimalValueEqualTo(java.math.BigDecimal bigDecimalValue_Comparator) throws DatasweepException {
		final MeasuredValue bigDecimalValueMV =  bigDecimalValue_Comparator == null ? null : MeasuredValueUtilities.createMV(bigDecimalValue_Comparator, "");
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameEqualTo("X_bigDecimalValue", bigDecimalValueMV);
	}

	/**
	 * Only a greater-or-equal and a less-than form exist, so a range combines the two as a
	 * half-open interval, e.g. at least 1.5 and below 2.5 includes 1.5 but excludes 2.5.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forBigDecimalValueGreaterThanOrEqualTo(java.math.BigDecimal bigDecimalValue_Comparator) throws DatasweepException {
		final MeasuredValue bigDecimalValueMV =  bigDecimalValue_Comparator == null ? null : MeasuredValueUtilities.createMV(bigDecimalValue_Comparator, "");
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameGreaterThanOrEqualTo("X_bigDecimalValue", bigDecimalValueMV);
	}

	/**
	 * Strict upper bound, the counterpart of the inclusive lower bound above.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forBigDecimalValueLessThan(java.math.BigDecimal bigDecimalValue_Comparator) throws DatasweepException {
		final MeasuredValue bigDecimalValueMV =  bigDecimalValue_Comparator == null ? null : MeasuredValueUtilities.createMV(bigDecimalValue_Comparator, "");
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameLessThan("X_bigDecimalValue", bigDecimalValueMV);
	}

	/**
	 * Inequality on the converted decimal; null is forwarded unconverted, as in the other decimal
	 * conditions.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forBigDecimalValueNotEqualTo(java.math.BigDecimal bigDecimalValue_Comparator) throws DatasweepException {
		final MeasuredValue bigDecimalValueMV =  bigDecimalValue_Comparator == null ? null : MeasuredValueUtilities.createMV(bigDecimalValue_Comparator, "");
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameNotEqualTo("X_bigDecimalValue", bigDecimalValueMV);
	}


	/**
	 * Boolean conditions pass the Boolean straight to the base call; only equality and inequality
	 * are offered.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forBooleanValueEqualTo(java.lang.Boolean booleanValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameEqualTo("X_booleanValue", booleanValue_Comparator);
	}

	/**
	 * Null is forwarded unchanged here as well, with no conversion step.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forBooleanValueNotEqualTo(java.lang.Boolean booleanValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameNotEqualTo("X_booleanValue", booleanValue_Comparator);
	}


	/**
	 * Context ID conditions cover substring, exact, inequality and prefix matches on X_contextID;
	 * the service's own lookups use only the exact form.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forContextIDContaining(java.lang.String contextID_SubString) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameContaining("X_contextID", contextID_SubString);
	}

	/**
	 * Used by MESContextDataService both for its single-record lookup and for its per-order
	 * filter, where the comparator is the order name.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forContextIDEqualTo(java.lang.String contextID_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameEqualTo("X_contextID", contextID_Comparator);
	}

	/**
	 * Excludes one context ID; other conditions on the same filter still apply alongside it.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forContextIDNotEqualTo(java.lang.String contextID_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameNotEqualTo("X_contextID", contextID_Comparator);
	}

	/**
	 * Prefix match on the context ID string.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forContextIDStartingWith(java.lang.String contextID_SubString) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameStartingWith("X_contextID", contextID_SubString);
	}


	/**
	 * Data key conditions mirror the context ID set on column X_dataKey; combined with
	 * forContextIDEqualTo they identify a single entry.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forDataKeyContaining(java.lang.String dataKey_SubString) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameContaining("X_dataKey", dataKey_SubString);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forDataKeyEqualTo(java.lang.String dataKey_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameEqualTo("X_dataKey", dataKey_Comparator);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forDataKeyNotEqualTo(java.lang.String dataKey_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameNotEqualTo("X_dataKey", dataKey_Comparator);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forDataKeyStartingWith(java.lang.String dataKey_SubString) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameStartingWith("X_dataKey", dataKey_SubString);
	}


	/**
	 * Data type conditions compare the stored type name string, the value written from
	 * DataType.getDataTypeName when an entry is created, so a comparator must use that same name.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forDataTypeContaining(java.lang.String dataType_SubString) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameContaining("X_dataType", dataType_SubString);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forDataTypeEqualTo(java.lang.String dataType_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameEqualTo("X_dataType", dataType_Comparator);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forDataTypeNotEqualTo(java.lang.String dataType_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameNotEqualTo("X_dataType", dataType_Comparator);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forDataTypeStartingWith(java.lang.String dataType_SubString) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameStartingWith("X_dataType", dataType_SubString);
	}


	/**
	 * Duration conditions take the raw Long held in X_durationValue, the form MESContextData
	 * stores after MESDuration.toLong, not a MESDuration; a MESDuration must be converted with
	 * MESDuration.toLong before filtering.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forDurationValueEqualTo(java.lang.Long durationValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameEqualTo("X_durationValue", durationValue_Comparator);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forDurationValueGreaterThanOrEqualTo(java.lang.Long durationValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameGreaterThanOrEqualTo("X_durationValue", durationValue_Comparator);
	}

	/**
	 * Strict upper bound on the stored Long; the lower-bound form above is inclusive.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forDurationValueLessThan(java.lang.Long durationValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameLessThan("X_durationValue", durationValue_Comparator);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forDurationValueNotEqualTo(java.lang.Long durationValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameNotEqualTo("X_durationValue", durationValue_Comparator);
	}


	/**
	 * Long conditions offer the same four comparisons as durations, on column X_longValue, with
	 * the argument passed unconverted.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forLongValueEqualTo(java.lang.Long longValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameEqualTo("X_longValue", longValue_Comparator);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forLongValueGreaterThanOrEqualTo(java.lang.Long longValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameGreaterThanOrEqualTo("X_longValue", longValue_Comparator);
	}

	/**
	 * Strict bound, so a value equal to the comparator is excluded.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forLongValueLessThan(java.lang.Long longValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameLessThan("X_longValue", longValue_Comparator);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forLongValueNotEqualTo(java.lang.Long longValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameNotEqualTo("X_longValue", longValue_Comparator);
	}


	/**
	 * Measured values can only be tested for equality or inequality here; unlike the decimal
	 * conditions, the caller supplies the MeasuredValue directly.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forMeasuredValueValueEqualTo(com.datasweep.compatibility.client.MeasuredValue measuredValueValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameEqualTo("X_measuredValueValue", measuredValueValue_Comparator);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forMeasuredValueValueNotEqualTo(com.datasweep.compatibility.client.MeasuredValue measuredValueValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameNotEqualTo("X_measuredValueValue", measuredValueValue_Comparator);
	}


	/**
	 * String value conditions follow the context ID pattern: substring, exact, inequality and
	 * prefix matches on X_stringValue.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forStringValueContaining(java.lang.String stringValue_SubString) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameContaining("X_stringValue", stringValue_SubString);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forStringValueEqualTo(java.lang.String stringValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameEqualTo("X_stringValue", stringValue_Comparator);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forStringValueNotEqualTo(java.lang.String stringValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameNotEqualTo("X_stringValue", stringValue_Comparator);
	}

	/**
	 * Prefix match on the stored string value.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forStringValueStartingWith(java.lang.String stringValue_SubString) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameStartingWith("X_stringValue", stringValue_SubString);
	}


	/**
	 * Timestamp conditions pass the Time argument unchanged and offer equality, an inclusive lower
	 * bound, a strict upper bound and inequality on X_timestampValue.
	 */
	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forTimestampValueEqualTo(com.datasweep.compatibility.ui.Time timestampValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameEqualTo("X_timestampValue", timestampValue_Comparator);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forTimestampValueGreaterThanOrEqualTo(com.datasweep.compatibility.ui.Time timestampValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameGreaterThanOrEqualTo("X_timestampValue", timestampValue_Comparator);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forTimestampValueLessThan(com.datasweep.compatibility.ui.Time timestampValue_Comparator) throws DatasweepException {
		// Strict upper bound; pairing it with the inclusive lower bound selects a half-open time
		// window.
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameLessThan("X_timestampValue", timestampValue_Comparator);
	}

	@Override
	public com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter forTimestampValueNotEqualTo(com.datasweep.compatibility.ui.Time timestampValue_Comparator) throws DatasweepException {
		return (com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter) forColumnNameNotEqualTo("X_timestampValue", timestampValue_Comparator);
	}

}
