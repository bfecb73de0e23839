/*
 * Static helpers drive the navigation pane of a PEC form: eight button slots, each made of a
 * panel, a flat button and a label. These controls are found on the Form under "panel_", "button_"
 * or "label_" plus a slot id such as "navigation_back", "navigation_0" to "navigation_5" or
 * "navigation_next". Callers address a slot either by an index string, which getNavPaneIdForIdx
 * turns into that id, or by a tag that configureNavPaneButton stores on the form under
 * "buttonTag_" plus the id. Completion arguments are decoded by getNavPaneIdxForButtonArg, and
 * simulated presses encode an id into the same argument form before completing the form's
 * "Activity". Errors go through handleInternalError, which throws only when an activity is
 * attached.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Not instantiable because the constructor is private; all state lives in properties of the Form
 * passed to each method, so calls on different forms do not share anything.
 */
public class PECNavigationPaneSupport {

    private static final Log LOGGER = LogFactory.getLog(PECNavigationPaneSupport.class);

    /**
     * Completion arguments for the back and next slots, as produced by getNavPaneButtonArgForId
     * and decoded by getNavPaneIdxForButtonArg.
     */
    public static final String NAV_PANE_BUTTON_ARG_BACK = "BACK";
    public static final String NAV_PANE_BUTTON_ARG_OK = "OK";
    public static final String NAV_PANE_BUTTON_ARG_CANCEL_STEP = "STOP";

    public static final int NAV_PANE_BUTTON_INDEX_INVALID = 0;
    /**
     * Sentinel returned by getNavPaneIdxForButtonArg for an argument that names no slot; it must
     * be checked before the result reaches getNavPaneIdForIdx, which throws for "0".
     */
    private static final String NAV_PANE_BUTTON_INDEX_INVALID_STR = "0";

    /**
     * Symbolic indexes accepted by getNavPaneIdForIdx; handleNavPaneSpecialButton treats a BACK or
     * CANCEL_STEP slot whose tag equals this string as keeping its standard meaning.
     */
    public static final String NAV_PANE_BUTTON_INDEX_BACK = "BACK";
    public static final String NAV_PANE_BUTTON_INDEX_OK = "OK";
    public static final String NAV_PANE_BUTTON_INDEX_CANCEL_STEP = "CANCEL_STEP";

    /**
     * Numeric slot positions: negative for the four left slots, where -4 is the back slot, and
     * positive for the four right ones, where 4 is the next slot; 0 is never a slot, so loops over
     * -4..4 skip it.
     */
    private static final int LEFT_BUTTON4_INDEX = -4;
    private static final int LEFT_BUTTON3_INDEX = -3;
    private static final int LEFT_BUTTON2_INDEX = -2;
    private static final int LEFT_BUTTON1_INDEX = -1;
    private static final int RIGHT_BUTTON1_INDEX = 1;
    private static final int RIGHT_BUTTON2_INDEX = 2;
    private static final int RIGHT_BUTTON3_INDEX = 3;
    private static final int RIGHT_BUTTON4_INDEX = 4;

    /**
     * Count of numbered slots, navigation_0 to navigation_5, tried by getNavPaneButtonArgForId.
     */
    private static final int NO_OTHER_CONTROLS = 6;

    private PECNavigationPaneSupport() {
    }

