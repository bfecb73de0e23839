// Stand-in for com.datasweep.compatibility.client.TransitionInstance (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class TransitionInstance {

    public State getCurrentState() {
        return null;
    }

    public State getNextState() {
        return null;
    }

    public Transition getCurrentTransition() {
        return null;
    }

    public java.util.Vector<SemanticProperty> getSemanticProperties() {
        return new java.util.Vector<>();
    }

    public SemanticProperty getSemanticPropertyByName(String name) {
        return null;
    }

    public Object getValue(SemanticProperty semanticProperty) {
        return null;
    }
}
