/*
 * Validates a choice value and returns 2, an error, when MESChoiceListHelper reports it as "no
 * choice", otherwise 0. The message text is passed through unchanged.
 */
package com.talvaria.mes.apps.order.impl.validator;

import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.validation.Validator;

public class ChoicevalueNotnullValidator extends Validator
{

    public ChoicevalueNotnullValidator(Object bean, String validationConfig, String warnMsg, String errorMsg)
    {
        super(bean, validationConfig, warnMsg, errorMsg);
    }

    @Override
    protected int _validate(Object value)
    {
        
        int validationErrorFlag = 0;
        
        // The value is cast to Long, so a value of any other type throws a ClassCastException
        // here.
        if (MESChoiceListHelper.isNoChoice((Long) value))
        {
            // 2: error
            validationErrorFlag = 2;
        }

        return validationErrorFlag;
    }

    @Override
    protected String getValidationMessage(String validationMessage)
    {
        return validationMessage;
    }
    
}
