// Stand-in for com.talvaria.scales.ui.ScalesOfflineDialog (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales.ui;

import com.datasweep.compatibility.client.MeasuredValueFormat;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.scales.Range;

public class ScalesOfflineDialog {

    private IMeasuredValue result;

    public ScalesOfflineDialog(java.awt.Window owner, String title, Range[] ranges, String defaultUnitSymbol,
            MeasuredValueFormat format) {
    }

    public IMeasuredValue getResult() {
        return result;
    }
}
