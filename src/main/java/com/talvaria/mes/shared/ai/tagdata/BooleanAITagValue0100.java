/*
 * Boolean tag value whose display text has three states: the localized null, true or false label
 * from AbstractBooleanAITagData0100, so a missing value still shows text instead of null.
 */
package com.talvaria.mes.shared.ai.tagdata;

/**
 * Concrete implementation of {@link AITagValue0100} for boolean values. 
 */
public class BooleanAITagValue0100 extends AITagValue0100<Boolean> {
	
	public BooleanAITagValue0100(AITagData0100 aiTagData, String tagID) {
		super(aiTagData, tagID);
	}

	@Override
	public String getDisplayString() {
		return getPhaseValue() == null ? AbstractBooleanAITagData0100.NULL_STRING : (getPhaseValue() ? AbstractBooleanAITagData0100.TRUE_STRING : AbstractBooleanAITagData0100.FALSE_STRING);
	}
}
