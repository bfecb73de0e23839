// Stand-in for com.datasweep.plantops.common.dataobjects.DFSMConfiguration (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DFSMConfiguration extends DKeyed {
    private DFSMConfigurationItem[] FSMConfigurationItems;

    public DFSMConfigurationItem[] getFSMConfigurationItems() {
        return FSMConfigurationItems;
    }
}
