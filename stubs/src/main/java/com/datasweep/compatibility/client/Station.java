// Stand-in for com.datasweep.compatibility.client.Station (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Station extends Categorical {
    private DeAnzaForm form;
    private WorkCenter workCenter;
    public DeAnzaForm getForm() {
        return form;
    }
    public WorkCenter getWorkCenter() {
        return workCenter;
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }
}
