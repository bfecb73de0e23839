package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.MeasuredValue;

/**
 * Utility class which is used during weighing
 */
public class WeighingSituation
{

    /** The current weighing condition of the weighing process. */
    private Integer weighingCondition = null;

    /** Flag indicating if the target is kept */
    private boolean keepTarget;

    /** The remaining quantity */
    private MeasuredValue remainingQty;

    /**
     * This flag indicates if a new target sublot should be used.
     */
    private boolean targetSublotChanged;

    /** flag signals that the source batch has been changed */
    private boolean sourceBatchChanged;

    /**
     * The fluent setters return this for chaining. weighingCondition stays null until set, while
     * the flags default to false.
     */
    public WeighingSituation weighingCondition(final Integer theWeighingCondition)
    {
        this.weighingCondition = theWeighingCondition;
        return this;
    }

    public WeighingSituation remainingQty(final MeasuredValue theRemainingQty)
    {
        this.remainingQty = theRemainingQty;
        return this;
    }

    public WeighingSituation keepTarget(final boolean isKeepTarget)
    {
        this.keepTarget = isKeepTarget;
        return this;
    }

    public WeighingSituation targetSublotChanged(final boolean isTargetSublotChanged)
    {
        this.targetSublotChanged = isTargetSublotChanged;
        return this;
    }

    public WeighingSituation sourceBatchChanged(final boolean isSourceBatchChanged)
    {
        this.sourceBatchChanged = isSourceBatchChanged;
        return this;
    }

    /**
     * Returns null if no weighing condition was set.
     */
    public Integer getWeighingCondition()
    {
        return weighingCondition;
    }

    public boolean isKeepTarget()
    {
        return keepTarget;
    }

    public MeasuredValue getRemainingQty()
    {
        return remainingQty;
    }

    public boolean isTargetSublotChanged()
    {
        return targetSublotChanged;
    }

    public boolean isSourceBatchChanged()
    {
        return sourceBatchChanged;
    }
}
