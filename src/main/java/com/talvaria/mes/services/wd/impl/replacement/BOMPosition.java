/*
 * Identifies a bill-of-materials position of an order step input by its position string and
 * weighing sequence, both read once when the object is built. Equality and hashing use only the
 * position string, so the object can key hash maps, while compareTo orders by weighing sequence
 * first.
 */
package com.talvaria.mes.services.wd.impl.replacement;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.services.wd.ifc.IBOMPosition;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BOMPosition implements IBOMPosition {
    /**
     * Passed as nullGreater to ObjectUtils.compare, so a null value ranks after any non-null one.
     */
    private static final boolean NULL_GREATER = true;

    private final String position;
    private final Long weighingSequence;

    public BOMPosition(final OrderStepInput orderStepInput)
    {
        position = MESNamedUDAOrderStepInput.getPosition(orderStepInput);
        weighingSequence = MESNamedUDAOrderStepInput.getWeighingSequence(orderStepInput);
    }

    public String getPosition()
    {
        return position;
    }

    public Long getWeighingSequence()
    {
        return weighingSequence;
    }

    /**
     * Orders by weighing sequence; if neither side has one, by numeric position. Nulls sort last.
     */
    public int compareTo(final IBOMPosition o)
    {
        if ((weighingSequence == null) && (o.getWeighingSequence() == null))
        {
            // Neither side has a sequence, so the positions are parsed as longs and "9" sorts
            // before "10". A position that is null or not numeric throws NumberFormatException
            // here.
            return ObjectUtils.compare(Long.valueOf(position), Long.valueOf(o.getPosition()), NULL_GREATER);
        }

        // With one sequence set, for example 3 against null, the set one sorts first. With both
        // set, 2 sorts before 5.
        return  ObjectUtils.compare(weighingSequence, o.getWeighingSequence(), NULL_GREATER);
    }

    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(position).toHashCode();
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (!(obj instanceof BOMPosition))
        {
            return false;
        }

        BOMPosition bomPos = (BOMPosition) obj;

        // The weighing sequence takes no part here, so two inputs sharing a position string count
        // as the same map key.
        return new EqualsBuilder().append(position, bomPos.position).isEquals();
    }
}
