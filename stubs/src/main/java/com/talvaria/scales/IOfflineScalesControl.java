// Stand-in for com.talvaria.scales.IOfflineScalesControl (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales;

public interface IOfflineScalesControl {
}
