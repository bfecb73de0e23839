// Stand-in for com.datasweep.compatibility.client.ApplicationItem (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ApplicationItem extends Categorical {
    private final java.util.Vector applicationItems = new java.util.Vector();
    private final java.util.List<ConfigurationProperty> configurationProperties = new java.util.ArrayList<>();
    private short objectType;
    private long objectKey;
    private String objectTypeName;
    private Keyed referencedObject;
    public ApplicationItem() {
    }
    ApplicationItem(short objectType) {
        this.objectType = objectType;
    }
    public java.util.Vector getApplicationItems() {
        return applicationItems;
    }
    public short getObjectType() {
        return objectType;
    }
    public long getObjectKey() {
        return objectKey;
    }
    public String getObjectTypeName() {
        return objectTypeName;
    }
    public Keyed getReferencedObject() {
        return referencedObject;
    }
    public ConfigurationProperty[] getConfigurationProperties() {
        return configurationProperties.toArray(new ConfigurationProperty[0]);
    }
    public ConfigurationProperty addConfigurationProperty(String name) {
        ConfigurationProperty configurationProperty = new ConfigurationProperty(name);
        configurationProperties.add(configurationProperty);
        return configurationProperty;
    }

    private boolean classLevel;

    private boolean instanceLevel;

    public boolean isClassLevel() {
        return classLevel;
    }

    public boolean isInstanceLevel() {
        return instanceLevel;
    }
}
