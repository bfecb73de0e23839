// Stand-in for com.talvaria.activityset.RuntimeStepEvent (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public class RuntimeStepEvent extends java.util.EventObject {
    public RuntimeStepEvent(Object source) {
        super(source);
    }
}
