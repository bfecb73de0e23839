// Stand-in for com.datasweep.compatibility.client.SubFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class SubFilter implements Filter {

    private Filter filter;

    public Filter getFilter() {
        return filter;
    }

    private String attributeIdentifier;
    private short attribute;

    public String getAttributeIdentifier() {
        return attributeIdentifier;
    }

    public short getAttribute() {
        return attribute;
    }
}
