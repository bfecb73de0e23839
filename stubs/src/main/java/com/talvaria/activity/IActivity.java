// Stand-in for com.talvaria.activity.IActivity (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activity;

public interface IActivity {
    void setInputItem(String name, Object value);

    com.datasweep.compatibility.client.Response activityExecute();

    Object getOutputItem(String name);

    Object getConfigurationItem(String name);

    void setConfigurationItem(String name, Object value);
}
