// Stand-in for com.datasweep.compatibility.client.ConfigurationProperty (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ConfigurationProperty {
    private String name;
    private short type;
    private short objectType;
    private Object value;
    private boolean cloned;
    public ConfigurationProperty() {
    }
    public ConfigurationProperty(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
    public boolean getCloned() {
        return cloned;
    }
    public short getType() {
        return type;
    }
    public void setType(short type) {
        this.type = type;
    }
    public short getObjectType() {
        return objectType;
    }
    public void setObjectType(short objectType) {
        this.objectType = objectType;
    }
    public Object getValue() {
        return value;
    }
    public void setValue(Object value) {
        this.value = value;
    }

    private String valueSource;

    public String getValueSource() {
        return valueSource;
    }
}
