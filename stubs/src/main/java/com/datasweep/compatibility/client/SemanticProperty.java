// Stand-in for com.datasweep.compatibility.client.SemanticProperty (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class SemanticProperty extends Keyed {

    public Object getValue() {
        return null;
    }

    public boolean isSystemDefined() {
        return false;
    }

    public short getSemanticType() {
        return 0;
    }
}