    /**
     * Shared body of the public configure and image methods. If the slot's panel, button or label
     * is missing it only logs at trace level and returns, so nothing is stored, not even the tag.
     * With initialize set it shows and enables the slot and copies style and rollover color from
     * the next button, so that button must exist on the form. A missing image goes to
     * handleInternalError and returns before tooltip and tag are set. Tooltip text is set only
     * when both message pack and message id are given.
     */
    private static void configureNavPaneButton(final Form activeDsForm, final String idx, final String imageName, final String messagePackName,
            final String messageId, final String buttonTag, final boolean initialize) {
        // Throws MESRuntimeException for an index that no slot accepts, before any control is
        // touched.
        String controlId = getNavPaneIdForIdx(idx);

        Panel panel = (Panel) activeDsForm.getProperty("panel_" + controlId);
        FlatButton button = (FlatButton) activeDsForm.getProperty("button_" + controlId);
        FlatLabel label = (FlatLabel) activeDsForm.getProperty("label_" + controlId);
        if (panel == null) {
            LOGGER.trace("No navigation pane?");
            return;
        }
        if (button == null) {
            LOGGER.trace("No navigation pane? Button does not exist.");
            return;
        }
        if (label == null) {
            LOGGER.trace("No navigation pane? Label does not exist.");
            return;
        }
        if (initialize) {
            panel.setVisible(true);
            panel.setEnabled(true);
            button.setEnabled(true);
            button.setTabStop(false);
            FlatButton nextButton = (FlatButton) activeDsForm.getProperty("button_navigation_next");
            button.setStyle(nextButton.getStyle());
            button.setRolloverColor(nextButton.getRolloverColor());
        }
        if (imageName != null) {
            ImageIcon image = PCContext.getFunctions().getDsImage(imageName).getImage();
            if (image != null) {
                button.setImage(image);
            } else {
                handleInternalError(activeDsForm, "Image " + imageName + " not found");
                return;
            }
        }
        if (messagePackName != null && messageId != null) {
            String localizedMessage = I18nMessageUtility.getLocalizedMessage(messagePackName, messageId);
            label.setToolTipText(localizedMessage);
            button.setToolTipText(localizedMessage);
        }

        // Stored last, so a call that returned early leaves the earlier tag in place.
        setNavPaneButtonTagForId(activeDsForm, controlId, buttonTag);
    }

    /**
     * Full setup of a slot; the tag given here is what the tag-based methods later search for.
     */
    public static void configureNavPaneButton(final Form activeDsForm, final String idx, final String imageName, final String messagePackName,
            final String messageId, final String buttonTag) {
        configureNavPaneButton(activeDsForm, idx, imageName, messagePackName, messageId, buttonTag, true);
    }

    /**
     * Changes only the image and tooltip: initialize is false, and the slot's current tag is read
     * back and written again, so lookups by tag keep finding the slot.
     */
    public static void setNavPaneButtonImage(final Form activeDsForm, final String idx, final String imageName, final String messagePackName,
            final String messageId) {
        configureNavPaneButton(activeDsForm, idx, imageName, messagePackName, messageId,
                getNavPaneButtonTagForId(activeDsForm, getNavPaneIdForIdx(idx)), false);
    }

    /**
     * Returns the tag of the slot an argument refers to, or null when the argument names no slot.
     * For example, "button_navigation_3" maps to index "1", then to id "navigation_3", then to the
     * tag stored for it. The "0" check keeps getNavPaneIdForIdx from throwing on unknown
     * arguments.
     */
    public static String getNavPaneButtonTag(final Form activeDsForm, final String arg1) {
        String navPaneIdx = getNavPaneIdxForButtonArg(arg1);
        if (!navPaneIdx.equals(NAV_PANE_BUTTON_INDEX_INVALID_STR)) {
            return getNavPaneButtonTagForId(activeDsForm, getNavPaneIdForIdx(navPaneIdx));
        } else {
            return null;
        }
    }

    /**
     * Returns exit unchanged for OK, and for BACK or cancel-step when that slot has no tag or a
     * tag equal to its index string. Any other button, a re-tagged BACK or cancel slot, or an
     * unknown argument instead completes the activity without the script callback and returns
     * false. Example: "button_navigation_1" gives index "-2", so abort is set. When exit is false
     * nothing is checked and false is returned.
     */
    public static boolean handleNavPaneSpecialButton(final Form activeDsForm, final String arg1, boolean exit) {
        if (exit) {
            boolean abort = false;
            String navPaneIdx = getNavPaneIdxForButtonArg(arg1);
            if (navPaneIdx.equals(NAV_PANE_BUTTON_INDEX_BACK) || navPaneIdx.equals(NAV_PANE_BUTTON_INDEX_CANCEL_STEP)) {
                String currentButtonTag = getNavPaneButtonTag(activeDsForm, arg1);
                if (currentButtonTag != null) {
                    if (!currentButtonTag.equals(navPaneIdx)) {
                        abort = true;
                    }
                }
            } else if (!navPaneIdx.equals(NAV_PANE_BUTTON_INDEX_OK)) {
                abort = true;
            }

            if (abort) {
                IFormActivity activity = (IFormActivity) activeDsForm.getProperty("Activity");
                activity.completeWithoutPnutsCallback();
                return false;
            }
        }
        return exit;
    }

