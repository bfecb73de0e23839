// Stand-in for com.datasweep.compatibility.client.TransferSublotInfo (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class TransferSublotInfo {

    private final Sublot sublot;

    private final MeasuredValue quantity;

    public TransferSublotInfo(Sublot sublot, MeasuredValue quantity) {
        this.sublot = sublot;
        this.quantity = quantity;
    }
}
