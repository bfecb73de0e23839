// Stand-in for com.datasweep.compatibility.utility.ErrorHandling (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.utility;

public class ErrorHandling {
    public static com.datasweep.compatibility.client.DatasweepException createDatasweepException(com.datasweep.compatibility.client.Keyed source, String messageId, Object[] arguments) {
        return new com.datasweep.compatibility.client.DatasweepException(new com.datasweep.compatibility.client.Response());
    }
}
