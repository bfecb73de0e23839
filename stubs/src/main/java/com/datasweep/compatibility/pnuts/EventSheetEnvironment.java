// Stand-in for com.datasweep.compatibility.pnuts.EventSheetEnvironment (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.pnuts;

public class EventSheetEnvironment extends Environment {
    public EventSheetEnvironment(com.datasweep.compatibility.manager.ServerImpl server, Object context, boolean disableCaching, Object properties, Object outputStream, Object errorStream) {
        super(server, context, disableCaching, properties, outputStream, errorStream);
    }
    public com.datasweep.compatibility.client.EventSheetHolder getCurrentEventSheet() {
        return null;
    }
}
