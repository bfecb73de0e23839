// Stand-in for com.datasweep.compatibility.client.ProductionLine (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProductionLine extends Categorical {

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }
}
