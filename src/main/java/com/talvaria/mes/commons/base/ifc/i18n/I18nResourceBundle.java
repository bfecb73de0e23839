package com.talvaria.mes.commons.base.ifc.i18n;

import com.datasweep.compatibility.client.DsMessages;

import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Vector;

/**
 * Wraps a {@link DsMessages} message pack as resource bundle.
 */
public class I18nResourceBundle extends ListResourceBundle {

    /** The message pack to wrap. */
    private final DsMessages messages;
    
    /** The locale to take the values from. */
    private final Locale curLocale;
    
    /** The contents of this resource bundle. */
    private List<String[]> contents = new Vector<String[]>();

    /**
     * Wraps the given message pack.
     * @param msgPack Portfolio message pack to wrap.
     * @param useLocale Use this locale; if <code>null</code> the default values are used.
     * @throws IllegalArgumentException If msgPack is <code>null</code>.
     */
    public I18nResourceBundle(final DsMessages msgPack, final Locale useLocale) {
        super();

        // Field initialisers, including contents, have already run by this point.
        if (null == msgPack) {
            throw new IllegalArgumentException("Argument 'msgPack' must not be null.");
        }
        this.messages = msgPack;
        // With a null locale, the locale-less values are copied instead.
        this.curLocale = useLocale;

        // addMessages is final, so subclasses cannot intercept this call made during construction.
        this.addMessages(messages, null);
    }

    /**
     * Add all Messages contained in a message pack.
     * @param messagePack Pack to copy messages from.
     * @param prefix Prefix to add in front of each key.
     */
    public final void addMessages(final DsMessages messagePack, final String prefix) {
        for (String messageId : (List<String>) (List) messagePack.getMessageIDs()) {
            final String value;
            if (null == curLocale) {
                value = messagePack.getValue(messageId);
            } else {
                value = messagePack.getValue(messageId, curLocale);
            }
            // Example: prefix "ui" and ID "ok_Button" give the key "ui.ok_Button".
            addMessage(prefix == null ? messageId : prefix + "." + messageId, value);
        }
    }

    /**
     * Adds a message to the resource bundle.
     * @param messageId Key.
     * @param messageValue Value.
     */
    public final void addMessage(final String messageId, final String messageValue) {
        final String defaultedValue;

        // ListResourceBundle rejects null values when it builds its lookup, so null is stored as
        // "".
        if (messageValue == null) {
            defaultedValue = "";
        } else {
            defaultedValue = messageValue;
        }

        final String[] entry = {messageId, defaultedValue};
        contents.add(entry);
    }

    /**
     * Gets the objects in the ListResourceBundle.
     * Required by ListResourceBundle 
     * @return the values in the bundle
     */
    public Object[][] getContents() {
        // ListResourceBundle calls this once, on the first lookup, and caches the result. Messages
        // added after that are not visible. For a duplicate key the later entry wins.
        final Object[][] result = new String[contents.size()][2];
        for (int i = 0; i < contents.size(); i++) {
            result[i] = contents.get(i);
        }

        return result;
    }

    /**
     * Gets name of this resource bundle (based name of underlying message pack).
     * @return The name of the underlying message pack.
     */
    public String toString() {
        final StringBuilder strb = new StringBuilder();
        strb.append("Bundle for '");
        strb.append(messages.getName());
        if (curLocale != null) {
            strb.append(" [");
            strb.append(curLocale);
            strb.append("]");
        }
        strb.append("'");

        return strb.toString();
    }
}
