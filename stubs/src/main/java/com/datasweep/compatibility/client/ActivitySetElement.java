// Stand-in for com.datasweep.compatibility.client.ActivitySetElement (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public interface ActivitySetElement {

    Categorical getParent();

    String getName();

    String getTypeString();
}
