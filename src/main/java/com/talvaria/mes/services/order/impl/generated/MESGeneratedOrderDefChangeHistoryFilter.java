/*
 * Builds queries over X_OrderDefChangeHistory rows by translating each typed criterion into one of
 * the superclass's generic column comparisons on the matching X_ column. Each for method names a
 * column and an operator, passes the value through (a signature is reduced to its key), and casts
 * the superclass's result to IMESOrderDefChangeHistoryFilter so calls can be chained. Which
 * operators exist depends on the column type: Long and Time columns get equality and bounds,
 * String columns get equality plus Containing and StartingWith, and MeasuredValue columns get
 * equality only. getFilteredObjects turns the filter into a typed list of
 * IMESOrderDefChangeHistory through MESATObject.
 */
package com.talvaria.mes.services.order.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistory;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistoryFilter;
import com.talvaria.mes.services.order.ifc.generated.IMESGeneratedOrderDefChangeHistoryFilter;

import java.util.List;

/**
 * This class is generated!
 */
public abstract class MESGeneratedOrderDefChangeHistoryFilter extends MESATObjectFilter implements IMESGeneratedOrderDefChangeHistoryFilter {

	private static final long serialVersionUID = 1L;
	/**
	 * Same name as the literal passed to the superclass constructor and as the object class's
	 * getATDefinitionName; all three must stay equal.
	 */
	protected final static String ATDEFINITION_NAME = "X_OrderDefChangeHistory";
	
	public MESGeneratedOrderDefChangeHistoryFilter(Server server) {
		// The AT definition is given as a literal rather than ATDEFINITION_NAME, so a rename must
		// change both.
		super(server, "X_OrderDefChangeHistory");
	}

	public MESGeneratedOrderDefChangeHistoryFilter() {
		// Delegates to the Server constructor, so both constructors register the same AT
		// definition.
		this(PCContext.getServerImpl());
	}

