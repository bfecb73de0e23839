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

    public void refresh() throws DatasweepException {
    }

    public FSMConfigurationItem addConfigurationItem() {
        return new FSMConfigurationItem();
    }

    public void removeConfigurationItem(FSMConfigurationItem item) {
    }

    public void Save(com.datasweep.compatibility.ui.Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    }
}
