package com.talvaria.mes.shared.product.material.choicelist;

import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * ChoiceList helper class for 07.1.0
 */
public class ChoiceLists0710
{
    public static final String RISK_CLASS_CHOICE = "RiskClass";
    private ChoiceLists0710() { }

    /**
     * Returns the risk class for the given value of the risk class choice list.
     * @param value The choice list value.
     * @return the corresponding risk class
     */
    public static IMESExceptionRecord.RiskClass getRiskClass(Long value)
    {
        // The choice element name must equal a RiskClass constant exactly; otherwise valueOf
        // throws instead of returning a value.
        return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement(RISK_CLASS_CHOICE, value));
    }
}
