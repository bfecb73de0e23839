package com.talvaria.mes.commons.base.ifc.i18n;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.debug.CallerInfo;

import java.text.DateFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.text.NumberFormatter;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Allows you to retrieve localized message strings and formatting dates or numbers.
 * <p>
 * To operate on data as described above, we have constructed a logic which contains three key players:
 * <ul>
 * <li>message pack</li>
 * <li>message ID</li>
 * <li>localized message (or named pattern)</li>
 * </ul>
 * <p>
 * <i>Message Package:</i><br>
 * A message package (or container) is a publically known container wherein all the message keys and their contents
 * reside. This is the object asked to return the appropriate message text if a pair of packName, messageKey is passed
 * in. This method requires two parameters:
 * <ul>
 * <li><i>messagesName </i> - The name of the message pack</li>
 * <li><i>key </i> - The messageID the service should return (e.g. "PC0965")</li>
 * </ul>
 * <p>
 * <i>Message ID:</i><br>
 * A messageID is an identifier that can be translated. The messageID is unique within a language. The messageID has
 * no blank spaces and should be easy to read by humans. Assuming there is a messageID
 * called "label1", and within the en_US message pack, that messageID has a value "Name", if we perform the same code,
 * but with "fr_FR" as the language, and assuming that messageID label1 has a value of "Nom" (name in French), the
 * message returned would be "Nom". Note that if there is no value for the messageID in the message pack corresponding
 * to the language, the value of the messageID in the en_US message pack is returned. If the messageID does not exist
 * in either message pack, <code>null</code> or, in development mode, the fall back value 'msgPackName.msgID' is
 * returned.
 * <p>
 * <i>Texts with Placeholders:</i><br>
 * The utility can also be use to fill text with variable data. For example we can have text like: "This translation
 * file is for the message pack called {0}, read by {1}." Where the substitution parameters are indicated by the {0} and
 * {1} special sequences. The following code fragment shows a simple example of how to substitute the parameters. This
 * example is in the documentation just for illustrative purposes and is not meant to compile.
 * 
 * <pre>
 * {@code
 * int numberOfObjects = 23;
 * String objectName = "Orders";
 * String message = I18nMessageUtility.getLocalizedMessage("common", "summaryRowDetail",
 *         new Object[] {numberOfObjects, objectName});
 * }
 * </pre>
 *
 */
public final class I18nMessageUtility {

    /** The logger. */
    private static final Log LOGGER = LogFactory.getLog(I18nMessageUtility.class);

    /**
     * @return The current locale set by the platform. If no environment is available (e.g. when
     *         running unit tests), a dummy environment for testing is set up first.
     */
    public static Locale getCurrentLocale() {
        // Shares the lookup in I18nConstants, including its dummy-environment setup.
        return I18nConstants.getCurrentLocale();
    }

    /**
     * Creates a new message-pack with the given name.
     * 
     * @param msgPackName Name of message-pack.
     * @return The created message-pack.
     * @throws MESRuntimeException If msgPackName is <code>null</code>.
     */
    public static DsMessages createMsgPack(final String msgPackName) {

        if (msgPackName == null) {
            throw new MESRuntimeException("Tried to create message-pack with name null");
        }

        // Reached only with a non-null name. The new pack holds no message IDs.
        final DsMessages messagePack = PCContext.getServerImpl().getMessagesManager().createMessages(msgPackName);
        return messagePack;
    }

    /**
     * Gets a message-pack by name. Will never return <code>null</code>, creates a new
     * message-pack under the given name if no message-pack already exists with that name.
     * 
     * @param msgPackName Name of message-pack.
     * @return The message-pack with the given name.
     * @throws MESRuntimeException If msgPackName is <code>null</code>.
     */
    public static DsMessages getMsgPack(final String msgPackName) {

        if (msgPackName == null) {
            throw new MESRuntimeException("Tried to get message-pack with name null");
        }

        DsMessages messagePack = null;
        messagePack = PCContext.getFunctions().getMessages(msgPackName);
        // A missing pack is logged and created, so this method returns a created pack instead of
        // null.
        if (messagePack == null) {
            LOGGER.error("Messages configuration issue: No message-pack found with name '"
                         + msgPackName
                         + "', we will create an empty one.");
            messagePack = createMsgPack(msgPackName);
        }

        return messagePack;
    }

    /**
     * Tries to retrieve a message-pack. Throws an MESRuntimeException if the message
     * pack cannot be found.
     * 
     * @param msgPackKey The key to retrieve the message-pack.
     * @return The message-pack.
     */
    public static DsMessages getMsgPack(final long msgPackKey) {

        DsMessages messages = null;
        try {
            messages = (DsMessages) (Object) PCContext.getServerImpl().getMessagesManager().getObject(msgPackKey);
        } catch (DatasweepException ex) {
            throw new MESRuntimeException("message-pack with key '"
                                          + msgPackKey
                                          + "' not found in database.");
        }
        return messages;
    }

