// Stand-in for com.datasweep.compatibility.client.VersioningStateChangeRequest (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import com.datasweep.compatibility.ui.Time;
import java.util.Vector;

/**
 * Setters store their argument and getters return it unchanged; the versioned-object vector is
 * created once and handed out as the same instance; getAssociatedObject always gives null.
 */
public class VersioningStateChangeRequest {

    private String transitionName;
    private Time effectivityStart;
    private Time effectivityEnd;
    private String extendedRevision;
    private final Vector<VersionedObject> sameNamedVersionObject = new Vector<>();

    public Keyed getAssociatedObject() {
        return null;
    }

    public String getTransitionName() {
        return transitionName;
    }

    public void setTransitionName(String transitionName) {
        this.transitionName = transitionName;
    }

    public Time getEffectivityStart() {
        return effectivityStart;
    }

    public void setEffectivityStart(Time effectivityStart) {
        this.effectivityStart = effectivityStart;
    }

    public Time getEffectivityEnd() {
        return effectivityEnd;
    }

    public void setEffectivityEnd(Time effectivityEnd) {
        this.effectivityEnd = effectivityEnd;
    }

    public void setExtendedRevision(String extendedRevision) {
        this.extendedRevision = extendedRevision;
    }

    public Vector<VersionedObject> getSameNamedVersionObject() {
        return sameNamedVersionObject;
    }
}
