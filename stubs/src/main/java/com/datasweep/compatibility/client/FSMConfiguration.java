// Stand-in for com.datasweep.compatibility.client.FSMConfiguration (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.Vector;

public class FSMConfiguration extends Keyed {

    public Vector<FSMConfigurationItem> getConfigurationItems() {
        return new Vector<>();
    }

    public short getObjectType() {
        return 0;
    }
}
