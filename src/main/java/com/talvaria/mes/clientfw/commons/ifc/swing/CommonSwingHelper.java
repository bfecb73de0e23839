package com.talvaria.mes.clientfw.commons.ifc.swing;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class containing common and useful methods.
 * <ul>
 * <li>common focus behavior e.g.: {@link #configureTextFieldFocusMarker(JTextComponent)}</li>
 * <li>common display stuff like fillGradient
 * {@link #fillGradient(java.awt.Graphics2D, java.awt.Shape, java.awt.Color, java.awt.Color, boolean)}
 * </li>
 * <li>basic gui stuff like component search by name</li>
 * </ul>
 */
public class CommonSwingHelper {

    /**
     * Used only for not-found warnings in the lookups below.
     */
    private static final Log LOGGER = LogFactory.getLog(CommonSwingHelper.class);

    private CommonSwingHelper() {
        // prevent instantiation
    }

    /**
     * Configures a {@link FocusListener} to change the background color of the text field on loss
     * and gain of focus.
     *
     * @param editField
     *            the text field
     */
    public static void configureTextFieldFocusMarker(JTextComponent editField) {
        // The colour is read from the style sheet entry "TextFieldFocusMarker".
        configureFocusMarker(editField, "TextFieldFocusMarker");
    }

    /**
     * Configures a {@link FocusListener} to change the background color of the combo box on loss
     * and gain of focus.
     *
     * @param editField
     *            the combo box
     */
    public static void configureComboBoxFocusMarker(JComboBox editField) {
        configureFocusMarker(editField, "PhaseEditComboBoxFocusMarker");
    }

    /**
     * Configures a {@link FocusListener} to change the background color of the specified control.
     * 
     * @param theComponent
     *            the component to mark on focus
     * @param controlName
     *            the control name as defined in the style sheet
     */
    public static void configureFocusMarker(JComponent theComponent, String controlName) {
        // Focus goes to the filter field's inner text field, so the listener is attached there
        // rather than to the QuickFilterField.
        if (theComponent instanceof QuickFilterField) {
            JTextField textField = ((QuickFilterField) theComponent).getTextField();
            textField.addFocusListener(new QuickFilterFocusMarker(textField, controlName));
        } else {
            theComponent.addFocusListener(new FocusMarker(theComponent, controlName));
        }
    }

    /**
     * Fills the specified shape with the gradient between the specified start and end color. If
     * {@code verticalGradient} is {@code true}, then the gradient will go from top to bottom,
     * otherwise left to right.
     *
     * @param g2d
     *            2D graphic to use to draw
     * @param shape
     *            the shape to be filled
     * @param c1
     *            the gradient start
     * @param c2
     *            the gradient end
     * @param verticalGradient
     *            a Flag whether the gradient will go from top to bottom or from left to right
     */
    public static void fillGradient(Graphics2D g2d, Shape shape, Color c1, Color c2, boolean verticalGradient) {
        JideSwingUtilities.fillGradient(g2d, shape, c1, c2, verticalGradient);
    }

    /**
     * Convenient method to retrieve a component by its name. You have to be sure that there is a
     * component with the name searched in the panel. See {@link CommonSwingHelper#getComponentByName(JPanel, String, boolean)}
     * for a flag whether you want the absence of the item to be logged or not.
     *
     * @param jPanel
     *            the parent whose child might contain the component with the specified name
     * @param identifier
     *            the component name, which is searched after
     * @return JComponent if it can find a component with the name <code>identifier</code> in the
     *         panel or any of its sub-panels. <code>null</code> otherwise.
     * @see CommonSwingHelper#getComponentByName(JPanel, String, boolean)
     */
    public static Component getComponentByName(JPanel jPanel, String identifier) {
        // Logs a warning if nothing is found.
        return getComponentByName(jPanel, identifier, true);
    }

    /**
     * Convenient method to retrieve a component by its name. See
     * {@link CommonSwingHelper#getComponentByName(JPanel, String)} for further information on the
     * behavior.
     *
     * @param jPanel
     *            the parent whose child might contain the component with the specified name
     * @param identifier
     *            the component name, which is searched after
     * @param mustExist
     *            set to true if you expect the specified component to have a child with the
     *            specified identifier. <code>false</code> means that if the child component can't be
     *            found a warning won't be logged.
     * @return JComponent if the specified component has a sub-component with the name
     *         <code>identifier</code>.<code>null</code> otherwise.
     * @see CommonSwingHelper#getComponentByName(JPanel, String)
     */
    public static Component getComponentByName(JPanel jPanel, String identifier, boolean mustExist) {
        return getComponentByNameInt(0, jPanel, identifier, mustExist);
    }

    /**
     * Retrieves a component by its name. You have to be sure that there is a component with the
     * name searched in the dialog. See {@link CommonSwingHelper#getComponentByName(String, JDialog, boolean)}
     * for a flag whether you want the absence of the item to be logged or not.
     *
     * @param identifier
     *            the component name, which is searched after
     * @param dialog
     *            the parent whose child might contain the component with the specified name
     * @return JComponent if it can find a component with the name <code>identifier</code> in the
     *         panel or any of its sub-panels. <code>null</code> otherwise.
     * @see CommonSwingHelper#getComponentByName(String, JDialog, boolean)
     */
    public static Component getComponentByName(String identifier, JDialog dialog) {
        return getComponentByName(identifier, dialog, true);
    }

    /**
     * Retrieves a component by its name. See
     * {@link CommonSwingHelper#getComponentByName(JPanel, String)} for further information on the
     * behavior.
     *
     * @param identifier
     *            the component name, which is searched after
     * @param dialog
     *            the parent whose child might contain the component with the specified name
     * @param mustExist
     *            set to true if you expect the specified component to have a child with the
     *            specified identifier. <code>false</code> means that if the child component can't be
     *            found a warning won't be logged.
     * @return JComponent if the specified component has a sub-component with the name
     *         <code>identifier</code>.<code>null</code> otherwise.
     * @see CommonSwingHelper#getComponentByName(JPanel, String)
     */
    public static Component getComponentByName(String identifier, JDialog dialog, boolean mustExist) {
        Container contentPane = dialog.getContentPane();
        // Only a JPanel content pane is searched. Any other content pane gives null with a
        // warning.
        if (contentPane instanceof JPanel) {
            return getComponentByNameInt(0, (JPanel) contentPane, identifier, mustExist);
        } else {
            LOGGER.warn(String.format("can't find component '%s' in dialog '%s'", identifier, dialog.getName())); //$NON-NLS-1$
        }
        return null;

    }

    /**
     * Searches the panel and its sub-panels recursively for a component with the given name.
     *
     * @param searchlevel
     *            the recursion depth, 0 for the initial call
     * @param jPanel
     *            the panel to search in
     * @param identifier
     *            the component name
     * @param mustExist
     *            whether a warning is logged if nothing is found
     * @return the found component or <code>null</code>
     */
    private static Component getComponentByNameInt(int searchlevel, JPanel jPanel, String identifier,
            boolean mustExist) {
        // Depth-first in child order; the first match is returned. A JPanel's own name is checked
        // before its children, and containers other than JPanel are not searched into.
        Component[] components = jPanel.getComponents();
        if (components.length > 0) {
            for (Component component : components) {
                if (component instanceof JPanel) {
                    if (identifier.equals(component.getName())) {
                        return component;
                    } else {
                        Component c = getComponentByNameInt(searchlevel + 1, (JPanel) component, identifier, mustExist);
                        if (c != null) {
                            return c;
                        }
                    }
                } else if (identifier.equals(component.getName())) {
                    return component;
                }
            }
        }

        // Only the outermost call logs, so a miss is reported once and not at every recursion
        // level.
        if ((searchlevel == 0) && mustExist) { // 0 will only be passed in non recursive call
            // nothing found
            LOGGER.warn(String.format("Component '%s' in Panel '%s' not found.", identifier, jPanel.getName())); //$NON-NLS-1$
        }
        return null;
    }

    /**
     * Changes the background of a component on change of focus.
     * <p>
     * It is different to {@link FocusMarker} as it also sets the background of the parent's parent
     * (jide specific!). Thus it works for {@link QuickFilterField}s
     * </p>
     */
    static class QuickFilterFocusMarker extends FocusMarker {

        public QuickFilterFocusMarker(JComponent theComponent, String theControlName) {
            super(theComponent, theControlName);
        }

        // ################################# INTERFACE NOTIFICATION ###############################

        @Override
        public void focusGained(FocusEvent e) {
            // The colour is captured on each focus gain, so the restore uses whatever the
            // background was at that moment.
            origColor = component.getBackground();
            component.setBackground(focusColor);
            // Relies on the text field sitting two levels below the component whose background is
            // visible around it. The same colour is applied there too.
            component.getParent().getParent().setBackground(focusColor);
        }

        @Override
        public void focusLost(FocusEvent e) {
            component.setBackground(origColor);
            component.getParent().getParent().setBackground(origColor);
        }
    }

    /**
     * Changes the background of a component on change of focus by determining the color using the
     * specified style sheet control name.
     * <p>
     * Access to {@link StyleSheetUtility} is via static method,
     * </p>
     * <p>
     * Does not work with {@link QuickFilterField}s as they change the background of other controls
     * on change!
     * </p>
     */
    static class FocusMarker implements FocusListener {

        protected JComponent component;
        protected Color origColor;
        protected Color focusColor;

        /**
         * @param theComponent
         *            the component to change the background color on change of focus.
         * @param theControlName
         *            The control name as defined in the style sheet. Will use it for keys
         *            background-color.
         */
        public FocusMarker(JComponent theComponent, String theControlName) {
            this.component = theComponent;
            // Falls back to a fixed light yellow when the style sheet gives no background-color
            // for the control name.
            this.focusColor = StyleSheetUtility.getConfiguredColor(theControlName, "background-color", new Color(255, 255, 100)); //$NON-NLS-1$
        }

        // ################################# INTERFACE NOTIFICATION ###############################

        @Override
        public void focusGained(FocusEvent e) {
            // Captured at focus gain rather than at construction, so a background changed in
            // between is restored correctly.
            origColor = component.getBackground();
            component.setBackground(focusColor);
        }

        @Override
        public void focusLost(FocusEvent e) {
            component.setBackground(origColor);
        }
    }
}
