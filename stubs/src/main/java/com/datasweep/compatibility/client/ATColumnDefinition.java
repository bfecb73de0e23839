// Stand-in for com.datasweep.compatibility.client.ATColumnDefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ATColumnDefinition {

    private String name;
    private short dataType;
    private short objectType;
    private int textLength;
    private boolean nullable;

    public String getName() {
        return name;
    }

    /**
     * Always 0 here, whatever the column, while the platform reports the referenced object type.
     */
    public short getReferencedType() {
        return 0;
    }

    public short getDataType() {
        return dataType;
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
        return objectType;
    }

    public String getObjectTypeAsString() {
        return null;
    }

    public int getTextLength() {
        return textLength;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDataType(short dataType) {
        this.dataType = dataType;
    }

    public void setObjectType(short objectType) {
        this.objectType = objectType;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setApplicationTable(ATDefinition applicationTable) {
        this.applicationTable = applicationTable;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    /**
     * Null here, as is getObjectTypeAsString; the platform returns a readable type name.
     */
    public String getDataTypeAsString() {
        return null;
    }

    public boolean isNew() {
        return false;
    }

    public ATDefinition getParent() {
        return applicationTable;
    }
}
