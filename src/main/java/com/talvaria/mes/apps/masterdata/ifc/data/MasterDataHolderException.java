package com.talvaria.mes.apps.masterdata.ifc.data;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;

import java.util.List;

/**
 * Base class for problems that can occur while interacting with {@link MasterDataHolder}s.
 */
public abstract class MasterDataHolderException extends MESException {
	
	/**
	 * Changing this value makes previously serialized instances of subclasses fail to deserialize.
	 */
	private static final long serialVersionUID = 6738444705621687716L;
	
	/**
	 * Instantiates a new {@link MasterDataHolderException}.
	 */
	public MasterDataHolderException() {
		// Leaves the message empty; subclasses report details through getMainError and
		// getValidationMessages.
		super();
	}
	
	/**
	 * Instantiates a new {@link MasterDataHolderException}.
	 * 
	 * @param message The message of the exception.
	 */
	public MasterDataHolderException(String message) {
		// The message goes to MESException; getMainError is separate and may return different
		// text.
		super(message);
	}
	
	/**
	 * Returns the message describing this exception.
	 * 
	 * @return The message describing this exception.
	 */
	public abstract String getMainError();
	
	/**
	 * Returns the validation messages for this exception.
	 * 
	 * @return The validation messages.
	 */
	public abstract List<IValidationMessage> getValidationMessages();
}
