// Stand-in for com.datasweep.compatibility.client.WorkCenter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class WorkCenter extends Categorical {
    private Location location;
    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    private String description;

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Deletes nothing in this stub, where the platform removes the work center.
     */
    public void Delete(com.datasweep.compatibility.ui.Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }

    public java.util.Vector<ProductionLine> getProductionLines() {
        return new java.util.Vector<>();
    }
}
