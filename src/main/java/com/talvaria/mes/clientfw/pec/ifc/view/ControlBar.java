/*
 * Builds and runs the production client's docked control bar: a row of six image buttons (Cockpit,
 * Navigator, Exception, page up, page down, toggle) next to an embedded info form that shows a
 * clock. On the first startup, setup creates the controls and fills two maps. Every startup then
 * registers this object as the action listener of each button and starts a Swing timer that
 * refreshes the clock. Clicks are routed by button name to toggle actions or cockpit paging, then
 * passed on as component events to registered listeners. Callers can swap the main-button images,
 * enable buttons together with their actions, and snapshot, lock and restore the enabled states.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.PictureBox;
import com.datasweep.compatibility.ui.ScriptEvent;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.helper.MesTabulationSequence;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.clientfw.pec.ifc.action.ToggleCockpitAction;
import com.talvaria.mes.clientfw.pec.ifc.action.ToggleExceptionViewAction;
import com.talvaria.mes.clientfw.pec.ifc.action.ToggleNavigatorAction;
import com.talvaria.mes.clientfw.pec.ifc.action.ToggleOperationAction;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.PnutsException;

/**
 * Acts both as a managed activity control and as the single ActionListener of its own buttons. The
 * two maps below are filled during setup and read by almost every later call.
 */
public class ControlBar extends MESActivityControl implements ActionListener {

    private static final Log LOGGER = LogFactory.getLog(ControlBar.class);

    private static final String ACTIVITY_DESCRIPTION = "Displays the control bar for basic user interaction, including Navigator and Cockpit buttons.";
    private static final String BUTTON_CONTROL_BAR_BACK_BUTTON_LABEL = "button_ControlBar_Back_Button_Label";
    /**
     * Maps control ids to controls. Button entries use BUTTON_PREFIX plus the id, e.g.
     * "button_ControlBar_Up_Button". The clock label is stored under CONTROL_ID_TIME_LABEL and is
     * the only entry that is not a button. As a Hashtable it rejects null keys and values.
     */
    private final Map<String, CControl> allControls = new Hashtable<String, CControl>();
    /**
     * Keyed by the bare control id without the button prefix, e.g. CCONTROL_ID_COCKPIT_BUTTON,
     * unlike allControls. The image-swapping methods look buttons up here.
     */
    private final Map<String, GraphicalButtonActivity> graphicalButtonActivities = new Hashtable<String, GraphicalButtonActivity>();

    public static final String CCONTROL_ID_NAVIGATOR_BUTTON = "ControlBar_Navigator_Button";
    public static final String CCONTROL_ID_COCKPIT_BUTTON = "ControlBar_Cockpit_Button";
    public static final String CCONTROL_ID_EXCEPTION_BUTTON = "ControlBar_Exception_Button";
    public static final String CCONTROL_ID_UP_BUTTON = "ControlBar_Up_Button";
    public static final String CCONTROL_ID_DOWN_BUTTON = "ControlBar_Down_Button";
    public static final String CCONTROL_ID_TOGGLE_BUTTON = "ControlBar_Toggle_Button";
    public static final String CONTROL_ID_BACKGROUND_IMAGE = "ControlBar_Background_Image";

    public static final String CONTROL_ID_INFOSECTION_EMBEDDEDFORM = "ControlBar_InfoSection_EmbeddedForm";
    public static final String CONTROL_ID_TIME_LABEL = "ControlBar_Time_Label";

    public static final String BUTTON_PREFIX = "button_";
    public static final String SPACER_PREFIX = "spacer_";
    public static final String PANEL_PREFIX = "panel_";
    public static final String ICON_PREFIX = "icon_";
    public static final String LABEL_PREFIX = "label_";

    private static final int CONTROL_BAR_HEIGHT = 69;
    /**
     * Each button is 132 × 56 px inside a 136 × 69 px panel, placed VERTICAL_SPACER_HEIGHT (6) px
     * from the top, so its bottom edge sits at 62 px.
     */
    static final int BUTTON_WIDTH = 132;
    private static final int BUTTON_HEIGHT = 56;
    private static final int VERTICAL_SPACER_HEIGHT = 6;
    private static final int HORIZONTAL_SPACER_WIDTH = 4;
    private static final int BUTTON_PANEL_WIDTH = 136;
    private static final int BUTTON_COUNT = 6;
    /**
     * The button bar below is 6 × 136 = 816 px wide, which leaves 200 px of this 1016 px preferred
     * width beside it.
     */
    private static final Dimension CONTROL_BAR_SIZE = new Dimension(1016, CONTROL_BAR_HEIGHT);
    private static final Dimension BUTTON_PANEL_SIZE = new Dimension(BUTTON_PANEL_WIDTH, CONTROL_BAR_HEIGHT);
    private static final Dimension BUTTON_BAR_SIZE = new Dimension(BUTTON_PANEL_WIDTH * BUTTON_COUNT,
            CONTROL_BAR_HEIGHT);

    public static final String INPUT_CONTROLBAR_PANEL_MODEL = "NavigationPanelModel";
    /**
     * Input item names handled in inputItemSet. The exact spelling is the key, so callers must
     * pass the same string.
     */
    public static final String INPUT_CCOMPONENT_EVENT_LISTNER = "CComponentEventListener";
    public static final String INPUT_REMOVE_CCOMPONENT_EVENT_LISTNER = "RemoveCComponentEventListener";

