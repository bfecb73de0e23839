/*
 * Counterpart of IMESGeneratedOrderDefChangeHistory in which every getter and setter returns a
 * Response. Getters return it in place of the typed value, and setters return it in place of void.
 * It declares no name constants, and it lists all getters first, roughly grouped by value type,
 * then all setters.
 */
package com.talvaria.mes.services.order.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

public interface IMESGeneratedOrderDefChangeHistoryPNuts extends IMESATObjectPNuts
{
	Response getNewLowerTolerance();
	Response getNewLowerToleranceAbs();
	Response getNewPlannedPotency();
	Response getNewPlannedQty();
	Response getNewUpperTolerance();
	Response getNewUpperToleranceAbs();
	Response getTimestamp();
	/**
	 * eventType keeps its three read forms here: choice element, Long value and meaning string.
	 */
	Response getEventType();
	Response getSignature();
	Response getEventTypeAsValue();
	Response getNewWeighingType();
	Response getProcessOrderItemKey();
	Response getEventTypeAsMeaning();
	Response getNewMaterialIdentifier();
	Response getNewMaterialPosition();
	Response getReplaced();
	/**
	 * Setters also return a Response, so a caller gets a result object back even for a write.
	 */
	Response setEventType(IMESChoiceElement eventType);
	Response setEventTypeAsMeaning(String eventTypeAsMeaning);
	Response setEventTypeAsValue(Long eventTypeAsValue);
	Response setNewLowerTolerance(MeasuredValue newLowerTolerance);
	Response setNewLowerToleranceAbs(MeasuredValue newLowerToleranceAbs);
	Response setNewMaterialIdentifier(String newMaterialIdentifier);
	Response setNewMaterialPosition(String newMaterialPosition);
	Response setNewPlannedPotency(MeasuredValue newPlannedPotency);
	Response setNewPlannedQty(MeasuredValue newPlannedQty);
	Response setNewUpperTolerance(MeasuredValue newUpperTolerance);
	Response setNewUpperToleranceAbs(MeasuredValue newUpperToleranceAbs);
	Response setNewWeighingType(Long newWeighingType);
	Response setProcessOrderItemKey(Long processOrderItemKey);
	Response setReplaced(String replaced);
	Response setSignature(IMESSignature signature);
	Response setTimestamp(Time timestamp);
}
