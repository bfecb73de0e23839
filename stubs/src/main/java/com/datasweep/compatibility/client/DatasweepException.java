// Stand-in for com.datasweep.compatibility.client.DatasweepException (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class DatasweepException extends Exception {

    private final Response response;

    public DatasweepException(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
