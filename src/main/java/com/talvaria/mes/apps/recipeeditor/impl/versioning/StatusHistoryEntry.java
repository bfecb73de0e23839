package com.talvaria.mes.apps.recipeeditor.impl.versioning;

import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of a version Status History entry.
 *
 */
public class StatusHistoryEntry extends BaseStatusHistoryEntry
{
    /**
     * Public constructor.
     * @param stateHistoryRecord the state history record.
     */
    public StatusHistoryEntry(final ITransitionHistoryEntry stateHistoryRecord)
    {
        // A null allowed list fills signature details for every signature name.
        super(stateHistoryRecord, null);
    }

    /**
     * Factory method for creating StatusHistoryEntry list.
     *
     * @param historyEntries ITransitionHistoryEntry list
     * @return the list of status entries generated.
     */
    public static List<StatusHistoryEntry> createStatusHistoryEntries(
            final List<ITransitionHistoryEntry> historyEntries)
    {
        final List<StatusHistoryEntry> entries = new ArrayList<>();
        // Input order is kept. An empty list gives an empty result, and a null list throws
        // NullPointerException.
        for(final ITransitionHistoryEntry entry : historyEntries)
        {
            entries.add(new StatusHistoryEntry(entry));
        }

        return entries;
    }
}
