// Stand-in for com.talvaria.scales.driver.ScalesDriverException (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales.driver;

public class ScalesDriverException extends Exception {

    public ScalesDriverException(ScalesDriverResult result) {
        super(result.getMessage());
    }
}
