// Stand-in for com.datasweep.compatibility.client.StateChangeResponse (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class StateChangeResponse {

    private final Response response;
    private final boolean changeRequestPassed;

    StateChangeResponse(Response response, boolean changeRequestPassed) {
        this.response = response;
        this.changeRequestPassed = changeRequestPassed;
    }

    public Response getResponse() {
        return response;
    }

    public boolean isChangeRequestPassed() {
        return changeRequestPassed;
    }

    public java.util.List getVersioningViolation() {
        return new java.util.ArrayList();
    }
}
