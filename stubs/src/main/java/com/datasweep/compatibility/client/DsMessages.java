// Stand-in for com.datasweep.compatibility.client.DsMessages (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class DsMessages extends Categorical {

    private final java.util.Vector<String> messageIDs = new java.util.Vector<>();

    public java.util.Vector<String> getMessageIDs() {
        return messageIDs;
    }

    public void addMessageID(String messageID) {
        messageIDs.add(messageID);
    }

    public void removeMessageID(String messageID) {
        messageIDs.remove(messageID);
        for (java.util.Map<String, String> localeMessages : messages.values()) {
            localeMessages.remove(messageID);
        }
    }

    public String getValue(String messageId) {
        return null;
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }

    private final java.util.Map<java.util.Locale, java.util.Map<String, String>> messages = new java.util.HashMap<>();

    public void setMessage(String messageId, java.util.Locale locale, String message) {
        messages.computeIfAbsent(locale, l -> new java.util.HashMap<>()).put(messageId, message);
    }

    public String _getMessage(String messageId, java.util.Locale locale) {
        java.util.Map<String, String> localeMessages = messages.get(locale);
        return localeMessages == null ? null : localeMessages.get(messageId);
    }

    public String getValue(String messageId, java.util.Locale locale) {
        return _getMessage(messageId, locale);
    }

    private final java.util.Vector<java.util.Locale> locales = new java.util.Vector<>();

    public java.util.Vector<java.util.Locale> getLocales() {
        return locales;
    }

    public void addLocale(java.util.Locale locale) {
        locales.add(locale);
    }
}
