package com.talvaria.mes.clientfw.commons.ifc.action;

import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for actions.
 */
public class MESActionUtil {

	/**
	 * The logger instance for this class.
	 */
	private static final Log LOGGER = LogFactory.getLog(MESActionUtil.class);

	/**
	 * The key for the action id value. The value of this action stores the
	 * action id value.
	 */
	public static final String ACTION_ID = "ID";

	/**
	 * Default for the overloads without a condition argument: bindings fire only while the
	 * component itself has focus.
	 */
	private static final int DEFAULT_INPUT_CONDITION = JComponent.WHEN_FOCUSED;

	/**
	 * Protected so subclasses can extend the utility; all members are static.
	 */
	protected MESActionUtil() {
		super();
		return;
	}

	/**
	 * Configures the specified action. Sets the name and the accelerator key
	 * values. The name (and therefore the name message id, see below) require
	 * that the action instance has a ACTION_ID set.
	 * 
	 * @param action the action to configure
	 * @param messages access to localization features
	 */
	public static void configureAction(final Action action,
			final IMESMessageProvider messages) {
		configureAction(action, messages, true);
		return;
	}

	/**
	 * Configures the specified action. Sets the name and the accelerator key
	 * values. The name (and therefore the name message id, see below) require
	 * that the action instance has a ACTION_ID set.
	 * 
	 * @param action the action to configure
	 * @param messages access to localization features
	 * @param hasLocRes whether an action needs a localized optional name or not.
	 *                  An action might relay only on an accelerator defined in
	 *                  the resource bundle.
	 */
	public static void configureAction(final Action action,
			final IMESMessageProvider messages,
			final boolean hasLocRes) {

		// every action has to have an action id
		String id = (String)action.getValue(ACTION_ID);
		// The cast above throws ClassCastException if the ID value is not a String; a missing ID
		// is rejected here before any message key is built from it.
		if (id == null) {
			throw new IllegalArgumentException("id must be set");
		}
		// ACTION_ID=<id>; <id>_Accelerator=<accelerator-key>; <id>_Action=<action-name>
		if (hasLocRes) {
			// The name comes from the message "<id>_Action", e.g. id "Save" reads the message
			// "Save_Action".
			configureActionName(action, messages, id);
		} else {
			// Without localized resources the raw key itself becomes the display name, e.g.
			// "Save_Action".
			action.putValue(Action.NAME, id + "_Action");
		}

		// The accelerator is read from resources in both cases, e.g. "Save_Accelerator" with text
		// "ctrl S".
		KeyStroke acceleratorkey = getAcceleratorKeyStroke(messages, id+"_Accelerator");
		if (acceleratorkey != null) {
			action.putValue(Action.ACCELERATOR_KEY, acceleratorkey);
		} else if (!hasLocRes) {
			// Reached only when hasLocRes is false and no accelerator was found; the action then
			// has only the synthetic name.
			LOGGER.warn("Action " + id + " has neither a name nor an accelerator key");
		}
		return;
	}

	/**
	 * Configures the action name. This method is protected, because this is no
	 * common configuration action. Changing the action name values is done
	 * at several places.
	 * 
	 * @param action the action to configure
	 * @param messages access to localization features
	 * @param nameMessageIdPrefix the name of the name message id
	 * @param arguments the arguments for the name message id
	 */
	protected static void configureActionName(final Action action,
			final IMESMessageProvider messages,
			final String nameMessageIdPrefix,
			final String... arguments) {
		// The message key is the prefix plus "_Action"; the arguments are passed on to the message
		// provider unchanged.
		String actionName = messages.getLocalizedMessage(nameMessageIdPrefix + "_Action",
				arguments,
				true);

		action.putValue(Action.NAME, actionName);
		return;
	}

	/**
	 * Returns the accelerator keystroke for the given message id. The
	 * returned key stroke is provided to define an accelerated action for the
	 * button instances. E.g. if the returned key stroke is CTRL + 'R' the user
	 * might execute the action which is linked to this button by pressing the
	 * CTRL and the 'R' button on the keyboard.
	 * 
	 * @param messages access to localization features
	 * @param msgID message id
	 * @return the extracted accelerator key stroke. <code>null</code> if no
	 *         message could be found for the given message id
	 */
	public static KeyStroke getAcceleratorKeyStroke(final IMESMessageProvider messages, final String msgID) {
		// search for <actionName>"_Accelerator" in resources
		String accelString = messages.getLocalizedMessage(msgID, false);
		
		// KeyStroke.getKeyStroke(String) returns null for text it cannot parse, so a malformed
		// resource entry gives the same null result as a missing one.
		if (accelString != null) {
			return KeyStroke.getKeyStroke(accelString);
		}
		return null;
	}

