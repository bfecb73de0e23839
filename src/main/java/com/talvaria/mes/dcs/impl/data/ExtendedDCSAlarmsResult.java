package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IDCSAlarm;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSAlarmEventsResult;

import java.util.List;
import java.util.Map;

/**
 * DCS Service bean for {@link IExtendedDCSAlarmEventsResult}.
 */
public class ExtendedDCSAlarmsResult extends ResultContainer<List<IDCSAlarm>>
    implements IExtendedDCSAlarmEventsResult {

  /**
   * Create an instance with alarms and additional informations.
   *
   * @param alarms The alarms.
   * @param otherInformations Additional informations, not contained in the alarms.
   */
  public ExtendedDCSAlarmsResult(final List<IDCSAlarm> alarms, final Map<String, Object> otherInformations) {
    // The alarms list is stored by ResultContainer and returned as the left part of result.
    super(alarms, otherInformations);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<IDCSAlarm> getAlarms() {
    // Reads the left part of the inherited result.
    return result.getLeft();
  }

}
