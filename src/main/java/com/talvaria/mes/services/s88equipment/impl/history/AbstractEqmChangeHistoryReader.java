/*
 * Reads equipment change-history rows from the AT_X_S88EqmChangeHistory table and returns them as
 * EqmChangeHistoryEntryBean objects. Each subclass sets only the owner reference type, which
 * selects rows for an entity or for a class.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.services.commons.ifc.changehistory.AbstractChangeHistoryReader;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryEntryBean;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwnerRefType;

import java.util.Date;
import java.util.List;

public abstract class AbstractEqmChangeHistoryReader<OwnerType extends IMESChangeHistoryOwner>
        extends AbstractChangeHistoryReader<OwnerType, EqmChangeHistoryEntryBean> {

    public AbstractEqmChangeHistoryReader(final IMESChangeHistoryOwnerRefType refType) {
        // The table name has to match the one used in the where condition built by
        // EqmChangeHistoryOwnerRefType, or the owner filter would name a different table.
        super("AT_X_S88EqmChangeHistory", refType);
    }

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.services.commons.ifc.changehistory.AbstractChangeHistoryReader#getChangeHistoryEntries(
     * com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner, java.util.Date, java.util.Date)
     */
    @Override
    public List<IMESChangeHistoryEntryBean> getChangeHistoryEntries(final OwnerType historyOwner,
                                                                    final Date from,
                                                                    final Date until) {
        // Passing the bean class makes the base reader build EqmChangeHistoryEntryBean instances
        // for the rows between from and until.
        return getChangeHistoryEntries(historyOwner, from, until, EqmChangeHistoryEntryBean.class);
    }
}