	/**
	 * Returns the accelerator keystroke for the given action. The
	 * returned key stroke is usually set by the configureAction method.
	 * 
	 * @param action the action to get the accelerator key from.
	 * @return the extracted accelerator key stroke. <code>null</code> if no
	 *         accelerator key is set.
	 */
	public static KeyStroke getAcceleratorKeyStroke(final Action action) {
		// Null when no accelerator is set; a value that is not a KeyStroke throws
		// ClassCastException.
		return (KeyStroke)action.getValue(Action.ACCELERATOR_KEY);
	}

	/**
	 * Adds the specified action to <code>componentToAddTo</code> InputMap and
	 * ActionMap as appropriate for its <code>accelerator</code> key. The
	 * mapping of KeyStroke to ActionEventListener is determined by the action
	 * instance's ACTION_ID and ACCELERATOR_KEY properties. Do nothing if the
	 * accelerator key of the action instance is <code>null</code> or its
	 * action id is not set.
	 * 
	 * @param action the action instance
	 * @param componentToAddTo component to register the action with
	 * @param condition the input map condition, e.g. JComponent.WHEN_FOCUSED,
	 *            JComponent.WHEN_IN_FOCUSED_WINDOW or
	 *            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
	 */
	public static void addActionToInputAndActionMap(final Action action,
			final JComponent componentToAddTo,
			final int condition) {
		addActionToInputAndActionMap(action, null, componentToAddTo, condition);
	}

	/**
	 * Adds the specified action to <code>componentToAddTo</code> InputMap and
	 * ActionMap as appropriate for its <code>accelerator</code> key. The
	 * mapping of KeyStroke to ActionEventListener is determined by the action
	 * instance's ACTION_ID and ACCELERATOR_KEY properties. Do nothing if the
	 * accelerator key of the action instance is <code>null</code> or its
	 * action id is not set.
	 * 
	 * @param action the action instance
	 * @param msgs access to localization services. If specified, the
	 *              accelerator from resource bundle messages is used instead
	 *              of the accelerator defined in the action
	 * @param componentToAddTo component to register the action with
	 * @param condition the input map condition, as specified in
	 *         JComponent#getInputMap(int)
	 */
	public static void addActionToInputAndActionMap(final Action action,
			final IMESMessageProvider msgs,
			final JComponent componentToAddTo,
			final int condition) {
		// The action id is the key joining the input map entry to the action map entry; without it
		// nothing is registered.
		String actionid = (String)action.getValue(ACTION_ID);
		if (actionid == null) {
			LOGGER.error("no action id defined for " + action.getValue(Action.NAME));
			return;
		}

		// Get the keystroke. If a message provider was specified use the
		// localized keystroke, otherwise use the action's keystroke.
		KeyStroke keyStroke = null;

		// With a message provider only the resource accelerator counts; the action's own
		// ACCELERATOR_KEY is not used, not even when the resource has none.
		if (msgs == null) {
			keyStroke = getAcceleratorKeyStroke(action);
		} else {
			keyStroke = getAcceleratorKeyStroke(msgs, actionid + "_Accelerator");
		}

		if (keyStroke == null) {
			LOGGER.error("no accelerator key defined for " + action.getValue(Action.NAME));
			return;
		}

		// The input map binds keystroke to id and the action map binds id to action; both are
		// needed for the key to fire. An existing binding of this keystroke under this condition
		// is replaced.
		InputMap windowInputMap = componentToAddTo.getInputMap(condition);
		windowInputMap.put(keyStroke, actionid);

		ActionMap am = componentToAddTo.getActionMap();
		// Any action registered earlier under the same id is replaced.
		am.put(actionid, action);
		return;
	}

	/**
	 * Adds the specified action to <code>componentToAddTo</code> InputMap and
	 * ActionMap as appropriate for its <code>accelerator</code> key. The
	 * mapping of KeyStroke to ActionEventListener is determined by the action
	 * instance's ACTION_ID and ACCELERATOR_KEY properties. Do nothing if the
	 * accelerator key of the action instance is <code>null</code> or its
	 * action id is not set. Uses JComponent.WHEN_FOCUSED as condition.
	 * 
	 * @param action the action instance
	 * @param componentToAddTo component to register the action with
	 */
	public static void addActionToInputAndActionMap(final Action action,
			final JComponent componentToAddTo) {
		addActionToInputAndActionMap(action, componentToAddTo, DEFAULT_INPUT_CONDITION);
		return;
	}

	/**
	 * Removes the specified action from <code>componentToRemoveFrom</code>
	 * InputMap and ActionMap as appropriate for its <code>ACCELERATOR_KEY</code>
	 * key. Uses JComponent.WHEN_FOCUSED as condition.
	 * 
	 * @param actionid the action id of the action which's input map map entry
	 *        should be removed
	 * @param componentToRemoveFrom component to remove the action from
	 */
	public static void removeActionFromInputAndActionMap(final String actionid,
			final JComponent componentToRemoveFrom) {
		removeActionFromInputAndActionMap(actionid, componentToRemoveFrom, DEFAULT_INPUT_CONDITION);
		return;
	}

