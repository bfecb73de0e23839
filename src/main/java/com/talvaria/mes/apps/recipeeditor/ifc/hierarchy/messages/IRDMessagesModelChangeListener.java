package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages;

/**
 * Listeners for changes of a {@link IRDMessagesModel}.
 *
 * @param <EventType> Specific type that carries information about what was changed
 */
public interface IRDMessagesModelChangeListener<EventType extends IRDMessagesModelChangeEvent> {

	/**
	 * Called if a message-model was changed.
	 *
	 * @param modelChangeEvent everything being able to describe what happened
	 */
	void modelChanged(EventType modelChangeEvent);

}
