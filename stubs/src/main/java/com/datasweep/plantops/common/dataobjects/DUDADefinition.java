// Stand-in for com.datasweep.plantops.common.dataobjects.DUDADefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DUDADefinition extends DKeyed {
    private DUDADefinitionItem[] items;

    public DUDADefinitionItem[] getItems() {
        return items;
    }

    public void setItems(DUDADefinitionItem[] items) {
        this.items = items;
    }
}
