// Stand-in for com.datasweep.compatibility.event.PostTransitionEvent (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.event;

public class PostTransitionEvent extends java.util.EventObject {

    public PostTransitionEvent(Object source) {
        super(source);
    }
}
