// Stand-in for com.datasweep.compatibility.client.Application (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Application extends Categorical {
    private final java.util.Vector applicationItems = new java.util.Vector();
    private final java.util.List<ConfigurationProperty> configurationProperties = new java.util.ArrayList<>();
    public java.util.Vector getApplicationItems() {
        return applicationItems;
    }
    public ConfigurationProperty[] getConfigurationProperties() {
        return configurationProperties.toArray(new ConfigurationProperty[0]);
    }
    public ConfigurationProperty addConfigurationProperty(String name) {
        ConfigurationProperty configurationProperty = new ConfigurationProperty(name);
        configurationProperties.add(configurationProperty);
        return configurationProperty;
    }
    public ApplicationItem addClass(short objectType) {
        ApplicationItem applicationItem = new ApplicationItem(objectType);
        applicationItems.add(applicationItem);
        return applicationItem;
    }
}
