/*
 * Response-wrapped view of IMESScheduledInstance. Each accessor and setter declared in that
 * interface appears here with the same parameters and returns a Response in place of the plain
 * value. The generated attribute accessors are inherited from IMESGeneratedScheduledInstancePNuts.
 */
package com.talvaria.mes.services.eto.ifc;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.eto.ifc.generated.IMESGeneratedScheduledInstancePNuts;

public interface IMESScheduledInstancePNuts extends IMESGeneratedScheduledInstancePNuts 
{
	Response isAlarmEnabled();

	Response isCandidateForSchedule();

	Response isExceptionEnabled();

	Response getWorkCenter();

	Response getNextNotificationTime(ETONotificationStatusChoiceListEnum event);

	Response getStartExpiration();

	Response getStartOverdue();

	Response getStartWarning();

	Response getNotificationStatusAsChoiceElement();

	Response getRiskClass();

	Response getNextNotificationEvent(ETONotificationStatusChoiceListEnum event);

	Response getOperation();

	Response getInstanceKey();

	Response getTemplateKey();

	Response getExceptionText();

	Response getExtendedName();

	Response getNotificationText();

	/**
	 * Even operations that are void in the typed interface, such as changeStatus and the
	 * start-time setters, return a Response here.
	 */
	Response changeStatus(IMESChoiceElement status);

	Response setStartExpiration(Time expiration);

	Response setStartOverdue(Time overdue);

	Response setStartWarning(Time warning);
}
