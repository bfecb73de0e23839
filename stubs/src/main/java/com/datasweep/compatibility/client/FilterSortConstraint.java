// Stand-in for com.datasweep.compatibility.client.FilterSortConstraint (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class FilterSortConstraint {
    private String attributeIdentifier;
    private short attribute;

    public FilterSortConstraint() {
    }

    public FilterSortConstraint(String attributeIdentifier, short attribute, short sortOrder) {
        this.attributeIdentifier = attributeIdentifier;
        this.attribute = attribute;
        this.sortOrder = sortOrder;
    }

    public String getAttributeIdentifier() {
        return attributeIdentifier;
    }

    public short getAttribute() {
        return attribute;
    }


    private short sortOrder;

    public short getSortOrder() {
        return sortOrder;
    }
}
