package com.talvaria.mes.clientfw.commons.ifc.layout;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Form;
import com.jidesoft.dialog.StandardDialog;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.ComponentOrientationUtility;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AWTComponentOrientationAdapter is responsible for setting the configured component orientation
 * (e.g. {@link ComponentOrientation#RIGHT_TO_LEFT RIGHT_TO_LEFT}) on all AWT {@link Component components}.
 * <p/>
 * The following steps are performed by this class:
 * <ul>
 *   <li>changing the horizontal {@link Component#getComponentOrientation() component orientation} of all {@link Component components},</li>
 *   <li>mirroring the order and horizontal position of child components within their {@link Container containers},</li>
 *   <li>aligning the text of labels and text fields horizontally to {@link SwingConstants#LEADING LEADING}.</li>
 * </ul>
 * </p>
 * <h3>Exceptional cases</h3>
 * <ol>
 *   <li>
 *       <h4>Use a container listener to adapt dynamic content</h4>
 *       This class also adds a {@link ContainerListener} to every handled {@link Container}.
 *       This listener is notified about newly added components and adapts their component orientation.
 *   </li>
 *   <li>
 *       <h4>Location of popup components</h4>
 *       During startup of this class a listener is registered that listens to changes of the focused window.
 *       Whenever a window gets the focus whose component orientation was not yet adapted, it is adapted.
 *   </li>
 * </ol>
 * </p>
 * <p>
 * The adaptation must be started using one of the {@code startUp} methods. To stop the adaptation
 * you can use {@link #shutDown()}.
 * </p>
 */
public class AWTComponentOrientationAdapter {

    private static final Log LOGGER = LogFactory.getLog(AWTComponentOrientationAdapter.class);

    private static final String FOCUSED_WINDOW_PROPERTY_NAME = "focusedWindow";
    private static final String COMPONENT_ORIENTATION_CHANGED = "componentOrientationChanged";
    private static final String CHILDREN_ORDER_CHANGED = "childrenOrderChanged";
    private static final String FIXED_COMPONENT_ORIENTATION = "FixedComponentOrientation";

    /**
     * Read once per instance; a later change to the configured orientation only takes effect after
     * shutDown and a new startUp.
     */
    private final ComponentOrientation componentOrientation = ComponentOrientationUtility.getConfiguredComponentOrientation();
    private final boolean keepContainerLayout;
    private final InheritComponentOrientationContainerListener inheritToContainerListener;
    private final PropertyChangeListener inheritToFocusWindowListener;
    private final boolean enabled;

    /**
     * The first startUp call creates the instance and fixes its keepContainerLayout flag; later
     * startUp calls reuse it and ignore their own flag.
     */
    private static AWTComponentOrientationAdapter singletonInstance;

    /** should be called early in program start */
    public static synchronized boolean startUp(Form mainForm) {
        // Form-based start keeps container layouts (keepLayout true), so child order is not
        // reversed unless a container is IOrientationAwareComponent.
        AWTComponentOrientationAdapter adapter = createSingleton(true);
        if (!adapter.isEnabled()) {
            return false;
        }
        return adapter.adaptFTPCForm(mainForm);
    }

    /** should be called early in program start */
    public synchronized static boolean startUp(JFrame mainFrame) {
        AWTComponentOrientationAdapter adapter = createSingleton(false);
        if (!adapter.isEnabled()) {
            return false;
        }
        // Always passes keepLayout false for the frame tree, even if the singleton was first
        // created by the Form variant with keepLayout true.
        return adapter.inheritComponentOrientationToComponentAndChildren(mainFrame, false);
    }

    public static boolean isRightToLeftEnabled() {
        // False before startUp and after shutDown, so callers can use it without starting the
        // adapter.
        return (singletonInstance != null) && singletonInstance.isEnabled();
    }

    public static boolean isRightToLeftEnabledForLayout() {
        return isRightToLeftEnabled() && !singletonInstance.keepContainerLayout;
    }

    /** should be called early in program start */
    private static synchronized AWTComponentOrientationAdapter createSingleton(boolean keepLayout) {
        if (singletonInstance == null) {
            singletonInstance = new AWTComponentOrientationAdapter(keepLayout);
            if (singletonInstance.isEnabled()) {
                // The focus listener is only registered when enabled; a disabled instance holds
                // null listeners and never registers them.
                singletonInstance.startListenerForPopupWindowsToInheritComponentOrientation();
            }
        }
        return singletonInstance;
    }

    /** must be called after startup */
    private static AWTComponentOrientationAdapter getSingleton() {
        if (singletonInstance == null) {
            // Unlike isRightToLeftEnabled, adaptForm and adaptContainer throw here before startUp.
            throw new MESRuntimeException("Component orientation adapter not started.");
        }
        return singletonInstance;
    }

    /** should be called during program shut down */
    public synchronized static void shutDown() {
        if (singletonInstance != null) {
            // Only the focus listener is removed. Container listeners already attached stay on
            // their components, but a new instance uses a different listener object, so those
            // containers count as unhandled again.
            singletonInstance.stopListenerForPopupWindowsToInheritComponentOrientation();
            singletonInstance = null;
        }
    }

    /**
     * recursively inherits the component orientation
     * of all {@link CControl}s of the passed {@link Form}.
     *
     * <p/>
     * The form may not be shown to the user after this
     * method has been called otherwise the tree would
     * change while another thread (the UI thread)
     * is iterating over the same tree.
     * If that is the case the controls may be excluded
     * from reordering which would lead to significant
     * graphical errors.
     */
    public static boolean adaptForm(Form form) {
        AWTComponentOrientationAdapter singleton = getSingleton();
        if (!singleton.isEnabled()) {
            return false;
        }
        return singleton.adaptFTPCForm(form);
    }

    /** recursively inherits the component orientation to the given container. */
    public static boolean adaptContainer(Container awtContainer) {
        AWTComponentOrientationAdapter singleton = getSingleton();
        if (!singleton.isEnabled()) {
            return false;
        }
        return singleton.inheritComponentOrientationToContainerAndChildren(awtContainer, singleton.keepContainerLayout);
    }

    /** sets the {@link ComponentOrientation} of {@code awtComponent} to be fixed / static */
    public static void setFixedComponentOrienation(Component awtComponent) {
        if (awtComponent instanceof JComponent) {
            setPropertyValue((JComponent) awtComponent, FIXED_COMPONENT_ORIENTATION);
        } else {
            String componentPath = getComponentPath(awtComponent);
            throw new MESRuntimeException("Passed component '" + componentPath + "' is not a subclass of 'JComponent'");
        }
    }

    private AWTComponentOrientationAdapter(boolean keepLayout) {
        this.keepContainerLayout = keepLayout;
        // no reorders necessary during L2R
        enabled = !ComponentOrientation.LEFT_TO_RIGHT.equals(componentOrientation);
        if (enabled) {
            // These listeners are null when disabled; every path that uses them is reached only
            // after an isEnabled check.
            inheritToContainerListener = new InheritComponentOrientationContainerListener();
            inheritToFocusWindowListener = new InheritComponentOrientationFocusChangeListener();
        } else {
            inheritToContainerListener = null;
            inheritToFocusWindowListener = null;
        }
    }

    /** whether a component orientation other than L2R (AWT term) is configured. */
    private boolean isEnabled() {
        return enabled;
    }

    /**
     * Attaches PropertyChange listener for the {@value #FOCUSED_WINDOW_PROPERTY_NAME} property,
     * to adapt the component orientation of popup dialogs
     * that are not yet part of the layout at the time of setting component orientation.
     */
    private void startListenerForPopupWindowsToInheritComponentOrientation() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager()
            .addPropertyChangeListener(FOCUSED_WINDOW_PROPERTY_NAME, inheritToFocusWindowListener);
    }

    /**
     * Remove the PropertyChange listener for the {@link #FOCUSED_WINDOW_PROPERTY_NAME} property.
     * This stops the componentOrientation of pop-up dialogs to be adjusted.
     */
    private void stopListenerForPopupWindowsToInheritComponentOrientation() {
        if (inheritToFocusWindowListener != null) {
            KeyboardFocusManager.getCurrentKeyboardFocusManager()
            .removePropertyChangeListener(FOCUSED_WINDOW_PROPERTY_NAME, inheritToFocusWindowListener);
        }
    }

    /**
     * recursively inherits the component orientation
     * of all {@link CControl}s of the passed {@link Form}.
     */
    private boolean adaptFTPCForm(Form form) {
        JFrame jFrameOfForm = GUIHelper.getJFrameOfForm(form);
        boolean changed = false;
        // A form without a frame still has its control tree adapted below.
        if (jFrameOfForm != null) {
            changed = inheritComponentOrientationToComponentAndChildren(jFrameOfForm, keepContainerLayout);
        }
        // The recursive call stays left of || so it always runs; "a || changed" is used the same
        // way throughout.
        return inheritComponentOrientationToFTPCControlsAndChildren(form, keepContainerLayout) || changed;
    }

    /**
     * recursively inherits the component orientation
     * of all {@link CComponent}.
     */
    private boolean inheritComponentOrientationToFTPCControlsAndChildren(CComponent component, boolean keepLayout) {
        boolean changed = false;
        Component nativeAwtComponent = null;
        // The native tree of a control may overlap with the FTPC child controls visited below;
        // wasComponentHandled stops a second reversal.
        if (component instanceof CControl) {
            Object nativeComponent = component.getNativeComponent();
            if (nativeComponent instanceof Component) {
                nativeAwtComponent = (Component) nativeComponent;
                changed = inheritComponentOrientationToComponentAndChildren(nativeAwtComponent, keepLayout);
            }
        }
        if (component instanceof CContainer) {
            for (CComponent childControl : ((CContainer) component).getControls()) {
                changed = inheritComponentOrientationToFTPCControlsAndChildren(childControl, keepLayout) || changed;
            }
        }
        if (changed && nativeAwtComponent != null) {
            nativeAwtComponent.invalidate();
            nativeAwtComponent.repaint();
        }
        return changed;
    }

    /** set and revert the order of components within containers on component orientation change time. */
    private boolean inheritComponentOrientationToComponentAndChildren(Component awtComponent, boolean keepLayout) {
        // Handled containers carry this instance's container listener. Non-Container leaves count
        // as handled once their orientation matches. JLabel and JTextField are Containers that
        // never get the listener, so they are revisited each pass.
        if (wasComponentHandled(awtComponent)) {
            return false;
        }
        if (hasComponentFixedOrientation(awtComponent)) {
            return false;
        }
        // Null for labels, text fields, non-containers and, under keepLayout, empty Swing
        // containers. These are treated as leaves.
        Container awtContainer = getAWTContainer(awtComponent, keepLayout);
        if (awtContainer == null) {
            return changeComponentOrientation(awtComponent);
        }
        boolean changed = false;
        boolean hasContainerFixedLayout = hasContainerFixedLayout(awtContainer, keepLayout);
        if (!hasContainerFixedLayout) {
            changed = changeComponentOrientation(awtContainer);
        } else if (LOGGER.isDebugEnabled()) {
            String componentPath = getComponentPath(awtComponent);
            LOGGER.debug("Kept component orientation of container: '" + componentPath + "'");
        }

        // A fixed container passes keepLayout true to its whole subtree, except
        // IOrientationAwareComponent descendants, which reset it.
        changed = inheritComponentOrientationToContainerAndChildren(awtContainer, hasContainerFixedLayout) || changed;

        // marks the container as handled and adapts children added later
        addComponentOrientationListener(awtContainer);

        return changed;
    }

    /**
     * Container that are adaptive or must not be changed don't need to be adapted.
     */
    private boolean hasContainerFixedLayout(Container awtContainer, boolean keepLayout) {
        // Orientation-aware containers are always adapted, overriding both keepLayout and the
        // fixed-layout marker.
        if (awtContainer instanceof IOrientationAwareComponent) {
            return false;
        }
        return keepLayout || awtContainer instanceof IHasFixedLayoutOrientationContainer;
    }


    private boolean inheritComponentOrientationToContainerAndChildren(Container awtContainer, boolean keepLayout) {
        boolean changed = false;
        if (!keepLayout) {
            // Children are reordered before they are visited recursively.
            changed = adaptOrderOfChildren(awtContainer);
        }
        for (Component component : awtContainer.getComponents()) {
            changed = inheritComponentOrientationToComponentAndChildren(component, keepLayout) || changed;
        }
        if (changed) {
            // Only invalidated here; validation is left to the parent.
            awtContainer.invalidate(); // validated and repaint by parent container
            awtContainer.repaint();
        }
        return changed;
    }

    /**
     * Swapping order of child components for several types of containers / layouts.
     * <p/>
     * We remember each swapped container and do not swap it again.
     */
    private boolean adaptOrderOfChildren(Container awtContainer) {
        // A second reversal would restore the original order. Only JComponents can store the
        // marker, so plain AWT containers are reordered again on every pass.
        if (wasContainerAlreadyReordered(awtContainer)) {
            return false;
        }
        LayoutManager layout = awtContainer.getLayout();
        // Only LEFT and RIGHT alignments are swapped; CENTER, LEADING and TRAILING return false,
        // and the box/null-layout checks below are then skipped.
        if ((layout instanceof FlowLayout)
                && revertFlowLayout((FlowLayout) layout)) {
            if (LOGGER.isDebugEnabled()) {
                String componentPath = getComponentPath(awtContainer);
                LOGGER.debug("Reverted horizontal order of flow layout '" + componentPath + "'");
            }
            return markContainerAsReordered(awtContainer);
        }
        if ((awtContainer.getComponents().length > 1)
                && (layout instanceof BoxLayout)) {
            // Only X_AXIS is reversed. LINE_AXIS, Y_AXIS and PAGE_AXIS boxes are left as they are,
            // with false returned.
            if (((BoxLayout) layout).getAxis() == BoxLayout.X_AXIS) {
                reorderBoxLayout(awtContainer);
                if (LOGGER.isDebugEnabled()) {
                    String componentPath = getComponentPath(awtContainer);
                    LOGGER.debug("Reverted order of box layout '" + componentPath + "'");
                }
                return markContainerAsReordered(awtContainer);
            }
        } else {
            // A null layout means absolute bounds, so x positions are mirrored instead of
            // reordering children.
            if ((awtContainer.getComponents().length > 1)
                    && (layout == null)) {
                reorderStandardLayout(awtContainer);
                if (LOGGER.isDebugEnabled()) {
                    String componentPath = getComponentPath(awtContainer);
                    LOGGER.debug("Reverted horizontal order of standard layout '" + componentPath + "'");
                }
                return markContainerAsReordered(awtContainer);
            }
        }
        return false;
    }

    private boolean markContainerAsReordered(Container awtContainer) {
        if (awtContainer instanceof JComponent) {
            setPropertyValue((JComponent) awtContainer, CHILDREN_ORDER_CHANGED);
        } else {
            // only warn on "real" container with multiple children
            if (isRealContainer(awtContainer)) {
                String componentPath = getComponentPath(awtContainer);
                LOGGER.warn("AWT container '" + componentPath + "' is no Swing component. This may cause unexpected results in RTL layout");
            }
        }
        // Reports a change even when no marker could be stored on a non-Swing container.
        return true;
    }

    private boolean wasContainerAlreadyReordered(Container awtContainer) {
        if (awtContainer instanceof JComponent) {
            return hasPropertyValueSet((JComponent) awtContainer, CHILDREN_ORDER_CHANGED);
        }

        // only warn on "real" container with multiple children
        if (isRealContainer(awtContainer)) {
            String componentPath = getComponentPath(awtContainer);
            LOGGER.warn("AWT container '" + componentPath + "' is no Swing component.");
        }

        return false;
    }

    /** certain awt containers should never cause warnings */
    private boolean isRealContainer(Container awtContainer) {
        // Top-level windows, renderer panes and containers with at most one child never produce
        // the non-Swing warnings.
        return !(awtContainer instanceof JFrame)
                && !(awtContainer instanceof JDialog)
                && !(awtContainer instanceof JWindow)
                && !(awtContainer instanceof CellRendererPane)
                && (awtContainer.getComponents().length > 1);
    }

    /** Reorders {@link Component}s of the {@link BoxLayout}. */
    private void reorderBoxLayout(Container awtContainer) {
        // The children are copied before removeAll. Each removal and re-add fires container
        // events, for example [A, B, C] becomes [C, B, A].
        List<Component> components = new ArrayList<Component>(Arrays.asList(awtContainer.getComponents()));
        awtContainer.removeAll();
        Collections.reverse(components);
        for (Component component : components) {
            awtContainer.add(component);
        }
    }

    /**
     * Reverts the horizontal alignment of the {@link FlowLayout}.
     *
     * @return whether the passed layout was a valid {@link FlowLayout} that could be reverted
     */
    private boolean revertFlowLayout(FlowLayout flowLayout) {
        int alignment = flowLayout.getAlignment();
        // With LEFT, children pack to the left edge; after the swap they pack to the right.
        if (alignment == FlowLayout.LEFT) {
            flowLayout.setAlignment(FlowLayout.RIGHT);
            return true;
        } else if (alignment == FlowLayout.RIGHT) {
            flowLayout.setAlignment(FlowLayout.LEFT);
            return true;
        }
        return false;
    }

    /** Mirrors the {@link Component}s of an unspecified layout. */
    private void reorderStandardLayout(Container awtContainer) {
        Component[] components = awtContainer.getComponents();
        // Mirrors against the container's current width: width 300, child x 20, width 100 gives
        // new x 180. The container must already be sized.
        int width = awtContainer.getWidth();
        for(Component component : components) {
            Rectangle bounds = component.getBounds();
            int componentWidth = bounds.width;
            component.setBounds(width - bounds.x - componentWidth, bounds.y, componentWidth, bounds.height);
        }
    }

    /** labels and text fields are never treated as containers */
    private Container getAWTContainer(Component awtComponent, boolean keepLayout) {
        if (awtComponent instanceof JLabel) {
            return null;
        } else if (awtComponent instanceof JTextField) {
            return null;
        } else if (awtComponent instanceof Container) {
            Container container = (Container) awtComponent;
            if (keepLayout && (container instanceof JComponent)) {
                // Under keepLayout an empty Swing container is treated as a leaf. Its own
                // orientation is changed, but it gets no container listener.
                if (container.getComponents().length == 0) {
                    // empty Swing components are treated as plain components, so their orientation is changed
                    return null;
                }
            }
            return container;
        } else {
            return null;
        }
    }

    /**
     * Whether the passed component or container was handled.
     * <p/>
     * Containers are searched for the {@link ContainerListener}
     * because it is added to each handled container.
     * Other components are checked for already having the expected component orientation.
     */
    private boolean wasComponentHandled(Component awtComponent) {
        if (awtComponent instanceof Container) {
            return hasComponentOrientationListener((Container) awtComponent);
        } else {
            return awtComponent.getComponentOrientation().equals(componentOrientation);
        }
    }

    /**
     * Adapts the {@link ComponentOrientation} of the passed {@link Component} and marks it as handled.
     *
     * @return whether the component orientation was actually changed
     * (because some {@link Container}s may already have the expected component orientation)
     */
    private boolean changeComponentOrientation(Component awtComponent) {
        boolean changed = false;
        // setComponentOrientation is not recursive; children are handled by the caller's
        // recursion.
        if (!awtComponent.getComponentOrientation().equals(componentOrientation)) {
            awtComponent.setComponentOrientation(componentOrientation);
            changed = true;
            if (LOGGER.isDebugEnabled()) {
                String componentPath = getComponentPath(awtComponent);
                String orientationName = toString(componentOrientation);
                LOGGER.debug("Set component orientation to: " + orientationName + " for: '" + componentPath + "'");
            }
        }
        if (awtComponent instanceof JComponent) {
            setPropertyValue((JComponent) awtComponent, COMPONENT_ORIENTATION_CHANGED);
            if (awtComponent instanceof JTextField) {
                // Alignment is made LEADING so that text follows the new orientation; the result
                // is or-ed so a label whose orientation already matched can still report a change.
                changed = adaptAlignmentOfTextField((JTextField) awtComponent) || changed;
            } else if (awtComponent instanceof JLabel){
                changed = adaptAlignmentOfLabel((JLabel) awtComponent) || changed;
            }
        }
        return changed;
    }

    /**
     * fixed {@link ComponentOrientation} should not be changed.
     */
    private boolean hasComponentFixedOrientation(Component awtComponent) {
        if (awtComponent instanceof IHasFixedComponentOrientation) {
            return true;
        } else if (awtComponent instanceof JComponent) {
            return hasPropertyValueSet((JComponent) awtComponent, FIXED_COMPONENT_ORIENTATION);
        } else {
            return false;
        }
    }

    /** Sets the given client property of the given {@link JComponent} to {@code true}. **/
    private static void setPropertyValue(JComponent jComponent, final String propertyName) {
        // hasPropertyValueSet only accepts Boolean.TRUE, so markers set to any other value are
        // ignored.
        jComponent.putClientProperty(propertyName, Boolean.TRUE);
    }

    /** Whether the given client property of the given {@link JComponent} is set to {@code true}. */
    private static boolean hasPropertyValueSet(JComponent jComponent, final String propertyName) {
        Object clientProperty = jComponent.getClientProperty(propertyName);
        return Boolean.TRUE.equals(clientProperty);
    }

    private boolean adaptAlignmentOfTextField(JTextField jTextField) {
        // Any other alignment, including CENTER and TRAILING, is replaced by LEADING.
        if (jTextField.getHorizontalAlignment() == SwingConstants.LEADING) {
            return false;
        }
        jTextField.setHorizontalAlignment(SwingConstants.LEADING);
        jTextField.invalidate();
        jTextField.repaint();
        if (LOGGER.isDebugEnabled()) {
            String componentPath = getComponentPath(jTextField);
            LOGGER.debug("Set alignment to LEADING for: '" + componentPath + "'");
        }
        return true;
    }

    private boolean adaptAlignmentOfLabel(JLabel jLabel) {
        if (jLabel.getHorizontalAlignment() == SwingConstants.LEADING) {
            return false;
        }
        jLabel.setHorizontalAlignment(SwingConstants.LEADING);
        jLabel.invalidate();
        jLabel.repaint();
        if (LOGGER.isDebugEnabled()) {
            String componentPath = getComponentPath(jLabel);
            LOGGER.debug("Set alignment to LEADING for: '" + componentPath + "'");
        }
        return true;
    }

    private boolean addComponentOrientationListener(Container awtContainer) {
        // Prevents a second registration, which would fire componentAdded twice.
        if (hasComponentOrientationListener(awtContainer)) {
            return false;
        }
        awtContainer.addContainerListener(inheritToContainerListener);
        return true;
    }

    /**
     * Removes all inheritToContainerListeners recursively beginning from the passed {@link Container}.
     */
    private boolean removeComponentOrientationListener(Container awtContainer) {
        // Recursion stops at the first container without the listener, so its descendants are not
        // visited.
        if (!hasComponentOrientationListener(awtContainer)) {
            return false;
        }
        awtContainer.removeContainerListener(inheritToContainerListener);
        for (Component component : awtContainer.getComponents()) {
            if (component instanceof Container) {
                removeComponentOrientationListener((Container) component);
            }
        }
        return true;
    }

    private boolean hasComponentOrientationListener(Container awtContainer) {
        // Matching is by this instance's listener object, so another adapter instance's listeners
        // are not recognized.
        return Arrays.asList(awtContainer.getContainerListeners()).contains(inheritToContainerListener);
    }

    /** Returns the hierarchical path to the current component. **/
    private static String getComponentPath(Component component) {
        String name = component.getName();
        // Unnamed components use their simple class name, giving paths such as
        // "MainFrame.JRootPane.JLayeredPane".
        if (StringUtils.isEmpty(name)) {
            name = component.getClass().getSimpleName();
        }
        Container parent = component.getParent();
        if (parent == null) {
            return name;
        }
        return getComponentPath(parent) + "." + name;
    }

    private static String toString(ComponentOrientation fromComponentOrientation) {
        String name;
        if (ComponentOrientation.LEFT_TO_RIGHT.equals(fromComponentOrientation)) {
            name = "L2R";
        } else if (ComponentOrientation.RIGHT_TO_LEFT.equals(fromComponentOrientation)) {
            name = "R2L";
        } else {
            name = "Unknown orientation";
        }
        return name;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " : " + toString(componentOrientation);
    }

    /** Adds the component orientation of the given {@link Container} to freshly added content. **/
    private final class InheritComponentOrientationContainerListener implements ContainerListener {

        @Override
        public void componentAdded(ContainerEvent e) {
            Container source = (Container) e.getSource();
            // The child inherits the source container's fixed-layout decision as its keepLayout
            // flag.
            boolean fixedLayout = hasContainerFixedLayout(source, keepContainerLayout);
            Component child = e.getChild();
            inheritComponentOrientationToComponentAndChildren(child, fixedLayout);
        }

        @Override
        public void componentRemoved(ContainerEvent e) {
            Component child = e.getChild();
            if (child instanceof Container) {
                // Removing the listener makes a detached subtree count as unhandled, so it is
                // adapted again if it is re-added elsewhere.
                removeComponentOrientationListener((Container) child);
            }
        }
    }

    /** Adds the component orientation to newly focused Windows. **/
    private final class InheritComponentOrientationFocusChangeListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            Object newValue = evt.getNewValue();
            // The new value is null when focus leaves all windows of the application.
            if (newValue instanceof Window) {
                Window window = (Window) newValue;
                // The initial focus of a StandardDialog is requested again only if its tree was
                // actually changed.
                if (inheritComponentOrientationToComponentAndChildren(window, keepContainerLayout)
                        && (window instanceof StandardDialog)) {
                    Component initFocusedComponent = ((StandardDialog) window).getInitFocusedComponent();
                    if (initFocusedComponent != null) {
                        initFocusedComponent.requestFocus();
                    }
                }
            }
        }
    }
}
