/*
 * Bean form of a change history entry, also typed as a workcenter base entry.
 */
package com.talvaria.mes.services.workcenter.ifc.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryEntryBean;

public interface IWkcChangeHistoryEntryBean extends IMESChangeHistoryEntryBean, IWkcBaseChangeHistoryEntry
{

}
