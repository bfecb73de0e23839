/*
 * An equipment-specific name for the common status history entry bean, with no members added.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryEntryBean;

public interface IEqmStatusHistoryEntryBean extends IMESStatusHistoryEntryBean
{
}
