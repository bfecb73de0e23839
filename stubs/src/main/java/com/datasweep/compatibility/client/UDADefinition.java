// Stand-in for com.datasweep.compatibility.client.UDADefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.List;

import java.util.ArrayList;

public class UDADefinition extends Keyed {

    public List<UDADefinitionItem> getItems() {
        return new ArrayList<>();
    }

    public List<UDADefinitionItem> getNamedItems() {
        return new ArrayList<>();
    }
}
