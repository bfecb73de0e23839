package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.StateProxy;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IProxyBulkChangeRequest;

/**
 * Shell for {@link MESBulkChangeRequest}s with attached {@link StateProxy} for the state machine instance.
 * <p>
 * This type is required for the convenient evaluation of states within a bulk change request while processing the request.
 * In particular, it will be useful to pass the representation of the bulk change request with all its actual state values to
 * the handle methods. Based on the existing methods from {@link MESBulkChangeRequest}, no own methods have been added in 
 * {@link ProxyBulkChangeRequest}.
 * 
 * @see IBulkChangeRequest
 */
public class ProxyBulkChangeRequest extends MESBulkChangeRequest implements IProxyBulkChangeRequest {

    /**
     * Stays null until createStateProxy runs. Until then getStateProxy returns null.
     */
    private StateProxy stateProxy;

    /**
     * CTor creating a new proxy.
     */
    public ProxyBulkChangeRequest() {
    }

    /**
     * CTor creating a new proxy based on {@link ATRow}.
     * 
     * @param baseATRow the base {@link ATRow}
     */
    public ProxyBulkChangeRequest(final ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * CTor creating a new proxy based on the key of a persistent bulk change request.
     * 
     * @param stateMachineIdentifier the key of a persistent bulk change request
     */
    public ProxyBulkChangeRequest(final long stateMachineIdentifier) {
        super(stateMachineIdentifier);
    }

    /**
     * CTor creating a new bulk change request based on an equivalent {@link MESBulkChangeRequest} but with a different
     * identifier.
     * 
     * @param source     the equivalent base {@link MESBulkChangeRequest}
     * @param identifier the identifier of the new request
     */
    public ProxyBulkChangeRequest(final MESBulkChangeRequest source, final String identifier) {
        super(source, identifier);
    }

    /**
     * Creating a new proxy based on the specified attributes.
     * 
     * @param handle                        see {@link AbstractStateMachineAdapter#AbstractStateMachineAdapter(String)}
     * @param bulkChangeRequestProcessingtype  the specific system processing type, which has to be registered as 
     *                                      {@link IS88StructureCategory}
     */
    public ProxyBulkChangeRequest(final String handle, final S88ProcessingType bulkChangeRequestProcessingtype) {
        super(handle, bulkChangeRequestProcessingtype);
    }

    @Override
    protected StateProxy createStateProxy() {
        // Keeps the proxy created by the superclass, so getStateProxy later returns that same
        // instance.
        stateProxy = super.createStateProxy();
        return stateProxy;
    }

    @Override
    public StateProxy getStateProxy() {
        return stateProxy;
    }

    @Override
    public int hashCode() {
        // Delegates to the superclass. Objects that are equal here are also equal to the
        // superclass, so equal objects keep equal hash codes.
        return super.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        // The superclass must accept obj first. The class check then keeps a proxy from equaling a
        // plain MESBulkChangeRequest that holds the same data.
        return getClass() == obj.getClass();
    }
}
