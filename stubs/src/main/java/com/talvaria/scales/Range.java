// Stand-in for com.talvaria.scales.Range (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales;

public class Range {

    private com.datasweep.plantops.common.measuredvalue.IMeasuredValue upper;

    public com.datasweep.plantops.common.measuredvalue.IMeasuredValue getUpper() {
        return upper;
    }
}
