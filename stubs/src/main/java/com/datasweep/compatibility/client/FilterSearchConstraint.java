// Stand-in for com.datasweep.compatibility.client.FilterSearchConstraint (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class FilterSearchConstraint {
    public FilterSearchConstraint() {
    }

    public FilterSearchConstraint(String attributeIdentifier, short attribute, short relation, Object value) {
        this.attributeIdentifier = attributeIdentifier;
        this.attribute = attribute;
        this.relation = relation;
        this.value = value;
    }

    private short attribute;
    private String attributeIdentifier;

    public short getAttribute() {
        return attribute;
    }

    public String getAttributeIdentifier() {
        return attributeIdentifier;
    }

    private SubFilter subFilter;
    private short relation;
    private Object value;

    public SubFilter getSubFilter() {
        return subFilter;
    }

    public short getRelation() {
        return relation;
    }

    public void setRelation(short relation) {
        this.relation = relation;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
