/*
 * Builds a group box with one radio button per element of the choice list named by the
 * "ChoiceList" configuration item, and maps the checked buttons to and from a long value.
 * Configuration changes, configuration loading, startup and post-execute updates all call the same
 * builder. The builder replaces the content only when the list name is non-null and differs from
 * the last one it used. A map from each generated button to its choice element is the shared state
 * that setValue and getValue rely on to translate between buttons and values. At startup this
 * activity registers itself on the buttons and forwards their events to scripts as its own events.
 */
package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.FlatRadioButton;
import com.datasweep.compatibility.ui.GroupBox;
import com.datasweep.compatibility.ui.MessageIdHolder;
import com.datasweep.compatibility.ui.MessagesHolder;
import com.datasweep.compatibility.ui.ScriptEvent;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * {@link MESActivityControl} implementation.<br>
 * This activity shows a radio button for each ChoiceElement in the configured MESChoiceList. <br/>
 */
public class SingleSelectionChoiceListActivity extends MESActivityControl implements CComponentEventListener {

    /** Logger. */
    private static final Log LOGGER = LogFactory.getLog(SingleSelectionChoiceListActivity.class);

    /** Configuration item key. */
    private static final String CONF_CHOICELIST = "ChoiceList"; //$NON-NLS-1$

    /** Prefix for dynamically created radio buttons. */
    private static final String COMPONENT_PREFIX = "RadioButton"; //$NON-NLS-1$

    /** Value of the choice element checked by default when no value is set. */
    private static final long DEFAULT_COMPONENT_ID = 30;

    /** GroupBox height: 120px */
    private static final int GROUPBOX_HEIGHT = 120;
    /** GroupBox width: 100px */
    private static final int GROUPBOX_WIDTH = 100;
    /** Radio button height: 16px */
    private static final int RADIO_BUTTON_HEIGHT = 16;
    /** Radio button width: 75px */
    private static final int RADIO_BUTTON_WIDTH = 75;
    /** GroupBox gridlayout-rows: 3 */
    private static final int GRIDLAYOUT_ROWS = 3;
    /** GroupBox gridlayout-columns: 1 */
    private static final int GRIDLAYOUT_COLUMNS = 1;
    /** Y position of the first radio button: 18 */
    private static final int RADIO_BUTTON_LOCATION_Y = 18;


    /** Message-pack of optional message. */
    private static final String MESSAGE_PACK_NAME = "ui_Recipe"; //$NON-NLS-1$
    /** MessageId of optional message. */
    private static final String MESSAGE_ID = "GHS_Signalword"; //$NON-NLS-1$

    /** Stores the old configuration key to set the radio-buttons if the configuration changes. */
    private Object oldConfigValue = null;

    /** Stores the choice-elements for all radio-buttons. */
    private final Map<FlatRadioButton, IMESChoiceElement> radioButtonToChoiceElement
            = new HashMap<FlatRadioButton, IMESChoiceElement>();

    /**
     * constructor.
     */
    public SingleSelectionChoiceListActivity() {
        super();
        setup();
    }

    /**
     * This method will initialize the settings of this component.
     */
    private void setup() {
        setLayoutStyle(2);
        buildChoiceListRadioButton();
    }

    @Override
    public Response activityExecute() {
        return null;
    }

    @Override
    protected void configurationItemSet(final String confName, final Object confValue) {
        if (confName.equals(CONF_CHOICELIST)) {
            buildChoiceListRadioButton();
        }
    }

