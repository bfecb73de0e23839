/*
 * Declares filter criteria over runtime unit procedure objects: each for... method takes one
 * attribute value and sets an equality, inequality or range condition on that attribute.
 * addOrderByCreationTime sets the sort order. getFilteredObjects takes no criterion and yields the
 * selection. Every member returns a Response rather than a bare value.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

/**
 * Filter <code>IMESRtUnitProcedurePNuts</code> selects a subset of the objects of the class <code>IMESRtUnitProcedure</code>.
 */

public interface IMESGeneratedRtUnitProcedureFilterPNuts extends IMESATObjectFilterPNuts
{
	/**
	 * Only greater-than-or-equal and less-than are offered for time and number attributes. An
	 * inclusive upper bound or an exclusive lower bound must therefore be expressed by shifting
	 * the value passed in.
	 */
	Response forCompletedEqualTo(Time completed);

	Response forCompletedGreaterThanOrEqualTo(Time completed);

	Response forCompletedLessThan(Time completed);

	Response forCompletedNotEqualTo(Time completed);

	/**
	 * Object references such as work centers, stations, order steps and parents support only equal
	 * and not-equal tests, not ranges.
	 */
	Response forInitialWorkCenterEqualTo(WorkCenter initialWorkCenter);

	Response forInitialWorkCenterNotEqualTo(WorkCenter initialWorkCenter);

	Response forStartedEqualTo(Time started);

	Response forStartedGreaterThanOrEqualTo(Time started);

	Response forStartedLessThan(Time started);

	Response forStartedNotEqualTo(Time started);

	/**
	 * Unlike the initial work center above, this criterion tests the current work center, which is
	 * a separate attribute.
	 */
	Response forWorkCenterEqualTo(WorkCenter workCenter);

	Response forWorkCenterNotEqualTo(WorkCenter workCenter);

	Response forOrderStepEqualTo(OrderStep orderStep);

	Response forOrderStepNotEqualTo(OrderStep orderStep);

	Response forParentEqualTo(IMESRtProcedure parent);

	Response forParentNotEqualTo(IMESRtProcedure parent);

	Response forStationEqualTo(Station station);

	Response forStationNotEqualTo(Station station);

	Response forUnitProcedureEqualTo(IMESUnitProcedure unitProcedure);

	Response forUnitProcedureNotEqualTo(IMESUnitProcedure unitProcedure);

	Response forAttachmentModeLongEqualTo(Long attachmentModeLong);

	Response forAttachmentModeLongGreaterThanOrEqualTo(Long attachmentModeLong);

	Response forAttachmentModeLongLessThan(Long attachmentModeLong);

	Response forAttachmentModeLongNotEqualTo(Long attachmentModeLong);

	/**
	 * State is compared as a Long here, while the read interface also exposes it as a choice
	 * element, meaning or value.
	 */
	Response forStateEqualTo(Long state);

	Response forStateGreaterThanOrEqualTo(Long state);

	Response forStateLessThan(Long state);

	Response forStateNotEqualTo(Long state);

	Response forInstanceCountEqualTo(Long instanceCount);

	Response forInstanceCountGreaterThanOrEqualTo(Long instanceCount);

	Response forInstanceCountLessThan(Long instanceCount);

	Response forInstanceCountNotEqualTo(Long instanceCount);

	Response forUpStartableEqualTo(Long upStartable);

	Response forUpStartableGreaterThanOrEqualTo(Long upStartable);

	Response forUpStartableLessThan(Long upStartable);

	Response forUpStartableNotEqualTo(Long upStartable);

	Response forRuntimeActivitySetKeyEqualTo(Long runtimeActivitySetKey);

	Response forRuntimeActivitySetKeyGreaterThanOrEqualTo(Long runtimeActivitySetKey);

	Response forRuntimeActivitySetKeyLessThan(Long runtimeActivitySetKey);

	Response forRuntimeActivitySetKeyNotEqualTo(Long runtimeActivitySetKey);

	/**
	 * Sorts the result rather than narrowing it; the direction is passed as a short code.
	 */
	Response addOrderByCreationTime(short direction);

	/**
	 * The matching objects come back wrapped in a Response, like every other call in this
	 * interface.
	 */
	Response getFilteredObjects();
}
