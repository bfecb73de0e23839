package com.talvaria.mes.shared.ai.tagdata;

/**
 * Concrete implementation of {@link AITagValue0100} for text values. 
 */
public class StringAITagValue0100 extends AITagValue0100<String> {

	/**
	 * Uses the base display, which returns the string itself or null.
	 */
	public StringAITagValue0100(AITagData0100 aiTagData, String tagID) {
		super(aiTagData, tagID);
	}
}
