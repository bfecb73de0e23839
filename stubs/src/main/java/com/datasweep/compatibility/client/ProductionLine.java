// Stand-in for com.datasweep.compatibility.client.ProductionLine (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProductionLine extends Categorical {

    public void addWorkCenter(WorkCenter workCenter) {
    }

    public void removeWorkCenter(WorkCenter workCenter) throws DatasweepException {
    }

    @SuppressWarnings("rawtypes")
    public java.util.Vector getPorts() {
        return new java.util.Vector();
    }

    public void removePort(Port port) {
    }

    public void Delete(com.datasweep.compatibility.ui.Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }
}