    // box has name radioButtonGroupBox
    // box gridlayout columns 1, one radio button per row
    // box borderstyle 4, bordercolor WHITE
    @SuppressWarnings("unchecked")
    private void buildChoiceListRadioButton() {
        String choiceListName = (String) getConfigurationItem(CONF_CHOICELIST);
        
        GroupBox radiobuttongroupbox = new GroupBox();
        radiobuttongroupbox.setName("radioButtonGroupBox"); //$NON-NLS-1$
        
        MessageIdHolder messageIdHolder = new MessageIdHolder(MESSAGE_ID,radiobuttongroupbox);
        messageIdHolder.setMessageId(MESSAGE_ID);

        MessagesHolder messagesHolder = new MessagesHolder(radiobuttongroupbox);
        messagesHolder.setMessagesName(MESSAGE_PACK_NAME);
        messagesHolder.addMessageId(messageIdHolder);

        radiobuttongroupbox.setMessages(messagesHolder);
        radiobuttongroupbox.setTextId(messageIdHolder);
        
        // radiobuttongroupbox specific properties
        radiobuttongroupbox.setPreferredSize(new Dimension(GROUPBOX_WIDTH, GROUPBOX_HEIGHT));
        radiobuttongroupbox.setGridLayoutColumns(GRIDLAYOUT_COLUMNS);
        radiobuttongroupbox.setGridLayoutRows(GRIDLAYOUT_ROWS);
        radiobuttongroupbox.setLayoutStyle(2);
        radiobuttongroupbox.setBorderStyle(4);
        radiobuttongroupbox.setRoundBorderColor(Color.WHITE);
        
        // When the system property "dsxtool.assemble.active" is true, no buttons are built. The
        // name comparison matters because this method is called from several lifecycle points and
        // would otherwise rebuild the same list each time.
        if (!Boolean.getBoolean("dsxtool.assemble.active")             //$NON-NLS-1$
                && (choiceListName != null)
                && !choiceListName.equals(oldConfigValue)) {
            // Remembered before the fetch, so a fetch that throws is not retried for the same name
            // on a later call; only a different name triggers another build.
            this.oldConfigValue = choiceListName;
            // Clears the previously added group box and buttons so a rebuild does not stack a
            // second set next to the old one.
            this.removeAll();
            try {
                List<IMESChoiceElement> choiceElements = MESChoiceListHelper.getChoiceElements(choiceListName);

                FlatRadioButton btn = null;
                // Rows are spaced by the same constant as the start offset, so the buttons get y
                // positions 18, 36, 54 and so on.
                int buttonY = RADIO_BUTTON_LOCATION_Y;
                for (IMESChoiceElement choiceElement : choiceElements) {
                    btn = generateRadioButton(choiceElement);
                    btn.setLocation(RADIO_BUTTON_LOCATION_Y, buttonY);
                    btn.setPreferredSize(new Dimension(RADIO_BUTTON_WIDTH, RADIO_BUTTON_HEIGHT));
                    radiobuttongroupbox.add(btn);
                    // The group box is added inside the loop, so an empty choice list leaves the
                    // activity with no group box after removeAll.
                    this.add(radiobuttongroupbox);
                    buttonY = buttonY + RADIO_BUTTON_LOCATION_Y;
                }
            } catch (DatasweepException ex) {
                String message = String.format("Retrieving choice-elements of choice-list '%s'failed", //$NON-NLS-1$
                        choiceListName);
                LOGGER.error(MESRuntimeException.buildMessage(message, ex));
                // Logged and then rethrown as an unchecked MESRuntimeException, so whichever
                // lifecycle method triggered the build receives the failure.
                throw new MESRuntimeException(message, ex);
            }
        }
    }

    /**
     * Generates a radio button for the given choice element.
     * 
     * @param choiceElement {@link IMESChoiceElement}
     * @return FlatRadioButton
     */
    private FlatRadioButton generateRadioButton(final IMESChoiceElement choiceElement) {
        // The control name is "RadioButton" followed by the element's meaning, so a meaning
        // "Warning" gives "RadioButtonWarning". Elements with equal meanings resolve to the same
        // name.
        String radioButtonId = COMPONENT_PREFIX + choiceElement.getMeaning();

        // Looks the name up first, so a rebuild of the same list reuses existing buttons instead
        // of creating new ones.
        FlatRadioButton btn = (FlatRadioButton) getActivityControl(FlatRadioButton.class, radioButtonId);

        MessageIdHolder messageIdHolder = new MessageIdHolder(choiceElement.getMessageID(),btn);
        messageIdHolder.setMessageId(choiceElement.getMessageID());

        MessagesHolder messagesHolder = new MessagesHolder(btn);
        // The button text comes from the message pack of the element's own choice list, not from
        // the fixed pack used for the group box caption.
        messagesHolder.setMessagesName(choiceElement.getChoiceList().getMessagePack().getName());
        messagesHolder.addMessageId(messageIdHolder);

        btn.setMessages(messagesHolder);
        btn.setTextId(messageIdHolder);

        // This entry is what setValue and getValue read. Each button inside the group box has to
        // have been produced here, or the lookup in those methods returns null.
        this.radioButtonToChoiceElement.put(btn, choiceElement);
        return btn;
    }

    @Override
    protected void configurationLoaded() {
        buildChoiceListRadioButton();
    }

    @Override
    public String getActivityDescription() {
        return "This activity shows a radio button for each ChoiceElement in the configured " //$NON-NLS-1$
            + "MESChoiceList. "; //$NON-NLS-1$
    }

    @Override
    protected String[] getActivityEvents() {
        return null;
    }

    @Override
    public ItemDescriptor[] inputDescriptors() {
        return null;
    }

    @Override
    protected void inputItemSet(final String key, final Object value) {
    }

    @Override
    public ItemDescriptor[] outputDescriptors() {
        return null;
    }

    @Override
    protected void shutdown() {
    }

