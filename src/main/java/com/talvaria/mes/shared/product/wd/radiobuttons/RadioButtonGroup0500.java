package com.talvaria.mes.shared.product.wd.radiobuttons;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.shared.product.wd.buttons.ComponentGroupCreator0500;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.event.EventListenerSupport;

/**
 * A radio button group with toggle buttons.
 * <p>
 * The group knows the state of all managed buttons. It can be thought of a kind of parent of all the buttons, but the
 * buttons themselves know nothing about any group relation. They signal a locked state or a change of the locked states
 * to their listeners and the group reacts on this. The group makes sure, that only one button can be locked. It ensures
 * that after locking another button, the formerly locked button will be unlocked and receive a regular unlocked status
 * such that it can be locked again.
 * <p>
 * A group implementation is used to simplify listener registration. So the owner of a radio button group does not have
 * to register for all buttons at the button map of the group. In addition it is possible to have several groups
 * administered and not having to deal with several lists for listener registration
 */
public class RadioButtonGroup0500
{
	/**
	 * The button listeners which got registered at this button.
	 */
	private final EventListenerSupport<IRadioButtonListener0500> buttonListeners;

	/**
	 * Read once in the constructor to size the exclusive mode. It is read again each time the
	 * panel is created.
	 */
	private final RadioButtonConfigurationBuilder0500 configuration;

	/**
	 * Filled only by createButtonPanel. Until createButtonGroupPanel has run, setButton throws for
	 * every identifier. HashMap order is arbitrary, which matters only if more than one other
	 * button is locked.
	 */
	private final Map<String, RadioButton0500> buttons = new HashMap<>();
	private final IPhaseExecutor.Status phaseStatus;
	private final INamedEventListener0500 eventListener = new EventListener();
	private final boolean exclusiveToggleButtonBehaviour;

	public RadioButtonGroup0500(RadioButtonConfigurationBuilder0500 configuration, IPhaseExecutor.Status phaseStatus)
	{
		buttonListeners = EventListenerSupport.create(IRadioButtonListener0500.class);
		this.configuration = configuration;
		this.phaseStatus = phaseStatus;
		// Fixed at construction. A single configured button gets a veto flag of false; two or more
		// buttons each get true.
		exclusiveToggleButtonBehaviour = this.configuration.getConfigItems().size() > 1;
	}

	/**
	 * Register a <code>NamedButtonListener</code> that will be notified when the locked state of a button of the group
	 * changes.
	 * 
	 * @param listener
	 */
	public void registerListener(IRadioButtonListener0500 listener)
	{
		buttonListeners.addListener(listener);
	}

	/**
	 * Unregisters the given listener.
	 * 
	 * @param listener
	 */
	public void unregisterListener(IRadioButtonListener0500 listener)
	{
		buttonListeners.removeListener(listener);
	}

	/**
	 * Creates the button group panel.
	 * 
	 * @return The panel containing all buttons of the group.
	 */
	public JPanel createButtonGroupPanel()
	{
		List<JComponent> buttonList = createButtons();
		// Panels are built in configuration order, and each call creates new buttons that replace
		// the map entries.
		return ComponentGroupCreator0500.FACTORY.createComponentGroupPanel(buttonList);
	}

	private List<JComponent> createButtons()
	{
		List<JComponent> buttons = new ArrayList<JComponent>();

		for (RadioButtonConfigurationItem0500 item : configuration.getConfigItems())
		{
			buttons.add(createButtonPanel(item));
		}

		return buttons;
	}

