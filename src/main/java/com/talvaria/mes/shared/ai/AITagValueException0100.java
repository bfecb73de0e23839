/*
 * Wraps a categorized MES error together with the AI tag value that caused it, so a handler can
 * read the tag ID, timestamp and quality flag of that value. Each constructor hands the category
 * and message data to the parent and then stores the tag value. The accessors and toString all
 * read from that stored value.
 */
package com.talvaria.mes.shared.ai;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0100;

public class AITagValueException0100 extends CategorizedMESException0100 {

	public static final String MSGPACK = "PhaseEqmAITagDataException0100";

	private static final long serialVersionUID = -4551656726146925346L;

	private AITagValue0100 tagValue;

	public AITagValueException0100(CategoryMsgID0100 categoryMsgID, AITagValue0100 tagValue) {
		super(categoryMsgID);
		this.tagValue = tagValue;
	}

	/**
	 * The wrapped exception must not be null, because all of its message data and its cause are
	 * read from it before the tag value is stored.
	 */
	public AITagValueException0100(CategoryMsgID0100 categoryMsgID,
			AITagValue0100 tagValue,
			MESException mesException) {
		// Takes over message pack, ID, arguments, text and cause of the given exception
		super(categoryMsgID,
				mesException.getMessagePack(),
				mesException.getMessageID(),
				mesException.getMessageArgs(),
				mesException.getMessage(),
				mesException.getCause());

		this.tagValue = tagValue;
	}

	public AITagValueException0100(CategoryMsgID0100 categoryMsgID,
			AITagValue0100 tagValue,
			String message) {

		super(categoryMsgID, message);
		this.tagValue = tagValue;
	}

	public AITagValueException0100(CategoryMsgID0100 categoryMsgID,
			AITagValue0100 tagValue,
			String messagePack,
			String messageID) {
		super(categoryMsgID, messagePack, messageID);
		this.tagValue = tagValue;
	}

	public AITagValueException0100(CategoryMsgID0100 categoryMsgID,
			AITagValue0100 tagValue,
			String messagePack,
			String messageID,
			Object[] messageArgs) {

		super(categoryMsgID, messagePack, messageID, messageArgs);
		this.tagValue = tagValue;
	}

	/**
	 * These accessors call the stored tag value directly, so they throw a NullPointerException if
	 * the exception was built with a null tag value.
	 */
	public String getTagID() {
		return tagValue.getTagID();
	}

	public AITagValue0100 getTagValue() {
		return tagValue;
	}

	public Time getTimestamp() {
		return tagValue.getTimestamp();
	}

	public Boolean isBadQuality() {
		return tagValue.isBadQuality();
	}

	/**
	 * Returns the tag value's text in place of the parent's message text, so the category and
	 * message ID are left out of it.
	 */
	@Override
	public String toString() {
		return tagValue.toString();
	}
}
