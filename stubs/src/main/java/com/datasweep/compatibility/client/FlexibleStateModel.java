// Stand-in for com.datasweep.compatibility.client.FlexibleStateModel (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class FlexibleStateModel extends Keyed implements INamedUDA {

    public STADefinition getSTADefinition() {
        return null;
    }

    public java.util.Vector<State> getStates() {
        return new java.util.Vector<>();
    }

    public State getDefaultState() {
        return null;
    }

    public State getStateByName(String name) {
        return null;
    }

    public Transition getTransitionByName(String name) {
        return null;
    }

    public Transition getTransition(State from, State to) {
        return null;
    }

    public java.util.Vector<TransitionInstance> getTransitionInstances() {
        return new java.util.Vector<>();
    }

    public TransitionInstance getTransitionInstanceAt(State state, Transition transition) {
        return null;
    }

    public String getMessagePackName() {
        return null;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public java.util.Vector<Transition> getTransitions() {
        return new java.util.Vector<>();
    }
}