	/**
	 * Creates a new button panel for a button item.
	 * 
	 * @param item
	 * @return The panel containing the button and its label.
	 */
	protected JPanel createButtonPanel(RadioButtonConfigurationItem0500 item)
	{
		JPanel buttonPanel = new JPanel();

		String buttonIdentifier = item.getButtonIdentifier();

		RadioButton0500 radioButton = new RadioButton0500(phaseStatus, buttonIdentifier);
		buttons.put(buttonIdentifier, radioButton);
		// Must be set before the button is shown, and it uses the same flag value the listener
		// restores after unlocking a previous button.
		radioButton.setVetoClickFlag(exclusiveToggleButtonBehaviour);
		radioButton.registerListener(eventListener);

		JLabel label = new JLabel(item.getLocalizedLabel());
		label.setName(item.getLabelIdentifier());

		buttonPanel.setEnabled(true);
		buttonPanel.setOpaque(false);
		buttonPanel.setLayout(new BorderLayout(10, 0));
		buttonPanel.add(radioButton, BorderLayout.WEST);
		buttonPanel.add(label, BorderLayout.CENTER);
		return buttonPanel;
	}

	/**
	 * Gets the previous active button from the button group.
	 * <p>
	 * Only one button can be locked at the same time.
	 * 
	 * @param name
	 *            The name of the last button which has been locked now and should be ignored.
	 * @return The reference to the previous button if there is one.
	 */
	private RadioButton0500 getPreviousActiveButton(String name)
	{
		RadioButton0500 result = null;

		Set<Entry<String, RadioButton0500>> actualEntrySet = buttons.entrySet();
		for (Entry<String, RadioButton0500> entry : actualEntrySet)
		{
			String entryKey = entry.getKey();

			if (entryKey.equals(name))
			{
				continue;
			}

			RadioButton0500 entryValue = entry.getValue();
			if (entryValue.isLocked())
			{
				return entryValue;
			}
		}

		return result;
	}

	/**
	 * Listener for handling locking and unlocking of buttons.
	 */
	private class EventListener implements INamedEventListener0500
	{
		/**
		 * Any event with locked false is ignored, including one the previous button may fire from
		 * the doClick below, so unlocking does not recurse.
		 */
		@Override
		public void statusChanged(String name, boolean locked)
		{
			if (locked)
			{
				String previousButtonIdentifier = "";
				RadioButton0500 previousButton = getPreviousActiveButton(name);
				if (previousButton != null)
				{
					// The veto flag is cleared only for the duration of the doClick and set back
					// right after, so the button keeps its usual setting.
					if (exclusiveToggleButtonBehaviour)
					{
						previousButton.setVetoClickFlag(false);
					}
					
					if (previousButton.isEnabled())
					{
						previousButton.doClick();
					}
					else
					{
						previousButton.toggleLock();
					}
					previousButtonIdentifier = previousButton.getName();
					
					if (exclusiveToggleButtonBehaviour)
					{
						previousButton.setVetoClickFlag(true);
					}
				}

				// Notify all listeners.
				buttonListeners.fire().statusChanged(name, previousButtonIdentifier);
			}
		}
	}

	/**
	 * Set the button.
	 */
	public void setButton(String buttonIdentifier)
	{
		if (buttons.containsKey(buttonIdentifier) == false)
		{
			throw new IllegalArgumentException("Unknown button identifier: " + buttonIdentifier);
		}

		RadioButton0500 radioButton = buttons.get(buttonIdentifier);

		if (radioButton.isLocked())
		{
			return;
		}

		// doClick has no effect on a disabled Swing button, so a disabled one is toggled directly
		// instead.
		if (radioButton.isEnabled())
		{
			radioButton.doClick();
		}
		else
		{
			radioButton.toggleLock();
		}
	}

	/**
	 * Disables all radio buttons.
	 */
	public void disableButtons()
	{
		// Affects only buttons already created by createButtonGroupPanel.
		for (RadioButton0500 radioButton : buttons.values())
		{
			radioButton.setEnabled(false);
		}
	}

	/**
	 * Enables all radio buttons.
	 */
	public void enableButtons()
	{
		for (RadioButton0500 radioButton : buttons.values())
		{
			radioButton.setEnabled(true);
		}
	}
}
