/*
 * Builds query conditions over the rows of the X_EquipmentLogbook definition, with one typed
 * method per column and comparison. Each for method names a fixed column literal, delegates to the
 * matching forColumnName method inherited from MESATObjectFilter, and casts the result to
 * IMESEquipmentLogbookFilter so calls can be chained. String columns get Containing, EqualTo,
 * NotEqualTo and StartingWith; Long, BigDecimal and Time columns get EqualTo,
 * GreaterThanOrEqualTo, LessThan and NotEqualTo; object-valued columns get only EqualTo and
 * NotEqualTo. Once conditions and any creation-time ordering are set, getFilteredObjects returns
 * the matching rows as typed logbook entries.
 */
package com.talvaria.mes.services.eqm.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbook;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedEquipmentLogbookFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.math.BigDecimal;
import java.util.List;

/**
 *
 *     GENERATED
 *
 */
public abstract class MESGeneratedEquipmentLogbookFilter extends
		MESATObjectFilter implements IMESGeneratedEquipmentLogbookFilter {

	/**
	 * Kept at 1 because the filter is serializable through its base class; Java serialization
	 * compares this value, so changing it makes previously serialized filter instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Definition name handed to the base constructor; every column literal below must belong to
	 * this definition. It is protected so subclasses can reuse the same name instead of repeating
	 * the literal.
	 */
	protected static final String ATDEFINITION_NAME = "X_EquipmentLogbook";

	/**
	 * Binds the filter to the given server and to the X_EquipmentLogbook definition in one step,
	 * so no instance exists without a definition name to resolve its columns against.
	 */
	public MESGeneratedEquipmentLogbookFilter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Takes the server from PCContext.getServerImpl() and chains to the one-argument constructor,
	 * so both paths reach the same super call with the same definition name.
	 */
	public MESGeneratedEquipmentLogbookFilter() {
		this(PCContext.getServerImpl());
	}


	   /**
	    * The warning is suppressed because the helper's result is returned as
	    * List<IMESEquipmentLogbook>; the element type is fixed by the class token, not checked by
	    * the compiler.
	    */
	   @SuppressWarnings("unchecked")
	   @Override
	   public List<IMESEquipmentLogbook> getFilteredObjects(){
		   // Passes this filter with all conditions and orderings added so far, plus the
		   // IMESEquipmentLogbook class token that determines the element type of the returned
		   // list; conditions added after this call do not affect the list it already returned.
		   return MESATObject.getFilteredMESATObjectList(this, IMESEquipmentLogbook.class);
	   }


	/**
	 * First of four string matchers on the calibration result unit column; Containing and
	 * StartingWith allow partial matches, while EqualTo and NotEqualTo compare the whole value.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCalibrationResultUomContaining(
			final String value) throws DatasweepException {
		// The base method's result is cast to IMESEquipmentLogbookFilter so the caller can chain
		// further typed calls; if the object returned did not implement that interface, the cast
		// would throw ClassCastException at run time.
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_calibrationResultUom", value);
	}

	/**
	 * Whole-value comparison on X_calibrationResultUom; the literal must match the column name
	 * exactly, because the compiler cannot check string column names.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCalibrationResultUomEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_calibrationResultUom", value);
	}

	/**
	 * Excludes rows whose unit string equals the given value; the value is passed on unchanged,
	 * with no trimming or case folding in this class.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCalibrationResultUomNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_calibrationResultUom", value);
	}

	/**
	 * Prefix match on the unit column, for example a value of "m" would be passed as is and the
	 * prefix semantics are applied by the inherited StartingWith method.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCalibrationResultUomStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_calibrationResultUom", value);
	}

	/**
	 * Numeric equality on X_calibrationResultValue using BigDecimal; numeric columns have no
	 * Containing or StartingWith variants, only the four comparison methods.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCalibrationResultValueEqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_calibrationResultValue", value);
	}

	/**
	 * Lower bound, inclusive, on the calibration result value. Paired with
	 * forCalibrationResultValueLessThan it describes a half-open range, for example 1.5 and 2.5
	 * describe 1.5 ≤ value < 2.5.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCalibrationResultValueGreaterThanOrEqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_calibrationResultValue", value);
	}

	/**
	 * Strict upper bound; no LessThanOrEqualTo exists for this column, so an inclusive bound on a
	 * BigDecimal has to be expressed another way, for example with an EqualTo condition handled
	 * separately.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCalibrationResultValueLessThan(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_calibrationResultValue", value);
	}

	/**
	 * Inequality on the calibration result value, delegated with the same column literal as the
	 * three methods above; all four must keep that literal in step.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCalibrationResultValueNotEqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_calibrationResultValue", value);
	}

	/**
	 * Long-typed equality on X_clientContext; the boxed Long is handed to the base method as
	 * given, with no null check in this class.
	 */
	@Override
	public IMESEquipmentLogbookFilter forClientContextEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_clientContext", value);
	}

	/**
	 * Inclusive lower bound on X_clientContext. Because the column holds whole numbers, an
	 * exclusive lower bound of 9 can be written as GreaterThanOrEqualTo(10).
	 */
	@Override
	public IMESEquipmentLogbookFilter forClientContextGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_clientContext", value);
	}

	/**
	 * Exclusive upper bound on X_clientContext; for whole numbers, an inclusive upper bound of 20
	 * is written as LessThan(21).
	 */
	@Override
	public IMESEquipmentLogbookFilter forClientContextLessThan(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_clientContext", value);
	}

	/**
	 * Excludes one client context value while leaving all other values, including larger and
	 * smaller ones, eligible.
	 */
	@Override
	public IMESEquipmentLogbookFilter forClientContextNotEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_clientContext", value);
	}

	/**
	 * Sets ordering rather than a condition, so it returns nothing and cannot be chained like the
	 * for methods; the same order value is applied to both sort keys added below.
	 */
	@Override
	public void addOrderByCreationTime(final short order) {
		// 5 selects sorting by creation time
		addOrderBy((short) 5, order);
		// Second sort key on the X_creationSeqIndex column, added after the creation-time key and
		// with the same direction, so the two keys are registered in this order.
		addOrderATColumnBy("X_creationSeqIndex", order);
	}

	/**
	 * String matchers for the current batch identifier start here; the current and previous
	 * identifier columns are separate, so X_currBatchIdentifier and X_prevBatchIdentifier must not
	 * be swapped.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrBatchIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_currBatchIdentifier", value);
	}

	/**
	 * Whole-value equality on X_currBatchIdentifier, delegated to the inherited EqualTo method
	 * with the value unchanged.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrBatchIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currBatchIdentifier", value);
	}

	/**
	 * Inequality on the current batch identifier; same column literal as the Containing and
	 * StartingWith variants around it.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrBatchIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currBatchIdentifier", value);
	}

	/**
	 * Prefix match on the current batch identifier; the inherited StartingWith method decides how
	 * the prefix is applied.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrBatchIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_currBatchIdentifier", value);
	}

	/**
	 * Substring match on X_currLocationIdentifier; this text column is distinct from
	 * X_currentLocation, which is filtered by a Location object further down.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrLocationIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_currLocationIdentifier", value);
	}

	/**
	 * Exact string match on the current location identifier; to filter by the Location object
	 * itself, use forCurrentLocationEqualTo instead.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrLocationIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currLocationIdentifier", value);
	}

	/**
	 * Inequality on the current location identifier string.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrLocationIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currLocationIdentifier", value);
	}

	/**
	 * Prefix match on the current location identifier string.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrLocationIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_currLocationIdentifier", value);
	}

	/**
	 * Matchers on X_currOSIIdentifier. Three similar columns follow, X_currOSIIdentifier,
	 * X_currOSIdentifier and X_currOSOIdentifier; each method is bound to exactly one of them, so
	 * a mismatched literal would silently query the wrong column.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrOSIIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_currOSIIdentifier", value);
	}

	/**
	 * Exact match on X_currOSIIdentifier, the variant with the double I.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrOSIIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currOSIIdentifier", value);
	}

	/**
	 * Inequality on X_currOSIIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrOSIIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currOSIIdentifier", value);
	}

	/**
	 * Prefix match on X_currOSIIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrOSIIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_currOSIIdentifier", value);
	}

	/**
	 * Matchers on X_currOSIdentifier, the variant with a single I, begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrOSIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_currOSIdentifier", value);
	}

	/**
	 * Exact match on X_currOSIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrOSIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currOSIdentifier", value);
	}

	/**
	 * Inequality on X_currOSIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrOSIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currOSIdentifier", value);
	}

	/**
	 * Prefix match on X_currOSIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrOSIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_currOSIdentifier", value);
	}

	/**
	 * Matchers on X_currOSOIdentifier begin here; the Long-typed X_currentOSOKey column is
	 * filtered separately by the Key methods below.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrOSOIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_currOSOIdentifier", value);
	}

	/**
	 * Exact match on X_currOSOIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrOSOIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currOSOIdentifier", value);
	}

	/**
	 * Inequality on X_currOSOIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrOSOIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currOSOIdentifier", value);
	}

	/**
	 * Prefix match on X_currOSOIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrOSOIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_currOSOIdentifier", value);
	}

	/**
	 * Substring match on the current part identifier text; the Part object column X_currentPart
	 * has its own EqualTo and NotEqualTo methods.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrPartIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_currPartIdentifier", value);
	}

	/**
	 * Exact match on X_currPartIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrPartIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currPartIdentifier", value);
	}

	/**
	 * Inequality on X_currPartIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrPartIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currPartIdentifier", value);
	}

	/**
	 * Prefix match on X_currPartIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrPartIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_currPartIdentifier", value);
	}

	/**
	 * Matchers on X_currPoiIdentifier begin here, with the same four string operations as the
	 * other identifier columns.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrPoiIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_currPoiIdentifier", value);
	}

	/**
	 * Exact match on X_currPoiIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrPoiIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currPoiIdentifier", value);
	}

	/**
	 * Inequality on X_currPoiIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrPoiIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currPoiIdentifier", value);
	}

	/**
	 * Prefix match on X_currPoiIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrPoiIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_currPoiIdentifier", value);
	}

	/**
	 * Substring match on the current room identifier text; the room itself, held as an Equipment
	 * object in X_currentRoom, is filtered by forCurrentRoomEqualTo.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrRoomIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_currRoomIdentifier", value);
	}

	/**
	 * Exact match on X_currRoomIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrRoomIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currRoomIdentifier", value);
	}

	/**
	 * Inequality on X_currRoomIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrRoomIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currRoomIdentifier", value);
	}

	/**
	 * Prefix match on X_currRoomIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrRoomIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_currRoomIdentifier", value);
	}

	/**
	 * Matchers on X_currSublotIdentifier begin here; the numeric X_currentSublotKey column is
	 * covered by the Key methods further down.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrSublotIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_currSublotIdentifier", value);
	}

	/**
	 * Exact match on X_currSublotIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrSublotIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currSublotIdentifier", value);
	}

	/**
	 * Inequality on X_currSublotIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrSublotIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currSublotIdentifier", value);
	}

	/**
	 * Prefix match on X_currSublotIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrSublotIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_currSublotIdentifier", value);
	}

	/**
	 * Numeric filters on X_currentBatchKey begin here, taking a boxed Long; this key column is
	 * separate from the X_currBatchIdentifier text column above.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentBatchKeyEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currentBatchKey", value);
	}

	/**
	 * Inclusive lower bound on the current batch key.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentBatchKeyGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_currentBatchKey", value);
	}

	/**
	 * Exclusive upper bound on the current batch key; with GreaterThanOrEqualTo(100) and
	 * LessThan(200) the described range is 100 to 199 for whole-number keys.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentBatchKeyLessThan(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_currentBatchKey", value);
	}

	/**
	 * Inequality on the current batch key.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentBatchKeyNotEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currentBatchKey", value);
	}

	/**
	 * Object-valued column: the Location is passed to the base method as an object, not converted
	 * to a key here, unlike the S88 equipment filters that call getKey themselves.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentLocationEqualTo(
			final Location value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currentLocation", value);
	}

	/**
	 * Inequality on X_currentLocation; object-valued columns offer only EqualTo and NotEqualTo, no
	 * ordering comparisons.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentLocationNotEqualTo(
			final Location value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currentLocation", value);
	}

	/**
	 * Numeric filters on X_currentOSInputKey begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOSInputKeyEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currentOSInputKey", value);
	}

	/**
	 * Inclusive lower bound on X_currentOSInputKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOSInputKeyGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_currentOSInputKey", value);
	}

	/**
	 * Exclusive upper bound on X_currentOSInputKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOSInputKeyLessThan(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_currentOSInputKey", value);
	}

	/**
	 * Inequality on X_currentOSInputKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOSInputKeyNotEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currentOSInputKey", value);
	}

	/**
	 * Numeric filters on X_currentOSOKey begin here; the name differs from X_currentOSInputKey, so
	 * the two must not be confused.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOSOKeyEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currentOSOKey", value);
	}

	/**
	 * Inclusive lower bound on X_currentOSOKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOSOKeyGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_currentOSOKey", value);
	}

	/**
	 * Exclusive upper bound on X_currentOSOKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOSOKeyLessThan(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_currentOSOKey", value);
	}

	/**
	 * Inequality on X_currentOSOKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOSOKeyNotEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currentOSOKey", value);
	}

	/**
	 * Numeric filters on X_currentOrderKey begin here; the OrderStep object column
	 * X_currentOrderstep is a different column with its own methods.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOrderKeyEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currentOrderKey", value);
	}

	/**
	 * Inclusive lower bound on X_currentOrderKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOrderKeyGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_currentOrderKey", value);
	}

	/**
	 * Exclusive upper bound on X_currentOrderKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOrderKeyLessThan(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_currentOrderKey", value);
	}

	/**
	 * Inequality on X_currentOrderKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOrderKeyNotEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currentOrderKey", value);
	}

	/**
	 * Object filter on X_currentOrderstep; note the lower-case s in the literal, which must match
	 * the column name exactly.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOrderstepEqualTo(
			final OrderStep value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currentOrderstep", value);
	}

	/**
	 * Inequality on X_currentOrderstep, passing the OrderStep object unchanged.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentOrderstepNotEqualTo(
			final OrderStep value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currentOrderstep", value);
	}

	/**
	 * Equality on the X_currentPart column with a Part object, the object counterpart of the
	 * X_currPartIdentifier text filters.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentPartEqualTo(final Part value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currentPart", value);
	}

	/**
	 * Inequality on X_currentPart.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentPartNotEqualTo(final Part value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currentPart", value);
	}

	/**
	 * The current room column is typed as Equipment, so callers pass an Equipment object here
	 * rather than a room name string.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentRoomEqualTo(
			final Equipment value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currentRoom", value);
	}

	/**
	 * Inequality on X_currentRoom, taking an Equipment.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentRoomNotEqualTo(
			final Equipment value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currentRoom", value);
	}

	/**
	 * Numeric filters on X_currentState begin here; the state is a Long, so ranges work through
	 * GreaterThanOrEqualTo and LessThan.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentStateEqualTo(final Long value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currentState", value);
	}

	/**
	 * Inclusive lower bound on X_currentState.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentStateGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_currentState", value);
	}

	/**
	 * Exclusive upper bound on X_currentState.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentStateLessThan(final Long value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_currentState", value);
	}

	/**
	 * Inequality on X_currentState; for example, NotEqualTo(3) keeps every row whose current state
	 * is any value other than 3.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentStateNotEqualTo(final Long value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currentState", value);
	}

	/**
	 * Numeric filters on X_currentSublotKey begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentSublotKeyEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_currentSublotKey", value);
	}

	/**
	 * Inclusive lower bound on X_currentSublotKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentSublotKeyGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_currentSublotKey", value);
	}

	/**
	 * Exclusive upper bound on X_currentSublotKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentSublotKeyLessThan(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_currentSublotKey", value);
	}

	/**
	 * Inequality on X_currentSublotKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forCurrentSublotKeyNotEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_currentSublotKey", value);
	}

	/**
	 * Equality on X_equipment with an Equipment object; this is a separate column from
	 * X_migratedS88equipment, which is matched by key.
	 */
	@Override
	public IMESEquipmentLogbookFilter forEquipmentEqualTo(
			final Equipment value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo("X_equipment",
				value);
	}

	/**
	 * Inequality on X_equipment.
	 */
	@Override
	public IMESEquipmentLogbookFilter forEquipmentNotEqualTo(final Equipment value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo("X_equipment", value);
	}

	/**
	 * Matchers on the first signature comment text begin here; the second signature has a parallel
	 * set under X_secondSig names.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigCommentContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_firstSigComment", value);
	}

	/**
	 * Exact match on X_firstSigComment.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigCommentEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_firstSigComment", value);
	}

	/**
	 * Inequality on X_firstSigComment.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigCommentNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_firstSigComment", value);
	}

	/**
	 * Prefix match on X_firstSigComment.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigCommentStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_firstSigComment", value);
	}

	/**
	 * Substring match on X_firstSigUserFirstName; first name, last name and user name are three
	 * separate columns, each with its own four methods.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigUserFirstNameContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_firstSigUserFirstName", value);
	}

	/**
	 * Exact match on X_firstSigUserFirstName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigUserFirstNameEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_firstSigUserFirstName", value);
	}

	/**
	 * Inequality on X_firstSigUserFirstName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigUserFirstNameNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_firstSigUserFirstName", value);
	}

	/**
	 * Prefix match on X_firstSigUserFirstName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigUserFirstNameStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_firstSigUserFirstName", value);
	}

	/**
	 * Substring match on X_firstSigUserLastName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigUserLastNameContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_firstSigUserLastName", value);
	}

	/**
	 * Exact match on X_firstSigUserLastName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigUserLastNameEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_firstSigUserLastName", value);
	}

	/**
	 * Inequality on X_firstSigUserLastName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigUserLastNameNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_firstSigUserLastName", value);
	}

	/**
	 * Prefix match on X_firstSigUserLastName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigUserLastNameStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_firstSigUserLastName", value);
	}

	/**
	 * Substring match on X_firstSigUserName, the column distinct from the first and last name
	 * columns above.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigUserNameContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_firstSigUserName", value);
	}

	/**
	 * Exact match on X_firstSigUserName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigUserNameEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_firstSigUserName", value);
	}

	/**
	 * Inequality on X_firstSigUserName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigUserNameNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_firstSigUserName", value);
	}

	/**
	 * Prefix match on X_firstSigUserName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFirstSigUserNameStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_firstSigUserName", value);
	}

	/**
	 * Matchers on X_fsmRelationshipName begin here, a text column filtered with the same four
	 * string operations.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFsmRelationshipNameContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_fsmRelationshipName", value);
	}

	/**
	 * Exact match on X_fsmRelationshipName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFsmRelationshipNameEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_fsmRelationshipName", value);
	}

	/**
	 * Inequality on X_fsmRelationshipName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFsmRelationshipNameNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_fsmRelationshipName", value);
	}

	/**
	 * Prefix match on X_fsmRelationshipName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFsmRelationshipNameStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_fsmRelationshipName", value);
	}

	/**
	 * Matchers on X_fsmStateModelName begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFsmStateModelNameContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_fsmStateModelName", value);
	}

	/**
	 * Exact match on X_fsmStateModelName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFsmStateModelNameEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_fsmStateModelName", value);
	}

	/**
	 * Inequality on X_fsmStateModelName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFsmStateModelNameNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_fsmStateModelName", value);
	}

	/**
	 * Prefix match on X_fsmStateModelName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forFsmStateModelNameStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_fsmStateModelName", value);
	}

	/**
	 * Matchers on the logged-in user's first name begin here; these columns are separate from the
	 * first and second signature user columns.
	 */
	@Override
	public IMESEquipmentLogbookFilter forLoggedInUserFirstNameContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_loggedInUserFirstName", value);
	}

	/**
	 * Exact match on X_loggedInUserFirstName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forLoggedInUserFirstNameEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_loggedInUserFirstName", value);
	}

	/**
	 * Inequality on X_loggedInUserFirstName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forLoggedInUserFirstNameNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_loggedInUserFirstName", value);
	}

	/**
	 * Prefix match on X_loggedInUserFirstName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forLoggedInUserFirstNameStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_loggedInUserFirstName", value);
	}

	/**
	 * Substring match on X_loggedInUserLastName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forLoggedInUserLastNameContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_loggedInUserLastName", value);
	}

	/**
	 * Exact match on X_loggedInUserLastName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forLoggedInUserLastNameEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_loggedInUserLastName", value);
	}

	/**
	 * Inequality on X_loggedInUserLastName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forLoggedInUserLastNameNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_loggedInUserLastName", value);
	}

	/**
	 * Prefix match on X_loggedInUserLastName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forLoggedInUserLastNameStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_loggedInUserLastName", value);
	}

	/**
	 * Substring match on X_loggedInUserName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forLoggedInUserNameContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_loggedInUserName", value);
	}

	/**
	 * Exact match on X_loggedInUserName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forLoggedInUserNameEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_loggedInUserName", value);
	}

	/**
	 * Inequality on X_loggedInUserName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forLoggedInUserNameNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_loggedInUserName", value);
	}

	/**
	 * Prefix match on X_loggedInUserName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forLoggedInUserNameStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_loggedInUserName", value);
	}

	/**
	 * Unlike the other object filters, this column is matched by key: the S88 equipment is turned
	 * into its key as a Long, for example key 42 becomes Long 42, before delegation.
	 */
	@Override
	public IMESEquipmentLogbookFilter forMigratedS88equipmentEqualTo(
			final IMESS88Equipment value) throws DatasweepException {
		// The null check comes first because calling getKey on a null reference would throw
		// NullPointerException; a null argument is passed on as a null Long instead.
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo("X_migratedS88equipment",
				value == null ? null : Long.valueOf(value.getKey()));
	}

	@Override
	public IMESEquipmentLogbookFilter forMigratedS88equipmentNotEqualTo(
			final IMESS88Equipment value) throws DatasweepException {
		// Same conversion as the EqualTo variant: a null S88 equipment becomes null, otherwise its
		// getKey value is boxed into a Long for the comparison.
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo("X_migratedS88equipment",
				value == null ? null : Long.valueOf(value.getKey()));
	}

	/**
	 * Numeric filters on X_operation begin here, taking a boxed Long.
	 */
	@Override
	public IMESEquipmentLogbookFilter forOperationEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_operation", value);
	}

	/**
	 * Inclusive lower bound on X_operation.
	 */
	@Override
	public IMESEquipmentLogbookFilter forOperationGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_operation", value);
	}

	/**
	 * Exclusive upper bound on X_operation.
	 */
	@Override
	public IMESEquipmentLogbookFilter forOperationLessThan(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_operation", value);
	}

	/**
	 * Inequality on X_operation.
	 */
	@Override
	public IMESEquipmentLogbookFilter forOperationNotEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_operation", value);
	}

	/**
	 * Matchers for the previous-value identifier columns begin here; they mirror the curr
	 * identifier columns one for one, with prev in place of curr in each literal.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevBatchIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_prevBatchIdentifier", value);
	}

	/**
	 * Exact match on X_prevBatchIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevBatchIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_prevBatchIdentifier", value);
	}

	/**
	 * Inequality on X_prevBatchIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevBatchIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_prevBatchIdentifier", value);
	}

	/**
	 * Prefix match on X_prevBatchIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevBatchIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_prevBatchIdentifier", value);
	}

	/**
	 * Substring match on X_prevLocationIdentifier, the text counterpart of the X_previousLocation
	 * object column.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevLocationIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_prevLocationIdentifier", value);
	}

	/**
	 * Exact match on X_prevLocationIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevLocationIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_prevLocationIdentifier", value);
	}

	/**
	 * Inequality on X_prevLocationIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevLocationIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_prevLocationIdentifier", value);
	}

	/**
	 * Prefix match on X_prevLocationIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevLocationIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_prevLocationIdentifier", value);
	}

	/**
	 * Matchers on X_prevOSIIdentifier, the double-I variant, begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevOSIIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_prevOSIIdentifier", value);
	}

	/**
	 * Exact match on X_prevOSIIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevOSIIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_prevOSIIdentifier", value);
	}

	/**
	 * Inequality on X_prevOSIIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevOSIIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_prevOSIIdentifier", value);
	}

	/**
	 * Prefix match on X_prevOSIIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevOSIIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_prevOSIIdentifier", value);
	}

	/**
	 * Matchers on X_prevOSIdentifier, the single-I variant, begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevOSIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_prevOSIdentifier", value);
	}

	/**
	 * Exact match on X_prevOSIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevOSIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_prevOSIdentifier", value);
	}

	/**
	 * Inequality on X_prevOSIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevOSIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_prevOSIdentifier", value);
	}

	/**
	 * Prefix match on X_prevOSIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevOSIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_prevOSIdentifier", value);
	}

	/**
	 * Matchers on X_prevOSOIdentifier begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevOSOIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_prevOSOIdentifier", value);
	}

	/**
	 * Exact match on X_prevOSOIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevOSOIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_prevOSOIdentifier", value);
	}

	/**
	 * Inequality on X_prevOSOIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevOSOIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_prevOSOIdentifier", value);
	}

	/**
	 * Prefix match on X_prevOSOIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevOSOIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_prevOSOIdentifier", value);
	}

	/**
	 * Substring match on X_prevPartIdentifier; the Part object is filtered through X_previousPart
	 * instead.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevPartIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_prevPartIdentifier", value);
	}

	/**
	 * Exact match on X_prevPartIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevPartIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_prevPartIdentifier", value);
	}

	/**
	 * Inequality on X_prevPartIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevPartIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_prevPartIdentifier", value);
	}

	/**
	 * Prefix match on X_prevPartIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevPartIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_prevPartIdentifier", value);
	}

	/**
	 * Matchers on X_prevPoiIdentifier begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevPoiIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_prevPoiIdentifier", value);
	}

	/**
	 * Exact match on X_prevPoiIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevPoiIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_prevPoiIdentifier", value);
	}

	/**
	 * Inequality on X_prevPoiIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevPoiIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_prevPoiIdentifier", value);
	}

	/**
	 * Prefix match on X_prevPoiIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevPoiIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_prevPoiIdentifier", value);
	}

	/**
	 * Substring match on X_prevRoomIdentifier, the text counterpart of the X_previousRoom
	 * Equipment column.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevRoomIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_prevRoomIdentifier", value);
	}

	/**
	 * Exact match on X_prevRoomIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevRoomIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_prevRoomIdentifier", value);
	}

	/**
	 * Inequality on X_prevRoomIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevRoomIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_prevRoomIdentifier", value);
	}

	/**
	 * Prefix match on X_prevRoomIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevRoomIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_prevRoomIdentifier", value);
	}

	/**
	 * Matchers on X_prevSublotIdentifier begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevSublotIdentifierContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_prevSublotIdentifier", value);
	}

	/**
	 * Exact match on X_prevSublotIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevSublotIdentifierEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_prevSublotIdentifier", value);
	}

	/**
	 * Inequality on X_prevSublotIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevSublotIdentifierNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_prevSublotIdentifier", value);
	}

	/**
	 * Prefix match on X_prevSublotIdentifier.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPrevSublotIdentifierStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_prevSublotIdentifier", value);
	}

	/**
	 * Numeric filters for the previous-value key columns begin here, mirroring the current key
	 * columns with previous in place of current.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousBatchKeyEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_previousBatchKey", value);
	}

	/**
	 * Inclusive lower bound on X_previousBatchKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousBatchKeyGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_previousBatchKey", value);
	}

	/**
	 * Exclusive upper bound on X_previousBatchKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousBatchKeyLessThan(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_previousBatchKey", value);
	}

	/**
	 * Inequality on X_previousBatchKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousBatchKeyNotEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_previousBatchKey", value);
	}

	/**
	 * Equality on the X_previousLocation object column, passed as a Location without key
	 * conversion.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousLocationEqualTo(
			final Location value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_previousLocation", value);
	}

	/**
	 * Inequality on X_previousLocation.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousLocationNotEqualTo(
			final Location value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_previousLocation", value);
	}

	/**
	 * Numeric filters on X_previousOSInputKey begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOSInputKeyEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_previousOSInputKey", value);
	}

	/**
	 * Inclusive lower bound on X_previousOSInputKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOSInputKeyGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_previousOSInputKey", value);
	}

	/**
	 * Exclusive upper bound on X_previousOSInputKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOSInputKeyLessThan(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_previousOSInputKey", value);
	}

	/**
	 * Inequality on X_previousOSInputKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOSInputKeyNotEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_previousOSInputKey", value);
	}

	/**
	 * Numeric filters on X_previousOSOKey begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOSOKeyEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_previousOSOKey", value);
	}

	/**
	 * Inclusive lower bound on X_previousOSOKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOSOKeyGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_previousOSOKey", value);
	}

	/**
	 * Exclusive upper bound on X_previousOSOKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOSOKeyLessThan(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_previousOSOKey", value);
	}

	/**
	 * Inequality on X_previousOSOKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOSOKeyNotEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_previousOSOKey", value);
	}

	/**
	 * Numeric filters on X_previousOrderKey begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOrderKeyEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_previousOrderKey", value);
	}

	/**
	 * Inclusive lower bound on X_previousOrderKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOrderKeyGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_previousOrderKey", value);
	}

	/**
	 * Exclusive upper bound on X_previousOrderKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOrderKeyLessThan(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_previousOrderKey", value);
	}

	/**
	 * Inequality on X_previousOrderKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOrderKeyNotEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_previousOrderKey", value);
	}

	/**
	 * Equality on X_previousOrderstep with an OrderStep object; the literal keeps the lower-case
	 * s, as in the current order step column.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOrderstepEqualTo(
			final OrderStep value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_previousOrderstep", value);
	}

	/**
	 * Inequality on X_previousOrderstep.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousOrderstepNotEqualTo(
			final OrderStep value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_previousOrderstep", value);
	}

	/**
	 * Equality on X_previousPart with a Part object.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousPartEqualTo(final Part value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_previousPart", value);
	}

	/**
	 * Inequality on X_previousPart.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousPartNotEqualTo(final Part value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_previousPart", value);
	}

	/**
	 * Equality on X_previousRoom, which, like the current room, takes an Equipment object.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousRoomEqualTo(
			final Equipment value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_previousRoom", value);
	}

	/**
	 * Inequality on X_previousRoom.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousRoomNotEqualTo(
			final Equipment value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_previousRoom", value);
	}

	/**
	 * Numeric filters on X_previousState begin here; combined with the X_currentState filters they
	 * can select rows by both the state before and the state after an entry.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousStateEqualTo(final Long value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_previousState", value);
	}

	/**
	 * Inclusive lower bound on X_previousState.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousStateGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_previousState", value);
	}

	/**
	 * Exclusive upper bound on X_previousState.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousStateLessThan(final Long value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_previousState", value);
	}

	/**
	 * Inequality on X_previousState.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousStateNotEqualTo(final Long value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_previousState", value);
	}

	/**
	 * Numeric filters on X_previousSublotKey begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousSublotKeyEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_previousSublotKey", value);
	}

	/**
	 * Inclusive lower bound on X_previousSublotKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousSublotKeyGreaterThanOrEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_previousSublotKey", value);
	}

	/**
	 * Exclusive upper bound on X_previousSublotKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousSublotKeyLessThan(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_previousSublotKey", value);
	}

	/**
	 * Inequality on X_previousSublotKey.
	 */
	@Override
	public IMESEquipmentLogbookFilter forPreviousSublotKeyNotEqualTo(
			final Long value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_previousSublotKey", value);
	}

	/**
	 * Matchers on the second signature comment begin here, parallel to the first signature set.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigCommentContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_secondSigComment", value);
	}

	/**
	 * Exact match on X_secondSigComment.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigCommentEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_secondSigComment", value);
	}

	/**
	 * Inequality on X_secondSigComment.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigCommentNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_secondSigComment", value);
	}

	/**
	 * Prefix match on X_secondSigComment.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigCommentStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_secondSigComment", value);
	}

	/**
	 * Substring match on X_secondSigUserFirstName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigUserFirstNameContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_secondSigUserFirstName", value);
	}

	/**
	 * Exact match on X_secondSigUserFirstName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigUserFirstNameEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_secondSigUserFirstName", value);
	}

	/**
	 * Inequality on X_secondSigUserFirstName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigUserFirstNameNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_secondSigUserFirstName", value);
	}

	/**
	 * Prefix match on X_secondSigUserFirstName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigUserFirstNameStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_secondSigUserFirstName", value);
	}

	/**
	 * Substring match on X_secondSigUserLastName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigUserLastNameContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_secondSigUserLastName", value);
	}

	/**
	 * Exact match on X_secondSigUserLastName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigUserLastNameEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_secondSigUserLastName", value);
	}

	/**
	 * Inequality on X_secondSigUserLastName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigUserLastNameNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_secondSigUserLastName", value);
	}

	/**
	 * Prefix match on X_secondSigUserLastName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigUserLastNameStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_secondSigUserLastName", value);
	}

	/**
	 * Substring match on X_secondSigUserName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigUserNameContaining(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_secondSigUserName", value);
	}

	/**
	 * Exact match on X_secondSigUserName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigUserNameEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_secondSigUserName", value);
	}

	/**
	 * Inequality on X_secondSigUserName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigUserNameNotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_secondSigUserName", value);
	}

	/**
	 * Prefix match on X_secondSigUserName.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSigUserNameStartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_secondSigUserName", value);
	}

	/**
	 * Equality on X_secondSignature with a User object; only the second signature has a User
	 * column here, the first signature is filtered through its text columns.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSignatureEqualTo(
			final User value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_secondSignature", value);
	}

	/**
	 * Inequality on X_secondSignature.
	 */
	@Override
	public IMESEquipmentLogbookFilter forSecondSignatureNotEqualTo(
			final User value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_secondSignature", value);
	}

	/**
	 * Unit strings for test results come in four numbered columns, 0 to 3, each paired with a
	 * BigDecimal value column of the same index; this set covers index 0.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom0Containing(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_testResultUom0", value);
	}

	/**
	 * Exact match on X_testResultUom0.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom0EqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_testResultUom0", value);
	}

	/**
	 * Inequality on X_testResultUom0.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom0NotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_testResultUom0", value);
	}

	/**
	 * Prefix match on X_testResultUom0.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom0StartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_testResultUom0", value);
	}

	/**
	 * String matchers for index 1, on X_testResultUom1.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom1Containing(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_testResultUom1", value);
	}

	/**
	 * Exact match on X_testResultUom1.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom1EqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_testResultUom1", value);
	}

	/**
	 * Inequality on X_testResultUom1.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom1NotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_testResultUom1", value);
	}

	/**
	 * Prefix match on X_testResultUom1.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom1StartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_testResultUom1", value);
	}

	/**
	 * String matchers for index 2, on X_testResultUom2.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom2Containing(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_testResultUom2", value);
	}

	/**
	 * Exact match on X_testResultUom2.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom2EqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_testResultUom2", value);
	}

	/**
	 * Inequality on X_testResultUom2.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom2NotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_testResultUom2", value);
	}

	/**
	 * Prefix match on X_testResultUom2.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom2StartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_testResultUom2", value);
	}

	/**
	 * String matchers for index 3, on X_testResultUom3.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom3Containing(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameContaining(
				"X_testResultUom3", value);
	}

	/**
	 * Exact match on X_testResultUom3.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom3EqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_testResultUom3", value);
	}

	/**
	 * Inequality on X_testResultUom3.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom3NotEqualTo(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_testResultUom3", value);
	}

	/**
	 * Prefix match on X_testResultUom3.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultUom3StartingWith(
			final String value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameStartingWith(
				"X_testResultUom3", value);
	}

	/**
	 * BigDecimal filters on the index 0 test result value; pairing with forTestResultUom0EqualTo
	 * restricts both the value and its unit string for the same index.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue0EqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_testResultValue0", value);
	}

	/**
	 * Inclusive lower bound on X_testResultValue0.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue0GreaterThanOrEqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_testResultValue0", value);
	}

	/**
	 * Exclusive upper bound on X_testResultValue0.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue0LessThan(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_testResultValue0", value);
	}

	/**
	 * Inequality on X_testResultValue0.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue0NotEqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_testResultValue0", value);
	}

	/**
	 * BigDecimal filters on X_testResultValue1 begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue1EqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_testResultValue1", value);
	}

	/**
	 * Inclusive lower bound on X_testResultValue1.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue1GreaterThanOrEqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_testResultValue1", value);
	}

	/**
	 * Exclusive upper bound on X_testResultValue1.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue1LessThan(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_testResultValue1", value);
	}

	/**
	 * Inequality on X_testResultValue1.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue1NotEqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_testResultValue1", value);
	}

	/**
	 * BigDecimal filters on X_testResultValue2 begin here.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue2EqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_testResultValue2", value);
	}

	/**
	 * Inclusive lower bound on X_testResultValue2.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue2GreaterThanOrEqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_testResultValue2", value);
	}

	/**
	 * Exclusive upper bound on X_testResultValue2.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue2LessThan(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_testResultValue2", value);
	}

	/**
	 * Inequality on X_testResultValue2.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue2NotEqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_testResultValue2", value);
	}

	/**
	 * BigDecimal filters on X_testResultValue3 begin here; index 3 is the highest test result
	 * column this class covers.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue3EqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_testResultValue3", value);
	}

	/**
	 * Inclusive lower bound on X_testResultValue3.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue3GreaterThanOrEqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_testResultValue3", value);
	}

	/**
	 * Exclusive upper bound on X_testResultValue3.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue3LessThan(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_testResultValue3", value);
	}

	/**
	 * Inequality on X_testResultValue3.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTestResultValue3NotEqualTo(
			final BigDecimal value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_testResultValue3", value);
	}

	/**
	 * Time filters on X_timestamp begin here, taking the UI Time type; this is a condition on the
	 * stored column and separate from the creation-time ordering set by addOrderByCreationTime.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTimestampEqualTo(final Time value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameEqualTo(
				"X_timestamp", value);
	}

	/**
	 * Inclusive start of a time window; with GreaterThanOrEqualTo(t1) and LessThan(t2), an entry
	 * stamped exactly at t1 qualifies and one stamped exactly at t2 does not.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTimestampGreaterThanOrEqualTo(
			final Time value) throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo(
				"X_timestamp", value);
	}

	/**
	 * Exclusive end of a time window on X_timestamp.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTimestampLessThan(final Time value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameLessThan(
				"X_timestamp", value);
	}

	/**
	 * Inequality on X_timestamp, excluding entries stamped at exactly the given time.
	 */
	@Override
	public IMESEquipmentLogbookFilter forTimestampNotEqualTo(final Time value)
			throws DatasweepException {
		return (IMESEquipmentLogbookFilter) forColumnNameNotEqualTo(
				"X_timestamp", value);
	}

}
