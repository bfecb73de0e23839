// Stand-in for com.datasweep.compatibility.manager.LocaleManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

import com.datasweep.compatibility.client.DatasweepException;

import java.util.Vector;

public class LocaleManager {
    private final ServerImpl server;

    public LocaleManager(ServerImpl server) {
        this.server = server;
    }

    public Vector getJavaLocales() throws DatasweepException {
        return new Vector();
    }
}