    /**
     * Presses the next slot, which completes the activity with the argument "OK".
     */
    public static void simulateNavPaneOkButton(Form activeDsForm) {
        simulateNavPaneButtonWithId(activeDsForm, "navigation_next");
    }

    /**
     * Presses the first slot, searched from -4 upwards, whose stored tag equals buttonTag; with no
     * match the message goes to handleInternalError.
     */
    public static void simulateNavPaneButtonWithTag(Form activeDsForm, String buttonTag) {
        String id = getNavPaneIdOfButtonWithTag(activeDsForm, buttonTag);
        if (id != null) {
            simulateNavPaneButtonWithId(activeDsForm, id);
        } else {
            handleInternalError(activeDsForm, "No button with tag " + buttonTag + " found");
        }
    }

    /**
     * Converts the id back into the argument form that getNavPaneIdxForButtonArg decodes, for
     * example "navigation_2" becomes "button_navigation_2", and completes the activity with it.
     */
    private static void simulateNavPaneButtonWithId(Form activeDsForm, String id) {
        String buttonName = getNavPaneButtonArgForId(id);
        IFormActivity activity = (IFormActivity) activeDsForm.getProperty("Activity");
        activity.completeWithArg(buttonName);
    }

    /**
     * Same completion step that handleNavPaneSpecialButton takes on abort, done unconditionally.
     */
    public static void autoCompleteWithoutCallback(Form activeDsForm) {
        IFormActivity activity = (IFormActivity) activeDsForm.getProperty("Activity");
        activity.completeWithoutPnutsCallback();
    }

    /**
     * Reads the current runtime step from the form property and leaves the decision to
     * ActivitySetHelper.hasBack.
     */
    public static boolean isBackTransitionPresent(final Form activeDsForm) {
        RuntimeActivitySetStep runtimeActivity = (RuntimeActivitySetStep) activeDsForm.getProperty("CurrentRuntimeActivitySetStep");
        return ActivitySetHelper.hasBack(runtimeActivity);
    }

    /**
     * Shows or hides the whole panel, so button and label go together. An unknown idx throws from
     * getNavPaneIdForIdx; a missing panel goes to handleInternalError.
     */
    public static void setVisibilityOfNavPaneButtonWithIdx(final Form activeDsForm, final String idx, final boolean enable) {
        String id = getNavPaneIdForIdx(idx);
        Panel panel = (Panel) activeDsForm.getProperty("panel_" + id);
        if (panel != null) {
            panel.setVisible(enable);
        } else {
            handleInternalError(activeDsForm, "No panel with idx " + idx + " found");
        }
    }

    /**
     * When the tag lookup yields no panel, the message goes to handleInternalError.
     */
    public static void setVisibilityOfNavPaneButtonWithTag(final Form activeDsForm, final String buttonTag, final boolean visible) {
        Panel panel = getNavPanePanelWithTag(activeDsForm, buttonTag);
        if (panel != null) {
            panel.setVisible(visible);
        } else {
            handleInternalError(activeDsForm, "No panel with tag " + buttonTag + " found");
        }
    }

    /**
     * Enables or disables only the button; panel and label stay as they are.
     */
    public static void setEnabledStateOfNavPaneButtonWithIdx(final Form activeDsForm, final String idx, final boolean enable) {
        String id = getNavPaneIdForIdx(idx);
        FlatButton button = (FlatButton) activeDsForm.getProperty("button_" + id);
        if (button != null) {
            button.setEnabled(enable);
        } else {
            handleInternalError(activeDsForm, "No button with idx " + idx + " found");
        }
    }

    public static void setEnabledStateOfNavPaneButtonWithTag(final Form activeDsForm, final String buttonTag, final boolean enable) {
        FlatButton button = getNavPaneButtonWithTag(activeDsForm, buttonTag);
        if (button != null) {
            button.setEnabled(enable);
        } else {
            handleInternalError(activeDsForm, "No button with buttonTag " + buttonTag + " found");
        }
    }

