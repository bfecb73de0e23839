// Stand-in for com.datasweep.compatibility.client.MasterRecipeFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class MasterRecipeFilter implements Filter {

    public MasterRecipeFilter() {
    }

    public MasterRecipeFilter(Server server) {
    }

    /**
     * Here condition methods ignore their arguments; the platform filter instead adds each
     * condition to its query.
     */
    public MasterRecipeFilter forNameEqualTo(String name) {
        return this;
    }

    public MasterRecipeFilter forCurrentStateEqualTo(String stateName) {
        return this;
    }

    public MasterRecipeFilter forCurrentStateEqualTo(String fsmRelationshipName, String stateName) {
        return this;
    }

    public MasterRecipeFilter forCurrentStateIn(String[] stateNames) {
        return this;
    }

    public MasterRecipeFilter forUdaNotEqualTo(String udaName, Object value) {
        return this;
    }

    public MasterRecipeFilter forRevisionEqual(String revision) {
        return this;
    }

    public MasterRecipeFilter forUdaEqualTo(String udaName, Object value) {
        return this;
    }
}
