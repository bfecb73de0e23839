/*
 * Response-returning twin of the generated scheduled-instance filter. Every condition method of
 * IMESGeneratedScheduledInstanceFilter appears here with the same parameter, along with
 * getFilteredObjects. Each returns a Response, and none declares DatasweepException.
 */
package com.talvaria.mes.services.eto.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public interface IMESGeneratedScheduledInstanceFilterPNuts extends IMESATObjectFilterPNuts 
{
	Response forFinishOverdueEqualTo(Time finishOverdue);
	Response forFinishOverdueGreaterThanOrEqualTo(Time finishOverdue);
	Response forFinishOverdueLessThan(Time finishOverdue);
	Response forFinishOverdueNotEqualTo(Time finishOverdue);
	Response forFinishWarningEqualTo(Time finishWarning);
	Response forFinishWarningGreaterThanOrEqualTo(Time finishWarning);
	Response forFinishWarningLessThan(Time finishWarning);
	Response forFinishWarningNotEqualTo(Time finishWarning);
	Response forOperationRtTemplateEqualTo(IMESOperationRtTemplate operationRtTemplate);
	Response forOperationRtTemplateNotEqualTo(IMESOperationRtTemplate operationRtTemplate);
	Response forRtOperationEqualTo(IMESRtOperation rtOperation);
	Response forRtOperationNotEqualTo(IMESRtOperation rtOperation);
	/**
	 * Status again compares by its Long value.
	 */
	Response forStatusEqualTo(Long status);
	Response forStatusGreaterThanOrEqualTo(Long status);
	Response forStatusLessThan(Long status);
	Response forStatusNotEqualTo(Long status);
	Response forUserNotificationIdContaining(String userNotificationId);
	Response forUserNotificationIdEqualTo(String userNotificationId);
	Response forUserNotificationIdNotEqualTo(String userNotificationId);
	Response forUserNotificationIdStartingWith(String userNotificationId);

	/**
	 * Here the matched list comes back inside a Response, not as the List<IMESScheduledInstance>
	 * the typed filter returns.
	 */
	Response getFilteredObjects();
}