    /**
     * The property name is built from the found id; when no slot carries the tag, the id is null
     * and the name becomes "panel_null".
     */
    private static Panel getNavPanePanelWithTag(Form activeDsForm, String buttonTag) {
        String id = getNavPaneIdOfButtonWithTag(activeDsForm, buttonTag);
        return (Panel) activeDsForm.getProperty("panel_" + id);
    }

    private static FlatButton getNavPaneButtonWithTag(Form activeDsForm, String buttonTag) {
        String id = getNavPaneIdOfButtonWithTag(activeDsForm, buttonTag);
        return (FlatButton) activeDsForm.getProperty("button_" + id);
    }

    /**
     * Accepts each slot under several spellings: a position label such as "L1" or "R4", a prefixed
     * numeric constant, the bare number, and BACK, CANCEL_STEP or OK for three of the slots.
     * Example: "L2", "L-3" and "-3" all give "navigation_0", and "R4", "4" and "OK" give
     * "navigation_next". Anything else throws MESRuntimeException, including "0".
     */
    private static String getNavPaneIdForIdx(final String idx) {
        if (idx.equals("L1") || idx.equals("L" + LEFT_BUTTON4_INDEX) || (Integer.toString(LEFT_BUTTON4_INDEX).equals(idx))
                || idx.equals(NAV_PANE_BUTTON_INDEX_BACK)) {
            return "navigation_back";
        } else if (idx.equals("L2") || idx.equals("L" + LEFT_BUTTON3_INDEX) || (Integer.toString(LEFT_BUTTON3_INDEX).equals(idx))) {
            return "navigation_0";
        } else if (idx.equals("L3") || idx.equals("L" + LEFT_BUTTON2_INDEX) || (Integer.toString(LEFT_BUTTON2_INDEX).equals(idx))) {
            return "navigation_1";
        } else if (idx.equals("L4") || idx.equals("L" + LEFT_BUTTON1_INDEX) || (Integer.toString(LEFT_BUTTON1_INDEX).equals(idx))) {
            return "navigation_2";
        } else if (idx.equals("R1") || idx.equals("R" + LEFT_BUTTON4_INDEX) || (Integer.toString(RIGHT_BUTTON1_INDEX).equals(idx))) {
            return "navigation_3";
        } else if (idx.equals("R2") || idx.equals("R" + LEFT_BUTTON3_INDEX) || (Integer.toString(RIGHT_BUTTON2_INDEX).equals(idx))) {
            return "navigation_4";
        } else if (idx.equals("R3") || idx.equals("R" + LEFT_BUTTON2_INDEX) || (Integer.toString(RIGHT_BUTTON3_INDEX).equals(idx))
                || idx.equals(NAV_PANE_BUTTON_INDEX_CANCEL_STEP)) {
            return "navigation_5";
        } else if (idx.equals("R4") || idx.equals("R" + LEFT_BUTTON1_INDEX) || (Integer.toString(RIGHT_BUTTON4_INDEX).equals(idx))
                || idx.equals(NAV_PANE_BUTTON_INDEX_OK)) {
            return "navigation_next";
        } else {
            throw new MESRuntimeException("Unknown idx " + idx + " for navigation pane button");
        }
    }

    /**
     * Numeric form used by the tag search; it must map the same constants to the same ids as the
     * string form, since both name the same eight controls.
     */
    private static String getNavPaneIdForIdx(final int idx) {
        switch (idx) {
        case LEFT_BUTTON4_INDEX:
            return "navigation_back";
        case LEFT_BUTTON3_INDEX:
            return "navigation_0";
        case LEFT_BUTTON2_INDEX:
            return "navigation_1";
        case LEFT_BUTTON1_INDEX:
            return "navigation_2";
        case RIGHT_BUTTON1_INDEX:
            return "navigation_3";
        case RIGHT_BUTTON2_INDEX:
            return "navigation_4";
        case RIGHT_BUTTON3_INDEX:
            return "navigation_5";
        case RIGHT_BUTTON4_INDEX:
            return "navigation_next";
        default:
            throw new MESRuntimeException("Unknown idx " + idx + " for navigation pane button");
        }
    }

