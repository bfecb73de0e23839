package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import java.util.List;

/**
 * Adding a message does not push it onto the undo-redo stack, so the caller must do that.
 * removeCheckMessage fires an event, while the WithoutUndo variants do not. Listeners are told
 * only that the pool changed, with no details, so they must read getCheckMessages again to see
 * what changed.
 */
public interface IPersistentMessagesPool {

    /**
     * Gets the check messages.
     *
     * @return all assigned persistent messages
     */
    List<IPersistentMessage> getCheckMessages();

    /**
     * Gets the check messages with dangling references.
     *
     * @return the check messages with dangling references
     */
    List<IPersistentMessage> getCheckMessagesWithDanglingReference();

    /**
     * Adds a persistent message to the pool.
     * <p>
     * It is required that the message is also added, removed or undone to/from the according
     * undo-redo stack, since this method does not add the message to such a stack.
     *
     * @param checkMessage
     *            the persistent message, to add
     */
    void addCheckMessage(IPersistentMessage checkMessage);

    /**
     * Adds multiple persistent messages to the pool.
     *
     * @param checkMessages
     *            the list of messages, to add
     */
    void addCheckMessages(List<IPersistentMessage> checkMessages);

    /**
     * Remove a persistent message from the pool.
     * <p>
     *
     * @param checkMessage
     *            the persistent message, to remove
     */
    void removeCheckMessage(IPersistentMessage checkMessage);

    /**
     * Remove a persistent message from the pool.
     * In difference to removeCheckMessage, this methods removes but does not fire an event.
     * Usually it makes no sense to call this method unless you really know what you are doing.
     * Use removeCheckMessage instead.
     *
     * @param checkMessage
     *            the persistent message to remove.
     */

    void removeCheckMessageWithoutUndo(IPersistentMessage checkMessage);

    /**
     * Remove persistent message from the pool.
     *
     * @param persistentMessages
     *            the list of messages, to remove
     */
    void removeCheckMessagesWithoutUndo(List<IPersistentMessage> persistentMessages);

    /**
     * Add a persistent message change listener to this pool.
     *
     * @param listener
     *            the listener to add
     */
    void addListener(IPersistentMessagesPoolChangeListener listener);

    /**
     * Removes a persistent messages change listener from this pool.
     *
     * @param listener
     *            the listener to remove
     */
    void removeListener(IPersistentMessagesPoolChangeListener listener);

}
