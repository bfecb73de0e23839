// Stand-in for com.datasweep.compatibility.client.VersionHierarchyRoot (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import com.datasweep.compatibility.ui.Time;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class VersionHierarchyRoot {

    private final Map<String, VersionedObject> m_treeInfo = new HashMap<>();

    public ProposalResult proposeTransition(Object anchor, Time effectivityStart, Time effectivityEnd, String transitionName) throws DatasweepException {
        return new ProposalResult();
    }

    /**
     * This stub always reports success with an empty response and applies nothing; the real method
     * applies the requested changes and can report failure.
     */
    public StateChangeResponse applyChanges(Vector changeRequests, Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        return new StateChangeResponse(new Response(), true);
    }

    public Vector<VersioningStateChangeRequest> fillOutSameNameObjects(Vector<VersioningStateChangeRequest> changeRequests, boolean flag) {
        return new Vector<>();
    }

    public VersionedObject getVersionedObject(ViolationDetail detail) {
        return null;
    }
}
