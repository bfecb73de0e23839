// Stand-in for com.datasweep.compatibility.client.ClientUtility (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.List;

import java.util.ArrayList;

public class ClientUtility {

    /**
     * Ignores the given objects and always returns a new empty list; the platform collects the
     * objects they reference.
     */
    public static List<Keyed> getAllReferences(List<Keyed> objects) {
        return new ArrayList<>();
    }

    public static Object getInnerData(Keyed keyed) {
        return keyed.innerData;
    }

    public static void setInnerData(Keyed keyed, Object data) {
        keyed.innerData = data;
    }
    public static void loadAllParameters(Keyed keyed) throws DatasweepException {
    }
    public static void markNew(Keyed keyed) {
    }
}
