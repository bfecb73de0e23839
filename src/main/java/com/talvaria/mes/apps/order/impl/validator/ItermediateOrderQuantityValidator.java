/*
 * Applies the order quantity checks to an IntermediateOrder bean, using its planned quantity and
 * its part instead of the order's own.
 */
package com.talvaria.mes.apps.order.impl.validator;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.order.impl.model.IntermediateOrder;

public class ItermediateOrderQuantityValidator extends OrderQuantityValidator
{
    private IntermediateOrder getIntermediateOrder()
    {
        // The bean given to the constructor must be an IntermediateOrder, or this cast throws a
        // ClassCastException.
        return (IntermediateOrder) bean;
    }

    @Override
    protected Part getPart()
    {
    	return getIntermediateOrder().getPart();
    }

    @Override
    protected MeasuredValue getQuantity()
    {
        return getIntermediateOrder().getPlannedQuantity();
    }

    public ItermediateOrderQuantityValidator(Object bean, String validationConfig, String warnMsg, String errorMsg)
    {
        super(bean, validationConfig, warnMsg, errorMsg);
    }
}
