// Stand-in for com.datasweep.compatibility.client.ProposalResult (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.Vector;

public class ProposalResult {

    private final Vector<VersioningStateChangeRequest> versioningStateChangeRequest = new Vector<>();

    private final Vector<VersioningViolation> versioningViolations = new Vector<>();

    public Vector<VersioningStateChangeRequest> getVersioningStateChangeRequest() {
        return versioningStateChangeRequest;
    }

    public Vector<VersioningViolation> getVersioningViolations() {
        return versioningViolations;
    }
}
