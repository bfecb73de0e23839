package com.talvaria.mes.apps.masterdata.impl.frame.action;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.MasterDataHolderException;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;

import java.util.List;

/**
 * This exception is thrown when a delete action fails. It carries the validation messages describing the failure,
 * and its logging is suppressed by the {@link SuppressExceptionLog} annotation.
 */
@SuppressExceptionLog
public class MESDeleteActionFailedException extends MasterDataHolderException {

	private static final long serialVersionUID = 1L;

	private final String titleMsgID;
	private final IMasterDataHolder masterDataHolder;
	private final List<IValidationMessage> validationMessages;

	/**
	 * @param message
	 *            the error message
	 * @param theMasterDataHolder
	 *            the master data holder the delete action was performed on
	 * @param titleID
	 *            the message ID of the title
	 * @param validationMessageList
	 *            list of validation messages
	 */
	public MESDeleteActionFailedException(final String message, final IMasterDataHolder theMasterDataHolder, final String titleID, final List<IValidationMessage> validationMessageList) {
		super(message);
		titleMsgID = titleID;
		masterDataHolder = theMasterDataHolder;
		// The list is stored as passed, without a copy, and may be null.
		this.validationMessages = validationMessageList;
	}

	@Override
	public String getMainError() {
		// The title message receives the holder's identifier as its first argument and its
		// localized type term as its second. The holder must be non-null at this point.
		return MDTEditorMessages.getInstance().getLocalizedMessage(titleMsgID,
				new Object[] { masterDataHolder.getIdentifier(), masterDataHolder.getLocalizedTypeTerm() });
	}

	@Override
	public List<IValidationMessage> getValidationMessages() {
		// This returns the same list reference that was given to the constructor.
		return validationMessages;
	}

}
