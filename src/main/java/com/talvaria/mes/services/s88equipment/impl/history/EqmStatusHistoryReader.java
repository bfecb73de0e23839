/*
 * Returns equipment status history from the transition-history service as status-history beans.
 * getStatusHistoryEntries loads the owner's full history and keeps only the entries whose
 * timestamps fall within the requested dates before wrapping them. getLatestDayOfStatusHistory
 * asks the service for the history again with a different flag and takes the first entry's time,
 * or the current time if there is none.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryEntryBean;
import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryOwner;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryEntry;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryService;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmStatusHistoryReader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EqmStatusHistoryReader implements IEqmStatusHistoryReader {
    @Override
    public List<IMESStatusHistoryEntryBean> getStatusHistoryEntries(IMESStatusHistoryOwner owner, Date fromDate,
                                                                    Date toDate) {
        ITransitionHistoryService trHistoryService = ServiceFactory.getService(ITransitionHistoryService.class);
        // The whole history is loaded and then filtered here, because the date range is not passed
        // to the service.
        List<ITransitionHistoryEntry> historyEntries = trHistoryService.retrieveStatusHistory(owner, false);
        List<ITransitionHistoryEntry> historyInRange = new ArrayList<>();

        for (ITransitionHistoryEntry historyEntry : historyEntries) {
            // Whether the range limits are inclusive depends on isBetween of the entry's
            // timestamp.
            if (historyEntry.getTimestamp().isBetween(fromDate, toDate)) {
                historyInRange.add(historyEntry);
            }
        }

        // Calls the static helper below, which returns the interface type instead of the concrete
        // bean list.
        return createStatusHistoryEntries(historyInRange);
    }

    /**
     * @param historyEntries
     * @return list of equipment status history entry beans
     */
    public static List<IMESStatusHistoryEntryBean> createStatusHistoryEntries(
            final List<ITransitionHistoryEntry> historyEntries) {
        final List<IMESStatusHistoryEntryBean> entries = new ArrayList<>();
        for (final ITransitionHistoryEntry historyEntry : historyEntries) {
            entries.add(new EqmStatusHistoryEntryBean(historyEntry));
        }
        return entries;
    }

    public Calendar getLatestDayOfStatusHistory(IMESStatusHistoryOwner historyOwner) {
        ITransitionHistoryService trHistoryService = ServiceFactory.getService(ITransitionHistoryService.class);
        // The code relies on this call's ordering and treats element 0 as the most recent entry.
        List<ITransitionHistoryEntry> historyEntries = trHistoryService.retrieveStatusHistory(historyOwner, true);

        if (CollectionUtility.isEmpty(historyEntries)) {
            // An owner with no history falls back to the current time.
            return MESDateUtility.getNow();
        }
        final ITransitionHistoryEntry latestEntry = historyEntries.get(0);
        return latestEntry.getTimestamp().getCalendar();
    }
}
