/*
 * Joins the common change history bean contract with the equipment entry getters, and adds no
 * members.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryEntryBean;

public interface IEqmChangeHistoryEntryBean extends IMESChangeHistoryEntryBean, IEqmBaseChangeHistoryEntry
{
}
