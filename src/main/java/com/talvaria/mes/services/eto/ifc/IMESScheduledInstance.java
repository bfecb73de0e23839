/*
 * Persistent scheduled instance of an event-triggered operation, adding derived data to the
 * generated attribute accessors. That data covers work center, template and instance keys,
 * exception and alarm settings, notification text, and the start warning, overdue and expiry
 * times. getNextNotificationEvent and getNextNotificationTime each take an
 * ETONotificationStatusChoiceListEnum state, which ties the instance to that enum's notification
 * stages.
 */
package com.talvaria.mes.services.eto.ifc;

import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IPersistentMESObject;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.eto.ifc.generated.IMESGeneratedScheduledInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

public interface IMESScheduledInstance extends IMESGeneratedScheduledInstance, IPersistentMESObject 
{

	/**
	 * Same literal as the list name inside ETONotificationStatusChoiceListEnum's delegate.
	 */
	public static final String CL_NAME_NOTIFICATIONSTATUS = "ETONotificationStatus";

	WorkCenter getWorkCenter();

	void changeStatus(IMESChoiceElement status);

	String getExtendedName();

	Long getTemplateKey();

	Long getInstanceKey();

	boolean isExceptionEnabled();

	IMESExceptionRecord.RiskClass getRiskClass();

	String getExceptionText();

	boolean isAlarmEnabled();

	String getNotificationText();

	ETONotificationStatusChoiceListEnum getNextNotificationEvent(ETONotificationStatusChoiceListEnum event);

	Time getNextNotificationTime(ETONotificationStatusChoiceListEnum event);

	IMESChoiceElement getNotificationStatusAsChoiceElement();

	boolean isCandidateForSchedule();

	IMESOperation getOperation();


	/**
	 * Start times get their setters here, while the finish warning and finish overdue setters come
	 * from the generated interface.
	 */
	Time getStartExpiration();

	void setStartExpiration(Time expiration);


	Time getStartOverdue();

	void setStartOverdue(Time overdue);

	Time getStartWarning();

	void setStartWarning(Time warning);
}
