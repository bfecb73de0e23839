// Stand-in for com.datasweep.compatibility.client.ATRow (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import com.datasweep.compatibility.ui.Time;

public class ATRow extends ParentATRow {

    private String name;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Response getKeyed(String columnName) {
        return new Response();
    }

    public String getAuditTrxId() {
        return null;
    }

    public Time getCreationTime() {
        return null;
    }

    public Time getLastModifiedTime() {
        return null;
    }

    public void delete() {
    }

    public void markAsDeleted() {
    }

    public Time getAuditTime() {
        return null;
    }

    /**
     * Saves nothing here and returns an empty Response, while the platform persists the row.
     */
    public Response save(Time time, String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public void markUnchanged() {
    }

    public Response getKeyed(ATColumnDefinition columnDefinition, Long key) {
        return new Response();
    }
}
