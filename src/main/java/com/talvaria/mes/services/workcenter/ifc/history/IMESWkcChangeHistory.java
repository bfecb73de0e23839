/*
 * Combines the generated workcenter change history interface with the base entry and entry record
 * contracts into one change history type.
 */
package com.talvaria.mes.services.workcenter.ifc.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryEntryRecord;
import com.talvaria.mes.services.workcenter.ifc.history.generated.IMESGeneratedWkcChangeHistory;

public interface IMESWkcChangeHistory extends IMESGeneratedWkcChangeHistory, IWkcBaseChangeHistoryEntry, IMESChangeHistoryEntryRecord
{
}
