// Stand-in for com.datasweep.compatibility.client.Carrier (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Carrier extends Categorical {

    public String getLocation() {
        return null;
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }
}
