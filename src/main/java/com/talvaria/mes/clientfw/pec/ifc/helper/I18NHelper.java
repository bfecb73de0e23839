package com.talvaria.mes.clientfw.pec.ifc.helper;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.MessageIdHolder;
import com.datasweep.compatibility.ui.MessagesHolder;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;

import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helper that resolves localized texts from message packs and caches them for the whole
 * process. Bracketed parts of activity set texts, such as "[name]" or "[var.attr]", are evaluated
 * against the activity set.
 */
public class I18NHelper {

    private static final Log LOGGER = LogFactory.getLog(I18NHelper.class);
    
    // base name for message packs grouping by activityset
    private static final String MESSAGE_PACK_NAME_PREFIX = "pec_ActivitySet_";
    
    // id suffix for activity set elements containing its name
    private static final String MESSAGE_ID_SUFFIX = "_Name";
    
    public static final String LABEL_SUFFIX = "_Label";
    public static final String HINT_SUFFIX = "_Hint";
    
    public static final String MESSAGE_PACK_STARTABLE_ACTIVITYSET_GROUPS = "StartableItemGroups";
    
    /**
     * Keyed by the fallback value of pack and id. Values are never null, since a Hashtable rejects
     * null values with a NullPointerException.
     */
    private static Map<String, String> i18nMessageCache = new Hashtable<String, String>();
    
    private static final String ERROR_WHILE_GETTING_LOCALIZED_MESSAGE = "error while getting localized message";
    
    
    private I18NHelper() {
    }

    /**
     * Get message from cache. If not in cache fetch from TransLAC and put into cache.
     * @param messagePack
     * @param messageId
     * @param createIfNotExists  if true generate place holder if message not found in TransLAC
     * @return message
     */
    private static String getCachedMessage(final String messagePack, final String messageId, boolean createIfNotExists) {
        return getCachedMessage(messagePack, messageId, null, createIfNotExists);
    }
    
    /**
     * The cache holds the raw text. Arguments are applied after every lookup, so one cached text
     * can serve calls with different arguments. Only the first lookup's createIfNotExists decides
     * what gets cached; later calls with another flag get that same text.
     */
    private static String getCachedMessage(final String messagePack, final String messageId, Object[] args, boolean createIfNotExists) {
        // special mode: during DSX assemble messages are not translated, the messageId is returned instead
        if (PCContext.isPerformingDSXAssemble()) return messageId;
        
        // During DSX assemble the messageId is returned before the cache is touched, so nothing is
        // cached in that mode.
        String retValue = StringUtils.EMPTY;
        
        // arguments may be changed later on and should not influence the cached message without arguments
        String messageKey = I18nMessageUtility.getFallBackValue(messagePack, messageId);
        if (i18nMessageCache.containsKey(messageKey)) {
            retValue = i18nMessageCache.get(messageKey);
        } else {
            // Arguments are passed as null here so the cached text stays free of them.
            retValue = I18nMessageUtility.getLocalizedMessage(messagePack, messageId, null, createIfNotExists);
            
            // do not put null value into cache (output of getLocalizedMessage)
            if (retValue == null) {
                retValue = StringUtils.EMPTY;
            }
            // Missing messages are cached as empty text and are not fetched again until clearCache
            // runs.
            i18nMessageCache.put(messageKey, retValue);
        }
        
        // interpolate arguments
        retValue = I18nMessageUtility.replacePlaceholders(retValue, args);
        return retValue;
    }

    
    /**
     * Get localized element name of activity set. DatasweepExceptions are logged.
     * @param rActivitySet
     * @return I18N translated name of activity set element or generated place holder
     */
    public static String getI18nRuntimeActivitySetText(RuntimeActivitySet rActivitySet) {
        return getI18nRuntimeActivitySetText(rActivitySet, (ActivitySetStep)null);
    }
    /**
     * Get localized element name of activity set. DatasweepExceptions are logged.
     * @param rActivitySet
     * @param step
     * @return I18N translated name of activity set element or generated place holder
     */
    public static String getI18nRuntimeActivitySetText(RuntimeActivitySet rActivitySet, ActivitySetStep step) {
        String i18nText = null;
        
        if (rActivitySet == null && step == null) {
            return i18nText;
        }

        // find activitySetName
        String activityName = null;
        String elementPath = null;
        if (rActivitySet != null) {
            elementPath = StringUtils.EMPTY;
            // Concatenating with the empty string turns a null name into the text "null".
            activityName = elementPath + rActivitySet.getName();
        }
        
        // take element text for step
        if (step != null) {
            elementPath = step.getName();
            // override activitySetName
            if (step.getActivitySet() != null) {
                activityName = step.getActivitySet().getName();
            }
        }

        // get activity set element text
        String messagePackName = MESSAGE_PACK_NAME_PREFIX + activityName;
        String messageId = elementPath + MESSAGE_ID_SUFFIX;
        try {
            // Only this lookup is guarded. If it throws, i18nText stays null and null is returned.
            // Exceptions from replaceArguments below reach the caller.
            i18nText = getCachedMessage(messagePackName, messageId, true);
        } catch (Exception e) {
            LOGGER.error(ERROR_WHILE_GETTING_LOCALIZED_MESSAGE, e);
        }
        
        // interpolate rules
        return replaceArguments(rActivitySet, i18nText);
    }
    
