package com.talvaria.mes.commons.base.ifc.i18n;

/**
 * This interface is implemented by classes (like DsMessages) which are able to
 * provide message strings based on GUIDs.
 * 
 * 
 */
public interface ILocalizedMessageProvider {
    /**
     * Returns a localized message. This method does not parse args, if any.
     * 
     * @param guid
     *            defines the message. Must not be <code>null</code> or empty.
     * @return a localized message.
     */
    public String getLocalizedMessage(String guid);
}
