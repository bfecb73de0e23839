/*
 * Change history reader bound to IMESStation, adding no members to the generic reader.
 */
package com.talvaria.mes.services.workcenter.ifc.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryReader;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;

public interface IWkcStationChangeHistoryReader extends IMESChangeHistoryReader<IMESStation>
{

}