	public List<IMESOrderDefChangeHistory> getFilteredObjects() {
		// Passing the interface class makes results come back typed as IMESOrderDefChangeHistory
		// rather than as raw rows.
		return MESATObject.getFilteredMESATObjectList(this, IMESOrderDefChangeHistory.class);
	}
	
	
	@Override
	public IMESOrderDefChangeHistoryFilter forEventTypeEqualTo(Long value) throws DatasweepException {
		// Matches the stored Long choice value, so callers pass an element's getValue() or
		// getEventTypeAsValue(), not its meaning text.
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_eventType", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forEventTypeGreaterThanOrEqualTo(Long value) throws DatasweepException {
		// GreaterThanOrEqualTo includes the bound and LessThan excludes it; with no GreaterThan or
		// LessThanOrEqualTo here, values 3 to 5 inclusive would be expressed as at least 3 and
		// less than 6.
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameGreaterThanOrEqualTo("X_eventType", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forEventTypeLessThan(Long value) throws DatasweepException {
		// This cast, like every cast in this class, succeeds only if the superclass returns an
		// object implementing IMESOrderDefChangeHistoryFilter; otherwise it throws
		// ClassCastException.
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameLessThan("X_eventType", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forEventTypeNotEqualTo(Long value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_eventType", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewLowerToleranceEqualTo(MeasuredValue value) throws DatasweepException {
		// MeasuredValue columns offer only EqualTo and NotEqualTo; this class has no ordering or
		// range criteria for them.
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_newLowerTolerance", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewLowerToleranceNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_newLowerTolerance", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewLowerToleranceAbsEqualTo(MeasuredValue value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_newLowerToleranceAbs", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewLowerToleranceAbsNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_newLowerToleranceAbs", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewMaterialIdentifierContaining(String value) throws DatasweepException {
		// String columns get Containing and StartingWith in addition to equality; how the patterns
		// are matched is left to the superclass.
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameContaining("X_newMaterialIdentifier", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewMaterialIdentifierEqualTo(String value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_newMaterialIdentifier", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewMaterialIdentifierNotEqualTo(String value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_newMaterialIdentifier", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewMaterialIdentifierStartingWith(String value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameStartingWith("X_newMaterialIdentifier", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewMaterialPositionContaining(String value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameContaining("X_newMaterialPosition", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewMaterialPositionEqualTo(String value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_newMaterialPosition", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewMaterialPositionNotEqualTo(String value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_newMaterialPosition", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewMaterialPositionStartingWith(String value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameStartingWith("X_newMaterialPosition", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewPlannedPotencyEqualTo(MeasuredValue value) throws DatasweepException {
		// Potency, like the tolerances, is a MeasuredValue and so has only equality criteria.
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_newPlannedPotency", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewPlannedPotencyNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_newPlannedPotency", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewPlannedQtyEqualTo(MeasuredValue value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_newPlannedQty", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewPlannedQtyNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_newPlannedQty", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewUpperToleranceEqualTo(MeasuredValue value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_newUpperTolerance", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewUpperToleranceNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_newUpperTolerance", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewUpperToleranceAbsEqualTo(MeasuredValue value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_newUpperToleranceAbs", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewUpperToleranceAbsNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_newUpperToleranceAbs", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewWeighingTypeEqualTo(Long value) throws DatasweepException {
		// The weighing type is a raw Long column with no choice-list mapping, so the value is
		// compared as given, using the same operators as X_eventType.
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_newWeighingType", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewWeighingTypeGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameGreaterThanOrEqualTo("X_newWeighingType", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewWeighingTypeLessThan(Long value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameLessThan("X_newWeighingType", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forNewWeighingTypeNotEqualTo(Long value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_newWeighingType", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forProcessOrderItemKeyEqualTo(Long value) throws DatasweepException {
		// The item key is compared as a plain Long, so a range over keys uses the same
		// inclusive-lower, exclusive-upper pair as the event type.
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_processOrderItemKey", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forProcessOrderItemKeyGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameGreaterThanOrEqualTo("X_processOrderItemKey", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forProcessOrderItemKeyLessThan(Long value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameLessThan("X_processOrderItemKey", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forProcessOrderItemKeyNotEqualTo(Long value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_processOrderItemKey", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forReplacedContaining(String value) throws DatasweepException {
		// X_replaced is a String column and gets all four text criteria.
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameContaining("X_replaced", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forReplacedEqualTo(String value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_replaced", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forReplacedNotEqualTo(String value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_replaced", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forReplacedStartingWith(String value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameStartingWith("X_replaced", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forSignatureEqualTo(IMESSignature value) throws DatasweepException {
		// The signature is reduced to its key before comparing, since X_signature is matched
		// against keys rather than objects; a null signature becomes a null key, passed to the
		// superclass unchanged.
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_signature", (value == null) ? null : value.getKey());
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forSignatureNotEqualTo(IMESSignature value) throws DatasweepException {
		// Uses the same key reduction as forSignatureEqualTo, so a null signature is compared as a
		// null key here as well.
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_signature", (value == null) ? null : value.getKey());
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forTimestampEqualTo(Time value) throws DatasweepException {
		// Time columns support equality and the same lower-inclusive, upper-exclusive bounds as
		// the Long columns.
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameEqualTo("X_timestamp", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forTimestampGreaterThanOrEqualTo(Time value) throws DatasweepException {
		// For a window from t1 up to but not including t2, combine this with
		// forTimestampLessThan(t2).
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameGreaterThanOrEqualTo("X_timestamp", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forTimestampLessThan(Time value) throws DatasweepException {
		// LessThan excludes the bound, so records stamped exactly at the given Time fall outside.
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameLessThan("X_timestamp", value);
	}
	
	@Override
	public IMESOrderDefChangeHistoryFilter forTimestampNotEqualTo(Time value) throws DatasweepException {
		return (IMESOrderDefChangeHistoryFilter)this.forColumnNameNotEqualTo("X_timestamp", value);
	}
	
}
