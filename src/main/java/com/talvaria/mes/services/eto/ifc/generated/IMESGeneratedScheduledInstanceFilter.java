/*
 * Generated query-builder contract for scheduled instances. Each for... method names one
 * comparison on one stored attribute and returns the filter type, which allows calls to be
 * chained. getFilteredObjects then returns the matching instances as a list. Every condition
 * method declares DatasweepException, while getFilteredObjects declares none.
 */
package com.talvaria.mes.services.eto.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstanceFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.util.List;

public interface IMESGeneratedScheduledInstanceFilter extends IMESATObjectFilter 
{
	List<IMESScheduledInstance> getFilteredObjects();

	/**
	 * Time attributes offer equal, not-equal, greater-than-or-equal and strictly less-than. For
	 * example, a half-open range from t1 to t2 is forFinishOverdueGreaterThanOrEqualTo(t1)
	 * followed by forFinishOverdueLessThan(t2), which keeps t1 and drops t2.
	 */
	IMESScheduledInstanceFilter forFinishOverdueEqualTo(Time finishOverdue) throws DatasweepException;
	IMESScheduledInstanceFilter forFinishOverdueGreaterThanOrEqualTo(Time finishOverdue) throws DatasweepException;
	IMESScheduledInstanceFilter forFinishOverdueLessThan(Time finishOverdue) throws DatasweepException;
	IMESScheduledInstanceFilter forFinishOverdueNotEqualTo(Time finishOverdue) throws DatasweepException;
	IMESScheduledInstanceFilter forFinishWarningEqualTo(Time finishWarning) throws DatasweepException;
	IMESScheduledInstanceFilter forFinishWarningGreaterThanOrEqualTo(Time finishWarning) throws DatasweepException;
	IMESScheduledInstanceFilter forFinishWarningLessThan(Time finishWarning) throws DatasweepException;
	IMESScheduledInstanceFilter forFinishWarningNotEqualTo(Time finishWarning) throws DatasweepException;
	/**
	 * Template and runtime operation references support only equality and inequality, with no
	 * ordering comparisons.
	 */
	IMESScheduledInstanceFilter forOperationRtTemplateEqualTo(IMESOperationRtTemplate operationRtTemplate) throws DatasweepException;
	IMESScheduledInstanceFilter forOperationRtTemplateNotEqualTo(IMESOperationRtTemplate operationRtTemplate) throws DatasweepException;
	IMESScheduledInstanceFilter forRtOperationEqualTo(IMESRtOperation rtOperation) throws DatasweepException;
	IMESScheduledInstanceFilter forRtOperationNotEqualTo(IMESRtOperation rtOperation) throws DatasweepException;
	/**
	 * Status is compared by its Long value, such as one from
	 * ETONotificationStatusChoiceListEnum.longValue(), not by choice element or meaning.
	 */
	IMESScheduledInstanceFilter forStatusEqualTo(Long status) throws DatasweepException;
	IMESScheduledInstanceFilter forStatusGreaterThanOrEqualTo(Long status) throws DatasweepException;
	IMESScheduledInstanceFilter forStatusLessThan(Long status) throws DatasweepException;
	IMESScheduledInstanceFilter forStatusNotEqualTo(Long status) throws DatasweepException;
	/**
	 * The notification id is the only String attribute, and the only one with substring
	 * (Containing) and prefix (StartingWith) matches.
	 */
	IMESScheduledInstanceFilter forUserNotificationIdContaining(String userNotificationId) throws DatasweepException;
	IMESScheduledInstanceFilter forUserNotificationIdEqualTo(String userNotificationId) throws DatasweepException;
	IMESScheduledInstanceFilter forUserNotificationIdNotEqualTo(String userNotificationId) throws DatasweepException;
	IMESScheduledInstanceFilter forUserNotificationIdStartingWith(String userNotificationId) throws DatasweepException;
}
