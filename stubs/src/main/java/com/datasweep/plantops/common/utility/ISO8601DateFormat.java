// Stand-in for com.datasweep.plantops.common.utility.ISO8601DateFormat (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.utility;

import java.text.SimpleDateFormat;

public class ISO8601DateFormat extends SimpleDateFormat {

    private static final long serialVersionUID = 1L;

    public ISO8601DateFormat() {
        super("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    }
}
