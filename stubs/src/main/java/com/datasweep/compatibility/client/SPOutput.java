// Stand-in for com.datasweep.compatibility.client.SPOutput (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class SPOutput {

    public SPParameter[] getParameters() {
        return new SPParameter[0];
    }
}