    /**
     * Returns a fall back value for not existing or unavailable messages.
     * 
     * @param msgPackName The message-pack name.
     * @param msgID The message-id.
     * @return Returns <code>'msgPackName.msgID'</code> as fall back value for a message not
     *         existing locally in the database.
     */
    public static String getFallBackValue(final String msgPackName, final String msgID) {
        // Example: ("ui_Common", "notApplicable_Label") gives "ui_Common.notApplicable_Label". A
        // null part is rendered as "null".
        return msgPackName + "." + msgID;
    }

    /**
     * Returns a fall back value for not existing or unavailable messages.
     * 
     * @param messages The message-pack.
     * @param msgID The message-id.
     * @return Returns <code>'messagePack.msgID'</code> as fall back value for a message not
     *         existing locally in the database.
     */
    public static String getFallBackValue(final DsMessages messages, final String msgID) {
        return I18nMessageUtility.getFallBackValue(messages.getName(), msgID);
    }

    /**
     * @param messages The message-pack.
     * @param msgID The message-id.
     * @return Returns <code>true</code> if the message with the given ID is available in the given
     *         message-pack.
     */
    public static boolean existsMessage(final DsMessages messages, final String msgID) {
        boolean result;
        // A null pack or an empty or null ID is answered with false and no lookup.
        if (messages == null || StringUtils.isEmpty(msgID)) {
            result = false;
        } else {
            result = messages.getMessageIDs().contains(msgID);
        }
        return result;
    }

    /**
     * @param msgPackName The message-pack name.
     * @param msgID The message-id.
     * @return Returns <code>true</code> if the message with the given ID is
     *         available in the message-pack with the given name.
     */
    public static boolean existsMessage(final String msgPackName, final String msgID) {
        // getMsgPack creates a missing pack, so this check can create an empty pack. It throws on
        // a null name.
        return I18nMessageUtility.existsMessage(getMsgPack(msgPackName), msgID);
    }

    /**
     * Checks whether the message-key exists and the value of the message in the current locale
     * is different from <code>null</code> and the empty string.
     * 
     * @param msgPackName The message-pack name.
     * @param msgID The message-id.
     * @return Returns <code>true</code> if the message with the given ID is
     *         available in the message-pack with the given name and exists in the current locale.
     */
    public static boolean existsNotEmptyMessage(final String msgPackName, final String msgID) {
        final DsMessages messagePack = getMsgPack(msgPackName);
        if (I18nMessageUtility.existsMessage(messagePack, msgID)) {
            // A key can exist without a value for the current locale. A null or empty value both
            // count as absent here.
            return !StringUtils.isEmpty(messagePack._getMessage(msgID, I18nMessageUtility.getCurrentLocale()));
        } else {
            return false;
        }
    }

    /**
     * Gets a localized value for a message if the message-key exists.
     * 
     * @param messages The message-pack.
     * @param msgID The message-id.
     * @return The message or <code>null</code> if the message-key does not
     *         exist.
     */
    public static String getNotEmptyLocalizedMessage(final DsMessages messages, final String msgID) {
        if (I18nMessageUtility.existsMessage(messages, msgID)) {
            // Only the key is checked. The value for the current locale is returned as stored and
            // may be null or empty.
            return messages._getMessage(msgID, I18nMessageUtility.getCurrentLocale());
        }
        return null;
    }

    /**
     * Creates a message id inside the given message-pack.
     * 
     * @param messages The message pack to use.
     * @param msgID The message-id.
     */
    private static void createMessageID(final DsMessages messages, final String msgID) {
        LOGGER.error("Messages configuration issue: Message ID not found with name '"
                     + msgID
                     + "' in message-pack '"
                     + messages.getName()
                     + "' : adding messageID now...");
        // The ID is added before saving. If saving fails it is only logged, so the ID may exist in
        // this pack object alone.
        messages.addMessageID(msgID);
        try {
            messages.Save(null, "adding non existing messageID", PCContext.getDefaultAccessPrivilege());
        } catch (DatasweepException ex) {
            final String msg = MESRuntimeException.buildMessage("unable to add non existing messageID "
                                                                + msgID
                                                                + " to message-pack "
                                                                + messages.getName(),
                                                                ex);
            LOGGER.error(msg, ex);
        }
    }

