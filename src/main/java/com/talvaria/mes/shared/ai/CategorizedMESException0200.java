/*
 * MESException that also carries a CategoryMsgID0200, which marks the message as an error or a
 * warning and says whether details are shown. Each constructor sets the category and passes its
 * other arguments to a matching MESException constructor. The ErrorMsgID0200 variants always use
 * AbstractPhaseEqAIView0200.MSGPACK as the message pack and the enum's key as the message ID.
 */
package com.talvaria.mes.shared.ai;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Extends the {@link MESException} with a {@link CategoryMsgID0200}. 
 * This is needed to define categories such as error and warning for messages. 
 *
 */
public class CategorizedMESException0200 extends MESException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set by every constructor, including the copying one through this(...).
	 */
	protected CategoryMsgID0200 categoryMsgID;

	public CategoryMsgID0200 getCategoryMsgID() {
		return categoryMsgID;
	}

	public CategorizedMESException0200(CategoryMsgID0200 categoryMsgID, String messagePack, String messageId, Object[] messageArgs, String message, Throwable throwable) {
		super(messagePack, messageId, messageArgs, message, throwable);
		this.categoryMsgID = categoryMsgID;
	}
	
	/**
	 * Only the category is set; the MESException part uses its no-argument constructor.
	 */
	public CategorizedMESException0200(CategoryMsgID0200 categoryMsgID) {
		this.categoryMsgID = categoryMsgID;
	}
	
	/**
	 * Copies pack, ID, arguments and message from the given exception but passes a null cause, so
	 * the given exception is not chained.
	 */
	public CategorizedMESException0200(CategoryMsgID0200 categoryMsgID, MESException oMesException) {
		this(categoryMsgID, oMesException.getMessagePack(), oMesException.getMessageID(), oMesException.getMessageArgs(), oMesException.getMessage(), null);
	}
	
	public CategorizedMESException0200(CategoryMsgID0200 categoryMsgID, String message) {
		super(message);
		this.categoryMsgID = categoryMsgID;
	}

	public CategorizedMESException0200(CategoryMsgID0200 categoryMsgID, String messagePack, String messageId) {
		super(messagePack, messageId);
		this.categoryMsgID = categoryMsgID;
	}
	
	/**
	 * For example, errorMsgID READ__NO_VALUE__ERROR_MSG gives message ID "Read_NoValue_ErrorMsg"
	 * in pack "PhaseEqmAI0200".
	 */
	public CategorizedMESException0200(CategoryMsgID0200 categoryMsgID, ErrorMsgID0200 errorMsgID) {
		super(AbstractPhaseEqAIView0200.MSGPACK, errorMsgID.getMsgID()); 
		this.categoryMsgID = categoryMsgID;
	}

	public CategorizedMESException0200(CategoryMsgID0200 categoryMsgID, ErrorMsgID0200 errorMsgID, Object[] messageArgs) {
		super(AbstractPhaseEqAIView0200.MSGPACK, errorMsgID.getMsgID(), messageArgs); 
		this.categoryMsgID = categoryMsgID;
	}

	public CategorizedMESException0200(CategoryMsgID0200 categoryMsgID, String messagePack, String messageId, Object[] messageArgs) {
		super(messagePack, messageId, messageArgs);
		this.categoryMsgID = categoryMsgID;
	}
}
