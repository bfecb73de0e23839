// Stand-in for com.datasweep.compatibility.client.ATDefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.List;

import java.util.ArrayList;

public class ATDefinition extends Keyed {

    public short getDataManagementType() {
        return 0;
    }

    public List<ATColumnDefinition> getATColumnDefinitions() {
        return new ArrayList<>();
    }

    public List<ATDefinition> getDependentATDefinitions() {
        return new ArrayList<>();
    }
    public ATColumnDefinition getATColumnDefinition(String name) {
        for (ATColumnDefinition columnDefinition : getATColumnDefinitions()) {
            if (name.equals(columnDefinition.getName())) {
                return columnDefinition;
            }
        }
        return null;
    }
    public java.util.Vector getATColumnDefinitionNames() {
        java.util.Vector names = new java.util.Vector();
        for (ATColumnDefinition columnDefinition : getATColumnDefinitions()) {
            names.add(columnDefinition.getName());
        }
        return names;
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }

    public String getDescription() {
        return null;
    }
}
