// Stand-in for com.datasweep.compatibility.client.ProducedSublotInfo (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProducedSublotInfo extends Dependent {

    public Batch getBatch() {
        return null;
    }

    public java.util.Vector<Sublot> getSublots() {
        return new java.util.Vector<>();
    }
}
