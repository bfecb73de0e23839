/*
 * Checks an order quantity and returns 0 for valid, 1 for a warning and 2 for an error. _validate
 * checks the value's type, unit and number first, then warns on non-positive amounts, then
 * compares the value's unit with the part's unit. Subclasses override getPart and getQuantity to
 * validate other beans.
 */
package com.talvaria.mes.apps.order.impl.validator;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.validation.Validator;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class OrderQuantityValidator
        extends Validator
{
    protected MeasuredValue getQuantity()
    {
        return getOrder().getQuantity();
    }

    /**
     * Supplies the part whose unit the quantity is compared with; a subclass can override it to
     * take the part from another bean.
     */
    protected Part getPart()
    {
    	return getOrder().getPart();
    }

    public OrderQuantityValidator(Object bean, String validationConfig, String warnMsg, String errorMsg)
    {
        super(bean, validationConfig, warnMsg, errorMsg);
    }

    private IOrderModel getOrder()
    {
        return (IOrderModel) bean;
    }

    private boolean isLessEqualNull(IMeasuredValue measuredValue)
    {
        // True for zero or negative amounts; for example 0 compared with zero gives 0, so the
        // result is true.
        return (measuredValue.getValue().compareTo(BigDecimal.ZERO) <= 0);
    }


    /**
     * @return 0 for success, 1 for warning, 2 for error
     */
    @Override
    protected int _validate(Object value)
    {

        if (value == null || !(value instanceof IMeasuredValue))
        {
            return 2;
        }

        IMeasuredValue measuredValue = (IMeasuredValue) value;
        Part part = getPart();

        if (measuredValue.getUnitOfMeasure() == null)
        {
            // UnitOfMeasure cannot be null:
            return 2;
        }

        // value.value cannot be null:
        if (measuredValue.getValue() == null)
        {
            return 2;
        }

        // A non-positive amount returns a warning before the part is checked, so a quantity of -5
        // with no part gives 1, not 2.
        if (isLessEqualNull(measuredValue))
        {
            return 1;
        }

        if (part == null)
        {
            return 2;
        }
        IUnitOfMeasure partUnitOfMeasure = MESNamedUDAPart.getUnitOfMeasure(part);
        IUnitOfMeasure valueUnitOfMeasure = measuredValue.getUnitOfMeasure();

        // When either unit is missing, no comparison is made and the quantity counts as valid.
        boolean differentUnitOfMeasureNull = partUnitOfMeasure == null || valueUnitOfMeasure == null;
        boolean equalUnitOfMeasure = !differentUnitOfMeasureNull
                && StringUtils.equals(valueUnitOfMeasure.getSymbol(), partUnitOfMeasure.getSymbol());

        // Units with equal symbols, such as "kg" and "kg", pass without any conversion check.
        if (differentUnitOfMeasureNull || equalUnitOfMeasure)
        {
        	return 0;
        }
        
        // uomValue unequal partUom:
        if (!PartRelatedMeasuredValueUtilities.canConvertToUoM(part, valueUnitOfMeasure, partUnitOfMeasure))
        {
            return 1;
        }

        return 0;
    }

    @Override
    protected String getValidationMessage(String validationMessage)
    {
        // Inserts the given message into the localized "OrderQuantity_ErrorMsg" text of the
        // "ui_Recipe" bundle.
        return I18nMessageUtility.getLocalizedMessage("ui_Recipe", "OrderQuantity_ErrorMsg",
                new String[] { validationMessage });
    }
}
