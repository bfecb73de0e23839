/*
 * Result container holding a list of alarms, also returned by getAlarms.
 */
package com.talvaria.mes.dcs.ifc.data;

import java.util.List;

public interface IExtendedDCSAlarmEventsResult extends IResultContainer<List<IDCSAlarm>> {
    public List<IDCSAlarm> getAlarms();
}
