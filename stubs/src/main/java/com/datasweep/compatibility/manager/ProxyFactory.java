// Stand-in for com.datasweep.compatibility.manager.ProxyFactory (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class ProxyFactory {
    private final com.datasweep.plantops.common.services.FlexibleStateModel flexibleStateModelProxy = new com.datasweep.plantops.common.services.FlexibleStateModel();
    public com.datasweep.plantops.common.services.FlexibleStateModel getFlexibleStateModelProxy() throws com.datasweep.plantops.common.exceptions.DatasweepProxyException {
        return flexibleStateModelProxy;
    }
    /**
     * Never set, so the protocol always reads 0, or "0" as text.
     */
    private int activeProtocol;
    public int getActiveProtocol() {
        return activeProtocol;
    }
    public String getActiveProtocolString() {
        return String.valueOf(activeProtocol);
    }
    /**
     * Null here, not a proxy.
     */
    public com.datasweep.plantops.common.services.ObjectRetrieval getObjectRetrievalProxy() throws com.datasweep.plantops.common.exceptions.DatasweepProxyException {
        return null;
    }
}
