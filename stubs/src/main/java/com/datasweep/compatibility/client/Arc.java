// Stand-in for com.datasweep.compatibility.client.Arc (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Arc extends Dependent {

    private final Dependent from;

    private final Dependent to;

    Arc(Dependent from, Dependent to) {
        this.from = from;
        this.to = to;
    }

    public Dependent getFrom() {
        return from;
    }

    public Dependent getTo() {
        return to;
    }

    /**
     * Always returns false in this stub, whatever the arc joins; the platform reports whether the
     * arc lies on the route's main path.
     */
    public boolean isMainPath() {
        return false;
    }
}
