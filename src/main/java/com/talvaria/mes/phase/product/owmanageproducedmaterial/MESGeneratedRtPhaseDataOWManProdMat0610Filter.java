/*
 * Builds queries over the rows of the AT definition RS_PhDatOWManProdMat0610. Each for... method
 * adds one condition on one column by passing a column name and a value to an inherited
 * forColumnName... helper. It then casts the result to the concrete subclass
 * MESRtPhaseDataOWManProdMat0610Filter, so a caller can chain conditions. Once the conditions are
 * in place, the caller runs getFilteredObjects, which hands this filter and the row class to
 * MESATObject.getFilteredMESATObjectList. The class is abstract, and every cast assumes the object
 * really is a MESRtPhaseDataOWManProdMat0610Filter.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

@SuppressWarnings("serial")
public abstract class MESGeneratedRtPhaseDataOWManProdMat0610Filter extends MESATObjectFilter {

	/**
	 * Fixed at 1 so serialized filters keep a stable version id; changing it makes instances
	 * serialized under the old id fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	// PRIVATE CONSTANTS
	private static final String ATDEFINITION_NAME = "RS_PhDatOWManProdMat0610";

	// CONSTRUCTION
	public MESGeneratedRtPhaseDataOWManProdMat0610Filter(Server server) {
		// Both constructors bind the filter to the same AT definition name; this one uses the
		// server the caller supplies.
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtPhaseDataOWManProdMat0610Filter() {
		// With no argument the server is taken from PCContext.getServerImpl(), so that context
		// must already provide a server when the filter is created.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	// CONCRETE METHODS
	public List<MESRtPhaseDataOWManProdMat0610> getFilteredObjects() {
		// The class argument tells the shared helper which wrapper type to build for each matching
		// row, so the list comes back typed as MESRtPhaseDataOWManProdMat0610.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataOWManProdMat0610.class);
	}

	// STANDARD COLUMNS ON ALL TYPES
	public MESRtPhaseDataOWManProdMat0610Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
		// X_parent is compared with the key of the given IMESRtPhase, not with the object itself;
		// value must not be null because its getKey() is called before any condition is added.
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("X_parent", value.getKey());
	}

	public MESRtPhaseDataOWManProdMat0610Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
		// The inverse of forParentEqualTo: it keeps rows whose X_parent holds any key other than
		// this phase's key.
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
	}

	// GENERATED CODE OF FILTER COLUMN ACCESSOR METHODS
	public MESRtPhaseDataOWManProdMat0610Filter forLastSublotKeyEqualTo(Long value) throws DatasweepException {
		// In this class, column names start with RS_ followed by a lower-case letter, and they
		// must match the AT definition's column names exactly. The Long is handed on unchanged,
		// with no lookup or conversion here.
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_lastSublotKey", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forLastSublotKeyNotEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_lastSublotKey", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forLastSublotIdentifiedEqualTo(Boolean value) throws DatasweepException {
		// A Boolean condition matches one stored value; to select rows with the flag set, pass
		// Boolean.TRUE, and to exclude them use the NotEqualTo variant.
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_lastSublotIdentified", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forLastSublotIdentifiedNotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_lastSublotIdentified", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forProrateFactorEqualTo(MeasuredValue value) throws DatasweepException {
		// The MeasuredValue is passed to the helper as given; this class does no unit conversion
		// or rounding before the comparison.
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_prorateFactor", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forProrateFactorNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_prorateFactor", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forYieldEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_yield", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forYieldNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_yield", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forIsDoneEqualTo(Boolean value) throws DatasweepException {
		// Because each method returns the filter, conditions chain:
		// forParentEqualTo(phase).forIsDoneEqualTo(Boolean.FALSE) adds two conditions before
		// getFilteredObjects is called.
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_isDone", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forIsDoneNotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_isDone", value);
	}

	/**
	 * RS_orderStepOutputKey holds a Long key, so a match needs the exact key value; no object form
	 * of this condition is offered.
	 */
	public MESRtPhaseDataOWManProdMat0610Filter forOrderStepOutputKeyEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_orderStepOutputKey", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forOrderStepOutputKeyNotEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_orderStepOutputKey", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableIsSublotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tableIsSublot", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableIsSublotNotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tableIsSublot", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableMatIdentEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tableMatIdent", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableMatIdentNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tableMatIdent", value);
	}

	/**
	 * Containing and StartingWith exist only for the four String columns RS_tableMatIdent,
	 * RS_tableMatShortDesc, RS_tableSublotIdent and RS_tableBatch. Long, Boolean and MeasuredValue
	 * columns get only equal and not-equal conditions.
	 */
	public MESRtPhaseDataOWManProdMat0610Filter forTableMatIdentContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameContaining("RS_tableMatIdent", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableMatIdentStartingWith(String value) throws DatasweepException {
		// A prefix condition on the identifier, as opposed to Containing, which matches the value
		// anywhere in the column.
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameStartingWith("RS_tableMatIdent", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableMatShortDescEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tableMatShortDesc", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableMatShortDescNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tableMatShortDesc", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableMatShortDescContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameContaining("RS_tableMatShortDesc", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableMatShortDescStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameStartingWith("RS_tableMatShortDesc", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableSublotIdentEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tableSublotIdent", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableSublotIdentNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tableSublotIdent", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableSublotIdentContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameContaining("RS_tableSublotIdent", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableSublotIdentStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameStartingWith("RS_tableSublotIdent", value);
	}

	/**
	 * The batch column gets the same four String conditions as the other text columns; a caller
	 * can combine, for example, forTableBatchStartingWith with forTableMatIdentEqualTo in one
	 * chain.
	 */
	public MESRtPhaseDataOWManProdMat0610Filter forTableBatchEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tableBatch", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableBatchNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tableBatch", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableBatchContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameContaining("RS_tableBatch", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableBatchStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameStartingWith("RS_tableBatch", value);
	}

	/**
	 * Tare is a MeasuredValue column and can only be tested for equality or inequality here.
	 */
	public MESRtPhaseDataOWManProdMat0610Filter forTableTareEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tableTare", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableTareNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tableTare", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTablePlannedQtyEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tablePlannedQty", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTablePlannedQtyNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tablePlannedQty", value);
	}

	/**
	 * RS_tablePlannedQtyOrig is a separate column from RS_tablePlannedQty, so a condition on one
	 * places no limit on the other.
	 */
	public MESRtPhaseDataOWManProdMat0610Filter forTablePlannedQtyOrigEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tablePlannedQtyOrig", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTablePlannedQtyOrigNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tablePlannedQtyOrig", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableProducedQtyEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tableProducedQty", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableProducedQtyNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tableProducedQty", value);
	}

	/**
	 * Remaining, produced and planned quantities are separate columns; this class derives none of
	 * them from the others.
	 */
	public MESRtPhaseDataOWManProdMat0610Filter forTableRemainingQtyEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tableRemainingQty", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableRemainingQtyNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tableRemainingQty", value);
	}

	/**
	 * RS_tableStatus is compared as a plain Long; this class gives no names to its values.
	 */
	public MESRtPhaseDataOWManProdMat0610Filter forTableStatusEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tableStatus", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableStatusNotEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tableStatus", value);
	}

	/**
	 * The lower and upper limits live in two columns, and each supports only exact equality or
	 * inequality, so no range query can be formed from them here.
	 */
	public MESRtPhaseDataOWManProdMat0610Filter forTableLimitLowerEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tableLimitLower", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableLimitLowerNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tableLimitLower", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableLimitUpperEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tableLimitUpper", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableLimitUpperNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tableLimitUpper", value);
	}

	/**
	 * The minimum and maximum sublot counts, like the limits, are separate Long columns, each
	 * tested for an exact value.
	 */
	public MESRtPhaseDataOWManProdMat0610Filter forTableSublotsMinEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tableSublotsMin", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableSublotsMinNotEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tableSublotsMin", value);
	}

	public MESRtPhaseDataOWManProdMat0610Filter forTableSublotsMaxEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameEqualTo("RS_tableSublotsMax", value);
	}

	/**
	 * This is the last column accessor; a new column in the AT definition needs its own pair of
	 * methods with the exact column name.
	 */
	public MESRtPhaseDataOWManProdMat0610Filter forTableSublotsMaxNotEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_tableSublotsMax", value);
	}
}
