/*
 * A change history reader whose history owner is an equipment entity; it adds no members.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryReader;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public interface IEqmEntityChangeHistoryReader extends IMESChangeHistoryReader<IMESS88Equipment>
{
}
