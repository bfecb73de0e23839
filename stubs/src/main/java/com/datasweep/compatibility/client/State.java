// Stand-in for com.datasweep.compatibility.client.State (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

/**
 * Every getter returns null or an empty Vector, so no state-model data is held.
 */
public class State extends Keyed {

    public String getLocalizedName() {
        return null;
    }

    public SemanticProperty getSemanticPropertyByName(String name) {
        return null;
    }

    public java.util.Vector<Transition> getValidTransitions() {
        return new java.util.Vector<>();
    }

    public Keyed getParent() {
        return null;
    }

    public java.util.Vector<SemanticProperty> getSemanticProperties() {
        return new java.util.Vector<>();
    }

    public Object getValue(SemanticProperty semanticProperty) {
        return null;
    }

    public String getMessagePack() {
        return null;
    }

    public String getMessageId() {
        return null;
    }
}
