package com.talvaria.mes.parameter.phaseidentificationmode;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public enum PhaseIdentificationMode0100
{

	/**
	 * These numbers are stored in RS_IdentificationMode and used as choice-list keys, so changing
	 * one breaks the mapping for saved rows.
	 */
	ENTITY_OR_GROUP(10L),
	SINGLE_ENTITY(20L),
	GROUP_OF_ENTITIES(30L),
	CHILD_ENTITY(40L);

	/** The identifying name of the assigned choice list. */
	public static final String CHOICE_LIST_NAME = "IdentificationMode0100";

	/**
	 * The computer-readable value associated with the enum instance.
	 */
	private final long			longValue;

	PhaseIdentificationMode0100(long value)
	{
		longValue = value;
	}

	/**
	 * Returns null for a null argument or an unmapped number. For example, 20 gives SINGLE_ENTITY
	 * and 25 gives null.
	 */
	public static PhaseIdentificationMode0100 valueOf(Long value)
	{
		if (value == null)
		{
			return null;
		}
		for (PhaseIdentificationMode0100 mode : values())
		{
			if (mode.longValue == value.longValue())
			{
				return mode;
			}
		}
		return null;
	}

    /**
     * 
     * Retrieve the computer-readable value associated with the enum instance.
     * 
     * @return  The computer-readable value.
     */

    public Long getLongValue()
    {
        return longValue;
    }

    /**
     * 
     * Retrieve the choice element associated with the enum instance.
     * 
     * @return  The instance's choice element.
     */
    public IMESChoiceElement getChoiceElement()
    {
        // Looks up the element by list and value. For example, SINGLE_ENTITY looks up
        // ("IdentificationMode0100", 20).
        return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, getLongValue());
    }

}
