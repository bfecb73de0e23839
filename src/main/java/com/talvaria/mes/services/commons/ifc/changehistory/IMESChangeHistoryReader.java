package com.talvaria.mes.services.commons.ifc.changehistory;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Reader service interface for getting all change events from a specific owner.
 * This is needed in order to provide a common decoupling from the underlying technical mechanism for
 * the change history data storage, like transient or persistent entities.
 *
 *  singleton design pattern.
 */
public interface IMESChangeHistoryReader<OwnerType extends IMESChangeHistoryOwner> extends ObjectFactory.ISingleton {

    /**
     * Provides change history entries for a given object.
     *
     * @param changedObject  the owner of the change history.
     * @param fromDate       the start of the period.
     * @param toDate         the end of the period.
     * @return all change history entries or a empty list.
     */
    List<IMESChangeHistoryEntryBean> getChangeHistoryEntries(OwnerType changedObject, Date fromDate, Date toDate);

    /**
     * @param changedObject  the owner of the change history.
     * @return the latest day when a change event occurred or <code>null</code> if no data is possible or accessible or
     * the latest day is not available.
     */

    Calendar getLatestDayOfChangeHistory(OwnerType changedObject);

}
