package com.talvaria.mes.shared.ai;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0200;

/** Diese Klasse ist der AITagValueException der Version 0200. */
public class AITagValueException0200 extends CategorizedMESException0200 {

	public static final String MSGPACK = "PhaseEqmAITagDataException0200";
	
	private static final long serialVersionUID = 1L;

	/**
	 * The tag value the exception refers to. Every accessor below reads through it, so a null
	 * value makes getTagID, getTimestamp and toString throw NullPointerException.
	 */
	private AITagValue0200 tagValue;
	
	/**
	 * Erzeugt eine AITagValueException der Version 0200.
	 * @param id Kategorie-Message-ID der Exception
	 * @param phaseEqmAITagData der betroffene Tag-Wert
	 */
	public AITagValueException0200(CategoryMsgID0200 id, AITagValue0200 phaseEqmAITagData) {
		super(id);
		this.tagValue = phaseEqmAITagData;
	}
	
	/**
	 * Erzeugt eine AITagValueException der Version 0200.
	 * @param id Kategorie-Message-ID der Exception
	 * @param phaseEqmAITagData der betroffene Tag-Wert
	 */
	public AITagValueException0200(CategoryMsgID0200 id, AITagValue0200 phaseEqmAITagData, MESException checkTagValuesMESException) {
		// Copies message pack, message ID, arguments, text and cause from the given MESException
		// so this exception carries the same message. The given exception must not be null.
		super(id, checkTagValuesMESException.getMessagePack(), checkTagValuesMESException.getMessageID(), checkTagValuesMESException.getMessageArgs(), checkTagValuesMESException.getMessage(), checkTagValuesMESException.getCause());
		this.tagValue = phaseEqmAITagData;
	}
	
	/**
	 * Erzeugt eine AITagValueException der Version 0200.
	 * @param id Kategorie-Message-ID der Exception
	 * @param phaseEqmAITagData der betroffene Tag-Wert
	 */
	public AITagValueException0200(CategoryMsgID0200 id, AITagValue0200 phaseEqmAITagData, String message) {
		super(id, message);
		this.tagValue = phaseEqmAITagData;
	}

	/**
	 * Erzeugt eine AITagValueException der Version 0200.
	 * @param id Kategorie-Message-ID der Exception
	 * @param phaseEqmAITagData der betroffene Tag-Wert
	 */
	public AITagValueException0200(CategoryMsgID0200 id, AITagValue0200 phaseEqmAITagData, String messagePack, String messageID) {
		super(id, messagePack, messageID);
		this.tagValue = phaseEqmAITagData;
	}

	/**
	 * Erzeugt eine AITagValueException der Version 0200.
	 * @param id Kategorie-Message-ID der Exception
	 * @param phaseEqmAITagData der betroffene Tag-Wert
	 */
	public AITagValueException0200(CategoryMsgID0200 id, AITagValue0200 phaseEqmAITagData, String messagePack, String messageID, Object[] messageArgs) {
		super(id, messagePack, messageID, messageArgs);
		this.tagValue = phaseEqmAITagData;
	}

	/**
	 * Tag ID and timestamp are read from the stored tag value, not kept on the exception itself.
	 */
	public String getTagID() {
		return this.tagValue.getTagID();
	}
	
	public AITagValue0200 getTagValue() {
		return this.tagValue;
	}
	
	public Time getTimestamp() {
		return this.tagValue.getTimestamp();
	}
	
	/**
	 * Replaces the usual class name and message with the tag value's own text, so logs show only
	 * the tag value.
	 */
	@Override
	public String toString() {
		return tagValue.toString();
	}
	
}
