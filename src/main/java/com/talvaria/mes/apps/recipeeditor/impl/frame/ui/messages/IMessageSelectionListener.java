package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessage;

import java.awt.event.InputEvent;

import javax.swing.JComponent;

/**
 * Listener which will be notified if a tree or list displaying text messages of a recipe has been clicked.
 * 
 * @param <MessageEntryType>
 *            parameter type for accepting the concrete <code>AbstractRDMessagesEntry</code> type so that the listener can use/reference the concrete message type.
 */
public interface IMessageSelectionListener<MessageEntryType extends IRDMessage> {
    /**
     * Will be called if a user has clicked into a tree component showing messages.
     * 
     * @param selectedMessage
     *            the message that was selected
     * @param singleClick
     *            false if the tree message activated was caused by a double click.
     * @param event
     *            the mouse input event that triggered the selection.
     * @param view
     *            the recipe messages view in which the selection happened.
     */
    void messageSelected(MessageEntryType selectedMessage, boolean singleClick, InputEvent event, JComponent view);
}
