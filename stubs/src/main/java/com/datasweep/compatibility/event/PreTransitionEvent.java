// Stand-in for com.datasweep.compatibility.event.PreTransitionEvent (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.event;

public class PreTransitionEvent extends java.util.EventObject {

    public PreTransitionEvent(Object source) {
        super(source);
    }
}