    @Override
    protected void startup() {
        // Builds before wiring listeners so the buttons of the configured list exist when they are
        // searched for.
        this.buildChoiceListRadioButton();
        
        // Only searches one level deep: direct GroupBox children of this activity and their direct
        // FlatRadioButton children.
        for (CComponent control : this.getControls()) {
            if (control instanceof GroupBox) {
                for (CComponent controlChild : control.getControls()) {
                    if (controlChild instanceof FlatRadioButton) {
                        controlChild.addCComponentEventListener(this);
                    }
                }
            }
        }

        // Styling is applied after the buttons exist so they receive the stylesheet as well.
        StyleSheetUtility.style(this);
    }

    @Override
    protected void updateAfterExecute() {
        this.buildChoiceListRadioButton();
    }

    public ItemDescriptor[] configurationDescriptors() {
        // Offers whatever configuration descriptors a newly created MultiMESChoiceListActivity
        // declares.
        return new MultiMESChoiceListActivity().configurationDescriptors();
    }

    /**
     * <code>getActivityControl</code> returns the CComponent based on the specified component
     * class and id.
     * 
     * @param clazz the class for the component
     * @param radioButtonId the id of the component
     * @return the CComponent.
     */
    private CComponent getActivityControl(final Class clazz, final String radioButtonId) {
        // Returns an existing control with this name when there is one. Otherwise it instantiates
        // the class reflectively and gives it the name as both component name and activity name.
        // If reflection fails, the error is logged and null is returned.
        CComponent component = this.findActivityControl(radioButtonId);
        if (component == null) {
            try {
                component = (CComponent) clazz.newInstance();
                component.setName(radioButtonId);
                component.setActivityName(radioButtonId);
            } catch (InstantiationException e) {
                LOGGER.error(e.getLocalizedMessage(), e);
            } catch (IllegalAccessException e) {
                LOGGER.error(e.getLocalizedMessage(), e);
            }
        }
        return component;
    }

    /**
     * Set the value (all options are combined by a bit set). If the value is <code>null</code>,
     * only the radio button of the default choice element is checked.
     * 
     * @param newValue new value.
     */
    public void setValue(final Long newValue) {
        // Visits every radio button inside each GroupBox child and sets its checked state
        // independently, so several buttons can end up checked at once.
        for (CComponent radiobuttongroupbox : this.getControls()) {
            if (radiobuttongroupbox instanceof GroupBox) {
                for (CComponent control : radiobuttongroupbox.getControls()) {
                    if (control instanceof FlatRadioButton) {
                        FlatRadioButton radioButton = (FlatRadioButton) control;
                        boolean status = false;
                        if (newValue != null) {
                            // With a value, a button is checked when
                            // MESChoiceListHelper.isBitContainedInBitSet reports its element's
                            // value as contained in newValue.
                            status = MESChoiceListHelper
                                .isBitContainedInBitSet(this.radioButtonToChoiceElement
                                    .get(radioButton).getValue(), newValue);
                        } else if (DEFAULT_COMPONENT_ID == this.radioButtonToChoiceElement
                            .get(radioButton).getValue()) {
                            status = true;
                        }
                        radioButton.setChecked(status);
                    }
                }
            }
        }
    }

    /**
     * Returns sum object for all selected radio buttons.
     * 
     * @return the selected values
     */
    public Long getValue() {
        // Sums the element values of all checked buttons. If no button is checked the result is 0,
        // not null. Checked buttons with values 2 and 8 give 10.
        long result = 0;
        for (CComponent radiobuttongroupbox : this.getControls()) {
            if (radiobuttongroupbox instanceof GroupBox) {
                for (CComponent control : radiobuttongroupbox.getControls()) {
                    if (control instanceof FlatRadioButton) {
                        FlatRadioButton radioButton = (FlatRadioButton) control;
                        if (radioButton.getChecked()) {
                            result += this.radioButtonToChoiceElement.get(radioButton).getValue().longValue();
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public Object ccomponentEventFired(final CComponentEvent event) {
        // Re-wraps the child event with this activity as the source, so scripts receive button
        // events as events of the activity, with the original name and arguments.
        return fireCComponentEvent(new ScriptEvent(this, event.getEvent(), event.getArgs()));
    }
    
    @Override
    protected void setBackColor_(final Color newColor) {
        // Pushes the color to every CControl inside the group boxes first, then applies it to the
        // activity itself through the superclass.
        for (CComponent radioGroupBox : this.getControls()) {
            if (radioGroupBox instanceof GroupBox) {
                for (CComponent radioButton : radioGroupBox.getControls()) {
                    if (radioButton instanceof CControl) {
                        ((CControl)radioButton).setBackColor(newColor);
                    }
                }
            }
        }
        
        super.setBackColor_(newColor);
    }

}
