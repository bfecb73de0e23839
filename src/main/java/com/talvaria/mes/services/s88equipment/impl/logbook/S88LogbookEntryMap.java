package com.talvaria.mes.services.s88equipment.impl.logbook;

import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Map representing a logbook entry list which is indexed by a S88LogbookEventKey
 */
public class S88LogbookEntryMap  extends LinkedHashMap<S88LogbookEventKey, IMESS88EquipmentLogbook>
{
    private static final long serialVersionUID = 1L;

    public S88LogbookEntryMap()
    {
        super();
    }

    /**
     * An existing non-null entry under the same key raises IllegalArgumentException instead of
     * being silently overwritten.
     */
    public void addEntry(final S88LogbookEventKey key, IMESS88EquipmentLogbook entry)
    {
        if (this.get(key) != null) {
            throw new IllegalArgumentException("Entry alread exists " + key.getEventName() + " " + key.getChangedObject());
        }
        this.put(key, entry);
    }

    /** Removes all entries of a logbook used with the same changedObject e.g. eqm expiry or eqm state entries */
    public boolean removeAllEntriesOf(final Object changedObject)
    {
        // Matches on the changed object alone, so the entries for every event name of that object
        // are removed together.
        return entrySet().removeIf(entry -> entry.getKey().getChangedObject().equals(changedObject));
    }

    public List<IMESS88EquipmentLogbook> getLogbookEntriesAndClear()
    {
        // Copies the values in insertion order before clearing, so the returned list is
        // independent of the map.
        final ArrayList<IMESS88EquipmentLogbook> result = new ArrayList<>(values());
        clear();
        return result;
    }

}
