// Stand-in for com.datasweep.plantops.common.dataobjects.DActivitySet (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DActivitySet extends DKeyed {
    private DActivitySetStep[] steps;
    private DKeyed[] transitions;
    private DKeyed[] links;
    private DKeyed[] variables;
    private long tagSetDefinitionKey;

    public DActivitySetStep[] getSteps() {
        return steps;
    }

    public void setSteps(DActivitySetStep[] steps) {
        this.steps = steps;
    }

    public DKeyed[] getTransitions() {
        return transitions;
    }

    public void setTransitions(DKeyed[] transitions) {
        this.transitions = transitions;
    }

    public DKeyed[] getLinks() {
        return links;
    }

    public void setLinks(DKeyed[] links) {
        this.links = links;
    }

    public DKeyed[] getVariables() {
        return variables;
    }

    public void setVariables(DKeyed[] variables) {
        this.variables = variables;
    }

    public long getTagSetDefinitionKey() {
        return tagSetDefinitionKey;
    }
}
