// Stand-in for com.datasweep.compatibility.client.VersioningViolation (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.Vector;

public class VersioningViolation {

    public Vector getRelativeErrors() {
        return new Vector();
    }
}
