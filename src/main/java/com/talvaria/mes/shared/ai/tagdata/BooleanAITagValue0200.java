package com.talvaria.mes.shared.ai.tagdata;

/**
 * Represents a boolean tag.
 */
public class BooleanAITagValue0200 extends AITagValue0200<Boolean>
{

	/**
	 * Constructor.
	 * @param alarmAndEvent The associated automation interface.
	 * @param tagID The Tag ID
	 */
	public BooleanAITagValue0200(AITagData0200 alarmAndEvent, String tagID)
	{
		super(alarmAndEvent, tagID);
	}

    /**
     * {@inheritDoc}
     */
	@Override 
	public String getDisplayString()
	{
		// Null, true and false each map to a shared localized text, so an unread value shows the
		// null text instead of failing.
		return getPhaseValue() == null ? AbstractBooleanAITagData0200.NULL_STRING : getPhaseValue() ?
				AbstractBooleanAITagData0200.TRUE_STRING : AbstractBooleanAITagData0200.FALSE_STRING;
	}

	/** 
	 * {@inheritDoc}
	 * Returns the N/A string if the expected value is not enabled.
	 */
	@Override
	public String getExpectedValueDisplayString()
	{
		// When the expected value is disabled, N/A is shown whatever expected value is stored.
		if (getTagData().getLimitValidationMsgHelper().isExpectedValueEnabled() == false)
		{
			return AITagData0200.getNAString();
		}
		// Assumes the helper holds a Boolean or null.
		Boolean expectedValue = (Boolean)getTagData().getLimitValidationMsgHelper().getExpectedValue();
		
		return expectedValue == null ? AbstractBooleanAITagData0200.NULL_STRING : expectedValue ?
				AbstractBooleanAITagData0200.TRUE_STRING : AbstractBooleanAITagData0200.FALSE_STRING;
	}
}
