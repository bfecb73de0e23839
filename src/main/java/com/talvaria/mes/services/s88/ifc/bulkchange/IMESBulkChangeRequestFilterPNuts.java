package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.StateProxy;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeRequestFilterPNuts;

/**
 * Mirrors IMESBulkChangeRequestFilter, but every method, orderByIdentifier included, returns a
 * Response. None declares DatasweepException, so the plain filter's checked exceptions never reach
 * callers of these methods.
 */
public interface IMESBulkChangeRequestFilterPNuts
    extends IMESGeneratedBulkChangeRequestFilterPNuts
{
    // ----------------------------------------------------------------------------------------------------------------
    // Convenience method for UI
    // ----------------------------------------------------------------------------------------------------------------

    /**
     * @param comparisonBaselineHandling
     *            is the attribute value
     */
    Response forBaselineHandlingEqualTo(ChangeRequestComparisonBaselineHandling comparisonBaselineHandling);

    /**
     * @param comparisonBaselineHandling
     *            is the attribute value
     */
    Response forBaselineHandlingNotEqualTo(ChangeRequestComparisonBaselineHandling comparisonBaselineHandling);

    /**
     * @param key
     *            the key which the bulk change requests must have.
     */
    Response forKeyEqualTo(long key);

    /**
     * @param processingType
     *            the processing type.
     */
    Response forProcessingTypeEqualTo(S88ProcessingType processingType);

    /**
     * @param processingType
     *            the processing type
     */
    Response forProcessingTypeNotEqualTo(S88ProcessingType processingType);

    /**
     * @param stateProxy
     *            the state proxy which the  bulk change requests must have
     */
    Response forStateProxyEqualTo(StateProxy stateProxy);

    /**
     * Orders the bulk change requests by their identifier.
     * 
     * @param asc
     *            <code>true</code> for ascending order
     */
    Response orderByIdentifier(boolean asc);

}
