// Stand-in for com.datasweep.compatibility.client.Parameter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public interface Parameter {

    String getName();

    String getDescription();

    Object getValue();

    void setType(short type);

    void setValue(Object value);
}
