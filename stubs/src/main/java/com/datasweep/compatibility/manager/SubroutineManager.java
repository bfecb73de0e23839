// Stand-in for com.datasweep.compatibility.manager.SubroutineManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

import java.util.Vector;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;

public class SubroutineManager extends ObjectManager {

    /**
     * Always returns an empty Vector in this stub, whatever the attributes and filter. The
     * platform's manager reads the attribute values from the server.
     */
    public Vector<String> getObjectAttributes(String[] attributes, Filter filter) throws DatasweepException {
        return new Vector<>();
    }
}
