/*
 * A view of one alarm: message text, timestamp, value and equipment ID. Only the message text has
 * a setter.
 */
package com.talvaria.mes.dcs.ifc.data;

import java.util.Calendar;

public interface IDCSAlarm {
    public String getMessageText();

    public void setMessageText(String messageText);

    public Calendar getTimestamp();

    public String getValue();

    public String getEquipmentID();

}
