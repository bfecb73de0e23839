package com.talvaria.mes.apps.ebr.ifc.view;

import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.clientfw.commons.ifc.view.BaseGuiActivity;
import com.talvaria.mes.clientfw.pec.ifc.view.IScrollSupport;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides functionalities for views that basically all activities require, like scrolling and copying of controls.
 */
public abstract class AbstractViewBaseActivity extends BaseGuiActivity {

    private static final Log LOGGER = LogFactory.getLog(AbstractViewBaseActivity.class);

    public static final String INPUT_SCROLL_SUPPORT = "ScrollSupport";

    protected static final String CONFIG_SCROLLING_SPEED = "ScrollingSpeed";
    protected static final Integer DEFAULT_SCROLLING_SPEED = Integer.valueOf(5);

    /**
     * Adds the focus traversal set for horizontal arrow keys (left/right) to the scroll pane.
     *
     * @param pane pane to add the traversal to
     */
    protected static void addArrowKeyNavigation(final JScrollPane pane) {
        // Component.getFocusTraversalKeys returns an unmodifiable set, so it is copied first. The
        // copy keeps the existing keys such as Tab and adds a bare Right arrow with no modifiers.
        Set<AWTKeyStroke> forwardTraversalKeys = new HashSet<AWTKeyStroke>(
                pane.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        forwardTraversalKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0));
        pane.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardTraversalKeys);

        // The same copy-then-add step is done for Left arrow, which moves focus backwards.
        Set<AWTKeyStroke> backwardTraversalKeys = new HashSet<AWTKeyStroke>(
                pane.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
        backwardTraversalKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0));
        pane.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardTraversalKeys);
    }

    /**
     * Creates and returns an instance of CControl by copying the properties and data of the given template controlName.
     *
     * @param nameOfTheTemplate
     *            The name of the CControl to be copied.
     * @param copyNumber
     *            Can be used e.g. to create multiple copies off the template.
     * @return new created instance of CControl with the name and activity name changed by adding the copyNumber.
     */
    @SuppressWarnings("deprecation")
    protected CControl copyControl(final String nameOfTheTemplate, final int copyNumber) {

        // Find the original template
        CControl controlOfTemplate = null;
        // The template is looked up by name among the controls of this activity.
        controlOfTemplate = findActivityControl(nameOfTheTemplate);

        // Create a new instance
        CControl copy = null;

        // If instantiation fails this is null, and copyToControl then throws a
        // NullPointerException through requireNonNull after the error was logged.
        copy = createInstanceOf(controlOfTemplate);

        // Copy all data and properties
        copyToControl(copy, controlOfTemplate, copyNumber);

        return copy;
    }

    /**
     * This uses reflection, so the control's class needs an accessible no-argument constructor.
     * The two checked failures are logged and mapped to null.
     */
    private CControl createInstanceOf(final CControl templateControl) {
        try {
            return templateControl.getClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            LOGGER.error("Copy failed because of an unusable control.", e);
            return null;
        }
    }

    /**
     * The copyNumber is appended as text to both names. For example, template "Field" with
     * copyNumber 3 gives the name "Field3". The target is changed in place and returned.
     */
    private CControl copyToControl(final CControl target, final CControl templateControl, final int copyNumber) {
        Objects.requireNonNull(target).setName((templateControl.getName() + copyNumber));
        target.setActivityName((templateControl.getActivityName() + copyNumber));

        copyProperties(templateControl, target);

        return target;
    }

    /**
     * Creates and returns an instance of CControl by copying the properties and data of the given template controlName
     * by copying the data to the given targetControl.
     *
     * @param targetControl
     *            The control to be copied to
     * @param nameOfTheTemplate
     *            The name of the CControl to be copied
     * @param copyNumber
     *            Can be used e.g. to create multiple copies off the template.
     * @return Return the copy control, which can be used in method hierarchies
     */
    protected CControl copyToControl(final CControl targetControl, final String nameOfTheTemplate,
            final int copyNumber) {

        // Find the original template
        CControl controlOfTemplate = findActivityControl(nameOfTheTemplate);

        // The result is ignored because the target itself is modified and returned.
        copyToControl(targetControl, controlOfTemplate, copyNumber);

        return targetControl;
    }

    /**
     * Copy all data and properties that a copied control requires It is the method to be used when a concrete copy
     * needs to be done.
     *
     * @param buildtimeTemplate
     *            The build time template, which is defined in the DS file
     * @param runtimeControl
     *            The runtime control which must be copied 1-1 from the template.
     */
    protected void copyProperties(final CControl buildtimeTemplate, final CControl runtimeControl) {
        // Common properties go first, so copySpecificProperties can overwrite any of them for a
        // given control type.
        copyCommonProperties(buildtimeTemplate, runtimeControl);
        copySpecificProperties(buildtimeTemplate, runtimeControl);
    }

    /**
     * Copies all common data and properties from buildtimeTemplate to runtimeControl: colors, dock, font, location and
     * preferred size.
     *
     * @param buildtimeTemplate
     *            The build time template, which is defined in the DS file
     * @param runtimeControl
     *            The runtime control which must be copied 1-1 from the template.
     */
    private void copyCommonProperties(final CControl buildtimeTemplate, final CControl runtimeControl) {
        // Location and dock come straight from the template, so a copy lies exactly over its
        // template until a subclass or caller moves it.
        runtimeControl.setBackColor(buildtimeTemplate.getBackColor());
        runtimeControl.setDock(buildtimeTemplate.getDock());
        runtimeControl.setFont(buildtimeTemplate.getFont());
        runtimeControl.setForeColor(buildtimeTemplate.getForeColor());
        runtimeControl.setLocation(buildtimeTemplate.getLocation());
        runtimeControl.setPreferredSize(buildtimeTemplate.getPreferredSize());
    }

    /**
     * Copies all data and properties from buildtimeTemplate to runtimeControl that are not common for all controls. To
     * be implemented, to copy all control-specific values.
     *
     * @param buildtimeTemplate
     *            The build time template, which is defined in the DS file
     * @param runtimeControl
     *            The runtime control which must be copied 1-1 from the template.
     */
    protected abstract void copySpecificProperties(final CControl buildtimeTemplate, final CControl runtimeControl);

    /**
     * @return {@link IScrollSupport} input item
     */
    protected IScrollSupport getScrollSupport() {
        // A missing input item or one of another type is logged as a warning and raises
        // IllegalArgumentException. Callers get either a usable IScrollSupport or an exception,
        // never null.
        final Object dataobj = getInputItem(INPUT_SCROLL_SUPPORT);
        if (dataobj != null && dataobj instanceof IScrollSupport) {
            return (IScrollSupport) dataobj;
        }
        final String message = "The input item " + INPUT_SCROLL_SUPPORT + " must be of type "
                + IScrollSupport.class.getName() + ", but was " + dataobj;
        final IllegalArgumentException cause = new IllegalArgumentException(message);
        LOGGER.warn(message, cause);
        throw cause;
    }

}
