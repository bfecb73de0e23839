package com.talvaria.mes.services.s88equipment.impl.logbook;

import com.talvaria.mes.commons.base.ifc.utility.Pair;

/**
 * Key used by S88LogbookEntryMap to index the equipment logbook entry list.
 */
public class S88LogbookEventKey extends Pair<String, Object>
{
    /**
     * @param eventName The eventName to be tracked
     * @param changedObject The object whose change is tracked
     */
    public S88LogbookEventKey(final String eventName, final Object changedObject)
    {
        // The event name is stored first and the changed object second; getEventName and
        // getChangedObject depend on that order.
        super(eventName, changedObject);
    }

    public String getEventName()
    {
        return getFirst();
    }

    public Object getChangedObject()
    {
        return getSecond();
    }

}