    /**
     * Configuration item names. getButtonPanel reads the first three when it decides how to label
     * the buttons.
     */
    private static final String CONFIG_NAVIGATOR_BUTTON_LABEL = "navigatorButtonMessageId";
    private static final String CONFIG_COCKPIT_BUTTON_LABEL = "cockpitButtonMessageId";
    private static final String CONFIG_EXCEPTION_BUTTON_LABEL = "exceptionButtonMessageId";
    private static final String CONFIG_TOGGLE_BUTTON_LABEL = "toggleButtonMessageId";

    private String navigatorButtonMessage = "";
    private String cockpitButtonMessage = "";
    private String exceptionButtonMessage = "";
    private final String toggleButtonMessage = "";

    private Timer timer;

    private IProductionExecutionClient pec;

    private final boolean useText4MainButtons = false;

    /**
     * Set by disableButtonsAndLockState and cleared by unLockState. While it is true, enableButton
     * drops every request, but the toggle actions are still switched by their callers.
     */
    private volatile AtomicBoolean stateLocked = new AtomicBoolean(false);

    /**
     * The index is the slot in ControlBarButtonsEnableState's array, 0 to 5 with one per constant.
     * The name fraction builds alternative image names such as
     * "ControlBarButton_Cockpit_Alternative_Normal".
     */
    public enum ButtonType {
        COCKPIT(0, "Cockpit"), NAVIGATOR(1, "Navigator"), EXCEPTION(2, "Exception"), UP(3, "ArrowUp"), DOWN(4,
                "ArrowDown"), TOGGLE(5, "Switch");

        // private fields for constructor
        private final int index;
        private final String specificNameFraction;

        ButtonType(int num, String specificPartName) {
            this.index = num;
            this.specificNameFraction = specificPartName;
        }

        int getIndex() {
            return index;
        }

        String getNameFraction() {
            return specificNameFraction;
        }
    }

    /**
     * Snapshot of the six buttons' enabled flags, taken in the constructor. The getters find the
     * buttons only after setup has filled allControls, so the snapshot must be taken after
     * startup.
     */
    public static class ControlBarButtonsEnableState {
        /**
         * Six slots, matching BUTTON_COUNT and the six ButtonType indices.
         */
        private final boolean[] states = new boolean[6];

        public ControlBarButtonsEnableState(ControlBar controlBar) {

            states[ButtonType.COCKPIT.getIndex()] = controlBar.getCockpitButton().getEnabled();
            states[ButtonType.NAVIGATOR.getIndex()] = controlBar.getNavigatorButton().getEnabled();
            states[ButtonType.EXCEPTION.getIndex()] = controlBar.getExceptionButton().getEnabled();
            states[ButtonType.UP.getIndex()] = controlBar.getUpButton().getEnabled();
            states[ButtonType.DOWN.getIndex()] = controlBar.getDownButton().getEnabled();
            states[ButtonType.TOGGLE.getIndex()] = controlBar.getToggleButton().getEnabled();
        }

        /**
         * Call this after unLockState. The Cockpit, Navigator, Exception and Toggle buttons go
         * through enableButton, which drops requests while the state is locked. Up and Down are
         * set directly and so are restored either way.
         */
        public void restoreState(ControlBar controlBar) {
            // no other method as those in ControlBar should be called,
            // as the real change of state is necessary.
            controlBar.enableCockpitBtnAndAction(states[ButtonType.COCKPIT.getIndex()]);
            controlBar.enableNavigatorBtnAndAction(states[ButtonType.NAVIGATOR.getIndex()]);
            controlBar.enableExceptionBtnAndAction(states[ButtonType.EXCEPTION.getIndex()]);
            controlBar.getUpButton().setEnabled(states[ButtonType.UP.getIndex()]);
            controlBar.getDownButton().setEnabled(states[ButtonType.DOWN.getIndex()]);
            controlBar.enableToggleBtnAndAction(states[ButtonType.TOGGLE.getIndex()]);
        }

        /**
         * Overwrites the stored toggle value so that a later restoreState applies the new one
         * instead of the snapshot.
         */
        public void updateToggleBtnState(boolean enabled) {
            states[ButtonType.TOGGLE.getIndex()] = enabled;
        }
    }

    /**
     * One minute in milliseconds.
     */
    public static final Integer DEFAULT_TIMER_INTERVAL = Integer.valueOf(60000);

    /**
     * Only docks the control. The child controls are built lazily on the first startup.
     */
    public ControlBar() {
        setDock(2);
    }

    /**
     * The environment is taken over first because building both sections calls PCContext. The
     * button bar is added before the info section.
     */
    private void setup() {
        checkAndSetEnvironment();

        setPreferredSize(CONTROL_BAR_SIZE);

        final Panel buttonBar = getButtonBar();
        final Panel infoSection = getInfoSection();
        getJComponent().setOpaque(false);

        add(buttonBar);
        add(infoSection);

    }

    /**
     * A failure is only logged as a warning, so the bar is still built. An environment already
     * present in PCContext is never replaced.
     */
    private void checkAndSetEnvironment() {
        try {
            // take over the general environment if the PCContext has none yet
            if (PCContext.getEnvironment() == null && this.getEnvironmentGeneral() != null) {
                PCContext.setEnvironment(this.getEnvironmentGeneral());
            }
        } catch (final Exception ex) {
            LOGGER.warn("Failed to get environment", ex);
        }
    }

