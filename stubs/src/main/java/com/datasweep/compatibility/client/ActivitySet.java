// Stand-in for com.datasweep.compatibility.client.ActivitySet (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ActivitySet extends Categorical {

    public java.util.Vector<ActivitySetElement> getElements() {
        return new java.util.Vector<>();
    }

    public java.util.Vector<ActivitySetLink> getLinks() {
        return new java.util.Vector<>();
    }
}
