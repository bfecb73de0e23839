/*
 * Query interface for change history records. Each for... method takes one value for one property
 * and returns the filter typed as IMESOrderDefChangeHistoryFilter, so calls can be chained before
 * getFilteredObjects is called. The operators offered depend on the property type. Long properties
 * and the Time timestamp get equal, not equal, greater-than-or-equal and less-than. String
 * properties get equal, not equal, containing and starting-with. MeasuredValue and signature
 * properties get only equal and not equal. Every condition method may throw DatasweepException.
 */
package com.talvaria.mes.services.order.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistory;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistoryFilter;

import java.util.List;

public interface IMESGeneratedOrderDefChangeHistoryFilter extends IMESATObjectFilter{

	/**
	 * Returns a List typed to IMESOrderDefChangeHistory, so no cast is needed on the elements.
	 */
	public List<IMESOrderDefChangeHistory> getFilteredObjects();

	/**
	 * There is no GreaterThan or LessThanOrEqualTo variant, so an inclusive upper bound on a Long
	 * needs the next value: eventType up to 5 means forEventTypeLessThan(6L).
	 */
	public IMESOrderDefChangeHistoryFilter forEventTypeEqualTo(Long eventType)throws DatasweepException;
	/**
	 * A lower bound given here is included, while the value given to LessThan is excluded, so a
	 * and b describe the half-open range from a up to but not including b.
	 */
	public IMESOrderDefChangeHistoryFilter forEventTypeGreaterThanOrEqualTo(Long eventType)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forEventTypeLessThan(Long eventType)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forEventTypeNotEqualTo(Long eventType)throws DatasweepException;

	/**
	 * MeasuredValue properties offer only exact equality and inequality, so tolerances, quantities
	 * and potency cannot be range-queried through this interface.
	 */
	public IMESOrderDefChangeHistoryFilter forNewLowerToleranceEqualTo(MeasuredValue newLowerTolerance)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewLowerToleranceNotEqualTo(MeasuredValue newLowerTolerance)throws DatasweepException;

	public IMESOrderDefChangeHistoryFilter forNewLowerToleranceAbsEqualTo(MeasuredValue newLowerToleranceAbs)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewLowerToleranceAbsNotEqualTo(MeasuredValue newLowerToleranceAbs)throws DatasweepException;

	/**
	 * String properties add Containing and StartingWith for partial matches, while EqualTo and
	 * NotEqualTo compare the whole value.
	 */
	public IMESOrderDefChangeHistoryFilter forNewMaterialIdentifierContaining(String newMaterialIdentifier)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewMaterialIdentifierEqualTo(String newMaterialIdentifier)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewMaterialIdentifierNotEqualTo(String newMaterialIdentifier)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewMaterialIdentifierStartingWith(String newMaterialIdentifier)throws DatasweepException;

	public IMESOrderDefChangeHistoryFilter forNewMaterialPositionContaining(String newMaterialPosition)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewMaterialPositionEqualTo(String newMaterialPosition)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewMaterialPositionNotEqualTo(String newMaterialPosition)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewMaterialPositionStartingWith(String newMaterialPosition)throws DatasweepException;

	public IMESOrderDefChangeHistoryFilter forNewPlannedPotencyEqualTo(MeasuredValue newPlannedPotency)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewPlannedPotencyNotEqualTo(MeasuredValue newPlannedPotency)throws DatasweepException;

	public IMESOrderDefChangeHistoryFilter forNewPlannedQtyEqualTo(MeasuredValue newPlannedQty)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewPlannedQtyNotEqualTo(MeasuredValue newPlannedQty)throws DatasweepException;

	public IMESOrderDefChangeHistoryFilter forNewUpperToleranceEqualTo(MeasuredValue newUpperTolerance)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewUpperToleranceNotEqualTo(MeasuredValue newUpperTolerance)throws DatasweepException;

	public IMESOrderDefChangeHistoryFilter forNewUpperToleranceAbsEqualTo(MeasuredValue newUpperToleranceAbs)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewUpperToleranceAbsNotEqualTo(MeasuredValue newUpperToleranceAbs)throws DatasweepException;

	/**
	 * newWeighingType is compared by its Long value with the same four operators as eventType.
	 */
	public IMESOrderDefChangeHistoryFilter forNewWeighingTypeEqualTo(Long newWeighingType)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewWeighingTypeGreaterThanOrEqualTo(Long newWeighingType)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewWeighingTypeLessThan(Long newWeighingType)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forNewWeighingTypeNotEqualTo(Long newWeighingType)throws DatasweepException;

	/**
	 * Keys 100 through 199 are bounded by forProcessOrderItemKeyGreaterThanOrEqualTo(100L) and
	 * forProcessOrderItemKeyLessThan(200L).
	 */
	public IMESOrderDefChangeHistoryFilter forProcessOrderItemKeyEqualTo(Long processOrderItemKey)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forProcessOrderItemKeyGreaterThanOrEqualTo(Long processOrderItemKey)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forProcessOrderItemKeyLessThan(Long processOrderItemKey)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forProcessOrderItemKeyNotEqualTo(Long processOrderItemKey)throws DatasweepException;

	/**
	 * replaced is a String and gets the same four text operators as the material fields.
	 */
	public IMESOrderDefChangeHistoryFilter forReplacedContaining(String replaced)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forReplacedEqualTo(String replaced)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forReplacedNotEqualTo(String replaced)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forReplacedStartingWith(String replaced)throws DatasweepException;

	/**
	 * The signature is compared as a whole IMESSignature, with equality and inequality only.
	 */
	public IMESOrderDefChangeHistoryFilter forSignatureEqualTo(IMESSignature signature)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forSignatureNotEqualTo(IMESSignature signature)throws DatasweepException;

	/**
	 * Time has no simple next value, so LessThan(t) leaves out records stamped exactly t, and
	 * EqualTo needs an exact timestamp match.
	 */
	public IMESOrderDefChangeHistoryFilter forTimestampEqualTo(Time timestamp)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forTimestampGreaterThanOrEqualTo(Time timestamp)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forTimestampLessThan(Time timestamp)throws DatasweepException;
	public IMESOrderDefChangeHistoryFilter forTimestampNotEqualTo(Time timestamp)throws DatasweepException;
}