	/**
	 * Removes the specified action from <code>componentToRemoveFrom</code>
	 * InputMap and ActionMap as appropriate for its <code>ACCELERATOR_KEY</code>
	 * key. 
	 * 
	 * @param actionid the action id of the action which's input map map entry
	 *        should be removed
	 * @param componentToRemoveFrom component to remove the action from
	 * @param condition a JComponent specific condition as specified
	 *         in JComponent#getInputMap(int)
	 */
	public static void removeActionFromInputAndActionMap(final String actionid,
			final JComponent componentToRemoveFrom,
			final int condition) {

		// Must use the same condition as when adding; bindings in the input maps of other
		// conditions are left in place.
		final InputMap inputMap = componentToRemoveFrom.getInputMap(condition);
		// keys() lists only this map's own bindings, not those inherited from parent maps.
		final KeyStroke[] keyStrokes = inputMap.keys();

		// keys() returns null if the input map has no bindings
		if (keyStrokes == null) {
			// With no bindings the method returns before touching the action map, so an action map
			// entry for the id is kept.
			return;
		}

		// remove all key strokes from the input map which belong to
		// the action identified by actionid
		for (KeyStroke keyStroke : keyStrokes) {
			// Every keystroke bound to the id is removed, not only the action's current
			// accelerator.
			final Object strokeActionId = inputMap.get(keyStroke);
			if (actionid.equals(strokeActionId)) {
				inputMap.remove(keyStroke);
			}
		}

		// remove the action from the action map of the component
		componentToRemoveFrom.getActionMap().remove(actionid);
		return;
	}

	/**
	 * Calls addActionToInputAndActionMap for all actions stored in the
	 * specified collection who have an accelerator key.
	 * Uses JComponent.WHEN_FOCUSED as condition.
	 * 
	 * @param actions the actions to add to the given component
	 * @param componentToAddTo the component for which an action mapping
	 *        entry should be added
	 */
	public static void addActionsWithAcceleratorToInputAndActionMap(final Collection<Action> actions,
			final JComponent componentToAddTo) {
		addActionsWithAcceleratorToInputAndActionMap(actions, componentToAddTo, DEFAULT_INPUT_CONDITION);
		return;
	}

	/**
	 * Calls addActionToInputAndActionMap for all actions stored in the
	 * specified collection who have an accelerator key.
	 * 
	 * @param actions the actions to add to the given component
	 * @param componentToAddTo the component for which an action mapping
	 *        entry should be added
	 * @param condition determines for which condition to associate the the
	 *         key stroke
	 */
	public static void addActionsWithAcceleratorToInputAndActionMap(final Collection<Action> actions,
			final JComponent componentToAddTo,
			final int condition) {
		// Only actions carrying their own ACCELERATOR_KEY are added; resource accelerators are not
		// consulted here. Actions without an ID are logged and skipped.
		Iterator<Action> iter = actions.iterator();
		while (iter.hasNext()) {
			Action action = iter.next();
			if (getAcceleratorKeyStroke(action) != null) {
				addActionToInputAndActionMap(action, componentToAddTo, condition);
			}
		}
	}

	/**
	 * Calls removeActionFromInputAndActionMap for all actions stored in the
	 * specified collection who have an accelerator key.
	 * Uses JComponent.WHEN_FOCUSED as condition.
	 * 
	 * @param actions the actions to remove from the given component
	 * @param componentToRemoveFrom the component for which an action mapping
	 *        entry should be removed
	 */
	public static void removeActionsWithAcceleratorFromInputAndActionMap(final Collection<Action> actions,
			final JComponent componentToRemoveFrom) {
		removeActionsWithAcceleratorFromInputAndActionMap(actions, componentToRemoveFrom, DEFAULT_INPUT_CONDITION);
		return;
	}

	/**
	 * Calls removeActionFromInputAndActionMap for all actions stored in the
	 * specified collection who have an accelerator key.
	 * 
	 * @param actions the actions to remove from the given component
	 * @param componentToRemoveFrom the component for which an action mapping
	 *        entry should be removed
	 * @param condition determines for which condition to get the input map
	 */
	public static void removeActionsWithAcceleratorFromInputAndActionMap(final Collection<Action> actions,
			final JComponent componentToRemoveFrom,
			final int condition) {
		// Uses the same selection as the add method, so the same actions are removed when the same
		// condition is given.
		Iterator<Action> iter = actions.iterator();
		while (iter.hasNext()) {
			Action action = iter.next();
			if (getAcceleratorKeyStroke(action) != null) {
				removeActionFromInputAndActionMap((String)action.getValue(ACTION_ID),
						componentToRemoveFrom, condition);
			}
		}
	}

	/**
	 * Updates the enabled states of the specified actions.
	 * 
	 * @param actions the actions to update.
	 */
	public static void updateEnabledStates(final Iterable<? extends Action> actions) {
	    // Actions not implementing IActionWithStateUpdate are left unchanged.
	    actions.forEach(action -> {
	        if (action instanceof IActionWithStateUpdate) {
	            ((IActionWithStateUpdate) action).updateState();
	        }
	    });
		return;
	}
}
