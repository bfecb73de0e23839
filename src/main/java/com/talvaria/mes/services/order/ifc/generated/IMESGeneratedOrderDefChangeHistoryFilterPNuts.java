/*
 * Mirror of IMESGeneratedOrderDefChangeHistoryFilter in which every method, including
 * getFilteredObjects, returns a Response instead of a filter or list. None of the methods declares
 * a checked exception. The same operators exist for each property, so the range rules of the typed
 * filter carry over. Calls cannot be chained on the returned value, because a Response is not a
 * filter.
 */
package com.talvaria.mes.services.order.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

public interface IMESGeneratedOrderDefChangeHistoryFilterPNuts extends IMESATObjectFilterPNuts{

	/**
	 * Returns a Response where the typed filter returns a List of records.
	 */
	Response getFilteredObjects();

	/**
	 * For eventType at most 5, use forEventTypeLessThan(6L), since no LessThanOrEqualTo exists.
	 */
	Response forEventTypeEqualTo(Long eventType);
	Response forEventTypeGreaterThanOrEqualTo(Long eventType);
	Response forEventTypeLessThan(Long eventType);
	Response forEventTypeNotEqualTo(Long eventType);

	/**
	 * Here the Abs tolerance methods come before the plain ones, but the set of methods matches
	 * the typed filter.
	 */
	Response forNewLowerToleranceAbsEqualTo(MeasuredValue newLowerToleranceAbs);
	Response forNewLowerToleranceAbsNotEqualTo(MeasuredValue newLowerToleranceAbs);

	Response forNewLowerToleranceEqualTo(MeasuredValue newLowerTolerance);
	Response forNewLowerToleranceNotEqualTo(MeasuredValue newLowerTolerance);

	/**
	 * Containing and StartingWith match part of the text, while EqualTo and NotEqualTo match the
	 * whole value.
	 */
	Response forNewMaterialIdentifierContaining(String newMaterialIdentifier);
	Response forNewMaterialIdentifierEqualTo(String newMaterialIdentifier);
	Response forNewMaterialIdentifierNotEqualTo(String newMaterialIdentifier);
	Response forNewMaterialIdentifierStartingWith(String newMaterialIdentifier);

	Response forNewMaterialPositionContaining(String newMaterialPosition);
	Response forNewMaterialPositionEqualTo(String newMaterialPosition);
	Response forNewMaterialPositionNotEqualTo(String newMaterialPosition);
	Response forNewMaterialPositionStartingWith(String newMaterialPosition);

	Response forNewPlannedPotencyEqualTo(MeasuredValue newPlannedPotency);
	Response forNewPlannedPotencyNotEqualTo(MeasuredValue newPlannedPotency);

	Response forNewPlannedQtyEqualTo(MeasuredValue newPlannedQty);
	Response forNewPlannedQtyNotEqualTo(MeasuredValue newPlannedQty);

	Response forNewUpperToleranceAbsEqualTo(MeasuredValue newUpperToleranceAbs);
	Response forNewUpperToleranceAbsNotEqualTo(MeasuredValue newUpperToleranceAbs);

	Response forNewUpperToleranceEqualTo(MeasuredValue newUpperTolerance);
	Response forNewUpperToleranceNotEqualTo(MeasuredValue newUpperTolerance);

	Response forNewWeighingTypeEqualTo(Long newWeighingType);
	Response forNewWeighingTypeGreaterThanOrEqualTo(Long newWeighingType);
	Response forNewWeighingTypeLessThan(Long newWeighingType);
	Response forNewWeighingTypeNotEqualTo(Long newWeighingType);

	/**
	 * Keys 100 through 199 are bounded by GreaterThanOrEqualTo(100L) and LessThan(200L).
	 */
	Response forProcessOrderItemKeyEqualTo(Long processOrderItemKey);
	Response forProcessOrderItemKeyGreaterThanOrEqualTo(Long processOrderItemKey);
	Response forProcessOrderItemKeyLessThan(Long processOrderItemKey);
	Response forProcessOrderItemKeyNotEqualTo(Long processOrderItemKey);

	Response forReplacedContaining(String replaced);
	Response forReplacedEqualTo(String replaced);
	Response forReplacedNotEqualTo(String replaced);
	Response forReplacedStartingWith(String replaced);

	Response forSignatureEqualTo(IMESSignature signature);
	Response forSignatureNotEqualTo(IMESSignature signature);

	/**
	 * Time offers the same four comparisons, and LessThan(t) excludes t itself.
	 */
	Response forTimestampEqualTo(Time timestamp);
	Response forTimestampGreaterThanOrEqualTo(Time timestamp);
	Response forTimestampLessThan(Time timestamp);
	Response forTimestampNotEqualTo(Time timestamp);
}
