// Stand-in for com.datasweep.compatibility.client.ATIndexDefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.ArrayList;
import java.util.List;

public class ATIndexDefinition {

    private final List<ATColumnDefinition> columns = new ArrayList<>();
    private String name;
    private String description;

    public void addColumnInfo(ATColumnDefinition column) {
        columns.add(column);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
