// Stand-in for com.datasweep.compatibility.client.MasterRecipe (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class MasterRecipe extends Categorical {

    public VersionHierarchyRoot getVPHierarchyTreeInfo() throws DatasweepException {
        return new VersionHierarchyRoot();
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }
}
