// Stand-in for com.datasweep.compatibility.ui.ScriptEvent (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class ScriptEvent extends com.talvaria.activity.CComponentEvent {
    private ScriptArgument[] args;

    public ScriptEvent(Object source) {
        super(source, null);
    }

    public ScriptEvent(Object source, String event, ScriptArgument[] args) {
        super(source, event);
        this.args = args;
    }

    public ScriptArgument[] getArgs() {
        return args;
    }
}
