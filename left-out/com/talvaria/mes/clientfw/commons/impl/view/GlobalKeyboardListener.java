package com.talvaria.mes.clientfw.commons.impl.view;

import com.datasweep.compatibility.ui.FlatButton;
import com.talvaria.mes.commons.base.ifc.GlobalKeyEventDispatcherManager;
import com.talvaria.mes.commons.base.ifc.IGlobalKeyEventDispatcher;

import java.awt.AWTKeyStroke;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * Implementation of {@link IGlobalKeyEventDispatcher} and {@link KeyEventDispatcher}.
 * <p>
 * This global keyboard listener just needs to initialized once.
 * Initialization is done by:
 * - the constructor of the singleton
 * - {@link AcceleratorKeyManager#initialize(javax.swing.JComponent, String, String)}
 * <p>
 * This implementation allows to define global accelerator keys for registered buttons.
 * Only type of {@link IGlobalKeyEventDispatcher.KeyEventType#GLOBAL_FUNCTION_KEYS} is used here.
 * 
 */
public class GlobalKeyboardListener implements KeyEventDispatcher, IGlobalKeyEventDispatcher {

    private boolean initialized = false;
    private boolean isIgnoreKeyEvents;

    /**
     * Created eagerly when the class loads, and the constructor registers it with the focus
     * manager right away.
     */
    private static final GlobalKeyboardListener INSTANCE = new GlobalKeyboardListener();

    /**
     * Static map shared by every form. Each key stroke maps to at most one button.
     */
    private static Map<KeyStroke, FlatButton> buttonMap = new HashMap<KeyStroke, FlatButton>();

    /**
     * Returns the instance of the {@link GlobalKeyboardListener}.
     * 
     * @return the instance of the {@link GlobalKeyboardListener}.
     */
    public static GlobalKeyboardListener getGlobalKeyboardListener() {
        return INSTANCE;
    }

    /**
     * Returns the key-event type. only {@link KeyEventType#GLOBAL_FUNCTION_KEYS} is valid for this implementation
     * 
     * @return the key-event type.
     */
    @Override
    public KeyEventType getKeyEventType() {
        return KeyEventType.GLOBAL_FUNCTION_KEYS;
    }

    /**
     * Stores the corresponding button for the given {@link KeyStroke}.
     * 
     * @param button the button
     * @param key the keystroke associated to the button
     */
    public void addButton(FlatButton button, KeyStroke key) {
        buttonMap.put(key, button);
    }

    /**
     * Removes the button-key mapping for the given {@link KeyStroke}.
     * 
     * @param keyStroke the keystroke for that the mapping should be removed.
     */
    public void removeButton(KeyStroke keyStroke) {
        buttonMap.remove(keyStroke);
    }

    /**
     * Because construction already registers the listener, later calls to initialize only matter
     * after destroy.
     */
    private GlobalKeyboardListener() {
        initialize();
    }

    /**
     * Initializes the {@link GlobalKeyboardListener} to receive all key events.
     * Does nothing if already initialized.
     */
    public synchronized final void initialize() {
        if (!this.initialized) {
            KeyboardFocusManager kbd = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            // A dispatcher receives key events before they reach the focused component.
            kbd.addKeyEventDispatcher(this);

            GlobalKeyEventDispatcherManager.INSTANCE.addGlobalKeyEventDispatcher(this);

            this.initialized = true;
        }
    }

    /**
     * Destroys the {@link GlobalKeyboardListener} - does nothing if already destroyed.
     */
    public synchronized final void destroy() {
        if (this.initialized) {
            KeyboardFocusManager kbd = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            kbd.removeKeyEventDispatcher(this);

            GlobalKeyEventDispatcherManager.INSTANCE.removeGlobalKeyEventDispatcher(this);

            this.initialized = false;
        }
    }

    /**
     * Calls {@link #keyPressed(KeyEvent)} for key-pressed events and reports whether the event was consumed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent evt) {
        // Only KEY_PRESSED events can click a button. Typed and released events pass through
        // unless something else consumed them.
        if (evt.getID() == KeyEvent.KEY_PRESSED) {
            keyPressed(evt);
        }
        // Returning true ends dispatch, so the focused component and its input-map bindings do not
        // also react to the key.
        return evt.isConsumed();// to ensure the normal behavior is not executed
    }

    /**
     * Checks if the keystroke hit a registered button. If hit, it executes the {@link FlatButton#performClick()} and consumes the event.
     * or does nothing.
     *
     * @param evt key-event to check
     */
    public synchronized void keyPressed(KeyEvent evt) {
        // The stroke is built from the event's key code and modifiers, so a pressed F5 matches a
        // key stroke parsed from "F5".
        KeyStroke keyStroke = (KeyStroke) AWTKeyStroke.getAWTKeyStrokeForEvent(evt);
        FlatButton button = buttonMap.get(keyStroke);

        // A hidden or disabled button leaves the event unconsumed, so the key reaches normal
        // handling.
        if (button != null && button.isVisible() && button.getEnabled()) {
            // While ignoring, a matching key is still consumed without a click, so it has no
            // effect at all.
            if (!isIgnoreKeyEvents) {
                button.performClick();
            }
            evt.consume();
        }
    }

    /**
     * Sets the flag to ignore the key events for this global keyboard-listener.
     * 
     * @param isIgnore the value to set.
     */
    public synchronized void ignoreKeyEvents(boolean isIgnore) {
        this.isIgnoreKeyEvents = isIgnore;
    }

    /**
     * Returns the status for ignoring the key events.
     * 
     * @return the isIgnoreKeyEvents
     */
    public boolean getIgnoreKeyEvents() {
        return isIgnoreKeyEvents;
    }
}
