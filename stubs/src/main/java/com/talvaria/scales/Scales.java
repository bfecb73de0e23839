// Stand-in for com.talvaria.scales.Scales (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales;

public class Scales {
}
