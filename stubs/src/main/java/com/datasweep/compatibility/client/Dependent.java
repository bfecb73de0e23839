// Stand-in for com.datasweep.compatibility.client.Dependent (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Dependent extends AbstractClient implements INamedUDA {

    public Categorical getParent() {
        return null;
    }

    private String name;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
