// Stand-in for com.datasweep.compatibility.client.ObjectStateFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ObjectStateFilter implements Filter {

    private final com.datasweep.compatibility.manager.ServerImpl server;

    public ObjectStateFilter(com.datasweep.compatibility.manager.ServerImpl server) {
        this.server = server;
    }

    public void forObjectTypeEqualTo(short objectType) {
    }

    public void forStateKeyEqualTo(Long stateKey) {
    }

    public void forStateEqualTo(String fsmRelationshipName, String stateName) {
    }

    public void forStateNotEqualTo(String fsmRelationshipName, String stateName) {
    }
}
