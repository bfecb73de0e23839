/*
 * Change history reader bound to IMESWorkCenter, adding no members to the generic reader.
 */
package com.talvaria.mes.services.workcenter.ifc.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryReader;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

public interface IWkcWorkCenterChangeHistoryReader extends IMESChangeHistoryReader<IMESWorkCenter>
{

}