    /**
     * Inverse of getNavPaneButtonArgForId. "OK" and "BACK" map to the symbolic indexes.
     * "button_navigation_" plus a digit maps to a numeric index: left positions add 3 to reach the
     * digit and right positions add 2, so "button_navigation_0" is -3 and "button_navigation_3" is
     * 1. Digit 5 returns CANCEL_STEP instead of "3", and any other argument returns "0".
     */
    private static String getNavPaneIdxForButtonArg(String arg1) {
        if (arg1.equals(NAV_PANE_BUTTON_ARG_OK)) {
            return NAV_PANE_BUTTON_INDEX_OK;
        } else if (arg1.equals(NAV_PANE_BUTTON_ARG_BACK)) {
            return NAV_PANE_BUTTON_INDEX_BACK;
        }

        String prefix = "button_navigation_";
        if (arg1.equals(prefix + (LEFT_BUTTON3_INDEX + 3))) {
            return Integer.toString(LEFT_BUTTON3_INDEX);
        } else if (arg1.equals(prefix + (LEFT_BUTTON2_INDEX + 3))) {
            return Integer.toString(LEFT_BUTTON2_INDEX);
        } else if (arg1.equals(prefix + (LEFT_BUTTON1_INDEX + 3))) {
            return Integer.toString(LEFT_BUTTON1_INDEX);
        } else if (arg1.equals(prefix + (RIGHT_BUTTON1_INDEX + 2))) {
            return Integer.toString(RIGHT_BUTTON1_INDEX);
        } else if (arg1.equals(prefix + (RIGHT_BUTTON2_INDEX + 2))) {
            return Integer.toString(RIGHT_BUTTON2_INDEX);
        } else if (arg1.equals(prefix + (RIGHT_BUTTON3_INDEX + 2))) {
            return NAV_PANE_BUTTON_INDEX_CANCEL_STEP;
        } else {
            return NAV_PANE_BUTTON_INDEX_INVALID_STR;
        }
    }

    /**
     * Returns null for an id outside the eight slots, and that null is then passed on to
     * completeWithArg.
     */
    private static String getNavPaneButtonArgForId(final String id) {
        if (id.equals("navigation_next")) {
            return NAV_PANE_BUTTON_ARG_OK;
        } else if (id.equals("navigation_back")) {
            return NAV_PANE_BUTTON_ARG_BACK;
        } else {
            for (int i = 0; i < NO_OTHER_CONTROLS; i++) {
                String navigationId = "navigation_" + i;
                if (id.equals(navigationId)) {
                    return "button_" + navigationId;
                }
            }
        }
        return null;
    }

    /**
     * Scans -4 to 4, skipping 0, so the back slot is tried first and the first match wins when two
     * slots share a tag. Because equals is called on buttonTag, a null tag throws
     * NullPointerException instead of matching an untagged slot.
     */
    private static String getNavPaneIdOfButtonWithTag(final Form activeDsForm, final String buttonTag) {
        for (int i = LEFT_BUTTON4_INDEX; i <= RIGHT_BUTTON4_INDEX; i++) {
            if (i != 0) {
                String id = getNavPaneIdForIdx(i);
                if (buttonTag.equals(getNavPaneButtonTagForId(activeDsForm, id))) {
                    return id;
                }
            }
        }
        return null;
    }

    /**
     * Tags are kept as properties of the form, while the controls themselves are looked up anew on
     * each call.
     */
    private static String getNavPaneButtonTagForId(Form activeDsForm, String id) {
        return (String) activeDsForm.getProperty("buttonTag_" + id);
    }

    private static void setNavPaneButtonTagForId(Form activeDsForm, String id, String buttonTag) {
        activeDsForm.setProperty("buttonTag_" + id, buttonTag);
    }


    /**
     * When the form has no "Activity" property the message is only logged and the caller goes on;
     * otherwise a MESRuntimeException is thrown.
     */
    private static void handleInternalError(Form activeDsForm, final String errorMsg) {
        if (activeDsForm.getProperty("Activity") == null) {
            LOGGER.error(errorMsg);
        } else {
            throw new MESRuntimeException(errorMsg);
        }
    }

}
