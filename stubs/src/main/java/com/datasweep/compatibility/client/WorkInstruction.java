// Stand-in for com.datasweep.compatibility.client.WorkInstruction (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class WorkInstruction extends Keyed {
    public String retrieveFile() {
        return null;
    }
}
