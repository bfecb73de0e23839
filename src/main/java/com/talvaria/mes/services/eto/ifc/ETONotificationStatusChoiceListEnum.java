/*
 * Defines the notification states of an event-triggered scheduled instance. Each state is backed
 * by an entry in the ETONotificationStatus choice list. Every constant builds a delegate from that
 * list name and its meaning text, and both accessors forward to the delegate.
 */
package com.talvaria.mes.services.eto.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

public enum ETONotificationStatusChoiceListEnum implements IMESChoiceListEnum<ETONotificationStatusChoiceListEnum> 
{   
	CREATE_INSTANCE("Create instance"),
	
	START_WARNING("Warning notification"), START_OVERDUE("Overdue notification"), START_EXPIRY("Expiry notification"),
	
	ATTACHED_INSTANCE("Attached instance"), 
	
	FINISH_WARNING("Finish Warning notification"), FINISH_OVERDUE("Finish Overdue notification"),
	
	DONE("Done"), ;

	private final IMESChoiceListEnum.ChoiceListEnumDelegate<ETONotificationStatusChoiceListEnum> enumDelegate;
	
	private <MT extends IPharmaSuiteMessage> ETONotificationStatusChoiceListEnum(final String meaning)
	{
		// The list name is the same literal as IMESScheduledInstance.CL_NAME_NOTIFICATIONSTATUS,
		// so the two must be changed together.
		this.enumDelegate = new IMESChoiceListEnum.ChoiceListEnumDelegate<ETONotificationStatusChoiceListEnum>("ETONotificationStatus", meaning);
	}

	public IMESChoiceElement getChoiceElement()
	{
		return this.enumDelegate.getChoiceElement();
	}

    /**
     * The delegate's numeric value, a long, matches the Long that setStatusAsValue and
     * forStatusEqualTo take.
     */
    public long longValue() 
    {
        return enumDelegate.longValue();
    }
}