    /**
     * 
     * @param runtimeActivitySet context for message
     * @param messageID ID
     * @return translated text
     */
    public static String getI18nRuntimeActivitySetMessage(
            RuntimeActivitySet runtimeActivitySet, String messageID) {
        // A null context or id yields null. With createIfNotExists false, no placeholder is
        // generated, and a missing message comes back as empty text.
        String retValue = null;
        if (runtimeActivitySet == null || messageID == null) {
            return retValue;
        }

        Object master = null;
        Object task = null;
        
        // get cached message from TransLAC
        String runtimeActivityName = StringUtils.EMPTY + runtimeActivitySet.getName();
        
        String messagePackName = MESSAGE_PACK_NAME_PREFIX + runtimeActivityName;
        try {
            retValue = getCachedMessage(messagePackName, messageID, false);
        } catch (Exception e) {
            LOGGER.error(ERROR_WHILE_GETTING_LOCALIZED_MESSAGE, e);
        }
        
        return replaceArguments(runtimeActivitySet, retValue);
    }

    /**
     * Finds the first '[' at or after nextBeginIndex and the first ']' in the whole string,
     * skipping those preceded by a backslash. A match needs the ']' after the '['. Example:
     * "a[x]b" gives begin 1, end 3, match "x".
     */
    private static PlaceHolder findPlaceholder(String retValue, int nextBeginIndex) {
        int beginIndex;
        int endIndex;
        
        beginIndex = retValue.indexOf('[');
        while (beginIndex > 0 && (beginIndex < nextBeginIndex || retValue.charAt(beginIndex - 1) == '\\')) {
            beginIndex = retValue.indexOf('[', beginIndex + 1);
        }
        endIndex = retValue.indexOf(']');
        while (endIndex > 0 && retValue.charAt(endIndex - 1) == '\\') {
            endIndex = retValue.indexOf(']', endIndex + 1);
        }
        boolean found = beginIndex >= nextBeginIndex && 
                        (beginIndex == 0 || retValue.charAt(beginIndex - 1) != '\\') &&
                        endIndex > beginIndex &&
                        retValue.charAt(endIndex - 1) != '\\';
        if (!found) {
            return null;
        }
        
        String matchValue = retValue.substring(beginIndex + 1, endIndex);
        return new PlaceHolder(matchValue, beginIndex, endIndex);
    }
    
    /**
     * Turns "\[" into "[" and "\]" into "]". The patterns are regexes, so the backslash and
     * bracket are escaped twice.
     */
    private static String replaceEscapeChars(String strValue) {
        strValue = strValue.replaceAll("\\\\\\[", "[");
        strValue = strValue.replaceAll("\\\\\\]", "]");
        return strValue;
    }
    
