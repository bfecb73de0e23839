// Stand-in for com.talvaria.eventmanager.sheet.EventSheet (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.eventmanager.sheet;

public class EventSheet {

    public static EventSheet fromByteArray(byte[] data) {
        return null;
    }

    public byte[] toByteArray() {
        return new byte[0];
    }
}
