package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

/**
 * Parameter class required for the Raw Material Orders Weighing.
 *
 */
public class WeighingParameter extends AbstractWeighingParameter<WeighingParameter>
{
    /**
     * the actual quantity on the scale
     */
    private MeasuredValue actualQty;

    /**
     * the tare quantity on the scale
     */
    private MeasuredValue tareQty;

    /**
     * the flag to indicate if the target is kept
     */
    private Boolean keepTarget;

    /**
     * boolean to indicate that a new target sublot must be used.
     */
    private Boolean targetSublotChanged;

    public WeighingParameter(OrderStepInput aOS, IRuntimeEntity aTarget)
    {
        super(aOS, aTarget);
    }

    /** @return Obtain the tareQty: the tare quantity on the scale */
    public MeasuredValue getTareQty()
    {
        return tareQty;
    }

    /** @param aTareQty the tareQty to set */
    public WeighingParameter setTareQty(MeasuredValue aTareQty)
    {
        tareQty = aTareQty;
        // Setters return this so calls can be chained.
        return this;
    }

    /** @return Obtain the keepTarget flag: the flag to indicate that the target is kept */
    public boolean isKeepTarget()
    {
        // Unboxing throws NullPointerException if setKeepTarget was never called; checkValidity
        // guards against that.
        return keepTarget;
    }

    /** @param aKeepTarget the keepTarget to set */
    public WeighingParameter setKeepTarget(boolean aKeepTarget)
    {
        keepTarget = aKeepTarget;
        return this;
    }

    /** @return Obtain the actualQty: the actual quantity on the scale */
    public MeasuredValue getActualQty()
    {
        return actualQty;
    }

    /** @param anActualQty the actualQty to set */
    public WeighingParameter setActualQty(MeasuredValue anActualQty)
    {
        actualQty = anActualQty;
        return this;
    }

    /** general validity check returns true if valid */
    @Override
    public boolean checkValidity()
    {
        boolean bRetValue = false;
        // The wrapper fields stay null until their setter is called, so this catches any parameter
        // never set, while false counts as set.
        if (!super.checkValidity() //
                || targetSublotChanged == null || actualQty == null || tareQty == null || keepTarget == null)
        {
            LOGGER.error("Parameter not correct. One of the following parameter is not set: targetSublotChanged="
                    + targetSublotChanged + " actualQty=" + actualQty + " tareQty=" + tareQty + " keepTarget=" + keepTarget);
        }
        else
        {
            bRetValue = true;
        }
        return bRetValue;
    }

    /** general validity check, throws an IllegalArgumentException if not valid */
    public void assertCorrectness()
    {
        if (!checkValidity())
        {
            throw new IllegalArgumentException("WeighingParameter object not correct.");
        }
    }

    /** @return Obtain the targetSublotChanged: boolean to indicate that a new target sublot must be used. */
    public boolean isTargetSublotChanged()
    {
        // Unboxing throws NullPointerException if setTargetSublotChanged was never called.
        return targetSublotChanged;
    }

    /** @param targetSublotChanged the targetSublotChanged to set */
    public WeighingParameter setTargetSublotChanged(boolean targetSublotChanged)
    {
        this.targetSublotChanged = targetSublotChanged;
        return this;
    }

}
