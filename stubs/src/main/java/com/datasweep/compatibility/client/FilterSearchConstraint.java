// Stand-in for com.datasweep.compatibility.client.FilterSearchConstraint (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class FilterSearchConstraint {
    private short attribute;
    private String attributeIdentifier;

    public short getAttribute() {
        return attribute;
    }

    public String getAttributeIdentifier() {
        return attributeIdentifier;
    }
}
