package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages;

import java.util.Collections;
import java.util.EventObject;
import java.util.List;

/**
 * Standard implementation for {@link IRDMessagesModelChangeEvent}.
 */
public class AbstractRDMessagesModelChangeEvent<MessageType extends IRDMessage<?>, CoreModelType extends IRDMessagesCoreModel>
		extends EventObject implements IRDMessagesModelChangeEvent<MessageType> {
	private static final long serialVersionUID = 1L;

	private final List<MessageType> addedMessages;
	private final List<MessageType> removedMessages;

	/**
	 * Creates an event where the messages were changed completely, i.e. added/removed messages are unknown.
	 */
	public AbstractRDMessagesModelChangeEvent(CoreModelType source) {
		// With both lists null, the event reports a complete change.
		this(source, null, null);
	}

	/**
	 * Creates an event with specified added/removed messages. Either can be <code>null</code> if it is unknown which
	 * messages were added/removed, i.e. the entire list was changed.
	 */
	public AbstractRDMessagesModelChangeEvent(CoreModelType source, List<MessageType> added,
			List<MessageType> removed) {
		super(source);

		// The lists are read-only views, not copies, so later changes to the caller's lists show
		// through.
		addedMessages = (added != null) ? Collections.unmodifiableList(added) : null;
		removedMessages = (removed != null) ? Collections.unmodifiableList(removed) : null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public CoreModelType getSource() {
		// The cast holds because the constructors accept only CoreModelType as the source.
		return (CoreModelType) super.getSource();
	}

	@Override
	public boolean hasContentsChangedCompletely() {
		// A single null list is enough to count as a complete change, even if the other was given.
		return (addedMessages == null) || (removedMessages == null);
	}

	@Override
	public List<MessageType> getAddedMessages() {
		return addedMessages;
	}

	@Override
	public List<MessageType> getRemovedMessages() {
		return removedMessages;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();

		builder.append(this.getClass().getSimpleName()).append(": "); //$NON-NLS-1$
		builder.append("added: ").append(this.addedMessages); //$NON-NLS-1$
		builder.append("removed: ").append(this.removedMessages); //$NON-NLS-1$

		return builder.toString();
	}
}
