/*
 * Converts a boolean one-click-startable flag to and from a Long built from bit flags. The two
 * modes are 1 and 2, and the default combines them as 1 | 2 = 3. true maps to 3 and false to 2. In
 * reverse, null and 2 give false, 3 gives true, and any other value, including 1 on its own,
 * throws MESRuntimeException.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

public enum WorkflowStartabilityEnum
{

    ONE_CLICK_STARTABLE(1L), SELECTION_STARTABLE_VIA_WF_ORDER(2L);

    public static final Long DEFAULT_STARTABILITY = ONE_CLICK_STARTABLE.longValue() | SELECTION_STARTABLE_VIA_WF_ORDER.longValue();

    private Long choiceValue;

    WorkflowStartabilityEnum( Long choiceValue )
    {
        this.choiceValue = choiceValue;
    }

    /**
     * Unboxes the stored Long.
     */
    public long longValue()
    {
        return this.choiceValue;
    }

    public static Long workflowStartabilityBoolToLong(boolean isOneClickStartable)
    {
        if(isOneClickStartable)
        {
            return DEFAULT_STARTABILITY;
        }
        else
        {
            return SELECTION_STARTABLE_VIA_WF_ORDER.choiceValue;
        }
    }

    public static boolean workflowStartabilityLongToBool(Long workflowStartability)
    {
        if(workflowStartability == null)
        {
            return false;
        }
        else if (workflowStartability.equals(DEFAULT_STARTABILITY))
        {
            return true;
        }
        else if (workflowStartability.equals(SELECTION_STARTABLE_VIA_WF_ORDER.choiceValue))
        {
            return false;
        }
        else
        {
            throw new MESRuntimeException("Workflow startability mode '" + workflowStartability + "' is currently not supported.");
        }
    }
}
