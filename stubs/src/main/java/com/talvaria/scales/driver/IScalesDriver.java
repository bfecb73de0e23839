// Stand-in for com.talvaria.scales.driver.IScalesDriver (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales.driver;

public interface IScalesDriver {

    ScalesDriverResult adjust() throws ScalesDriverException;

    ScalesDriverResult calibrate() throws ScalesDriverException;

    ScalesDriverResult dynamic(boolean onOff) throws ScalesDriverException;

    ScalesDriverResult id() throws ScalesDriverException;

    ScalesDriverResult keys(boolean onOff) throws ScalesDriverException;

    ScalesDriverResult load() throws ScalesDriverException;

    ScalesDriverResult nominal(String targetWeight, String plusErrorLimit, String minusErrorLimit)
            throws ScalesDriverException;

    ScalesDriverResult reset() throws ScalesDriverException;

    ScalesDriverResult tarePreset(String tareWeight) throws ScalesDriverException;

    ScalesDriverResult tareWeighed() throws ScalesDriverException;

    ScalesDriverResult unload() throws ScalesDriverException;

    ScalesDriverResult weigh(boolean dynamic) throws ScalesDriverException;

    ScalesDriverResult zero() throws ScalesDriverException;
}
