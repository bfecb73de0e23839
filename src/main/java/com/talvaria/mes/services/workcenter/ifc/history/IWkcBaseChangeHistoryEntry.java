/*
 * Marks an entry as a workcenter-specific form of the common base change history entry.
 */
package com.talvaria.mes.services.workcenter.ifc.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESBaseChangeHistoryEntry;

public interface IWkcBaseChangeHistoryEntry extends IMESBaseChangeHistoryEntry
{

}
