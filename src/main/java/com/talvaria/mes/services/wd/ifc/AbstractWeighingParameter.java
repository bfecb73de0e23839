package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Abstract class for weighing parameters. To be derived by dispensing, weighing, compensator and filler. */
public class AbstractWeighingParameter<T extends AbstractWeighingParameter> {

    /**
     * Shared with subclasses; log entries carry this class's name, not the subclass's name.
     */
    protected final static Log LOGGER = LogFactory.getLog(AbstractWeighingParameter.class);

    /** The OrderStepInput to use. Never modified during usage. */
    private final OrderStepInput orderStepInput;

    /** The RuntimeEntity to use. Never modified during usage. */
    private final IRuntimeEntity rtEntity;
    /**
     * The Boolean and Integer wrappers let null mean "not set yet"; checkValidity tests
     * sourceBatchChanged, logicalDeleteSublot and weighingCondition for null.
     */
    private Boolean sourceBatchChanged;
    private Boolean logicalDeleteSublot;
    private Boolean shallCreateTargetSublot;
    private Integer weighingCondition;
    /**
     * remainingQty is not part of checkValidity, so it may stay null and the getter then returns
     * null.
     */
    private MeasuredValue remainingQty;

    /** Mandatory parameters are only given directly in sub constructors. */
    public AbstractWeighingParameter(OrderStepInput osi, IRuntimeEntity theRtEntity) {
        super();
        orderStepInput = osi;
        rtEntity = theRtEntity;
        // Defaults to true, so a target sublot is created unless a caller sets false. For this
        // reason checkValidity does not test this flag.
        shallCreateTargetSublot = true;
    }

    /**
     * Getter.
     *
     * @return The inject OrderStepInput
     */
    public OrderStepInput getOrderStepInput() {
        return orderStepInput;
    }

    /**
     * Getter.
     *
     * @return The inject RuntimeEntity
     */
    public IRuntimeEntity getRtEntity() {
        return rtEntity;
    }

    /**
     * Getter.
     *
     * @return True: Indicates that there was a change of the source batches with this call. If false, the data model (ControlValues) will not be
     *         completely updated. E.g. only e quantity was changed. This will also keep rejections and hard rejections in case a SublotToSublot is
     *         done.
     */
    public boolean isSourceBatchChanged() {
        // Unboxes the field, so calling this before setSourceBatchChanged throws a
        // NullPointerException.
        return sourceBatchChanged;
    }

    /**
     * Fluent Setter, because this parameter is mandatory.
     *
     * @param theSourceBatchChanged
     *            if new batches were added to the sublot
     * @return The parameter object itself
     * @see #isSourceBatchChanged()
     */
    @SuppressWarnings("unchecked")
    public T setSourceBatchChanged(boolean theSourceBatchChanged) {
        sourceBatchChanged = theSourceBatchChanged;
        // The unchecked cast holds only when a subclass names itself as T, e.g. class X extends
        // AbstractWeighingParameter<X>. It lets setter calls chain without losing the subclass
        // type.
        return (T) this;
    }

    /**
     * Getter (is used by the calls where this has a default of true or is no parameter).
     *
     * @return Indicates that the operation should be logically deleted or physically logically deleted.
     */
    public boolean isLogicalDeleteSublot() {
        // Throws a NullPointerException if setLogicalDeleteSublot was never called.
        return logicalDeleteSublot;
    }

    /**
     * Fluent Setter, because this parameter is mandatory.
     *
     * @param theLogicalDeleteSublot
     *            the value to be set to logicalDelete
     * @return The parameter object itself
     * @see #isLogicalDeleteSublot()
     */
    @SuppressWarnings("unchecked")
    public T setLogicalDeleteSublot(boolean theLogicalDeleteSublot) {
        logicalDeleteSublot = theLogicalDeleteSublot;
        return (T) this;
    }

    /**
     * Getter.
     *
     * @return The value of the flag shallCreateTargetSublot If not wanted creating a target sublot, set it to false.
     */
    public Boolean shallCreateTargetSublot() {
        // Returns the wrapper as is, so it is null if null was passed to the setter.
        return shallCreateTargetSublot;
    }

    /**
     * Fluent Setter, because this parameter is mandatory.
     *
     * @param shallCreateTargetSublots
     *            the value to be set ot shallCreateTargetSublot
     * @return The parameter object itself
     * @see #shallCreateTargetSublot()
     */
    @SuppressWarnings("unchecked")
    public T setShallCreateTargetSublot(Boolean shallCreateTargetSublots) {
        shallCreateTargetSublot = shallCreateTargetSublots;
        return (T) this;
    }

    /**
     * Getter.
     *
     * @return the weighting condition (Scale reading integer value). For filler this represents the tare before filling.
     */
    public int getWeighingCondition() {
        // Unboxing throws a NullPointerException if setWeighingCondition was never called.
        return weighingCondition;
    }

    /**
     * Fluent Setter, because this parameter is mandatory.
     *
     * @param theWeighingCondition
     *            the value to be set in new WeighingCondition() as weight
     * @return The parameter object itself
     * @see #getWeighingCondition()
     */
    @SuppressWarnings("unchecked")
    public T setWeighingCondition(int theWeighingCondition) {
        weighingCondition = theWeighingCondition;
        return (T) this;
    }

    /**
     * Getter.
     *
     * @return givenQty - (takenQtyReported + fixedTakenQty) for the present input. If not set, the original value was not changed. Can never be
     *         negative but 0 results into a logicalDeletion of the sublot.
     */
    public MeasuredValue getRemainingQty() {
        return remainingQty;
    }

    /**
     * Fluent Setter, because this parameter is mandatory.
     * <p>
     * Used by inventory only if quantity changed.
     * @param theRemainingQty the value to be set as new remainingQty
     * @return The parameter object itself
     * @see #getRemainingQty()
     */
    @SuppressWarnings("unchecked")
    public T setRemainingQty(MeasuredValue theRemainingQty) {
        remainingQty = theRemainingQty;
        return (T) this;
    }

    /**
     *  Check all parameters are set.
     * @return true if all necessary parameters are set
     */
    public boolean checkValidity() {
        // Logs all three values so the missing one shows as null. It returns false rather than
        // throwing, so callers must check the result.
        if (sourceBatchChanged == null || logicalDeleteSublot == null || weighingCondition == null) {
            LOGGER.error("Parameter not correct. One of the following parameter is not set: " + " sourceBatchChanged=" + sourceBatchChanged
                    + " logicalDeleteSublot=" + logicalDeleteSublot + " weighingCondition=" + weighingCondition);
            return false;
        }
        // add further checks if there are new parameters
        return true;
    }

}
