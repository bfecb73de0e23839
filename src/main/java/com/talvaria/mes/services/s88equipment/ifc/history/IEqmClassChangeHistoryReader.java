/*
 * A change history reader whose history owner is an equipment class; it adds nothing to the
 * generic reader.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryReader;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

public interface IEqmClassChangeHistoryReader extends IMESChangeHistoryReader<IMESS88EquipmentClass>
{
}