    /**
     * Get the message and return in preferential order with the following option switches and return the first entry
     * successfully retrieved:
     * <ul>
     * <li>Return message of specified locale</li>
     * <li>(If switch 'development mode' is <code>true</code>) fall back on {packname}.{msgID}</li>
     * <li>(If switch 'useDefaultLocale' is <code>true</code>) return message of default locale level "en_US".</li>
     * </ul>
     * 
     * @param messages The recourse with the messages.
     * @param msgID the message id to retrieve.
     * @param locale The locale to retrieve the message from.
     * @param useDefaultLocale If <code>true</code> and the message cannot be retrieved in the
     *            given locale the message in the default locale is returned.
     * @param developmentMode If <code>true</code> and the message cannot be retrieved in
     *            the given locale a fall back value is returned.
     * @param mustExist Log as warning or info depending on the given value.
     * @return The localized message. Maybe <code>null</code>.
     */
    private static String getLocalizedMessage(final DsMessages messages,
                                              final String msgID,
                                              final Locale locale,
                                              final boolean useDefaultLocale,
                                              final boolean developmentMode,
                                              final boolean mustExist) {
        String message = messages._getMessage(msgID, locale);
        if (message == null) {
            final StringBuilder warning = new StringBuilder();

            warning.append("Messages configuration issue: ");
            warning.append("No message found with messageID '");
            warning.append(msgID);
            warning.append("' in message-pack '");
            warning.append(messages.getName());
            warning.append("' for configured locale '");
            warning.append(locale);
            warning.append("' ");

            // Development mode is tested before useDefaultLocale. In development mode the
            // default-locale value is therefore never tried.
            if (developmentMode) {
                // In development mode return an easy-to-read fallback, on the other hand side make
                // it visible that the message is not localized
                message = I18nMessageUtility.getFallBackValue(messages, msgID);
                warning.append(". Using fall back value '");
                warning.append(message);
                warning.append("'.");
            } else if (useDefaultLocale) {
                // Return the default value, if it is there. If not return NULL.
                message = messages.getValue(msgID);
                if (message == null) {
                    warning.append(" or default locale 'en_US'");
                    warning.append(". Using null value.");
                } else {
                    warning.append(". Using default value '");
                    warning.append(message);
                    warning.append("' of locale 'en_US'.");
                }
            } else {
                // If not using the default locale return NULL indication the value is not known in
                // the given locale.
                warning.append(". Returning null value.");
            }

            // mustExist only chooses the log level. The returned value is the same either way.
            if (mustExist) {
                LOGGER.warn(warning);
            } else {
                LOGGER.info(warning);
            }
        }

        return message;
    }

    /**
     * Gets a localized message including arguments from a message-pack.
     * 
     * @param msgPackName The name of the message-pack.
     * @param msgID The message-id.
     * @param args The arguments for the message.
     * @param createIfNotExisting If <code>true</code> create message-pack and message-id if not existing.
     * @param useDefaultLocale False means that no default localized message has to be configured.
     * @param mustExist Log as warning if the message is not found.
     * @return Return the localized message.
     */
    private static String getLocalizedMessage(final String msgPackName,
                                              final String msgID,
                                              final Object[] args,
                                              final boolean createIfNotExisting,
                                              final boolean useDefaultLocale,
                                              final boolean mustExist) {

        // An empty ID returns before any pack lookup, so no pack or message is created for it.
        if (StringUtils.isEmpty(msgID)) {
            final String stacktrace = CallerInfo.getStackTraceAsString();
            final String warnMessage = String.format("Missing argument message-id while calling method "
                                                     + "getLocalizedMessage('%s').%n"
                                                     + "Stack trace: %n"
                                                     + "%s",
                                                     msgPackName,
                                                     stacktrace);
            LOGGER.error(warnMessage);
            return null;
        }

        final boolean developmentMode = AppConfigurationUtility.isDevelopmentMode();
        String message;

        // This looks the pack up directly rather than through getMsgPack, so a missing pack is
        // created only when createIfNotExisting is set.
        DsMessages messages = PCContext.getFunctions().getMessages(msgPackName);
        if (messages == null) {
            if (!createIfNotExisting) {
                LOGGER.warn("Messages configuration issue: message-pack with name '"
                            + msgPackName
                            + "' not found.");
                // Visual feedback by using a fallback-method with the pack name, delimiter and id
                message = developmentMode ? I18nMessageUtility.getFallBackValue(msgPackName, msgID) : null;
                return message;
            } else {
                messages = createMsgPack(msgPackName);
            }
        }

        if (!I18nMessageUtility.existsMessage(messages, msgID)) {
            final String warningMessage = "Messages configuration issue: Message with messageID '"
                                          + msgID
                                          + "' not found in message-pack '"
                                          + msgPackName
                                          + "'.";
            if (mustExist) {
                LOGGER.warn(warningMessage);
            } else {
                LOGGER.info(warningMessage);
            }
            // The key is stored without a value, so this call still returns the fallback or null.
            if (createIfNotExisting) {
                createMessageID(messages, msgID);
            }
            // Visual feedback by using a fallback-method with the pack name, delimiter and id
            message = (developmentMode && mustExist) ? I18nMessageUtility.getFallBackValue(msgPackName, msgID) : null;
            return message;
        }

        final Locale locale = I18nMessageUtility.getCurrentLocale();
        message = I18nMessageUtility.getLocalizedMessage(messages,
                                                         msgID,
                                                         locale,
                                                         useDefaultLocale,
                                                         developmentMode,
                                                         mustExist);

        // This also runs without arguments, because replacePlaceholders always unescapes \n, \t
        // and \r.
        if (message != null) {
            message = I18nMessageUtility.replacePlaceholders(message, args, locale);
        }

        return message;
    }

