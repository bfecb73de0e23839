package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.AbstractRDMessagesModelChangeEvent;

import java.util.List;

/**
 * Event fired when the Model of the check messages has changed. Further details are provided within the nested classes as defined in the base class.
 */
public class CheckMessagesModelChangeEvent
    extends AbstractRDMessagesModelChangeEvent<ICheckMessage, ICheckMessagesCoreModel>
{
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new change event including added and removed messages.
     * @param source    the object reporting the event.
     * @param added     the list of added messages or null
     * @param removed   the list of removed messages or null
     */
    public CheckMessagesModelChangeEvent(final ICheckMessagesCoreModel source, final List<ICheckMessage> added, final List<ICheckMessage> removed) {
        // The lists are handed to the base event as given, and either may be null.
        super(source,added, removed);
    }

    /**
     * Creates a new change event without added or removed messages.
     * @param source    the object reporting the event.
     */
    public CheckMessagesModelChangeEvent(final ICheckMessagesCoreModel source) {
        // Passes null for both lists. This reports a change to the model without naming any added
        // or removed messages.
        this(source, null, null);
    }
}
