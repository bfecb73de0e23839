// Stand-in for com.talvaria.scales.driver.ScalesDriverResult (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales.driver;

import com.datasweep.compatibility.client.MeasuredValueFormat;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;

public class ScalesDriverResult {

    private final int returnCode;
    private final String message;
    private final String result;

    public ScalesDriverResult(String result) {
        this(0, null, result, -1);
    }

    public ScalesDriverResult(IMeasuredValue value, MeasuredValueFormat mvFormatter) {
        this(0, null, mvFormatter != null ? mvFormatter.format(value) : String.valueOf(value), -1);
    }

    public ScalesDriverResult(int returnCode, String message, String result, int type) {
        this.returnCode = returnCode;
        this.message = message;
        this.result = result;
    }

    public boolean isOk() {
        return returnCode == 0;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
