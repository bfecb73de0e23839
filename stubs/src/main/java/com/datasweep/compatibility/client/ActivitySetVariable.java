// Stand-in for com.datasweep.compatibility.client.ActivitySetVariable (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ActivitySetVariable extends Dependent {

    private final Class<?> dataType;

    private String description;

    private int persistenceType;

    private String customPersistenceClass;

    private Object defaultValue;

    public ActivitySetVariable(Class<?> dataType) {
        this.dataType = dataType;
    }

    public Class<?> getDataType() {
        return dataType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPersistenceType() {
        return persistenceType;
    }

    public void setPersistenceType(int persistenceType) {
        this.persistenceType = persistenceType;
    }

    public String getCustomPersistenceClass() {
        return customPersistenceClass;
    }

    public void setCustomPersistenceClass(String customPersistenceClass) {
        this.customPersistenceClass = customPersistenceClass;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    private boolean inputVariable;

    public void setInputVariable(boolean inputVariable) {
        this.inputVariable = inputVariable;
    }
}
