package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages;

import java.util.List;

/**
 * Fired when {@link IRDMessagesCoreModel} was changed.
 */
public interface IRDMessagesModelChangeEvent<MessageType extends IRDMessage<?>> {

	/**
	 * Returns the messages model that was changed.
	 *
	 * @return the messages model that was changed
	 */
	IRDMessagesCoreModel getSource();

	/**
	 * Returns if contents have changed completely, otherwise all added/removed messages have to be found out.
	 */
	@SuppressWarnings("javadoc")
	boolean hasContentsChangedCompletely();

	/**
	 * Returns added messages when {@link #hasContentsChangedCompletely()} is <code>false</code> else <code>null</code>.
	 */
	@SuppressWarnings("javadoc")
	List<MessageType> getAddedMessages();

	/**
	 * Returns removed messages when {@link #hasContentsChangedCompletely()} is <code>false</code> else <code>null</code>
	 * .
	 */
	@SuppressWarnings("javadoc")
	List<MessageType> getRemovedMessages();
}
