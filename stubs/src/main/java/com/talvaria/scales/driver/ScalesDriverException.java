// Stand-in for com.talvaria.scales.driver.ScalesDriverException (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales.driver;

public class ScalesDriverException extends Exception {

    private final int type;

    public ScalesDriverException(ScalesDriverResult result) {
        super(result.getMessage());
        this.type = result.getReturnCode();
    }

    public int getType() {
        return type;
    }
}
