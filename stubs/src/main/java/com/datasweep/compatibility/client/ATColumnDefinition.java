// Stand-in for com.datasweep.compatibility.client.ATColumnDefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ATColumnDefinition {

    public String getName() {
        return null;
    }

    public short getReferencedType() {
        return 0;
    }

    public short getDataType() {
        return 0;
    }
    private String description;
    private String defaultValue;
    private long referencedKey;
    private ATDefinition applicationTable;
    public interface IColumnType {
        short getDataType();
    }
    public IColumnType getColumnType() {
        return this::getDataType;
    }
    public ATDefinition getApplicationTable() {
        return applicationTable;
    }
    public String getDescription() {
        return description;
    }
    public String getDefaultValue() {
        return defaultValue;
    }
    public long getReferencedKey() {
        return referencedKey;
    }

    public short getObjectType() {
        return 0;
    }

    public String getObjectTypeAsString() {
        return null;
    }

    public int getTextLength() {
        return 0;
    }
}
