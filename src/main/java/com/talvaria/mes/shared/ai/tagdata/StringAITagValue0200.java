package com.talvaria.mes.shared.ai.tagdata;

/**
 * Represents as tag that contains text.
 */
public class StringAITagValue0200 extends AITagValue0200<String>
{

    /**
     * Constructor.
     * @param alarmAndEvent The associated automation interface.
     * @param tagID The Tag ID.
     */
    public StringAITagValue0200(AITagData0200 alarmAndEvent, String tagID)
    {
        // There are no overrides, so display, AI conversion and comparison all use the base
        // behaviour for String.
        super(alarmAndEvent, tagID);
    }
}
