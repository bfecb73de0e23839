// Stand-in for com.datasweep.compatibility.client.ProcessBomFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProcessBomFilter implements Filter {

    public ProcessBomFilter() {
    }

    public ProcessBomFilter forBomNameEqualTo(String bomName) {
        return this;
    }

    public ProcessBomFilter forPartEqualTo(Part part) {
        return this;
    }
}
