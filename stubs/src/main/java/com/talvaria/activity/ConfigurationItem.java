// Stand-in for com.talvaria.activity.ConfigurationItem (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activity;

public class ConfigurationItem {

    private String name;

    private Object dataObject;

    public String getName() {
        return name;
    }

    public Object getDataObject() {
        return dataObject;
    }
}