    /**
     * Retrieves a localized message including arguments from a message-pack.
     * @param msgPackName name of message-pack.
     * @param msgID key of the message-pair.
     * @param args Objects which are used to replace the place holders in the message.
     * @param createIfNotExisting If <code>true</code> create message-id if not existing.
     * @param mustExist Log as warning if the message is not found.
     * @return The localized message.
     * @see #getLocalizedMessage(String, String, Object[], boolean, boolean, boolean)
     */
    public static String getLocalizedMessage(final String msgPackName,
                                             final String msgID,
                                             final Object[] args,
                                             final boolean createIfNotExisting,
                                             final boolean mustExist) {
        // The default locale is always used as a fallback here.
        return I18nMessageUtility.getLocalizedMessage(msgPackName,
                                                      msgID,
                                                      args,
                                                      createIfNotExisting,
                                                      true,
                                                      mustExist);
    }

    /**
     * Retrieves a localized message including arguments from a message-pack.
     * <p>
     * If the message pack or the message are not found the following is case-dependent.<br>
     * In the development mode, a message like 'messagePack.messageID' is created. Otherwise the
     * Field will be displayed blank.<br>
     * 
     * @param msgPackName The name of the message-pack.
     * @param msgID The message-id.
     * @param args The arguments for the message.
     * @param mustExist Log as warning if the message is not found.
     * @return The message.
     */
    public static String getLocalizedMessage(final String msgPackName,
                                             final String msgID,
                                             final Object[] args,
                                             final boolean mustExist) {
        // mustExist also serves as createIfNotExisting. Passing true creates a missing pack and
        // message ID.
        return I18nMessageUtility.getLocalizedMessage(msgPackName, msgID, args, mustExist, mustExist);
    }

    /**
     * Retrieves a localized message including arguments from a message-pack.
     * <p>
     * If the message pack or the message are not found the following is case-dependent.<br>
     * In the development mode, a message like 'messagePack.messageID' is created. Otherwise the
     * Field will be displayed blank.<br>
     * 
     * @param msgPackName The name of the message-pack.
     * @param msgID The message-id.
     * @param args The arguments for the message.
     * @return The message.
     */
    public static String getLocalizedMessage(final String msgPackName,
                                             final String msgID,
                                             final Object... args) {
        // mustExist is true, so a missing pack or message ID is created.
        return I18nMessageUtility.getLocalizedMessage(msgPackName, msgID, args, true);
    }

    /**
     * Methods that will fall back to load labels from the default (fall back) language 'en_US',
     * if messagepack or messageID do not exist in local resources.
     * 
     * @param msgPackName The name of the message-pack.
     * @param msgID The message-id.
     * @param useDefaultLocale Determines weather to use the default locale as fall back or not.
     * @param mustExist Log as warning if the message is not found.
     * @return The localized message.
     */
    public static String getLocalizedMessage(final String msgPackName,
                                             final String msgID,
                                             final boolean useDefaultLocale,
                                             final boolean mustExist) {
        // useDefaultLocale also serves as createIfNotExisting.
        return I18nMessageUtility.getLocalizedMessage(msgPackName, msgID, null, useDefaultLocale, useDefaultLocale,
                mustExist);
    }

    /**
     * Methods that will fall back to load labels from the default (fall back) language 'en_US',
     * if messagepack or messageID do not exist in local resources.
     * 
     * @param msgPackName The name of the message-pack.
     * @param msgID The message-id.
     * @param mustExist Log as warning if the message is not found.
     * @return The localized message.
     */
    public static String getLocalizedMessage(final String msgPackName,
                                             final String msgID,
                                             final boolean mustExist) {
        // The null literal picks the Object[] overload, not the boolean one. createIfNotExisting
        // thus equals mustExist, and the default locale is used.
        return I18nMessageUtility.getLocalizedMessage(msgPackName, msgID, null, mustExist);
    }

