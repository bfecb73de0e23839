/*
 * Collects pending change history events in insertion order, each pairing a history owner with one
 * entry record, so they can be found, replaced or removed before being handed out as a list.
 * getChangeHistoryEntries completes each entry by setting its user and, where no reference key is
 * set, its owner; getChangeHistoryEntryRecordListAndClear does the same and then empties the
 * collection. The list is the only state and every method reads or changes it directly.
 */
package com.talvaria.mes.services.commons.ifc.changehistory;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class MESChangeHistoryEventListOfHistoryOwner<EntryType extends IMESChangeHistoryEntryRecord>
{
    /**
     * Order matters: finders return the first match and handed-out lists keep this order.
     */
    private final List<MESChangeHistoryEvent> eventList = new ArrayList<>();

    public void addEvent(MESChangeHistoryEvent changeHistoryEvent)
    {
        this.eventList.add(changeHistoryEvent);
    }

    /**
     * Putting the event at index 0 makes it the first match for the finders and the first entry in
     * handed-out lists.
     */
    public void addEventToFront(MESChangeHistoryEvent changeHistoryEvent)
    {
        this.eventList.add(0, changeHistoryEvent);
    }

    /**
     * Matches the owner by identity, not equals, unlike the finders; only the first matching event
     * is removed and null is returned if none matches.
     */
    public MESChangeHistoryEvent removeEvent(IMESChangeHistoryChangeType changeType, IMESChangeHistoryOwner referencedObject)
    {
        for (Iterator<MESChangeHistoryEvent> iterator = this.eventList.iterator(); iterator.hasNext(); )
        {
            MESChangeHistoryEvent event = iterator.next();
            final boolean belongsToObject = event.getFirst() == referencedObject;
            if (belongsToObject)
            {
                final boolean hasChangeType = event.getSecond().getChangeType().equals(changeType.getChoiceElement());
                if (hasChangeType)
                {
                    iterator.remove();
                    return event;
                }
            }
        }
        return null;
    }

    /**
     * Matches by entry equality regardless of owner and removes only the first equal entry.
     */
    public boolean removeEvent(EntryType historyEntryToRemove)
    {
        for (Iterator<MESChangeHistoryEvent> iterator = this.eventList.iterator(); iterator.hasNext(); )
        {
            MESChangeHistoryEvent event = iterator.next();
            if (event.getSecond().equals(historyEntryToRemove))
            {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    public void clear()
    {
        this.eventList.clear();
    }

    /**
     * Each call changes the entries themselves: the user is set to the current user every time,
     * and the owner only when the entry has no reference key, so referenced entries keep their
     * reference.
     */
    @SuppressWarnings("unchecked")
    public List<EntryType> getChangeHistoryEntries()
    {
        List<EntryType> changeHistoryEntryList = new ArrayList<>();

        for (MESChangeHistoryEvent event : this.eventList)
        {
            IMESChangeHistoryOwner owner = event.getFirst();
            IMESChangeHistoryEntryRecord entry = event.getSecond();

            if (entry.getRefKey() == null)
            {
                entry.setOwner(owner);
            }

            entry.setUser(PCContext.getFunctions().getCurrentUser());
            // The cast is unchecked; a record of another type only fails later, when the caller
            // uses it as EntryType.
            changeHistoryEntryList.add((EntryType) entry);
        }

        return changeHistoryEntryList;
    }

    public List<EntryType> getChangeHistoryEntryRecordListAndClear()
    {
        // The list is built before clearing and is a separate list, so emptying the events does
        // not empty the returned list.
        List<EntryType> changeHistoryEntries = getChangeHistoryEntries();

        clear();

        return changeHistoryEntries;
    }

    @SuppressWarnings("unchecked")
    public EntryType findChangeHistoryEntry(IMESChangeHistoryChangeType changeType, String affectedObject, IMESChangeHistoryOwner referencedObject)
    {
        for (MESChangeHistoryEvent event : this.eventList)
        {
            // Owner matching here uses equals; Objects.equals below lets a null affected object
            // match a null one.
            final boolean belongsToObject = event.getFirst().equals(referencedObject);
            if (belongsToObject)
            {
                final IMESChangeHistoryEntryRecord changeHistoryEntry = event.getSecond();
                final boolean hasMatchingData = changeHistoryEntry.getChangeType().equals(changeType.getChoiceElement())
                        && Objects.equals(changeHistoryEntry.getAffectedObject(), affectedObject);

                if (hasMatchingData)
                {
                    return (EntryType) changeHistoryEntry;
                }
            }
        }

        return null;
    }

    /**
     * Runs the full filter over this owner's events and returns the earliest match, or null when
     * none passes.
     */
    public EntryType findChangeHistoryEntry(CollectionUtility.IFilter<EntryType> filter, IMESChangeHistoryOwner historyOwner)
    {
        List<EntryType> entries = findChangeHistoryEntries(filter, historyOwner);
        if (entries.size() > 0)
        {
            return entries.get(0);
        }
        else
        {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public List<EntryType> findChangeHistoryEntries(CollectionUtility.IFilter<EntryType> filter, IMESChangeHistoryOwner referencedObject)
    {
        List<EntryType> matchingEntries = new ArrayList<>();

        for (MESChangeHistoryEvent event : this.eventList)
        {
            final boolean belongsToObject = event.getFirst().equals(referencedObject);
            if (belongsToObject)
            {
                EntryType entry = (EntryType) event.getSecond();
                if (filter.filter(entry))
                {
                    matchingEntries.add(entry);
                }
            }
        }

        return matchingEntries;
    }

    /**
     * The owner is the pair's first element and the entry record its second.
     */
    public static class MESChangeHistoryEvent extends Pair<IMESChangeHistoryOwner, IMESChangeHistoryEntryRecord>
    {
        public MESChangeHistoryEvent(IMESChangeHistoryOwner referencedObject, IMESChangeHistoryEntryRecord historyEntry)
        {
            super(referencedObject, historyEntry);
        }
    }
}
