// Stand-in for com.datasweep.compatibility.client.ATDefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.List;

import java.util.ArrayList;

public class ATDefinition extends Categorical {

    private final List<ATColumnDefinition> columnDefinitions = new ArrayList<>();
    private String description;
    private final List<ATIndexDefinition> indexDefinitions = new ArrayList<>();
    private short loggingLevel;
    private short dataManagementType;
    private boolean lazyFetchDetails;

    public ATIndexDefinition getATIndexDefinition(String name) {
        for (ATIndexDefinition indexDefinition : indexDefinitions) {
            if (name.equals(indexDefinition.getName())) {
                return indexDefinition;
            }
        }
        return null;
    }

    public ATIndexDefinition addATIndexDefinition() {
        ATIndexDefinition indexDefinition = new ATIndexDefinition();
        indexDefinitions.add(indexDefinition);
        return indexDefinition;
    }

    public void setLoggingLevel(short loggingLevel) {
        this.loggingLevel = loggingLevel;
    }

    public void setDataManagementType(short dataManagementType) {
        this.dataManagementType = dataManagementType;
    }

    public void setLazyFetchDetails(boolean lazyFetchDetails) {
        this.lazyFetchDetails = lazyFetchDetails;
    }

    public short getDataManagementType() {
        return dataManagementType;
    }

    public List<ATColumnDefinition> getATColumnDefinitions() {
        return new ArrayList<>(columnDefinitions);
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
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ATColumnDefinition addATColumnDefinitionData(short dataType) {
        ATColumnDefinition columnDefinition = new ATColumnDefinition();
        columnDefinition.setDataType(dataType);
        columnDefinitions.add(columnDefinition);
        return columnDefinition;
    }

    /**
     * The referenced key is dropped, so getReferencedKey on the new column stays 0, while the
     * platform keeps it.
     */
    public ATColumnDefinition addATColumnDefinitionObject(short objectType, long referencedKey) {
        ATColumnDefinition columnDefinition = new ATColumnDefinition();
        columnDefinition.setDataType((short) 8);
        columnDefinition.setObjectType(objectType);
        columnDefinitions.add(columnDefinition);
        return columnDefinition;
    }

    /**
     * The key is ignored, so the new column points at no table here, while the platform links it
     * to the given table.
     */
    public ATColumnDefinition addATColumnDefinitionAppTable(long atDefinitionKey) {
        ATColumnDefinition columnDefinition = new ATColumnDefinition();
        columnDefinition.setDataType((short) 8);
        columnDefinition.setObjectType((short) 64);
        columnDefinitions.add(columnDefinition);
        return columnDefinition;
    }

    public void removeATColumnDefinition(ATColumnDefinition columnDefinition) {
        columnDefinitions.remove(columnDefinition);
    }

    /**
     * Always an empty list here, whatever the filter, while the platform returns the matching
     * rows.
     */
    public java.util.List getATRowsByFilter(ATRowFilter filter, boolean includeDeleted) {
        return new java.util.ArrayList();
    }
}
