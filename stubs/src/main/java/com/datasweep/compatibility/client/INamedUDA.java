// Stand-in for com.datasweep.compatibility.client.INamedUDA (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public interface INamedUDA {

    Object getUDA(String name) throws DatasweepException;

    void setUDA(Object value, String name) throws DatasweepException;
}