    /**
     * Adds the six button panels in a fixed order (Cockpit, Navigator, Exception, Up, Down,
     * Toggle) to the layout panel created with dock 4. Each panel is visible and uses dock 3.
     */
    private Panel getButtonBar() {

        final Panel navBar = getLayoutPanel(4, BUTTON_BAR_SIZE);
        navBar.add(getButtonPanel(CCONTROL_ID_COCKPIT_BUTTON, true, 3));
        navBar.add(getButtonPanel(CCONTROL_ID_NAVIGATOR_BUTTON, true, 3));
        navBar.add(getButtonPanel(CCONTROL_ID_EXCEPTION_BUTTON, true, 3));
        navBar.add(getButtonPanel(CCONTROL_ID_UP_BUTTON, true, 3));
        navBar.add(getButtonPanel(CCONTROL_ID_DOWN_BUTTON, true, 3));
        navBar.add(getButtonPanel(CCONTROL_ID_TOGGLE_BUTTON, true, 3));

        return navBar;
    }

    /**
     * If the form cannot be loaded, the panel and the embedded form get zero width and no time
     * label is registered, so the clock update and the timer do nothing. Every control of a loaded
     * form is made transparent, like the rest of the bar.
     */
    private Panel getInfoSection() {

        Form infoForm = null;
        try {

            infoForm = PCContext.getFunctions().getForm("pec-ef-ControlBar-InfoSection");
        } catch (final PnutsException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("Loading form 'pec-ef-ControlBar-InfoSection' failed", e);
            }
        }

        if (infoForm != null) {
            infoForm.getJComponent().setOpaque(false);

            final CComponent[] components = infoForm.getControls();
            for (final CComponent c : components) {

                c.getJComponent().setOpaque(false);
            }

            // Registering the label here is what enables the clock, because updateTimeDisplay and
            // startTimer look it up in allControls.
            final FlatLabel timeLabel = (FlatLabel) infoForm.findNamedControl("timeLabel");
            if (timeLabel != null) {

                allControls.put(CONTROL_ID_TIME_LABEL, timeLabel);
            }

            createLogo(infoForm);
        }

        // Sets the first time text right away instead of waiting for the first timer tick.
        updateTimeDisplay();

        final Panel infoSectionPanel = getLayoutPanel(
                3,
                new Dimension(infoForm == null ? 0 : (int) infoForm.getPreferredSize().getWidth(), CONTROL_BAR_HEIGHT));

        // An existing control with this name is reused, so repeated calls do not create a second
        // embedded form.
        final EmbeddedForm embeddedForm = (EmbeddedForm) getActivityControl(EmbeddedForm.class,
                CONTROL_ID_INFOSECTION_EMBEDDEDFORM);
        embeddedForm.setDock(4);
        embeddedForm.setPreferredSize(infoForm == null ? new Dimension(0, 0) : infoForm.getPreferredSize());
        embeddedForm.getJComponent().setOpaque(false);

