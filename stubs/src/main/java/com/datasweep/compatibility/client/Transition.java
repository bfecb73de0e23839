// Stand-in for com.datasweep.compatibility.client.Transition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Transition extends Keyed {

    public String getLocalizedName() {
        return null;
    }

    public Keyed getParent() {
        return null;
    }
}
