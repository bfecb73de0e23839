package com.talvaria.mes.shared0400.product.ui.basics.impl;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonUI;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import org.apache.commons.lang3.StringUtils;

/**
 * The enable complete button.
 * <br>
 * 
 * 
 */
public class PhaseEnableToggleButton extends JButton {
	private static final long serialVersionUID = 7319028526483936218L;
	public static final int DEFAULT_BUTTON_WIDTH = 56;
    public static final int DEFAULT_BUTTON_HEIGHT = 56;
    
	// state of button
	private boolean isPressed = false;

	/**
	 * Returns the isPressed.<br>
	 *
	 * @return {@link #isPressed}
	 */
	public boolean isPressed() {
		return isPressed;
	}

	/**
	 * Interface for onValueChanged event.<br>
	 * 
	 */
	public interface ValueChangedEventListener extends EventListener {
		/**
		 * Callback when value has been changed.
		 * 
		 * @param evt
		 *            ValueChangedEvent
		 */
		void valueChanged(ValueChangedEvent evt);
	}
	
	/**
	 * ValueChangedEvent.<br>
	 * 
	 * 
	 */
	public static class ValueChangedEvent extends EventObject {

		private static final long serialVersionUID = -2687511347295218000L;

		/**
		 * C'tor for value changed event.
		 * 
		 * @param source
		 *            source of the event
		 */
		public ValueChangedEvent(Object source) {
			super(source);
		}
	}
	
	protected EventListenerList eventListenerList = new EventListenerList();

	/**
	 * Adds listener;
	 * 
	 * @param listener ValueChangedEventListener
	 */
	public void addValueChangedEventListener(ValueChangedEventListener listener) {
		eventListenerList.add(ValueChangedEventListener.class, listener);
	}

	/**
	 * Removes listener;
	 * 
	 * @param listener ValueChangedEventListener
	 */
	public void removeValueChangedEventListener(ValueChangedEventListener listener) {
		eventListenerList.remove(ValueChangedEventListener.class, listener);
	}

	/**
	 * Fires event.
	 * 
	 * @param value ValueChangedEvent
	 */
	private void fireValueChanged(ValueChangedEvent value) {
		Object[] listeners = eventListenerList.getListenerList();
		// Process the listeners first to last, notifying
		// those that are interested in this event
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == ValueChangedEventListener.class) {
				((ValueChangedEventListener) listeners[i + 1]).valueChanged(value);
			}
		}
	}

	/**
	 * C'tor for the enable switch icon button.
	 * 
	 * @param name master panel name used for SCADA automation
	 * @param status
	 */
	public PhaseEnableToggleButton(final String name, final IPhaseExecutor.Status status) {
		// status
		boolean isActive = IPhaseExecutor.Status.ACTIVE.equals(status);
		// Only an active phase can toggle. In other states the button is disabled and has no click
		// handler.
		if (isActive) {
			// click events for main button
			addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// toggle state
					PhaseEnableToggleButton.this.isPressed = !PhaseEnableToggleButton.this.isPressed;
					// The state flips before the images update, so both the icons and the fired
					// event show the new state.
					PhaseEnableToggleButton.this.toggleImages();
				}
			});
		}

		// styling
		setIconTextGap(1);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setHorizontalAlignment(SwingConstants.CENTER);
		setVerticalTextPosition(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.CENTER);
		// Enabled only for an active phase. This matches the click handler added above.
		setEnabled(isActive);
		setOpaque(false);
		setName(name);
		setPreferredSize(new Dimension(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT));
		// The empty border keeps the 56 by 56 icon area free of a frame.
		setBorder(BorderFactory.createEmptyBorder());

		// initialize state of button after styling the button
		toggleImages();
	}

	/**
	 * Toggle the images depending on the button state
	 * 
	 */
	private void toggleImages() {
		// Defers the UI swap and the event to the event dispatch thread when called from
		// elsewhere. On that thread it runs at once.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
			    
                @Override
                public void run() {
                    toggleImagesInternal();
                }                
            });			
		} else {
			toggleImagesInternal();
		}
	}
	
	/**
	 * 
	 * Toggle the images depending on the button state
	 * 
	 */
	private void toggleImagesInternal() {
        // Every call fires a ValueChangedEvent, including the one from the constructor. When the
        // button is built on the event dispatch thread, that first event fires before any listener
        // can be added.
        updateButtonUI();
        
        // fire an additional event after updating the images
        fireValueChanged(new ValueChangedEvent(this));
    }
	
	/**
	 * Update button UI
	 */
	private void updateButtonUI() {
		String prefix = "";
		if (isPressed) {
			// Image names are built from prefix plus suffix, for example
			// "EnableComplButton_Pressed_Normal".
			prefix = "EnableComplButton_Pressed_";
		} else {
			prefix ="EnableComplButton_Unpressed_";
		}
        ImageIcon iconNormal = getImageIcon(prefix + "Normal");
        // Roll-over and focused states share the "Focused" image.
        ImageIcon iconRollOut = getImageIcon(prefix + "Focused");
        ImageIcon iconFocused= getImageIcon(prefix + "Focused");
        ImageIcon iconDisabled = getImageIcon(prefix + "Disabled");

        // A new UI object replaces the old one each time the state changes.
        setUI(new GraphicalButtonUI(iconNormal, 
        		iconRollOut,
        		iconFocused, 
        		iconDisabled, "", false, null, null, 0));	
	}

	/**
	 * Gets an image icon by its name.
	 * 
	 * @param imageName
	 *            name of the icon.
	 * @return icon.
	 */
	private ImageIcon getImageIcon(String imageName) {
	    // Returns null for an empty name without asking the image service.
	    ImageIcon icon = null;
        if (!StringUtils.isEmpty(imageName)) {
            icon = PCContext.getFunctions().getImage(imageName);
        }
        return icon;
	}
}
