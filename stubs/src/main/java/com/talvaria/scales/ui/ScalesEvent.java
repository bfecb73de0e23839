// Stand-in for com.talvaria.scales.ui.ScalesEvent (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales.ui;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.scales.driver.ScalesDriverException;

public class ScalesEvent extends java.util.EventObject {

    private final IMeasuredValue value;
    private final String string;
    private final ScalesDriverException exception;

    public ScalesEvent(Object source, IMeasuredValue value, String string, ScalesDriverException exception) {
        super(source);
        this.value = value;
        this.string = string;
        this.exception = exception;
    }

    public IMeasuredValue getValue() {
        return value;
    }

    public String getString() {
        return string;
    }

    public ScalesDriverException getException() {
        return exception;
    }
}