    /**
     * match excludes the brackets. beginPos is the index of '[' and endPos the index of ']', both
     * inclusive.
     */
    private static class PlaceHolder {
        private String match = null;
        private int beginPos = 0;
        private int endPos = 0;
        public PlaceHolder(String value, int from, int to) {
            match = value;
            beginPos = from;
            endPos = to;
        }
        public String getMatch() {
            return match;
        }
        public int getBeginPos() {
            return beginPos;
        }
        public int getEndPos() {
            return endPos;
        }
    }
    
    /**
     * Null text is returned unchanged. A placeholder without '.' needs an activity set, otherwise
     * MESRuntimeException is thrown.
     */
    private static String replaceArguments(final RuntimeActivitySet rActivitySet, String text) {
        if (text == null) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        int nextBeginIndex = 0;
        PlaceHolder placeHolder = null;
        while ((placeHolder = findPlaceholder(builder.toString(), nextBeginIndex)) != null) {
            String matchValue = placeHolder.getMatch();
            Object byValue;
            if (matchValue.contains(".")) {
                // If matchValue contains a '.' then we get the part left of the '.'
                // and get the variable of that name from the active context (i.e. the runtimeActivitySet)
                String varName = matchValue.substring(0, matchValue.indexOf("."));
                // With no activity set, or no such variable, the whole placeholder is run as pnuts
                // code instead.
                Object varObj = rActivitySet != null ? rActivitySet.getValue(varName) : null;
                if (varObj != null) {
                    String varAttribute = matchValue.substring(matchValue.indexOf(".") + 1);
                    // Escapes are removed from the attribute before evaluation. The pnuts branch
                    // below receives matchValue with its escapes still in place.
                    varAttribute = replaceEscapeChars(varAttribute);
                    byValue = resolveVariable(varObj, varAttribute);
                } else {
                    // No such variable: the matchValue is run as pnuts code directly,
                    // e.g. java.lang.Integer.parseInt(\"3\")
                    byValue = execPnutsCode(rActivitySet, matchValue);
                }
            } else {
                if (rActivitySet == null) {
                    throw new MESRuntimeException("Cannot access variable " + matchValue + " without ActivitySet context");
                }
                byValue = rActivitySet.getValue(matchValue);
            }
            // Scanning resumes after the inserted value, so brackets inside substituted values are
            // not evaluated again.
            nextBeginIndex = replaceOneArgument(placeHolder, byValue, builder);
        }
        // Escapes are removed only after all substitutions, so escaped brackets are never taken
        // for placeholders.
        return replaceEscapeChars(builder.toString());
    }
    
    /**
     * Replaces the whole range from '[' to ']', brackets included; a null value becomes empty
     * text. Example: "a[x]b" with x = 42 gives "a42b" and returns 3, the index after "42".
     */
    private static int replaceOneArgument(PlaceHolder placeHolder, Object byValue, StringBuilder builder) {
        int beginIndex = placeHolder.getBeginPos();
        int endIndex = placeHolder.getEndPos();

        // retrieve Argument value object and convert to string
        String argumentValue = (byValue == null) ? StringUtils.EMPTY : byValue.toString();
        int newBeginIndex = beginIndex + argumentValue.length();

        // substitute match string by argument value
        String orgString = builder.toString();
        builder.setLength(0);
        builder.append(orgString.substring(0, beginIndex)); // replace range: [beginIndex, endIndex]
        builder.append(argumentValue);
        builder.append(orgString.substring(endIndex + 1));
        return newBeginIndex;
    }

    // PnutsCode ausführen
    private static Object execPnutsCode(Object affectedObj, String varName) {
        // varName carries the code to run; affectedObj is handed over as the object the code runs
        // against.
        return MesPNutsUtility.execPnutsCode(varName, affectedObj, null, MesPNutsUtility.getStandardPnutsContext());
    }

    // Ein Member der affectedObj ausfindig machen und zurückgeben (entweder als Field oder als Methode)
    private static Object resolveVariable(Object affectedObj, String varName) {
        Object value = null;
        // A blank attribute or null object yields null without running any code.
        if (!StringUtils.isBlank(varName) && affectedObj != null) {
            value = execPnutsCode(affectedObj, varName);
        }
        return value;
    }

