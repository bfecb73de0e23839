package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.StateProxy;

/**
 *
 * Interface in order to mark a {@link IMESBulkChangeRequest} as backed by a {@link StateProxy}.
 */
public interface IProxyBulkChangeRequest extends IMESBulkChangeRequest {

    /**
     * Returns the backing state proxy; loadChangeRequestByStateProxy takes the same type.
     */
    StateProxy getStateProxy();
}
