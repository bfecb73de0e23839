package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.services.s88.ifc.execution.AbstractRtEntityContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

/**
 * Simple RtOperation context implementation
 * @see RtOperationContextManager
 */
public class RtOperationContext extends AbstractRtEntityContext<IMESRtOperation> {

    private OrderStep orderStep;

    private static final String PROPERTY_POPULATE_CONTEXT_INTO_NEXT_RTOPERATION_INSTANCE = "populateContextIntoNextRtOperationInstance";

    RtOperationContext(OrderStep theOrderStep, IMESRtOperation theRtOperation) {
        super(theRtOperation);
        this.orderStep = theOrderStep;
    }

    public OrderStep getOrderStep() {
        return orderStep;
    }

    public IMESRtOperation getRtOperation() {
        return getRtEntity();
    }

    /**
     * Replaces the internal {@link OrderStep} instance of this context with the given new instance
     * @param os only an equal order step instance is permitted.
     */
    public void updateOrderStep(OrderStep os) {
        // Both null is accepted as a no-op.
        if (this.orderStep == null && os == null) {
            return;
        }
        final boolean orderSteLoadedIsNotEnriched = this.orderStep == null && os != null;
        final boolean orderStepNotFound = this.orderStep != null && os == null;
        // Null on exactly one side, or a different key, is rejected, so only another instance of
        // the same order step can replace the stored one.
        if (orderSteLoadedIsNotEnriched || orderStepNotFound || this.orderStep.getKey() != os.getKey()) {
            throw new IllegalArgumentException("OrderStep must equal the original one.");
        }
        this.orderStep = os;
    }

    /**
     * Allows to populate this context into the next RtOperation instance.
     * 
     * @param populateIntoNextInstance whether data shall be populated or not (false by default)
     */
    public void setPopulateContextIntoNextRtOperationInstance(boolean populateIntoNextInstance) {
        // not permitted for weigh and dispense operations
        if (populateIntoNextInstance && getRtOperation().isWeighAndDispense()) {
            // Checked only when enabling; setting false is always allowed, including for weigh and
            // dispense operations.
            throw new IllegalArgumentException("It is allowed to set populateIntoNextInstance for dispense. " + getRtOperation());
        }
        setBooleanProperty(PROPERTY_POPULATE_CONTEXT_INTO_NEXT_RTOPERATION_INSTANCE, populateIntoNextInstance);
    }

    public boolean isSetPopulateContextIntoNextRtOperationInstance() {
        // An unset or null property reads as false.
        return Boolean.TRUE.equals(getBooleanProperty(PROPERTY_POPULATE_CONTEXT_INTO_NEXT_RTOPERATION_INSTANCE));
    }

}
