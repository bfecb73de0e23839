// Stand-in for com.datasweep.compatibility.client.Categorical (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import com.datasweep.compatibility.ui.Time;

public class Categorical extends AbstractClient implements INamedUDA {

    /**
     * Has an empty body, so nothing is stored and no DatasweepException is ever thrown; on the
     * platform Save writes the object to the server.
     */
    public void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    }

    public Time getLastModifiedTime() {
        return null;
    }

    public User getLastModifier() {
        return null;
    }

    public String getAuditTrxId() {
        return null;
    }

    public void refresh() throws DatasweepException {
    }

    public com.datasweep.plantops.common.dataobjects.DKeyed getDataTransferObject() {
        return ManagerSupport.getData(this);
    }

    public void Save(Time time, String comment) throws DatasweepException {
    }

    public String getCategory() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public Time getAuditTime() {
        return null;
    }

    public Time getCreationTime() {
        return null;
    }

    private String name;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueName() {
        return name;
    }

    public void Delete(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    }

    /**
     * Returns a new, empty Response without storing anything; on the platform save writes the
     * object and reports the outcome in the Response.
     */
    public Response save(Time time, String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    public Response save(Time time, String comment) {
        return new Response();
    }
}
