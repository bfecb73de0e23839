// Stand-in for com.datasweep.compatibility.client.SublotRelation (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class SublotRelation extends Keyed {

    public Sublot getSourceSublot() {
        return null;
    }

    public Sublot getTargetSublot() {
        return null;
    }
}
