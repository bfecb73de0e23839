/*
 * Binds the action helpers of MESActionUtil to one message provider for the graph editor, so
 * callers pass only the action and its ids. Each static method forwards to the inherited overload
 * that takes the provider as an argument. createAction wraps a Runnable in an action, stores the
 * id under ACTION_ID and only then configures it, because configuration needs the id to be
 * present.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.util;

import com.talvaria.mes.clientfw.commons.ifc.action.MESActionUtil;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorMessages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * Action utilities of the graph editor: the methods of {@link MESActionUtil} with the graph
 * editor's messages (pack "ui_RecipeDesigner") as the message provider.
 */
public class ActionUtil extends MESActionUtil {

	/** The messages of the graph editor. */
	private static final IMESMessageProvider MESSAGES = new MESEditorMessages("ui_RecipeDesigner");

	/**
	 * Protected, so only subclasses can create an instance; every helper is static.
	 */
	protected ActionUtil() {
		super();
	}

	/**
	 * Configures name and accelerator of the action from the graph editor's messages; the action must have an ACTION_ID.
	 * @param action the action
	 */
	public static void configureAction(final Action action) {
		// The call resolves to the inherited overload taking a provider, because MESSAGES is an
		// IMESMessageProvider and not a boolean; the same-named statics here therefore do not call
		// themselves.
		configureAction(action, MESSAGES);
	}

	/**
	 * Configures name and accelerator of the action from the graph editor's messages; the action must have an ACTION_ID.
	 * @param action the action
	 * @param hasLocRes whether the action has a localized name
	 */
	public static void configureAction(final Action action, final boolean hasLocRes) {
		configureAction(action, MESSAGES, hasLocRes);
	}

	/**
	 * Sets the name of the action to the message "&lt;nameMessageIdPrefix&gt;_Action".
	 * @param action the action
	 * @param nameMessageIdPrefix prefix of the message id
	 * @param arguments arguments of the message
	 */
	public static void configureActionName(final Action action, final String nameMessageIdPrefix, final String... arguments) {
		// The varargs are passed through as an array; with no arguments an empty array is
		// forwarded.
		configureActionName(action, MESSAGES, nameMessageIdPrefix, arguments);
	}

	/**
	 * @param msgID message id of the accelerator
	 * @return the accelerator key stroke from the graph editor's messages, or null
	 */
	public static KeyStroke getAcceleratorKeyStroke(final String msgID) {
		return getAcceleratorKeyStroke(MESSAGES, msgID);
	}

	/**
	 * Creates an action with the given id which runs the given code, configured by {@link #configureAction(Action)}.
	 * @param id the action id
	 * @param runnable the code to run
	 * @return the action
	 */
	public static Action createAction(final String id, final Runnable runnable) {
		final Action action = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(final ActionEvent e) {
				// The ActionEvent is not passed on, so the runnable cannot tell which source fired
				// the action.
				runnable.run();
			}
		};
		// The id is stored before configureAction runs, because configuration requires ACTION_ID;
		// swapping these two lines would configure an action that has no id.
		action.putValue(ACTION_ID, id);
		configureAction(action);
		return action;
	}
}
