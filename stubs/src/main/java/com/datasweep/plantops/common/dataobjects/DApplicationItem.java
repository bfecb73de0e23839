// Stand-in for com.datasweep.plantops.common.dataobjects.DApplicationItem (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DApplicationItem extends DKeyed {
    private DApplicationItem[] DApplicationItems;
    private DConfigurationProperty[] DConfigurationProperties;

    public DApplicationItem[] getDApplicationItems() {
        return DApplicationItems;
    }

    public void setDApplicationItems(DApplicationItem[] DApplicationItems) {
        this.DApplicationItems = DApplicationItems;
    }

    public DConfigurationProperty[] getDConfigurationProperties() {
        return DConfigurationProperties;
    }

    public void setDConfigurationProperties(DConfigurationProperty[] DConfigurationProperties) {
        this.DConfigurationProperties = DConfigurationProperties;
    }
}