    /**
     * Get localized Text of ActivitySet. DatasweepExceptions are logged.
     * Use TransLAC, if not available: fallback is activitySetName
     * @param activitySetName
     * @return localized text of ActivitySet, even if exception occurs,
     *         if no localization is present then default to the given Argument
     */
    public static String getI18nActivitySetText(String activitySetName) {
        // Pack and id match getI18nRuntimeActivitySetText called with only an activity set, so
        // both share one cache entry.
        String i18nText = null;
        
        if (activitySetName == null) {
            return i18nText;
        }

        // get activity set element text
        String messagePackName = MESSAGE_PACK_NAME_PREFIX + activitySetName;
        // also use activitySetName as fall back
        String messageId = MESSAGE_ID_SUFFIX;
        try {
            i18nText = getCachedMessage(messagePackName, messageId, true);
        } catch (Exception e) {
            LOGGER.error(ERROR_WHILE_GETTING_LOCALIZED_MESSAGE, e);
        }

        // Empty covers both a failed lookup (null) and a message cached as empty. A generated
        // placeholder is not empty and is returned as is.
        if (StringUtils.isEmpty(i18nText)) {
            LOGGER.error("No localized name for " + activitySetName + " available, using raw name ...");
            i18nText = activitySetName;
        }
        return i18nText;
    }

    /**
     * Get localized text of ActivitySetGroup.
     * (fall back is activitySetGroupName)
     * @param activitySetGroupName
     * @return localized text of ActivitySetGroup, even if exception
     *          occurs or no localization is present
     */
    public static String getI18nActivitySetGroupText(String activitySetGroupName) {
        String i18nText;
        
        if (activitySetGroupName == null) {
            return null;
        }
        
        // get activity set group element text
        String messageId = activitySetGroupName + MESSAGE_ID_SUFFIX;
        try {
            i18nText = getCachedMessage(MESSAGE_PACK_STARTABLE_ACTIVITYSET_GROUPS, messageId, true);
        } catch (Exception e) {
            LOGGER.error(ERROR_WHILE_GETTING_LOCALIZED_MESSAGE, e);
            // i18nText has no initial value, so this branch must assign it before the check below
            // reads it.
            i18nText = null; 
        }
        
        if (StringUtils.isEmpty(i18nText)) {
            LOGGER.error("No localized name for " + activitySetGroupName + " available, using raw name ...");
            i18nText = activitySetGroupName;
        }
        
        return i18nText;
    }

    /**
     * Get localized element name for activity set step. DatasweepExceptions are logged.
     * @param step
     * @return I18N translated name of activity set step element or generated place holder
     */
    public static String getI18nActivitySetStepText(ActivitySetStep step) {
        return getI18nRuntimeActivitySetText(null, step);
    }

    /**
     * Get localized element name for runtime activity set step. DatasweepExceptions are logged.
     * @param rStep
     * @return I18N translated name of activity set step element or generated place holder
     */
    public static String getI18nRuntimeActivitySetStepText(RuntimeActivitySetStep rStep) {
        // rStep must not be null. The step's own activity set names the pack, while the runtime
        // set still supplies the variables for placeholders.
        return getI18nRuntimeActivitySetText(rStep.getRuntimeActivitySet(), rStep.getActivitySetStep());
    }

    /**
     * Assign default localized message to passed control. Updates property <code>textId</code> containing default message id <code>controlName + suffix</code>.
     * 
     * @param control
     *            control to set messageIdHolder at
     * @param suffix
     *            suffix to control name containing canonical message id
     */
    public static void assignDefaultMessage(CControl control, String suffix) {
        assignDefaultMessage(control, null, suffix);
    }

