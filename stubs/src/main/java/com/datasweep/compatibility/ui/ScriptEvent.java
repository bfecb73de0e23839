// Stand-in for com.datasweep.compatibility.ui.ScriptEvent (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class ScriptEvent extends java.util.EventObject {
    public ScriptEvent(Object source) {
        super(source);
    }
}
