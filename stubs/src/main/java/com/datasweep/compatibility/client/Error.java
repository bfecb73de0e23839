// Stand-in for com.datasweep.compatibility.client.Error (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Error {

    private Throwable throwable;

    private String messagePackName;

    private String messageId;

    private String[] arguments;

    public Error(Throwable throwable, Server server) {
        this.throwable = throwable;
    }

    public Error(Keyed object, Throwable throwable) {
        this.throwable = throwable;
        this.errorObject = object;
    }

    public Error(String messagePackName, String messageId, Object[] arguments, Server server) {
        this.messagePackName = messagePackName;
        this.messageId = messageId;
        this.arguments = toStrings(arguments);
    }

    public Error(String messageId, Object[] arguments, Server server) {
        this.messageId = messageId;
        this.arguments = toStrings(arguments);
    }

    public Error(Keyed object, String messageId, Object[] arguments) {
        this.messageId = messageId;
        this.errorObject = object;
        this.arguments = toStrings(arguments);
    }

    public String getMessagePackName() {
        return messagePackName;
    }

    public String getMessageId() {
        return messageId;
    }

    public String[] getArguments() {
        return arguments;
    }

    private static String[] toStrings(Object[] arguments) {
        if (arguments == null) {
            return null;
        }
        String[] strings = new String[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            strings[i] = arguments[i] == null ? null : arguments[i].toString();
        }
        return strings;
    }

    public String getLocalizedErrorMessage() {
        return throwable != null ? throwable.getLocalizedMessage() : messageId;
    }

    public String getFormatErrorMessage() {
        return getLocalizedErrorMessage();
    }

    public String getErrorMessage() {
        return throwable != null ? throwable.getMessage() : messageId;
    }

    private Object errorObject;

    public Object getErrorObject() {
        return errorObject;
    }
}