    /**
     * Assign default localized message to passed control using given message base name instead of Control name. Updates property <code>textId</code> containing default message id.
     * 
     * @param messageBaseName to derive default message ID from (may be null)
     * @param control to set messageIdHolder at
     * @param suffix  suffix to control name containing canonical message id
     */
    public static void assignDefaultMessage(CControl control, String messageBaseName, String suffix) {
        
        // only do something if no message is set at control
        if ((control.getTextId() == null || StringUtils.isEmpty(control.getTextId().getMessageId())) && (control.getMessages() == null || StringUtils.isEmpty(control.getMessages().getMessagesName()))) {
            // Example: control "okButton", suffix "_Label" and no base name give "okButton_Label".
            // An empty base name counts as none.
            String messageId = StringUtils.isEmpty(messageBaseName) ? control.getName() + suffix : messageBaseName + suffix;
            
            MessageIdHolder messageIdHolder = new MessageIdHolder(messageId, control);
            messageIdHolder.setMessageId(messageId);
            
            String messagesName = "pec_UIMessage";
            MessagesHolder messagesHolder = new MessagesHolder(control);
            messagesHolder.setMessagesName(messagesName);
            messagesHolder.addMessageId(messageIdHolder);
            
            // suffix must not be null, since equals is called on it below. Suffixes other than
            // label and hint only get this messages holder.
            control.setMessages(messagesHolder);
            
            // set message at controller in addition, since some controls depend on this property
            if (suffix.equals(LABEL_SUFFIX)) {
                control.setTextId(messageIdHolder);
            } else if (suffix.equals(HINT_SUFFIX)) {
                control.setToolTipId(messageIdHolder);
            }
        }
    }

    /**
     * @param messageId id of message
     * @return message from default message pack "pec_UIMessage" (-> Message_MessageId)
     */
    public static String getUIMessage(String messageId) {
        // Goes through the args variant, so exceptions are logged and the message id is returned
        // instead.
        return getUIMessage(messageId, (Object[])null);
    }

    /**
     * @param messageId id of message
     * @param createIfNotExists if true generate placeholder
     * @return message from default message pack "pec_UIMessage" (-> Message_MessageId)
     */
    public static String getUIMessage(String messageId, boolean createIfNotExists) {
        // Unlike the args variant, exceptions are not caught here and propagate to the caller.
        return getCachedMessage("pec_UIMessage", messageId, createIfNotExists);
    }
    
    /**
     * @param messageId id of message
     * @param createIfNotExists if true generate placeholder
     * @return message interpolated by PnutsCode from default message pack "pec_UIMessage" (-> Message_MessageId)
     */
    public static String getUIMessageAndEvalPNuts(String messageId, boolean createIfNotExists) {
        // No activity set is passed, so only dotted placeholders work (run as pnuts); a dotless
        // one throws MESRuntimeException.
        return replaceArguments(null, getUIMessage(messageId, createIfNotExists));
    }

    /**
     * @param messageId id of message
     * @param args arguments to interpolate placeholders ({0}, {1}, ...)
     * @return message from default message pack "pec_UIMessage" (-> Message_MessageId) with interpolated placeholders
     */
    public static String getUIMessage(String messageId, Object[] args) {
        // Stays the message id if the lookup throws.
        String retValue = messageId;
        
        try {
            retValue = getCachedMessage("pec_UIMessage", messageId, args, true);
        } catch (Exception e) {
            LOGGER.error(ERROR_WHILE_GETTING_LOCALIZED_MESSAGE, e);
        }
        return retValue;
    }

    /**
     * @param messageId id of message
     * @param args arguments to interpolate placeholders ({0}, {1}, ...)
     * @return message from message pack "pec_ExceptionMessage" (-> Message_MessageId) with interpolated placeholders
     *         examples: (message1:"Hallo Welt!", message1:"Hallo {0}!", (message1, 'welt')->"Hallo Welt!") 
     */
    public static String getUIExceptionMessage(String messageId, Object... args) {
        // Stays the message id if the lookup throws.
        String retValue = messageId;
        
        try {
            retValue = getCachedMessage("pec_ExceptionMessage", messageId, args, true);
        } catch (Exception e) {
            LOGGER.error(ERROR_WHILE_GETTING_LOCALIZED_MESSAGE, e);
        }
        return retValue;
    }
    
    /**
     * Remove all localized messages from cache
     */
    public static void clearCache() {
        // Also makes messages that were cached as empty be fetched again.
        i18nMessageCache.clear();
    }
    
    public static String getNALabel() {
        return I18NHelper.getUIMessage("notApplicable_Message");
    }
}
