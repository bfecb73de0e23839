/*
 * Response-returning counterpart of IMESGeneratedScheduledInstance. Each of its generated getters
 * and setters appears again with the same parameters and a Response result, and the column-name
 * constants are not repeated.
 */
package com.talvaria.mes.services.eto.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public interface IMESGeneratedScheduledInstancePNuts extends IMESATObjectPNuts 
{
	Response getFinishOverdue();

	Response getFinishWarning();

	Response getStatus();

	Response getOperationRtTemplate();

	Response getRtOperation();

	Response getStatusAsValue();

	Response getStatusAsMeaning();

	Response getUserNotificationId();

	Response setFinishOverdue(Time finishOverdue);

	Response setFinishWarning(Time finishWarning);

	Response setOperationRtTemplate(IMESOperationRtTemplate operationRtTemplate);

	Response setRtOperation(IMESRtOperation rtOperation);

	/**
	 * These three status setters mirror the typed interface's three status views: choice element,
	 * meaning text and Long value.
	 */
	Response setStatus(IMESChoiceElement status);

	Response setStatusAsMeaning(String status);

	Response setStatusAsValue(Long status);

	Response setUserNotificationId(String userNotificationId);
}
