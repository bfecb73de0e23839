/*
 * Lock-style toggle button that carries a name and reports each toggle to its own listeners as
 * that name plus the new selected state. The base class calls the inner ToggleListener, which
 * fires statusChanged on every registered INamedEventListener0610.
 */
package com.talvaria.mes.shared.product.wd.radiobuttons;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseToggleLockButton;

import org.apache.commons.lang3.event.EventListenerSupport;

public class RadioButton0610 extends PhaseToggleLockButton {

	/** The serial version UID. */
    private static final long serialVersionUID = 1L;

    private static final String IMAGE_NAME_LOCKED = "RadioButton0610_Selected_";
    private static final String IMAGE_NAME_UNLOCKED = "RadioButton0610_UnSelected_";

    /**
     * Only read, never assigned in this class, so every button starts unselected.
     */
    private static boolean isChecked = false;

    private EventListenerSupport<INamedEventListener0610> buttonListeners;

    /**
     * Constructor.
     *
     * @param phaseStatus current status.
     */
    public RadioButton0610(final IPhaseExecutor.Status phaseStatus, final String name) {
        // Eight image names: the selected set, then the unselected set, each as normal, focused,
        // focused again and disabled.
        super(phaseStatus, isChecked,
               IMAGE_NAME_LOCKED + "Normal",
               IMAGE_NAME_LOCKED + "Focused",
               IMAGE_NAME_LOCKED + "Focused",
               IMAGE_NAME_LOCKED + "Disabled",
               IMAGE_NAME_UNLOCKED + "Normal",
               IMAGE_NAME_UNLOCKED + "Focused",
               IMAGE_NAME_UNLOCKED + "Focused",
               IMAGE_NAME_UNLOCKED + "Disabled");
        setName(name);

        super.addToggleEventListener(new ToggleListener());
        buttonListeners = EventListenerSupport.create(INamedEventListener0610.class);
    }

    public void registerListener(final INamedEventListener0610 listener) {
        buttonListeners.addListener(listener);
    }

    public void unregisterListener(final INamedEventListener0610 listener) {
        buttonListeners.removeListener(listener);
    }

    private class ToggleListener implements ToggleEventListener {

        @Override
        public void buttonToggled(boolean isSelected) {
            // fire() returns a proxy that calls each registered listener in turn with the same
            // arguments; getName() supplies the identifier given to the constructor.
            final INamedEventListener0610 fire = buttonListeners.fire();
            fire.statusChanged(getName(), isSelected);
        }
    }

}
