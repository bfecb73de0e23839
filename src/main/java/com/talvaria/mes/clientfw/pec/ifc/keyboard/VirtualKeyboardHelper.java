package com.talvaria.mes.clientfw.pec.ifc.keyboard;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.ui.FlatButton;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class that provides built in capabilities for keyboard.
 * <ul>
 * <li>Translate keyboard control names to W11n message ids</li>
 * <li>Normalize the keyboard message pack generation</li>
 * <li>Normalize the ui color or by configuration.</li>
 * </ul>
 */
public class VirtualKeyboardHelper {

    /**
     * Constants below are message ids in the pec_VirtualKeyboard pack. Alpha and numeric key ids
     * are built from a prefix plus the button name.
     */
    private static final Log LOGGER = LogFactory.getLog(VirtualKeyboardHelper.class);

    public static final String KEY_SHIFT = "key_shift";
    public static final String KEY_CAPS_LOCK = "key_caps_lock";
    public static final String KEY_SPACE = "key_space";
    public static final String KEY_CONFIRM = "key_confirm";
    public static final String KEY_CANCEL = "key_cancel";
    public static final String KEY_BACKSPACE = "key_backspace";
    public static final String KEY_CARET_RIGHT = "key_caret_right";
    public static final String KEY_CARET_LEFT = "key_caret_left";
    public static final String TOOLTIP = "_tooltip";

    public static final String MESSAGE_PACK = "pec_VirtualKeyboard";
    public static final String KEY_ALPHA_PREFIX = "key_alpha_";
    public static final String KEY_ALPHA_SUFFIX = "_shift";
    public static final String KEY_NUMERIC_PREFIX = "key_numeric_";

    /**
     * getLocalizedMessage returns this instead of a blank or missing message, so callers never get
     * null or empty text.
     */
    public static final String NOT_MSG_SET = "N/A";

    /**
     * Private constructor for utility class
     */
    private VirtualKeyboardHelper() {

    }

    /**
     * Adds the provided messageID and a message id with the _tooltip suffix for
     * tool tip value representation to the given messagePack
     * 
     * @param msgPack
     * @param msgId
     */
    private static void addMessageID(final DsMessages msgPack, final String msgId) {
        // Each control id gets a companion tooltip id, e.g. key_space and key_space_tooltip.
        msgPack.addMessageID(msgId);
        msgPack.addMessageID(msgId + TOOLTIP);
    }

    /** Fetches the specified message from virtual keyboard message pack */
    public static String getLocalizedMessage(final String msgID) {
        // A missing id is only logged at debug level. The lookup still runs and then falls back to
        // NOT_MSG_SET.
        if (!I18nMessageUtility.existsMessage(MESSAGE_PACK, msgID)) {
            LOGGER.debug("Message Id " + msgID + " does not exist in message pack " + MESSAGE_PACK);
        }
        String message = PCContext.getFunctions().getMessage(MESSAGE_PACK, msgID);
        return StringUtils.isNotBlank(message) ? message : NOT_MSG_SET;
    }

    /**
     * Prompts for a new value of the numeric key named like the button (R#C#
     * represents rows and columns), stores it and updates the button text.
     * 
     * @param eventButton
     */
    public static void cofigureNumKey(final FlatButton eventButton) {

        // A null result means the dialog was cancelled, and the key and button are left unchanged.
        String textEntryDialog = PCContext.getFunctions().getTextEntryDialog("Please enter Key Value: ");

        if (textEntryDialog != null) {
            try {
                setNumericKey(eventButton.getName(), textEntryDialog);
            } catch (DatasweepException e) {
                throw new MESRuntimeException(e);
            }

            // The text is read back from the pack, so the button shows the stored value for the
            // current locale, or N/A if it is blank.
            eventButton.setText(getLocalizedMessage(toNumericKeyMsgId(eventButton.getName())));
        }
    }

    /**
     * Stores value under key_numeric_<controlLabel> for the current locale and saves the pack,
     * e.g. R2C1 becomes key_numeric_R2C1. Throws when value is null. Unlike setAlphaKeyExc, a
     * missing id is only logged, not rejected.
     */
    public static void setNumericKey(String controlLabel, String value) throws DatasweepException {
        String messageId = toNumericKeyMsgId(controlLabel);
        final DsMessages msgPack = getVirtualKeyboardMessagePack();

        if (value == null) {
            throw new MESRuntimeException("Value must be set!");
        }

        if (!I18nMessageUtility.existsMessage(msgPack, messageId)) {
            LOGGER.debug("Message IDs " + messageId + " does not exist in message pack " + MESSAGE_PACK);
        }
        // Makes sure the current locale exists in the pack before a message is set for it.
        addCurrentLocaleToKeyboardMessagePack2();
        msgPack.setMessage(messageId, I18nMessageUtility.getCurrentLocale(), value);
        msgPack.Save(null, null);
    }

    /**
     * Prompts for a new value and shift value of the alpha key named like the
     * button (R#C# represents rows and columns), stores them and updates the
     * button text.
     * 
     * @param eventButton
     */
    public static void configureAlphaKey(final FlatButton eventButton) {
        // Index 0 holds the key value and index 1 the shift value. A null array means the dialog
        // was cancelled.
        String[] textEntryTwoDialog = PCContext.getFunctions().getTextEntryTwoDialog("Please enter Key Value: ",
                "Please enter Key Shift Value: ");

        if (textEntryTwoDialog != null) {
            try {
                setAlphaKeyExc(eventButton.getName(), textEntryTwoDialog[0], textEntryTwoDialog[1]);
            } catch (DatasweepException e) {
                throw new MESRuntimeException(e);
            }
            eventButton.setText(getLocalizedMessage(toAlphaKeyMsgId(eventButton.getName())));
        }
    }

