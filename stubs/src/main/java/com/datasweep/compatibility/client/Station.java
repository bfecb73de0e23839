// Stand-in for com.datasweep.compatibility.client.Station (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

/**
 * Only description and work center can be set, while form and location stay null. Delete does
 * nothing.
 */
public class Station extends Categorical {
    private DeAnzaForm form;
    private WorkCenter workCenter;
    public DeAnzaForm getForm() {
        return form;
    }
    public WorkCenter getWorkCenter() {
        return workCenter;
    }

    public void setWorkCenter(WorkCenter workCenter) {
        this.workCenter = workCenter;
    }

    private String description;

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void Delete(com.datasweep.compatibility.ui.Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }

    private Location location;

    public Location getLocation() {
        return location;
    }
}
