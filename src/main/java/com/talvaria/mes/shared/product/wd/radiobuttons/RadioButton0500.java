package com.talvaria.mes.shared.product.wd.radiobuttons;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseToggleLockButton;

import org.apache.commons.lang3.event.EventListenerSupport;

/**
 * A toggle button that can be locked or unlocked. The locking state is indicated by different icons. Registered
 * listeners are notified when the locked state of the button changes.
 */
public class RadioButton0500 extends PhaseToggleLockButton
{
	private static final long serialVersionUID = 1L;

	/**
	 * Icon name prefixes. The constructor adds a state suffix (Normal, Focused, Disabled) to each
	 * one.
	 */
	private static final String IMAGE_NAME_LOCKED = "RadioButton0500_Selected_";
	private static final String IMAGE_NAME_UNLOCKED = "RadioButton0500_UnSelected_";

	/**
	 * Initial lock state passed to the superclass. It is never assigned elsewhere in this class,
	 * so every button starts unlocked.
	 */
	private static boolean isChecked = false;

	/**
	 * The button listeners that have been registered at this button.
	 */
	private EventListenerSupport<INamedEventListener0500> buttonListeners;

	/**
	 * @param status The phase status.
	 * @param buttonIdentifier The button identifier.
	 */
	public RadioButton0500(final IPhaseExecutor.Status status, final String buttonIdentifier)
	{
		// The four locked icons come first, then the four unlocked ones. The Focused image fills
		// two slots in each set.
		super(status,
                isChecked,
				IMAGE_NAME_LOCKED + "Normal",
				IMAGE_NAME_LOCKED + "Focused",
				IMAGE_NAME_LOCKED + "Focused",
				IMAGE_NAME_LOCKED + "Disabled",
				IMAGE_NAME_UNLOCKED + "Normal",
				IMAGE_NAME_UNLOCKED + "Focused",
				IMAGE_NAME_UNLOCKED + "Focused",
				IMAGE_NAME_UNLOCKED + "Disabled");
		// The component name is the identifier reported to listeners and used by
		// RadioButtonGroup0500 to key its map, so it must be unique within a group.
		setName(buttonIdentifier);
		super.addToggleEventListener(new ToggleListener());
		buttonListeners = EventListenerSupport.create(INamedEventListener0500.class);
	}
	
	/**
	 * Register a <code>NamedButtonListener</code> that will be notified when the locked state of the button changes.
	 * 
	 * @param listener
	 */
	public void registerListener(INamedEventListener0500 listener)
	{
		buttonListeners.addListener(listener);
	}
	
	/**
	 * Unregisters the given listener.
	 * 
	 * @param listener
	 */
	public void unregisterListener(INamedEventListener0500 listener)
	{
		buttonListeners.removeListener(listener);
	}

	/**
	 * ToggleListener that notifies its listeners about state changes.
	 */
	private class ToggleListener implements ToggleEventListener
	{
		@Override
		public void buttonToggled(final boolean locked)
		{
			// Forwards the superclass toggle event with this button's name. Every registered
			// listener gets it, whether the button was locked or unlocked.
			buttonListeners.fire().statusChanged(getName(), locked);
		}
	}
}
