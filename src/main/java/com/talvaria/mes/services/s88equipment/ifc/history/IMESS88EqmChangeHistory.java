/*
 * Combines the generated record accessors, the equipment entry getters and the common history
 * record contract into the stored change history type.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryEntryRecord;
import com.talvaria.mes.services.s88equipment.ifc.history.generated.IMESGeneratedS88EqmChangeHistory;

public interface IMESS88EqmChangeHistory extends IMESGeneratedS88EqmChangeHistory, IEqmBaseChangeHistoryEntry, IMESChangeHistoryEntryRecord
{
}