        if (infoForm != null) {
            try {

                embeddedForm.setDsForm(infoForm);
            } catch (final Exception e) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("Setting embedded form 'pec-ef-ControlBar-InfoSection' failed", e);
                }
            }
        }

        infoSectionPanel.add(embeddedForm);

        return infoSectionPanel;
    }

    /**
     * Looks up the picture box by its name on the info form and loads the named image through the
     * PCContext functions.
     */
    private void createLogo(Form infoForm) {

        final PictureBox logo = (PictureBox) infoForm.findNamedControl("picturebox_logo");
        logo.setSizeMode(2);
        logo.setImage(PCContext.getFunctions().getImage("FTPS_Logo"));
    }

    /**
     * The id includes the dock value, e.g. "LayoutPanel4" for the button bar and "LayoutPanel3"
     * for the info section. An existing panel is returned as found, so the size and style given
     * here only apply when the panel is first created.
     */
    private Panel getLayoutPanel(final int dock, final Dimension preferredSize) {

        final String id = "LayoutPanel" + dock;

        CComponent control = findActivityControl(id);
        if (control == null) {
            control = (Panel) getActivityControl(Panel.class, id);
            final Panel panel = (Panel) control;
            panel.setLayoutStyle(0);
            panel.setDock(dock);
            panel.setPreferredSize(preferredSize);
            panel.setBorderStyle(0);
            panel.getJComponent().setOpaque(false);
            return panel;
        }
        return (Panel) control;
    }

    /**
     * Called once for each of the six buttons. It rereads the three main-button message ids on
     * every call, so each call sees the current configuration values.
     */
    private CControl getButtonPanel(final String id, final boolean isVisible, final int dock) {

        navigatorButtonMessage = (String) getConfigurationItem(CONFIG_NAVIGATOR_BUTTON_LABEL);
        cockpitButtonMessage = (String) getConfigurationItem(CONFIG_COCKPIT_BUTTON_LABEL);
        exceptionButtonMessage = (String) getConfigurationItem(CONFIG_EXCEPTION_BUTTON_LABEL);

        final String panelId = PANEL_PREFIX + id;
        final Panel buttonPanel = (Panel) getActivityControl(Panel.class, panelId);
        buttonPanel.setDock(dock);
        buttonPanel.setVisible(isVisible);
        buttonPanel.setTabStop(false);
        buttonPanel.setBorderStyle(0);
        buttonPanel.getJComponent().setOpaque(false);
        buttonPanel.setPreferredSize(BUTTON_PANEL_SIZE);

        final String buttonId = BUTTON_PREFIX + id;

        final GraphicalButtonActivity graphicalButtonActivity = createButton(buttonId, id);
        // Places the button VERTICAL_SPACER_HEIGHT px below the top edge of its panel.
        graphicalButtonActivity.setTop(VERTICAL_SPACER_HEIGHT);
        // Both maps are filled here: allControls under the prefixed name and
        // graphicalButtonActivities under the bare id. actionPerformed and the getters rely on the
        // first, the image methods on the second.
        allControls.put(buttonId, graphicalButtonActivity.getButton());
        graphicalButtonActivities.put(id, graphicalButtonActivity);

        // A main button keeps the text it already has whether or not a message id is configured,
        // because no branch below changes it. Non-main buttons without a toggle message reach the
        // last branch and get a default message ending in "_Label".
        final boolean isMainButton = id.equals(CCONTROL_ID_NAVIGATOR_BUTTON)
                || id.equals(CCONTROL_ID_COCKPIT_BUTTON)
                || id.equals(CCONTROL_ID_EXCEPTION_BUTTON);

        if ( // dynamic text on main buttons is configured
        (id.equals(CCONTROL_ID_NAVIGATOR_BUTTON) && navigatorButtonMessage != null && !navigatorButtonMessage
                .equals("")) ||
                (id.equals(CCONTROL_ID_COCKPIT_BUTTON) && cockpitButtonMessage != null && !cockpitButtonMessage
                        .equals("")) ||
                (id.equals(CCONTROL_ID_EXCEPTION_BUTTON) && exceptionButtonMessage != null && !exceptionButtonMessage
                        .equals(""))) {
            // configured main button text is left untouched
        } else if (id.equals(CCONTROL_ID_TOGGLE_BUTTON) && toggleButtonMessage != null && !toggleButtonMessage
                .equals("")) {
            graphicalButtonActivity.getButton().setText(I18NHelper.getUIMessage(toggleButtonMessage));
        } else if (!isMainButton) {

            // assign availability messages
            I18NHelper.assignDefaultMessage(graphicalButtonActivity.getButton(), "_Label");

        }

        // The hint id comes from the prefixed button name, e.g.
        // "button_ControlBar_Up_Button_ShortcutLabel". The looked-up text goes into the activity's
        // ButtonHintText item.
        final String messageId = graphicalButtonActivity.getButton().getName() + "_ShortcutLabel";
        final String hintText = I18NHelper.getUIMessage(messageId);

        graphicalButtonActivity.setConfigurationItem("ButtonHintText", hintText);

        buttonPanel.add(graphicalButtonActivity);

        return buttonPanel;
    }

    /**
     * Accepts only COCKPIT, NAVIGATOR and EXCEPTION. Any other type throws
     * IllegalArgumentException from getButtonName before any image changes. The other two main
     * buttons go back to their default images, then this one gets the back image set.
     */
    public void setBackButton(final ButtonType btnType) {

        final String buttonName = getButtonName(btnType);
        resetDefaultImagesBtnIntern(buttonName);

        final GraphicalButtonActivity graphicalButtonActivity = graphicalButtonActivities.get(buttonName);
        configureBackImages(graphicalButtonActivity);

        graphicalButtonActivity.refreshImages();
    }

    /**
     * Sets the four state images to names such as "ControlBarButton_Back_Focus". Nothing changes
     * on screen until refreshImages is called.
     */
    private void configureBackImages(final GraphicalButtonActivity component) {

        final String prefix = "ControlBarButton_Back";

        component.setConfigurationItem("ButtonImageNormal", prefix + "_Normal");
        component.setConfigurationItem("ButtonImageFocused", prefix + "_Focus");
        component.setConfigurationItem("ButtonImagePressed", prefix + "_Pressed");
        component.setConfigurationItem("ButtonImageDisabled", prefix + "_Disabled");
    }

    /**
     * Accepts the same three types as setBackButton. For NAVIGATOR the images become
     * "ControlBarButton_Navigator_Alternative_Normal", "_Focus", "_Pressed" and "_Disabled".
     */
    public void setAlternativeImages(final ButtonType btnType) {

        final String buttonName = getButtonName(btnType);
        // 1. reset all other ControlBar-buttons
        resetDefaultImagesBtnIntern(buttonName);
        // 2. configure alternative images
        final GraphicalButtonActivity graphicalButtonActivity = graphicalButtonActivities.get(buttonName);
        configureAlternativeImages(graphicalButtonActivity, btnType.getNameFraction());
        // 3. now the refresh of images will set the respective button image
        graphicalButtonActivity.refreshImages();
    }

    private void configureAlternativeImages(final GraphicalButtonActivity component, final String specificNameFraction) {

        final String prefix = "ControlBarButton_" + specificNameFraction + "_Alternative";

        component.setConfigurationItem("ButtonImageNormal", prefix + "_Normal");
        component.setConfigurationItem("ButtonImageFocused", prefix + "_Focus");
        component.setConfigurationItem("ButtonImagePressed", prefix + "_Pressed");
        component.setConfigurationItem("ButtonImageDisabled", prefix + "_Disabled");
    }

    /**
     * Returns the bare control id, which is a key of graphicalButtonActivities but not of
     * allControls.
     */
    private String getButtonName(final ButtonType btnType) {
        String res = null;

        switch (btnType) {
        case COCKPIT:
            res = CCONTROL_ID_COCKPIT_BUTTON;
            break;
        case NAVIGATOR:
            res = CCONTROL_ID_NAVIGATOR_BUTTON;
            break;
        case EXCEPTION:
            res = CCONTROL_ID_EXCEPTION_BUTTON;
            break;
        default:
            throw new IllegalArgumentException("function does not support this button type.");
        }
        return res;
    }

    /**
     * Resets each main button except the one named. With null, as passed by
     * resetDefaultButtonLabels, all three are reset. An id that is not a main-button id, such as
     * the Up id, also resets all three, because no comparison matches.
     */
    private void resetDefaultImagesBtnIntern(final String keyValue) {
        if (keyValue == null || !CCONTROL_ID_COCKPIT_BUTTON.equals(keyValue)) {

            resetDefaultImagesBtn(CCONTROL_ID_COCKPIT_BUTTON);
        }
        if (keyValue == null || !CCONTROL_ID_NAVIGATOR_BUTTON.equals(keyValue)) {

            resetDefaultImagesBtn(CCONTROL_ID_NAVIGATOR_BUTTON);
        }
        if (keyValue == null || !CCONTROL_ID_EXCEPTION_BUTTON.equals(keyValue)) {

            resetDefaultImagesBtn(CCONTROL_ID_EXCEPTION_BUTTON);
        }
    }

    /**
     * Restores the default image names from getImagePrefixName4Button and repaints. The name must
     * be one of the keys filled by getButtonPanel.
     */
    private void resetDefaultImagesBtn(final String buttonName) {
        final GraphicalButtonActivity btnCompleteBtnName = graphicalButtonActivities.get(buttonName);
        configureImages(btnCompleteBtnName, buttonName);

        btnCompleteBtnName.refreshImages();
    }

    /**
     * First calls resetDefaultButtonLabels, then shows the back-button message on the chosen main
     * button. Other button types throw IllegalArgumentException.
     */
    private void setBackButtonLabels(final ButtonType btnType) {

        resetDefaultButtonLabels();

        FlatButton btn = null;
        switch (btnType) {
        case COCKPIT:
            btn = getCockpitButton();
            break;
        case NAVIGATOR:
            btn = getNavigatorButton();
            break;
        case EXCEPTION:
            btn = getExceptionButton();
            break;
        default:
            throw new IllegalArgumentException("function does not support this button type.");
        }
        btn.setText(I18NHelper.getUIMessage(ControlBar.BUTTON_CONTROL_BAR_BACK_BUTTON_LABEL));
    }

    /**
     * Delegates to resetDefaultImagesBtnIntern with null, which restores and refreshes the default
     * images of all three main buttons.
     */
    public void resetDefaultButtonLabels() {
        resetDefaultImagesBtnIntern(null);
    }

    private void resetDefaultBtnLabelsIntern() {
        resetDefaultButtonLabel(getCockpitButton());
        resetDefaultButtonLabel(getNavigatorButton());
        resetDefaultButtonLabel(getExceptionButton());
    }

    /**
     * Reloads the text from the message id stored on the button itself.
     */
    private void resetDefaultButtonLabel(final FlatButton button) {
        button.setText(I18NHelper.getUIMessage(button.getTextId().getMessageId()));
    }

    /**
     * Reuses an existing activity named "graphicalbuttonactivity_" plus the id, then applies the
     * default images and names the inner button. actionPerformed and the accelerator keys later
     * read that name.
     */
    private GraphicalButtonActivity createButton(final String buttonName, final String id) {

        final String activityId = "graphicalbuttonactivity_" + id;
        final GraphicalButtonActivity activity = (GraphicalButtonActivity) getActivityControl(
                GraphicalButtonActivity.class, activityId);

        configureImages(activity, id);
        activity.getButton().setName(buttonName);
        activity.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
        activity.getButton().getJComponent().setOpaque(false);
        activity.getJComponent().setOpaque(false);

        return activity;
    }

    /**
     * An unknown id falls back to the bare "ControlBarButton" prefix.
     */
    private String getImagePrefixName4Button(final String id) {
        String NamePrefix = "ControlBarButton";

        if (CCONTROL_ID_UP_BUTTON.equals(id)) {
            NamePrefix = "ControlBarButton_ArrowUp";
        } else if (CCONTROL_ID_DOWN_BUTTON.equals(id)) {
            NamePrefix = "ControlBarButton_ArrowDown";
        } else if (CCONTROL_ID_TOGGLE_BUTTON.equals(id)) {
            NamePrefix = "ControlBarButton_Switch";
        } else if (CCONTROL_ID_COCKPIT_BUTTON.equals(id)) {
            NamePrefix = "ControlBarButton_Cockpit";
        } else if (CCONTROL_ID_NAVIGATOR_BUTTON.equals(id)) {
            NamePrefix = "ControlBarButton_Navigator";
        } else if (CCONTROL_ID_EXCEPTION_BUTTON.equals(id)) {
            NamePrefix = "ControlBarButton_Exception";
        }
        return NamePrefix;
    }

    /**
     * For the Up id this yields "ControlBarButton_ArrowUp_Normal", "_Focus", "_Pressed" and
     * "_Disabled".
     */
    private void configureImages(final GraphicalButtonActivity component, final String id) {

        final String namePrefix = getImagePrefixName4Button(id);

        component.setConfigurationItem("ButtonImageNormal", namePrefix + "_Normal");
        component.setConfigurationItem("ButtonImageFocused", namePrefix + "_Focus");
        component.setConfigurationItem("ButtonImagePressed", namePrefix + "_Pressed");
        component.setConfigurationItem("ButtonImageDisabled", namePrefix + "_Disabled");
    }

    /**
     * There is nothing to compute, so it returns an empty Response.
     */
    @Override
    public Response activityExecute() {
        return new Response();
    }

    @Override
    protected void configurationItemSet(final String itemName, final Object itemValue) {
        // NOOP
    }

    @Override
    protected void configurationLoaded() {
        // NOOP
    }

    @Override
    protected String[] getActivityEvents() {
        return new String[] {};
    }

    /**
     * Removing the listener before adding it keeps a repeated set of the same listener from
     * registering it twice. Unknown names and values that are not CComponentEventListeners are
     * ignored.
     */
    @Override
    protected void inputItemSet(final String itemName, final Object itemValue) {

        if (itemName.equals(INPUT_CCOMPONENT_EVENT_LISTNER) && itemValue instanceof CComponentEventListener) {

            final CComponentEventListener listener = (CComponentEventListener) itemValue;
            removeCComponentEventListener(listener);
            addCComponentEventListener(listener);
        } else if (itemName.equals(INPUT_REMOVE_CCOMPONENT_EVENT_LISTNER)
                && itemValue instanceof CComponentEventListener) {

            final CComponentEventListener listener = (CComponentEventListener) itemValue;
            removeCComponentEventListener(listener);
        }
    }

    // startup called when the form is started
    @Override
    protected void startup() {
        // Controls are built only on the first start. A later start finds the existing children
        // and reuses them together with the filled maps.
        if (getControlCount() == 0) {

            setup();
        }

        // Only keys with the button prefix hold FlatButtons, so the time label is skipped. Swing
        // keeps duplicate action listeners, so removing this listener before adding it stops each
        // restart from making every click run twice.
        for (final Map.Entry<String, CControl> entry : allControls.entrySet()) {

            if (entry.getKey().startsWith(BUTTON_PREFIX)) {

                final FlatButton button = (FlatButton) entry.getValue();

                ((JButton) button.getJComponent()).removeActionListener(this);
                ((JButton) button.getJComponent()).addActionListener(this);
            }
        }

        MesTabulationSequence.resetTabStops(this);

        // startTimer does nothing when no time label was registered.
        startTimer();
    }

    /**
     * Stops the time display timer and unregisters the accelerator keys.
     */
    @Override
    protected void shutdown() {

        // stopTimer also drops the timer, so the next startup creates a new one.
        stopTimer();

        // Accelerator keys are removed only when an environment and a current form exist.
        // Otherwise they stay registered.
        if (getEnvironment() != null && getEnvironment().getCurrentForm() != null) {

            deinitAcceleratorKeys();
        }
    }

    /**
     * Describes the two listener inputs that inputItemSet handles.
     */
    @Override
    public ItemDescriptor[] inputDescriptors() {
        return new ItemDescriptor[] {
                ItemDescriptor.createItemDescriptor(this.getClass(), INPUT_CCOMPONENT_EVENT_LISTNER,
                        CComponentEventListener.class, new Object[] { "shortDescription",
                        "An CComponentEventListener who is interested in button clicks." }),

                ItemDescriptor
                        .createItemDescriptor(this.getClass(), INPUT_REMOVE_CCOMPONENT_EVENT_LISTNER,
                                CComponentEventListener.class, new Object[] { "shortDescription",
                                "Remove already added CComponentEventListener." }), };
    }

    @Override
    public ItemDescriptor[] outputDescriptors() {
        return null;
    }

    public String getActivityDescription() {
        return ACTIVITY_DESCRIPTION;
    }

    /**
     * Declares four String configuration items that hold button message ids.
     */
    @Override
    public ItemDescriptor[] configurationDescriptors() {
        return new ItemDescriptor[] {

                ItemDescriptor
                        .createItemDescriptor(this.getClass(), CONFIG_NAVIGATOR_BUTTON_LABEL, String.class,
                                new Object[] { "displayName", "navigatorButtonMessageId", "shortDescription",
                                "Message id of label displayed on Navigator button in case of non-default text" }),

                ItemDescriptor
                        .createItemDescriptor(this.getClass(), CONFIG_COCKPIT_BUTTON_LABEL, String.class,
                                new Object[] { "displayName", "cockpitButtonMessageId", "shortDescription",
                                "Message id of the label on Cockpit button." }),

                ItemDescriptor
                        .createItemDescriptor(this.getClass(), CONFIG_EXCEPTION_BUTTON_LABEL, String.class,
                                new Object[] { "displayName", "exceptionButtonMessageId", "shortDescription",
                                "Message id of the label on Cockpit button." }),

                ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_TOGGLE_BUTTON_LABEL, String.class,
                        new Object[] { "displayName", "toggleButtonMessageId", "shortDescription",
                        "Message id of the label on Cockpit button." })

        };

    }

    @Override
    protected void updateAfterExecute() {
        // NOOP
    }

    /**
     * Dispatches on the button's name. For example, "button_ControlBar_Down_Button" calls pageDown
     * on the current cockpit. The three main buttons and the toggle run their singleton actions
     * with a null event.
     */
    @Override
    public void actionPerformed(final ActionEvent ae) {
        if (allControls == null) {
            return;
        }

        if (ae.getSource() != null && ae.getSource() instanceof JButton) {
            final JButton button = (JButton) ae.getSource();
            // The service is fetched on every click, and only the Up and Down branches use it.
            pec = ServiceFactory.getService(IProductionExecutionClient.class);

            if (button.getName() != null && allControls.containsKey(button.getName())) {

                if (button.getName().equals(BUTTON_PREFIX + CCONTROL_ID_NAVIGATOR_BUTTON)) {

                    ToggleNavigatorAction.getInstance().actionPerformed(null);

                } else if (button.getName().equals(BUTTON_PREFIX + CCONTROL_ID_COCKPIT_BUTTON)) {

                    ToggleCockpitAction.getInstance().actionPerformed(null);

                } else if (button.getName().equals(BUTTON_PREFIX + CCONTROL_ID_EXCEPTION_BUTTON)) {

                    ToggleExceptionViewAction.getInstance().actionPerformed(null);

                } else if (button.getName().equals(BUTTON_PREFIX + CCONTROL_ID_UP_BUTTON)) {

                    pec.getCurrentCockpit().pageUp();

                } else if (button.getName().equals(BUTTON_PREFIX + CCONTROL_ID_DOWN_BUTTON)) {

                    pec.getCurrentCockpit().pageDown();

                } else if (button.getName().equals(BUTTON_PREFIX + CCONTROL_ID_TOGGLE_BUTTON)) {

                    ToggleOperationAction.getInstance().actionPerformed(null);

                }
            }

            // The component event fires for any JButton source, whether or not its name matched.
            // When the name is not a key, the event carries a null control.
            final CControl cControl = allControls.get(button.getName());
            fireCComponentEvent(new ScriptEvent(cControl, button.getName(), null));
        }
    }

    private CControl getControl(final String controlId) {
        return allControls.get(controlId);
    }

    public FlatButton getCockpitButton() {
        return (FlatButton) getControl(BUTTON_PREFIX + CCONTROL_ID_COCKPIT_BUTTON);
    }

    public FlatButton getNavigatorButton() {
        return (FlatButton) getControl(BUTTON_PREFIX + CCONTROL_ID_NAVIGATOR_BUTTON);
    }

    public FlatButton getExceptionButton() {
        return (FlatButton) getControl(BUTTON_PREFIX + CCONTROL_ID_EXCEPTION_BUTTON);
    }

    public FlatButton getToggleButton() {
        return (FlatButton) getControl(BUTTON_PREFIX + CCONTROL_ID_TOGGLE_BUTTON);
    }

    /**
     * The action is switched first and in every case, even while the state is locked. Only the
     * button change is suppressed then.
     */
    public void enableCockpitBtnAndAction(final boolean isEnabled) {
        ToggleCockpitAction.getInstance().setActionEnabled(isEnabled);
        enableButton(getCockpitButton(), isEnabled);
    }

    public void enableNavigatorBtnAndAction(final boolean isEnabled) {
        ToggleNavigatorAction.getInstance().setActionEnabled(isEnabled);
        enableButton(getNavigatorButton(), isEnabled);
    }

    public void enableExceptionBtnAndAction(final boolean isEnabled) {
        ToggleExceptionViewAction.getInstance().setActionEnabled(isEnabled);
        enableButton(getExceptionButton(), isEnabled);
    }

    public void enableToggleBtnAndAction(final boolean isEnabled) {
        ToggleOperationAction.getInstance().setActionEnabled(isEnabled);
        enableButton(getToggleButton(), isEnabled);
    }

    /**
     * Off the event dispatch thread, the change is queued with invokeLater. The button may
     * therefore still show its old state when this method returns.
     */
    private void enableButton(final FlatButton button, final boolean isEnabled) {

        if (stateLocked.get()) {

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Requested state change of control bar buttons is not executed because of locked state. This is no problem during resume runtime operation.");
            }
            return;
        }

        if (SwingUtilities.isEventDispatchThread()) {
            button.setEnabled(isEnabled);
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    button.setEnabled(isEnabled);
                }
            });
        }
    }

    public FlatButton getUpButton() {

        return (FlatButton) getControl(BUTTON_PREFIX + CCONTROL_ID_UP_BUTTON);
    }

    public FlatButton getDownButton() {

        return (FlatButton) getControl(BUTTON_PREFIX + CCONTROL_ID_DOWN_BUTTON);
    }

    /**
     * Takes the snapshot before disabling, so the returned state holds the earlier values. The
     * four buttons with actions are disabled before locking, because enableButton would drop the
     * requests once the lock is set. Up and Down keep their state.
     */
    @SuppressWarnings("checkstyle:designforextension")
    public ControlBarButtonsEnableState disableButtonsAndLockState() {

        LOGGER.debug("disableButtonsTempAndLockState");

        final ControlBarButtonsEnableState res = new ControlBarButtonsEnableState(this);

        enableAllBtnActions(false);
        stateLocked.set(true);

        return res;
    }

    /**
     * Only clears the flag. The buttons keep their current state until restoreState or another
     * enable call changes it.
     */
    @SuppressWarnings("checkstyle:designforextension")
    public void unLockState() {

        LOGGER.debug("unLockState");

        stateLocked.set(false);
    }

    /**
     * Covers Cockpit, Navigator, Exception and Toggle. Up and Down have no action and are not
     * touched.
     */
    private void enableAllBtnActions(final boolean isEnabled) {

        enableCockpitBtnAndAction(isEnabled);
        enableNavigatorBtnAndAction(isEnabled);
        enableExceptionBtnAndAction(isEnabled);
        enableToggleBtnAndAction(isEnabled);

    }

    /**
     * Looks up a child control by name. If none exists, it creates one reflectively with a
     * no-argument constructor and gives it that name and activity name. If instantiation fails,
     * the exception handler is notified and null is returned.
     */
    private CComponent getActivityControl(final Class clas, final String controlName) {

        CComponent activityControl = findActivityControl(controlName);
        if (activityControl == null) {
            try {
                activityControl = (CComponent) clas.newInstance();
                activityControl.setName(controlName);
                activityControl.setActivityName(controlName);
            } catch (final InstantiationException e) {
                ServiceFactory.getService(IExceptionHandler.class)
                        .handleUnexpectedProblem(e);
            } catch (final IllegalAccessException e) {
                ServiceFactory.getService(IExceptionHandler.class)
                        .handleUnexpectedProblem(e);
            }
        }

        return activityControl;
    }

    /**
     * Registers the control bar buttons as global accelerator keys. They are
     * unregistered again by {@link #deinitAcceleratorKeys()}.
     */
    public void initAcceleratorKeys() {
        // Registers each FlatButton in allControls under its control name, the same name
        // deinitAcceleratorKeys removes later. Before setup the map holds no buttons, so nothing
        // is registered.
        final IAcceleratorKeyManager mgr = ServiceFactory
                .getService(IAcceleratorKeyManager.class);

        for (final CControl c : allControls.values()) {

            if (c instanceof FlatButton) {

                mgr.addGlobalAcceleratorKey(c.getName(), (FlatButton) c);
            }
        }
    }

    /**
     * Removes keys by name only, so it removes exactly the keys that initAcceleratorKeys added
     * under those names.
     */
    private synchronized void deinitAcceleratorKeys() {
        final IAcceleratorKeyManager mgr = ServiceFactory
                .getService(IAcceleratorKeyManager.class);

        for (final CControl c : allControls.values()) {

            if (c instanceof FlatButton) {

                mgr.removeGlobalAcceleratorKey(c.getName());
            }
        }
    }

    /**
     * Formats the current client date and time with the control bar's pattern and sets the result
     * as both text and tooltip. Without a time label it does nothing.
     */
    private void updateTimeDisplay() {
        final FlatLabel timeLabel = (FlatLabel) getControl(CONTROL_ID_TIME_LABEL);
        if (timeLabel != null) {
            final String currentTime = MESDateUtility
                    .getLocalizedClientDateTime(IMESDateFormatConfig.PEC_CONTROL_BAR_DATETIME);

            timeLabel.setText(currentTime);
            timeLabel.setToolTipText(currentTime);
        }
    }

    /**
     * Creates the timer only when none exists. Because stopTimer sets it to null, each startup
     * after a shutdown gets a fresh timer.
     */
    private void startTimer() {

        final FlatLabel timeLabel = (FlatLabel) getControl(CONTROL_ID_TIME_LABEL);
        if (timeLabel == null) {
            return;
        }

        if (timer == null) {

            final Integer timerDelay = StatusBar.DEFAULT_TIMER_INTERVAL;

            timer = new Timer(timerDelay, new ActionListener() {

                @Override
                public void actionPerformed(final ActionEvent e) {

                    updateTimeDisplay();
                }
            });
        }

        // The initial delay is recomputed on every start, so the first tick lines up with the
        // client clock.
        setInitInterval();

        timer.start();
    }

    /**
     * Listeners are removed before the reference is dropped, so a stopped timer keeps no hold on
     * this control.
     */
    private void stopTimer() {
        if (timer != null) {

            timer.stop();

            for (final ActionListener al : timer.getActionListeners()) {

                timer.removeActionListener(al);
            }
            timer = null;
        }
    }

    /**
     * Subtracts the seconds already elapsed in the current minute from the delay. With a 60000 ms
     * delay at second 23, the first tick comes after 60000 − 23000 = 37000 ms, at the next full
     * minute, and later ticks follow every 60000 ms.
     */
    private void setInitInterval() {

        if (timer != null) {

            final Time clientTime = PCContext.getCurrentClientTime();
            final int init = timer.getDelay() - (clientTime.getSecond() * 1000);
            timer.setInitialDelay(init);
        }
    }
}
