// Stand-in for com.talvaria.activityset.TransitionEvent (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public class TransitionEvent extends java.util.EventObject {
    public TransitionEvent(Object source) {
        super(source);
    }

    private com.datasweep.compatibility.client.ActivitySetTransition transition;

    public TransitionEvent(Object source, com.datasweep.compatibility.client.ActivitySetTransition transition) {
        super(source);
        this.transition = transition;
    }

    public com.datasweep.compatibility.client.ActivitySetTransition getTransition() {
        return transition;
    }
}
