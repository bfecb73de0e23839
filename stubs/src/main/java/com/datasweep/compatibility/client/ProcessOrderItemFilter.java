// Stand-in for com.datasweep.compatibility.client.ProcessOrderItemFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProcessOrderItemFilter implements Filter {

    public ProcessOrderItemFilter forUdaEqualTo(String udaName, Object value) {
        return this;
    }
}
