// Stand-in for com.datasweep.compatibility.client.ActivitySetLink (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public interface ActivitySetLink extends INamedUDA {

    ActivitySetElement getFrom();

    ActivitySetElement getTo();

    String getName();

    void setName(String name);

    Object getUDA(String name) throws DatasweepException;

    void setUDA(Object value, String name) throws DatasweepException;
}
