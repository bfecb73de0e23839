// Stand-in for com.datasweep.compatibility.client.MeasuredValueFormat (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.Locale;

public class MeasuredValueFormat {

    public MeasuredValueFormat(Server server) {
    }

    public MeasuredValueFormat(Locale locale, Server server) {
    }

    /**
     * Both parse methods return null here; the platform format parses the text into a
     * MeasuredValue.
     */
    public MeasuredValue parse(String value, String uomSymbol) throws java.text.ParseException {
        return null;
    }

    public MeasuredValue parse(String value) throws java.text.ParseException {
        return null;
    }

    private boolean groupingUsed;

    public void setGroupingUsed(boolean groupingUsed) {
        this.groupingUsed = groupingUsed;
    }

    public String format(Object value) {
        return value != null ? value.toString() : null;
    }

    public MeasuredValue formatMeasuredValue(String value) throws java.text.ParseException {
        return null;
    }
}