    /**
     * Methods that will fall back to load labels from the default (fall back) language 'en_US',
     * if messagepack or messageID do not exist in selected language resources.
     * 
     * @param msgPackName The name of the message-pack.
     * @param msgID The message-id.
     * @return The localized message.
     */
    public static String getLocalizedMessage(final String msgPackName, final String msgID) {
        // mustExist is true, so a missing pack or message ID is created.
        return I18nMessageUtility.getLocalizedMessage(msgPackName, msgID, true);
    }

    /**
     * Looks the message up in the given message-packs in order and returns the first one found.
     * Only the lookup in the last message-pack logs with the given 'mustExist' level.
     */
    private static String getLocalizedMessage(final String[] msgPackNames,
                                              final String msgID,
                                              final boolean useDefaultLocale,
                                              final boolean mustExist) {
        String message = null;
        // remaining reaches 0 only on the last array entry. For {"a","b"}, "a" logs at info and
        // only "b" logs with mustExist. An empty array returns null.
        int remaining = msgPackNames.length;
        for (final String msgPackName : msgPackNames) {
            remaining--;
            // Empty names are skipped. If the last name is empty, no lookup logs at the mustExist
            // level.
            if (!StringUtils.isEmpty(msgPackName)) {
                // createIfNotExisting is false, so searching several packs never creates packs or
                // keys.
                message = I18nMessageUtility.getLocalizedMessage(msgPackName,
                                                                 msgID,
                                                                 null,
                                                                 false,
                                                                 useDefaultLocale,
                                                                 mustExist && remaining == 0);
                if (message != null) {
                    break;
                }
            }
        }
        return message;
    }

    /**
     * Methods that will fall back to load labels from the default (fall back) language 'en_US',
     * if messagepack or messageID do not exist in selected language resources.
     * 
     * @param msgPackNames The list of names of the message-packs.
     * @param msgID The message-id.
     * @param mustExist Log as warning if the message is not found.
     * @return The localized message.
     */
    public static String getLocalizedMessage(final String[] msgPackNames,
                                             final String msgID,
                                             final boolean mustExist) {
        if (msgPackNames == null) {
            LOGGER.error("Missing argument msgPackNames while calling method getLocalizedMessage().");
            return null;
        }
        // The first pass uses no default locale. A current-locale value in a later pack therefore
        // beats an en_US value in an earlier pack.
        String message = I18nMessageUtility.getLocalizedMessage(msgPackNames, msgID, false, mustExist);
        if (message == null) {
            // In development mode there is no en_US pass. The fallback uses the first pack name.
            if (AppConfigurationUtility.isDevelopmentMode()) {
                message = I18nMessageUtility.getFallBackValue(msgPackNames.length > 0
                                                                                   ? msgPackNames[0]
                                                                                   : "<UnknownMessagePack>",
                                                              msgID);
            } else {
                message = I18nMessageUtility.getLocalizedMessage(msgPackNames, msgID, true, mustExist);
            }
        }
        return message;
    }

    /**
     * Methods that will fall back to load labels from the default (fall back) language 'en_US',
     * if messagepack or messageID do not exist in selected language resources.
     * 
     * @param msgPackNames The list of names of the message-packs.
     * @param msgID The message-id.
     * @return The localized message.
     */
    public static String getLocalizedMessage(final String[] msgPackNames, final String msgID) {
        return I18nMessageUtility.getLocalizedMessage(msgPackNames, msgID, true);
    }

    /**
     * Gets a non translated message including arguments from a message-pack.
     * 
     * @param msgPackName The name of the message-pack.
     * @param msgID The message-id.
     * @param args The arguments for the message.
     * @return Return the non-localized message.
     */
    public static String getUnLocalizedMessage(final String msgPackName,
                                               final String msgID,
                                               final Object[] args) {

        // Unlike the localized variant, an empty ID returns null without logging.
        if (StringUtils.isEmpty(msgID)) {
            return null;
        }

        String message;

        // getMsgPack creates a missing pack, and a missing ID is created and saved before the
        // fallback is returned.
        final DsMessages messages = I18nMessageUtility.getMsgPack(msgPackName);
        if (!I18nMessageUtility.existsMessage(messages, msgID)) {
            LOGGER.warn("Messages configuration issue: Message with messageID '"
                        + msgID
                        + "' not found in message-pack '"
                        + msgPackName + "'.");
            I18nMessageUtility.createMessageID(messages, msgID);
            // Visual feedback by using a fallback-method with the pack name, delimiter and id
            message = I18nMessageUtility.getFallBackValue(msgPackName, msgID);
        } else {
            // Always US, whatever the user's locale. Numbers and dates in the arguments are
            // therefore formatted the US way too.
            final Locale locale = Locale.US;
            final String definedMessage = messages.getValue(msgID, locale);
            if (definedMessage != null) {
                message = I18nMessageUtility.replacePlaceholders(definedMessage, args, locale);
            } else {
                // Visual feedback by using a fallback-method with the pack name, delimiter and id
                message = I18nMessageUtility.getFallBackValue(msgPackName, msgID);
            }
        }

        return message;
    }

