/*
 * Maps stored completion-mode numbers to constants and to their localized choice-list elements.
 * The static valueOf(Long) overloads the built-in valueOf(String) and turns a stored number back
 * into a constant.
 */
package com.talvaria.mes.parameter.phasecompletionmode;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public enum PhaseCompletionMode0100
{
    MANUAL_COMPLETE(10),
    AUTO_COMPLETE(20);

    public static final String CHOICE_LIST_NAME = "CompletionMode0100";
    
    private final long longValue;

    private PhaseCompletionMode0100(long aLongValue)
    {
        longValue = aLongValue;
    }

    public static PhaseCompletionMode0100 valueOf(Long aLongValue)
    {
        if (aLongValue == null)
        {
            return null;
        }

        PhaseCompletionMode0100[] values_ = PhaseCompletionMode0100.values();

        for (PhaseCompletionMode0100 value_ : values_)
        {
            // Compares primitive long values in declaration order: 20 returns AUTO_COMPLETE, while
            // 15 matches neither constant and returns null.
            if (value_.longValue == aLongValue.longValue())
            {
                return value_;
            }
        }

        return null;
    }

    public Long getLongValue()
    {
        return Long.valueOf(longValue);
    }
    
    public IMESChoiceElement getChoiceElement()
    {
        // Looks up the element in the CompletionMode0100 list by this constant's number, for
        // example 10 for MANUAL_COMPLETE.
        return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, getLongValue());
    }
}
