// Stand-in for com.datasweep.compatibility.client.AccessPrivilege (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class AccessPrivilege extends Categorical {
    /**
     * Always false here, as is isVerifier, so no user is a performer or verifier; the platform
     * checks the user against the privilege.
     */
    public boolean isPerformer(User user) {
        return false;
    }

    public boolean isVerifier(User user) {
        return false;
    }

    public java.util.List getPerformerGroups() {
        return new java.util.ArrayList();
    }

    public java.util.List getVerifierGroups() {
        return new java.util.ArrayList();
    }

    public PerformerESigDefinition getPerformedBySignature() {
        return null;
    }

    public VerifierESigDefinition getVerifiedBySignature() {
        return null;
    }

    private long accessPrivilegeKey;

    private com.datasweep.compatibility.ui.Time effectivityStart;

    private com.datasweep.compatibility.ui.Time effectivityEnd;

    public long getAccessPrivilegeKey() {
        return accessPrivilegeKey;
    }

    public com.datasweep.compatibility.ui.Time getEffectivityStart() {
        return effectivityStart;
    }

    public com.datasweep.compatibility.ui.Time getEffectivityEnd() {
        return effectivityEnd;
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }
}
