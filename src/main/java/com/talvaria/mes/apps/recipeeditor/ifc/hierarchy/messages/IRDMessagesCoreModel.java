package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages;

import java.util.List;

import javax.swing.ListModel;

/**
 * Core model for messages implementations. This base interface includes the most fundamental methods.
 */
public interface IRDMessagesCoreModel<VertexType extends ISFCNonBranchingPointInRecipeStructure, MessageType extends IRDMessage<VertexType>, EventType extends IRDMessagesModelChangeEvent<MessageType>>
		extends ListModel<MessageType>, Iterable<MessageType> {

	/**
	 * Refers to the same computed message list that getElementAt and getMessages expose.
	 */
	boolean isEmpty();

	/**
	 * Get message from list of <b> computed </b> messages.
	 */
	@Override
	MessageType getElementAt(int index);

	/**
	 * Get {@link List} of <b> computed </b> messages.
	 */
	List<MessageType> getMessages();

	/**
	 * Checks if there are messages with a specific primary reference.
	 */
	boolean hasMessagesWithPrimaryReference(VertexType primaryReference);

	/**
	 * Listeners receive the model's own event type, carrying either added and removed messages or
	 * a complete-change flag.
	 */
	void addMessagesModelChangeListener(IRDMessagesModelChangeListener<EventType> l);

	void removeMessagesModelChangeListener(IRDMessagesModelChangeListener<EventType> l);

	/**
	 * Uses the same vertex type as the messages' primary references.
	 */
	@SuppressWarnings("javadoc")
	VertexType getSelectedPrimaryReference();

	@SuppressWarnings("javadoc")
	void setSelectedPrimaryReference(VertexType primaryReference);

}
