/*
 * An MES exception that carries a CategoryMsgID0100 next to the usual message pack, ID and
 * arguments, so handlers can sort failures into error and warning categories.
 */
package com.talvaria.mes.shared.ai;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class CategorizedMESException0100 extends MESException {
	private static final long serialVersionUID = 1L;

	/**
	 * Set by every constructor, and null if a caller passes null.
	 */
	protected CategoryMsgID0100 categoryMsgID;
	
	public CategoryMsgID0100 getCategoryMsgID() {
		return categoryMsgID;
	}

	public CategorizedMESException0100(CategoryMsgID0100 categoryMsgID, String messagePack, String messageID,
			Object[] messageArgs, String message, Throwable cause) {
		super(messagePack, messageID, messageArgs, message, cause);
		this.categoryMsgID = categoryMsgID;
	}

	public CategorizedMESException0100(	CategoryMsgID0100 categoryMsgID) {
		super();
		this.categoryMsgID = categoryMsgID;
	}
	
	/**
	 * Copies the message pack, ID, arguments and text of the given exception, but not its cause,
	 * which is passed as null.
	 */
	public CategorizedMESException0100(CategoryMsgID0100 categoryMsgID, MESException mesException) {
		this(categoryMsgID, mesException.getMessagePack(), mesException.getMessageID(), mesException.getMessageArgs(), mesException.getMessage(), null);
	}

	public CategorizedMESException0100(CategoryMsgID0100 categoryMsgID, String message) {
		super(message);
		this.categoryMsgID = categoryMsgID;
	}
	
	public CategorizedMESException0100(CategoryMsgID0100 categoryMsgID, String messagePack, String messageID) {
		super(messagePack, messageID);
		this.categoryMsgID = categoryMsgID;
	}

	/**
	 * Pairs the shared MSGPACK message pack with the enum constant's message ID.
	 */
	public CategorizedMESException0100(CategoryMsgID0100 categoryMsgID, ErrorMsgID0100 errorMsgID) {
		super(AbstractPhaseEqAIView0100.MSGPACK, errorMsgID.getMsgID());
		this.categoryMsgID = categoryMsgID;
	}

	public CategorizedMESException0100(	CategoryMsgID0100 categoryMsgID,
			ErrorMsgID0100 errorMsgID,
			Object[] messageArgs)
	{
		super(AbstractPhaseEqAIView0100.MSGPACK, errorMsgID.getMsgID(), messageArgs);
		this.categoryMsgID = categoryMsgID;
	}


	public CategorizedMESException0100(CategoryMsgID0100 categoryMsgID, String messagePack, String messageID,
		Object[] messageArgs) {
		super(messagePack, messageID, messageArgs);
		this.categoryMsgID = categoryMsgID;
	}

}
