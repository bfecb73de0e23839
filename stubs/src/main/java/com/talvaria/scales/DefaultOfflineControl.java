// Stand-in for com.talvaria.scales.DefaultOfflineControl (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales;

public class DefaultOfflineControl implements IOfflineScalesControl {

    public DefaultOfflineControl(com.datasweep.compatibility.ui.Form form, AbstractScalesDescriptor descriptor) {
    }
}