    /**
     * Gets a non translated message.
     * 
     * @param msgPackName The name of the message-pack.
     * @param msgID The message-id.
     * @return Return the non-translated message.
     */
    public static String getUnLocalizedMessage(final String msgPackName, final String msgID) {
        return I18nMessageUtility.getUnLocalizedMessage(msgPackName, msgID, null);
    }

    /**
     * Checks if the list of objects provided as arguments for message placeholders contains at
     * least one object of type {@link Time}.
     * 
     * @param args The list of objects.
     * @return <code>true</code> if the list contains objects of type {@link Time}, <code>false</code> otherwise.
     */
    private static boolean containsPCTimeObjects(final Object[] args) {
        if (args == null || args.length == 0) {
            return false;
        }

        for (int i = 0; i < args.length; i++) {
            if (args[i] != null && args[i] instanceof Time) {
                return true;
            }
        }

        return false;
    }

    /**
     * Copies the list of objects to be used as arguments for message placeholders.
     * For each occurrence of a object of type {@link Time} the target will only hold the java
     * {@link java.util.Date}.
     * 
     * @param args The objects to be transformed.
     * @return The list of objects.
     */
    private static Object[] convertPCTimeObjects(final Object[] args) {
        // The result is a new array, so the caller's array keeps its Time objects.
        if (args == null) {
            return args;
        }

        final Object[] result = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null && args[i] instanceof Time) {
                final Time time = (Time) args[i];
                // The Date has no time zone of its own. adjustTimeObjectsTimeZone hands the Time's
                // zone to the matching formats.
                final Date date = time.getCalendar().getTime();
                result[i] = date;
            } else {
                result[i] = args[i];
            }
        }

        return result;
    }

    /**
     * Executed just a simple way of modifying the time zone for a {@link java.text.MessageFormat}.
     * 
     * @param mf The MessageFormat in use.
     * @param args
     *            The given arguments formatable as date or numbers.
     */
    @SuppressWarnings("PMD.AvoidAccessibilityAlteration")
    private static void adjustTimeObjectsTimeZone(final MessageFormat mf, final Object[] args) {
        // Hack MessageFormat to be able to have access to 'maxOffset' and 'argumentNumbers';
        final Format[] formats = mf.getFormats();
        // These read private fields of java.text.MessageFormat. maxOffset is the index of the last
        // placeholder (-1 when there is none). argumentNumbers maps each placeholder position to
        // its argument index.
        final int maxOffset = (Integer) ReflectionUtility.getFieldValue(mf, "maxOffset");
        final int[] argumentNumbers = (int[]) ReflectionUtility.getFieldValue(mf, "argumentNumbers");
        
        // Loop at all fields that are the replacements from MessageFormat.
        for (int i = 0; i <= maxOffset; i++) {
            // The messageFields
            final int argumentNumber = argumentNumbers[i];
            
            // A pattern may name an argument index beyond the supplied array. Such placeholders
            // are skipped.
            if (argumentNumber < args.length && argumentNumber >= 0 && args[argumentNumber] != null) {
                if (args[argumentNumber] instanceof Time) {
                    final Time time = (Time) args[argumentNumber];
                    final Format format = formats[i];

                    // Only typed placeholders such as {0,date} or {0,time} have a DateFormat here.
                    // A bare {0} has no format in this array and gets no zone. The zone is set on
                    // the format objects that mf itself uses.
                    if (format instanceof DateFormat) {
                        ((DateFormat) format).setTimeZone(time.getTimeZone());
                        
                    }
                }

            }
            
        }
        
    }

    /**
     * Replaces the placeholders in a localized message using a specific locale.
     * 
     * @param message
     *            The message.
     * @param arguments
     *            The arguments to be inserted.
     * @param locale The locale to be used.
     * @return The modified message.
     */
    public static String replacePlaceholders(final String message, final Object[] arguments, final Locale locale) {
        // Unescaping happens even without arguments. With no arguments MessageFormat is not
        // applied, so "It''s {0}" is returned unchanged.
        String result = unescapeSpecialCharacters(message);

        if (arguments != null && arguments.length > 0) {
            try {
                final MessageFormat mf = new MessageFormat(result, locale);
                Object[] args;
                // If we have a PC Time object, we have to use java Date instead, if not the substitution don't work fine
                if (containsPCTimeObjects(arguments)) {
                    args = convertPCTimeObjects(arguments);
                    // Passes the original arguments, because the Time instances are needed to read
                    // their zones.
                    adjustTimeObjectsTimeZone(mf, arguments);
                } else {
                    args = arguments;
                }
                result = mf.format(args);
            } catch (IllegalArgumentException e) {
                LOGGER.error("Illegal format in message '" + message + "'.", e);
                // A malformed pattern returns the original message, without the unescaping.
                result = message;
            }
        }

        return result;
    }

    /**
     * Replaces the placeholders in a localized message using the current locale.
     * 
     * @param localizedMessage The localized message.
     * @param args The arguments to be inserted.
     * @return The modified message.
     */
    public static String replacePlaceholders(final String localizedMessage, final Object[] args) {
        final Locale locale = getCurrentLocale();
        return replacePlaceholders(localizedMessage, args, locale);
    }

    /**
     * Unescapes special character sequences like carriage return (\r) or line feed (\n) in a
     * localized message.
     *
     * @param message
     *            the localized message.
     * @return the modified localized message.
     */
    public static String unescapeSpecialCharacters(String message) {
        String unescapedMessage = message;

        // In each pair the second replace runs on the result of the first. A doubled backslash
        // therefore stays literal: the text \\t becomes backslash plus tab, which then turns back
        // into the two characters \t. For \n this holds when LINE_BREAK is a single line feed.
        unescapedMessage = unescapedMessage.replace("\\n", StringConstants.LINE_BREAK).replace("\\\n", "\\n");
        unescapedMessage = unescapedMessage.replace("\\t", "\t").replace("\\\t", "\\t");
        unescapedMessage = unescapedMessage.replace("\\r", "\r").replace("\\\r", "\\r");

        return unescapedMessage;
    }

    /**
     * Given an unlocalized time and a definedPattern, produces the localized string following
     * an appropriate pattern.
     *
     * @param time
     *            The time to format.
     * @param definedPattern
     *            The appropriate date definedPattern.
     * @return The formatted date.
     * @deprecated Use {@link MESDateUtility#getLocalizedDateTime(Time, MESDateUtility.DatePatternHolder)} for
     *             formatting {@link Time} objects with a predefined pattern.
     */
    @Deprecated
    public static String formatTime(final Time time, final String definedPattern) {
        final MESDateUtility.DatePatternHolder pattern = new MESDateUtility.DatePatternHolder(definedPattern);
        return MESDateUtility.getLocalizedDateTime(time, pattern);
    }
    
    /**
     * Converts a number to a locale specific number representation.
     *
     * @param intNumber
     *            The number to be converted.
     * @return A string representation of the number in the current locale.
     * @throws MESRuntimeException When conversion fails.
     */
    public static String formatNumber(final int intNumber) {
        return I18nMessageUtility.formatNumber(Integer.valueOf(intNumber));
    }

    /**
     * Converts a number to a locale specific number representation.
     *
     * @param numberValue
     *            The number to be converted.
     * @return A string representation of the number in the current locale.
     * @throws MESRuntimeException When conversion fails.
     */
    public static String formatNumber(final Number numberValue) {
        // A new format is created on each call, using the current locale. The default allows at
        // most 3 fraction digits: 1.23456 gives "1.235" in en_US, and 1234567 gives "1.234.567" in
        // de_DE.
        final NumberFormat formatter = NumberFormat.getNumberInstance(I18nMessageUtility.getCurrentLocale());
        final NumberFormatter numberFormatter = new NumberFormatter(formatter);
        try {
            return numberFormatter.valueToString(numberValue);
        } catch (ParseException e) {
            final String msg = "Could not convert '" + numberValue + "' to string.";
            LOGGER.error(msg, e);
            throw new MESRuntimeException(msg, e);
        }
    }

    /**
     * Returns the value for a given Boolean in the user's locale. Each value must be part of the
     * message package <code>ui_Common</code> and have the following keys:
     * <ul>
     * <li><code>{@value I18nConstants#BOOLEAN_NULL}</code></li>
     * <li><code>{@value I18nConstants#BOOLEAN_TRUE}</code></li>
     * <li><code>{@value I18nConstants#BOOLEAN_FALSE}</code></li>
     * </ul>
     * 
     * @param theBooleanValue
     *            The boolean value (true, false or null) which should be translated.
     * @return The localized representation of theBooleanValue.
     */
    public static String getI18NValue(final Boolean theBooleanValue) {
        final String msgID = I18nConstants.getBooleanMessageID(theBooleanValue);
        // This overload creates a missing ui_Common key.
        return I18nMessageUtility.getLocalizedMessage("ui_Common", msgID);
    }

    /**
     * Returns the localized representation of a {@link MeasuredValue}.
     *
     * @param theMeasuredValue  The value which should be translated.
     * @return The localized representation of theMeasuredValue.
     */
    public static String getI18NValue(final MeasuredValue theMeasuredValue) { //NOSONAR
        // null yields an empty string rather than the not-applicable label.
        return theMeasuredValue != null ? theMeasuredValue.toString(getCurrentLocale()) : "";
    }

    /**
     * Returns the localized representation of a boolean, MeasuredValue or an ordinary object.
     *
     * @param theObject  The value which should be translated.
     * @return The localized representation of theObject.
     */
    public static String getI18NValue(final Object theObject) {
        final String result;
        // The casts are required. Without them the calls bind to this Object overload again and
        // recurse.
        if (theObject instanceof Boolean) {
            result = getI18NValue((Boolean) theObject);
        } else if (theObject instanceof MeasuredValue) {
            result = getI18NValue((MeasuredValue) theObject);
        } else {
            result = theObject != null ? theObject.toString() : "";
        }
        return result;
    }
    
    /**
     * Get I18N label value "Not Applicable" in user locale.
     *
     * @return the label value in user locale
     */
    public static String getNALabel() {
        return I18nMessageUtility.getLocalizedMessage("ui_Common", "notApplicable_Label");
    }

    /**
     * Get I18N label value of the "none" entry for choice lists in user locale.
     *
     * @return the label value in user locale
     */
    public static String getChoiceListNoneEntryLabel() {
        return I18nMessageUtility.getLocalizedMessage("ui_Common", "choiceListNoneEntry");
    }

    /**
     * If the input label is null then a localized notApplicable_Label is returned. Otherwise, the 
     * label itself is returned.
     *
     * @param label the label
     * @return the label or a localized notApplicable_Label if the input label is null
     */
    public static String toNotEmptyString(String label) {
        // The label lookup runs even when label is non-null, since arguments are evaluated first.
        return StringUtils.defaultString(label, getNALabel());
    }

    /**
     * Gets a simple textual representation with all Ids and values of a message pack.
     * 
     * @param msgPack The message-pack that currently should be dumped
     * @return All messages (Ids and values) of a localized message-pack.
     */
    public static String dumpMessagePack(final DsMessages msgPack) {
        final Locale curLocale = I18nMessageUtility.getCurrentLocale();
        final StringBuilder dumpBuilder = new StringBuilder(msgPack.getName());
        dumpBuilder.append(":").append(StringConstants.LINE_BREAK);
        for (final Object objId : msgPack.getMessageIDs()) {
            final String msgId = objId.toString();
            dumpBuilder.append("  ");
            dumpBuilder.append(msgId);
            dumpBuilder.append(" -> ");
            // A missing value for the current locale is printed as "null".
            dumpBuilder.append(msgPack._getMessage(msgId, curLocale));
            dumpBuilder.append(StringConstants.LINE_BREAK);
        }
        return dumpBuilder.toString();
    }

    /**
     * Creates a wrapper Resource Bundle for the given message pack using the given locale.
     * 
     * @param msgPack The message pack to wrap.
     * @param curLocale Locale to take values from.
     * @return a new wrapper resource bundle for the given DsMessages object, or <code>null</code> if msgPack is
     *         <code>null</code>.
     */
    public static ResourceBundle buildResourceBundle(final DsMessages msgPack, final Locale curLocale) {
        ResourceBundle result = null;
        // Here a null pack yields null, whereas the I18nResourceBundle constructor throws for it.
        if (null == msgPack) {
            return result;
        }
        result = new I18nResourceBundle(msgPack, curLocale);
        return result;
    }

    /**
     * Creates a wrapper Resource Bundle for the given message pack name. Uses
     * {@link #getMsgPack(String)} to retrieve message pack.
     * 
     * @param msgPackName Name of the message pack to find.
     * @return a new wrapper resource bundle for the given DsMessages object.
     */
    public static ResourceBundle buildResourceBundle(final String msgPackName) {
        // getMsgPack creates a missing pack, so this overload does not get null from it.
        return I18nMessageUtility.buildResourceBundle(getMsgPack(msgPackName), I18nMessageUtility.getCurrentLocale());
    }
    
    /**
     * Refreshes the given message pack.
     * 
     * @param msgPack the message pack to refresh. May not be <code>null</code>.
     */
    public static void refreshMsgPack(final DsMessages msgPack) {
        try {
            // A null pack throws NullPointerException. A failed refresh is only logged, and the
            // old content stays.
            msgPack.refresh();
        } catch (DatasweepException ex) { // NOSONAR no throw
            final String msg = String.format("Refreshing message pack '%s' failed", msgPack.getName());
            LOGGER.error(MESRuntimeException.buildMessage(msg, ex), ex);
        }
    }
    
    /**
     * @param message a string to be tested
     * @return true if the message is empty, blank or has '-' character
     */
    public static boolean isEmpty(final String message) {
        // Only an exact "-" counts: " " and "-" are empty, " - " is not.
        return StringUtils.isBlank(message) || "-".equals(message);
    }
}