    /**
     * Stores value under key_alpha_<controlLabel> and shiftValue under the _shift id, e.g. R0C3
     * gives key_alpha_R0C3 and key_alpha_R0C3_shift. Only the base id must already exist. A null
     * shiftValue leaves the shift message as it was.
     */
    public static void setAlphaKeyExc(String controlLabel, String value, String shiftValue) throws DatasweepException {
        String messageId = toAlphaKeyMsgId(controlLabel);
        String shiftMessageId = toAlphaKeyShiftMsgId(controlLabel);
        final DsMessages msgPack = getVirtualKeyboardMessagePack();

        if (value == null) {
            throw new MESRuntimeException("Value must be set!");
        }

        if (!I18nMessageUtility.existsMessage(msgPack, messageId)) {
            throw new MESRuntimeException("Message IDs " + messageId + " and " + shiftMessageId + " do not exist in message pack "
                    + MESSAGE_PACK);
        }
        addCurrentLocaleToKeyboardMessagePack2();
        msgPack.setMessage(messageId, I18nMessageUtility.getCurrentLocale(), value);
        if (shiftValue != null) {
            msgPack.setMessage(shiftMessageId, I18nMessageUtility.getCurrentLocale(), shiftValue);
        }
        msgPack.Save(null, null);
    }

    /**
     * Add the current locale for the virtual keyboard message to the message pack
     * 
     * @throws DatasweepException
     */
    public static void addCurrentLocaleToKeyboardMessagePack2() throws DatasweepException {
        final DsMessages msgPack = getVirtualKeyboardMessagePack();
        // The locale is added only once, but the pack is saved on every call.
        if (!msgPack.getLocales().contains(I18nMessageUtility.getCurrentLocale())) {
            msgPack.addLocale(I18nMessageUtility.getCurrentLocale());
        }
        msgPack.Save(null, null);
    }

    /**
     * Throws instead of returning null, so callers can use the pack without a check.
     */
    public static DsMessages getVirtualKeyboardMessagePack() {
        final DsMessages msgPack = PCContext.getFunctions().getMessages(MESSAGE_PACK);
        if (msgPack == null) {
            throw new MESRuntimeException("Message Pack " + MESSAGE_PACK + " does not exist!");
        }
        return msgPack;
    }

    private static DsMessages configureMessagePackForKeyboard() {
        final DsMessages msgPack = I18nMessageUtility.getMsgPack(MESSAGE_PACK);

        // KEY_CARET_LEFT marks the ids as already present. If it exists, nothing is added, even
        // when other ids are missing.
        if (!I18nMessageUtility.existsMessage(msgPack, KEY_CARET_LEFT)) {
            // add all message for all labels: 4 rows of 13 alpha keys
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 13; col++) {
                    // Yields 104 ids for 52 keys, from key_alpha_R0C0 and key_alpha_R0C0_shift to
                    // key_alpha_R3C12 and key_alpha_R3C12_shift.
                    msgPack.addMessageID(toAlphaKeyMsgId("R" + row + "C" + col));
                    msgPack.addMessageID(toAlphaKeyShiftMsgId("R" + row + "C" + col));
                }
            }

            // 4 rows of 3 numeric keys
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 3; col++) {
                    // Yields 12 ids, key_numeric_R0C0 to key_numeric_R3C2. Numeric keys get no
                    // shift or tooltip id.
                    msgPack.addMessageID(toNumericKeyMsgId("R" + row + "C" + col));
                }
            }

            // These 8 control keys each get a tooltip id too, 16 ids in all.
            addMessageID(msgPack, KEY_CARET_LEFT);
            addMessageID(msgPack, KEY_CARET_RIGHT);
            addMessageID(msgPack, KEY_BACKSPACE);
            addMessageID(msgPack, KEY_SHIFT);
            addMessageID(msgPack, KEY_CAPS_LOCK);
            addMessageID(msgPack, KEY_SPACE);
            addMessageID(msgPack, KEY_CONFIRM);
            addMessageID(msgPack, KEY_CANCEL);
        }

        return msgPack;
    }

    /**
     * Adds the default keyboard message ids to the pec_VirtualKeyboard message pack
     * if they are missing, saves it and returns the keyboard message pack.
     */
    public static DsMessages createMessagePackForKeyboard2() {

        // The pack is saved every time, even when the ids already existed and nothing was added.
        final DsMessages msgPack = configureMessagePackForKeyboard();

        try {
            msgPack.Save(null, null);

        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
        return msgPack;
    }

    /** Converts the payload name to a message value */
    public static String toAlphaKeyMsgId(final String value) {
        return KEY_ALPHA_PREFIX + value;
    }

    /** Converts the payload name to a message value w/_shift suffix */
    public static String toAlphaKeyShiftMsgId(final String value) {
        return KEY_ALPHA_PREFIX + value + KEY_ALPHA_SUFFIX;
    }

    /** Converts the payload name to a message value */
    public static String toNumericKeyMsgId(final String value) {
        return KEY_NUMERIC_PREFIX + value;
    }

    /**
     * Falls back to white when the style sheet sets no FlatButton background-color.
     */
    public static Color getConfiguredButtonBackgroundColor() {
        return StyleSheetUtility.getConfiguredColor("FlatButton", "background-color", Color.WHITE);
    }

    /** Get the configured rollover color for buttons, 'white' by default */
    public static Color getHightlightButtonBackgroundColor() {
        return StyleSheetUtility.getConfiguredColor("FlatButton", "rollover-color", Color.WHITE);
    }
}
