package com.talvaria.mes.shared0200.product.ui.basics.impl;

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
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import org.apache.commons.lang3.StringUtils;

/**
 * A toggle button. Used to enable or disable certain functionalities.
 * 
 * 
 */
public class PhaseEnableToggleButton
    extends JButton {

    private static final long serialVersionUID = 7319028526483936218L;

    /** Default width of button */
    public static final int DEFAULT_BUTTON_WIDTH = 56;
    /** Default height of button */
    public static final int DEFAULT_BUTTON_HEIGHT = 56;

    /** true, while pressed */
    private boolean isPressed = false;

    /**
     * gets the info if button is pressed.
     * 
     * @return true, while pressed
     */
    public boolean isPressed() {
        return isPressed;
    }

    /**
     * Interface of listeners to <code>value changed</code> events.
     * 
     */
    public interface ValueChangedEventListener
        extends EventListener {
        /**
         * Called when value changed.
         * 
         * @param e the event object
         */
        public void valueChanged(ValueChangedEvent e);
    }

    /**
     * A <code>ValueChangedEvent</code> is called when a value was changed in a
     * <code>PhaseEnableToggleButton</code>.
     * 
     */
    public static class ValueChangedEvent
        extends EventObject {
        private static final long serialVersionUID = -2687511347295218000L;

        /**
         * Constructs a ValueChangedEvent with the source of an event.
         * 
         * @param source the source which raised the event.
         */
        public ValueChangedEvent(Object source) {
            super(source);
        }
    }

    protected EventListenerList eventListenerList = new EventListenerList();

    /**
     * Add the specified value changed listener.
     * 
     * @param l the listener to be added
     */
    public void addValueChangedEventListener(PhaseEnableToggleButton.ValueChangedEventListener l) {
        eventListenerList.add(PhaseEnableToggleButton.ValueChangedEventListener.class, l);
    }

    /**
     * Remove the specified value changed listener.
     * 
     * @param l the listener to be removed
     */
    public void removeValueChangedEventListener(
                                                PhaseEnableToggleButton.ValueChangedEventListener l) {
        eventListenerList.remove(PhaseEnableToggleButton.ValueChangedEventListener.class, l);
    }

    private void fireValueChanged(PhaseEnableToggleButton.ValueChangedEvent e) {
        Object[] listeners = eventListenerList.getListenerList();
        // EventListenerList stores pairs of (listener class, listener), hence the step of two.
        for (int i = 0; i < listeners.length; i = i + 2) {
            if (listeners[i] == PhaseEnableToggleButton.ValueChangedEventListener.class) {
                ((PhaseEnableToggleButton.ValueChangedEventListener) listeners[i + 1])
                    .valueChanged(e);
            }
        }
    }

    /**
     * Creates the toggle button, which is only enabled while the phase is active.
     * 
     * @param name the button's name
     * @param status current status of phase
     */
    public PhaseEnableToggleButton(String name, IPhaseExecutor.Status status) {
        super();
        // Only an ACTIVE phase gets the toggle behaviour; in other statuses the button is disabled
        // and clicks do nothing.
        boolean isActive = IPhaseExecutor.Status.ACTIVE.equals(status);
        if (isActive) {
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    // Flipped before toggleImages, so the icons and the event show the new state.
                    isPressed = !isPressed;
                    toggleImages();
                }
            });
        }
        setIconTextGap(1);
        setHorizontalTextPosition(CENTER);
        setHorizontalAlignment(CENTER);
        setVerticalTextPosition(CENTER);
        setVerticalAlignment(CENTER);
        setEnabled(isActive);
        setOpaque(false);
        setName(name);
        setPreferredSize(new Dimension(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT));
        setBorder(BorderFactory.createEmptyBorder());
        // Sets the initial icons and fires an event. When run on the event thread no listener can
        // be registered yet. When deferred with invokeLater, listeners added meanwhile also
        // receive this first event.
        toggleImages();
    }

    /**
     * setUI and listener callbacks must run on the Swing event thread, so calls from other threads
     * are queued.
     */
    private void toggleImages() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    toggleImagesInternal();
                }
            });
        }
        else {
            toggleImagesInternal();
        }
    }

    private void toggleImagesInternal() {
        // The UI is swapped before listeners are notified, so they see the button in its new look.
        updateButtonUI();
        fireValueChanged(new PhaseEnableToggleButton.ValueChangedEvent(this));
    }

    /**
     * Updates the complete-button UI depending on isPressed property.
     */
    private void updateButtonUI() {
        // Builds image property names such as EnableComplButton_Pressed_Normal.
        final String normalAddOn = isPressed ? "Pressed" : "Unpressed";
        final String propertyPrefix = "EnableComplButton_" + normalAddOn + "_";

        ImageIcon upImageIcon = getImageIcon(propertyPrefix + "Normal");
        ImageIcon activatedImageIcon = getImageIcon(propertyPrefix + "Focused");
        // The pressed look reuses the focused image.
        ImageIcon pressedImageIcon = getImageIcon(propertyPrefix + "Focused");
        ImageIcon disabledImageIcon = getImageIcon(propertyPrefix + "Disabled");

        GraphicalButtonUI buttonUI =
            new GraphicalButtonUI(upImageIcon, activatedImageIcon, pressedImageIcon,
                                  disabledImageIcon, "", false, null, null, 0);
        setUI(buttonUI);
    }

    /**
     * Gets the image icon for the provided image name.
     * 
     * @param imageName the image name
     * @return the corresponding image icon, may be <code>null</code>
     */
    private ImageIcon getImageIcon(final String imageName) {
        ImageIcon imageIcon = null;
        if (!StringUtils.isEmpty(imageName)) {
            imageIcon = PCContext.getFunctions().getImage(imageName);
        }
        return imageIcon;
    }

}
