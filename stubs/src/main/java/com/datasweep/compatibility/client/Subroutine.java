// Stand-in for com.datasweep.compatibility.client.Subroutine (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Subroutine extends Categorical {

    public String getSubroutine() {
        return null;
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }
}
