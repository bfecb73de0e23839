// Stand-in for com.datasweep.compatibility.client.MeasuredValueFormat (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.Locale;

public class MeasuredValueFormat {

    public MeasuredValueFormat(Server server) {
    }

    public MeasuredValueFormat(Locale locale, Server server) {
    }

    public MeasuredValue parse(String value, String uomSymbol) throws java.text.ParseException {
        return null;
    }

    public MeasuredValue parse(String value) throws java.text.ParseException {
        return null;
    }
}
