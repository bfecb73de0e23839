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
 * <p>
 * Class allows to register buttons with specific accelerator keys for which the button gets executed
 * independent of the component with focus. The button is only executed if it is visible and enabled.
 * </p>
 */
public class GlobalKeyboardListener implements KeyEventDispatcher, IGlobalKeyEventDispatcher {
    private boolean initialized = false;
    private boolean isIgnoreKeyEvents;

    /**
     * Eagerly created. The constructor registers the instance with the focus manager when the
     * class loads.
     */
    private final static GlobalKeyboardListener INSTANCE = new GlobalKeyboardListener();

    /**
     * Static and shared by all forms. It holds one button per keystroke, and a later registration
     * replaces an earlier one.
     */
    private static Map<KeyStroke, FlatButton> buttonMap = new HashMap<KeyStroke, FlatButton>();

    /**
     * Provides the singleton instance.
     *
     * @return The singleton instance.
     */
    public static GlobalKeyboardListener getGlobalKeyboardListener() {
        return INSTANCE;
    }

    /** {@inheritDoc} */
    @Override
    public KeyEventType getKeyEventType() {
        return KeyEventType.GLOBAL_FUNCTION_KEYS;
    }

    public void addButton(FlatButton aButton, KeyStroke aKey) {
        buttonMap.put(aKey, aButton);
    }

    public void removeButton(KeyStroke aKey) {
        buttonMap.remove(aKey);
    }

    // Private to enforce the singleton.
    private GlobalKeyboardListener() {
        initialize();
    }

    /**
     * Registers this class as global key event dispatcher.
     */
    public final synchronized void initialize() {
        // The flag keeps the listener registered exactly once with both the focus manager and the
        // global dispatcher manager.
        if (!initialized) {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
            GlobalKeyEventDispatcherManager.INSTANCE.addGlobalKeyEventDispatcher(this);
            initialized = true;
        }
    }

    public final synchronized void destroy() {
        if (initialized) {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
            GlobalKeyEventDispatcherManager.INSTANCE.removeGlobalKeyEventDispatcher(this);
            initialized = false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Only KEY_PRESSED is handled. Returning true tells the focus manager to stop dispatching,
        // so a handled key never reaches the focused component.
        if (e.getID() == KeyEvent.KEY_PRESSED) {
            keyPressed(e);
        }
        return e.isConsumed();
    }

    /**
     * <p>
     * Clicks the button registered for the key stroke of the event, if it is visible and enabled, and consumes
     * the event. The click is skipped while key events are ignored.
     * </p>
     *
     * @param aKeyEvent
     *            The pressed key event.
     */
    public synchronized void keyPressed(KeyEvent aKeyEvent) {

        // The stroke built from the event includes its modifiers and pressed state, so it must
        // equal the registered KeyStroke exactly to match.
        KeyStroke key = (KeyStroke) AWTKeyStroke.getAWTKeyStrokeForEvent(aKeyEvent);
        FlatButton button = buttonMap.get(key);
        if (button != null && button.isVisible() && button.getEnabled()) {
            // While key events are ignored, the event is still consumed, so the key reaches
            // neither the button nor the focused component.
            if (!isIgnoreKeyEvents) {
                button.performClick();
            }
            aKeyEvent.consume();
        }
    }

    public synchronized void ignoreKeyEvents(boolean aIgnore) {
        isIgnoreKeyEvents = aIgnore;
    }

    public boolean getIgnoreKeyEvents() {
        return isIgnoreKeyEvents;
    }
}
