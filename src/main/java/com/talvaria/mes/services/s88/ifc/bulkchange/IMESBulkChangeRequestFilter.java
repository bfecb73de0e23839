package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.StateProxy;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeRequestFilter;

/**
 * Each for... method returns a filter, so criteria can be chained. orderByIdentifier returns void
 * and cannot be chained. forKeyEqualTo takes a primitive long, so it has no null case and declares
 * no DatasweepException, unlike the object-valued criteria.
 */
public interface IMESBulkChangeRequestFilter
    extends IMESGeneratedBulkChangeRequestFilter
{
    // ----------------------------------------------------------------------------------------------------------------
    // Convenience method for UI
    // ----------------------------------------------------------------------------------------------------------------

	/**
	 * @param stateProxy
	 *            the state proxy which the  bulk change requests must have
	 * @return filter
	 * @throws DatasweepException
	 */
	IMESBulkChangeRequestFilter forStateProxyEqualTo(StateProxy stateProxy) throws DatasweepException;

    /**
     * @param key
     *            the key which the bulk change requests must have.
     * @return filter
     */
    IMESBulkChangeRequestFilter forKeyEqualTo(long key);
    
    /**
     * @param processingType
     *            the processing type.
     * @return filter
     * @throws DatasweepException
     *             exception
     */
    IMESBulkChangeRequestFilter forProcessingTypeEqualTo(S88ProcessingType processingType) throws DatasweepException;

    /**
     * @param processingType
     *            the processing type.
     * @return filter
     * @throws DatasweepException
     *             exception
     */
    IMESBulkChangeRequestFilter forProcessingTypeNotEqualTo(S88ProcessingType processingType) throws DatasweepException;
    
    /**
     * @param baselineHandling
     *            the attribute value
     * @return filter
     * @throws DatasweepException
     *             exception
     */
    IMESBulkChangeRequestFilter forBaselineHandlingEqualTo(ChangeRequestComparisonBaselineHandling baselineHandling)
        throws DatasweepException;

    /**
     * @param baselineHandling
     *            the attribute value
     * @return filter
     * @throws DatasweepException
     *             exception
     */
    IMESBulkChangeRequestFilter forBaselineHandlingNotEqualTo(ChangeRequestComparisonBaselineHandling baselineHandling)
        throws DatasweepException;

    /**
     * Orders the bulk change requests by their identifier.
     * 
     * @param asc
     *            <code>true</code> for ascending order
     */
    void orderByIdentifier(boolean asc);

}
