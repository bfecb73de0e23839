// Stand-in for com.datasweep.plantops.common.utility.GUID (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.utility;

import java.util.UUID;

public class GUID {

    private final String value = UUID.randomUUID().toString();

    @Override
    public String toString() {
        return value;
    }
}
