// Stand-in for com.datasweep.compatibility.client.UserSequence (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class UserSequence extends Categorical {

    private int initialValue;

    public void setInitialValue(int initialValue) {
        this.initialValue = initialValue;
    }

    public Response save(AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public Response getNextNValues(int numberOfValues) {
        return new Response();
    }
}
