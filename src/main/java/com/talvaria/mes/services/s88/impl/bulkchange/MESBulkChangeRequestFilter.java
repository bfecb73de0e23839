package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.StateProxy;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.bulkchange.ChangeRequestComparisonBaselineHandling;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedBulkChangeRequestFilter;

/**
 * An {@link MESBulkChangeRequestFilter} based on an {@link IMESBulkChangeRequest} class.
 */
public class MESBulkChangeRequestFilter extends MESGeneratedBulkChangeRequestFilter implements IMESBulkChangeRequestFilter {

    private static final long serialVersionUID = 1L;

    public MESBulkChangeRequestFilter(Server server) {
        super(server);
    }

    public MESBulkChangeRequestFilter() { }

    @Override
    public IMESBulkChangeRequestFilter forStateProxyEqualTo(StateProxy value) throws DatasweepException {
        // Delegates unchanged to the generated filter.
        return super.forStateProxyEqualTo(value);
    }

    /**
     * Equal to key
     *
     * @param key key of the change request
     */
    @Override
    public IMESBulkChangeRequestFilter forKeyEqualTo(final long key) {
        // The key is matched against the underlying row key; the cast narrows the wider return
        // type of forATRowKeyEqualTo.
        return (IMESBulkChangeRequestFilter)forATRowKeyEqualTo(key);
    }

    /**
     * Equal to processing type
     *
     * @param processingType type of the change requests
     */
    public IMESBulkChangeRequestFilter forProcessingTypeEqualTo(S88ProcessingType processingType) throws DatasweepException {
        // A null type is passed on as a null Long, so longValue() is never called on null; the
        // cast selects the Long overload.
        if (processingType == null) {
            return super.forProcessingTypeEqualTo((Long)null);
        }

        return super.forProcessingTypeEqualTo(processingType.longValue());
    }

    /**
     * Not equal to processing type
     *
     * @param processingType type of the change requests
     */
    public IMESBulkChangeRequestFilter forProcessingTypeNotEqualTo(S88ProcessingType processingType) throws DatasweepException {
        // Same null handling as the equal-to variant.
        if (processingType == null) {
            return super.forProcessingTypeNotEqualTo((Long)null);
        }

        return super.forProcessingTypeNotEqualTo(processingType.longValue());
    }

    /**
     * Equal to baseline handling
     *
     * @param baselineHandling baseline handling of the change requests
     */
    public IMESBulkChangeRequestFilter forBaselineHandlingEqualTo(ChangeRequestComparisonBaselineHandling baselineHandling) throws DatasweepException {
        // A null baseline handling becomes a null Long instead of calling longValue() on null.
        if (baselineHandling == null) {
            return super.forBaselineHandlingEqualTo((Long)null);
        }

        return super.forBaselineHandlingEqualTo(baselineHandling.longValue());
    }

    /**
     * Not equal to baseline handling
     *
     * @param baselineHandling baseline handling of the change requests
     */
    public IMESBulkChangeRequestFilter forBaselineHandlingNotEqualTo(ChangeRequestComparisonBaselineHandling baselineHandling) throws DatasweepException {
        // Same null handling as the equal-to variant.
        if (baselineHandling == null) {
            return super.forBaselineHandlingNotEqualTo((Long)null);
        }

        return super.forBaselineHandlingNotEqualTo(baselineHandling.longValue());
    }

    /**
     * Order change requests by their {@code identifier}.
     * <p>
     * The order-by is called {@code X_identifier}.
     *
     * @param ascending {@code true} for ascending, {@code false} for descending
     *
     * @see IBulkChangeRequest#getIdentifier()
     */
    public void orderByIdentifier(boolean ascending) {
        // Direction is coded as 1 for ascending and 2 for descending.
        addOrderBy("X_identifier", (short) 7, ascending ? (short) 1 : (short) 2);
    }
}
