// Stand-in for com.talvaria.scales.driver.ScalesOfflineDriver (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales.driver;

import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.IOfflineScalesControl;

public class ScalesOfflineDriver implements IScalesDriver {

    public ScalesOfflineDriver(AbstractScalesDescriptor descriptor, IOfflineScalesControl offlineControl) {
    }

    public ScalesDriverResult adjust() throws ScalesDriverException {
        return new ScalesDriverResult("");
    }

    public ScalesDriverResult calibrate() throws ScalesDriverException {
        return new ScalesDriverResult("");
    }

    public ScalesDriverResult dynamic(boolean onOff) throws ScalesDriverException {
        return new ScalesDriverResult("");
    }

    public ScalesDriverResult id() throws ScalesDriverException {
        return new ScalesDriverResult("");
    }

    public ScalesDriverResult keys(boolean onOff) throws ScalesDriverException {
        return new ScalesDriverResult("");
    }

    public ScalesDriverResult load() throws ScalesDriverException {
        return new ScalesDriverResult("");
    }

    public ScalesDriverResult nominal(String targetWeight, String plusErrorLimit, String minusErrorLimit)
            throws ScalesDriverException {
        return new ScalesDriverResult("");
    }

    public ScalesDriverResult reset() throws ScalesDriverException {
        return new ScalesDriverResult("");
    }

    public ScalesDriverResult tarePreset(String tareWeight) throws ScalesDriverException {
        return new ScalesDriverResult("");
    }

    public ScalesDriverResult tareWeighed() throws ScalesDriverException {
        return new ScalesDriverResult("");
    }

    public ScalesDriverResult unload() throws ScalesDriverException {
        return new ScalesDriverResult("");
    }

    public ScalesDriverResult weigh(boolean dynamic) throws ScalesDriverException {
        return new ScalesDriverResult("");
    }

    public ScalesDriverResult zero() throws ScalesDriverException {
        return new ScalesDriverResult("");
    }
}
