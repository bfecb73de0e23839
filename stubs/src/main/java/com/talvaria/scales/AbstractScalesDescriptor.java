// Stand-in for com.talvaria.scales.AbstractScalesDescriptor (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales;

public abstract class AbstractScalesDescriptor {

    private com.datasweep.compatibility.client.DsMessages dsMessages;

    public com.datasweep.compatibility.client.DsMessages getDsMessages() {
        return dsMessages;
    }

    private com.datasweep.compatibility.client.MeasuredValueFormat mvFormatter;

    public com.datasweep.compatibility.client.MeasuredValueFormat getMvFormatter() {
        return mvFormatter;
    }

    public Range[] getRanges() {
        return new Range[0];
    }

    public String getIdentifier() {
        return null;
    }
}
