// Stand-in for com.datasweep.compatibility.client.ParentATRow (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.Vector;

public class ParentATRow extends ATRowBase {

    public Vector<DependentATRow> getDependentATRows() {
        return new Vector<>();
    }
}
