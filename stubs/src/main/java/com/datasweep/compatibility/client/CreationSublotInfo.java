// Stand-in for com.datasweep.compatibility.client.CreationSublotInfo (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class CreationSublotInfo {

    private final String name;

    private final MeasuredValue quantity;

    private boolean existingSublot;

    public CreationSublotInfo(String name, MeasuredValue quantity) {
        this.name = name;
        this.quantity = quantity;
    }

    public void setExistingSublot(boolean existingSublot) {
        this.existingSublot = existingSublot;
    }
}
