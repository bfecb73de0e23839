package com.talvaria.mes.shared.product.material.warehouseintegration;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;

import java.util.List;

/**
 * Provides phase specific access to the warehouse interaction context data and logic.
 *
 */
public interface IWarehouseInteractionModel0710 {

	/**
	 * Gets the rt phase context.
	 * 
	 * @return the rt phase context.
	 * 
	 */
	RtPhaseContext getContext();

	/**
	 * @return true if the warehouse application is availabe in the required
	 *         version
	 */
	boolean isWarehauseApplicationAvailable();

	/**
	 * Returns true if the last call of the warehouse service ended with an error or
	 * exception.
	 * 
	 * @return the last call over the warehouse.
	 * 
	 */
	boolean lastWarehouseCallFailed();

	/**
	 * Sets the last warehouse exception and localized error message.
	 * 
	 * @param exception
	 *            exception
	 * @param localizedMessage
	 *            localizedMessage
	 */
	void setLastWarehouseExceptionAndError(WarehouseRuntimeException exception, String localizedMessage);

	/**
	 * Create the localized error message that one could get from the given warehouse exception or error.
	 * 
	 * @param errorMessageId
	 *            the error message id of the error message.
	 * @param messagesParameters
	 *            the message parameter.
	 * @param extractLocalizedMessageFromLastException
	 *            if true the exception should contain the localized message of the
	 *            Null is allowed.
	 * @return the localized error message.
	 * 
	 */
	String createWarehouseErrorMessage(String errorMessageId, List<String> messagesParameters,
			boolean extractLocalizedMessageFromLastException);

	/**
	 * 
	 * Reset the stored last localized error message and exception.
	 */
	void resetLastWarehouseExceptionAndError();

	/**
	 * Fills the "Record Warehouse Error" exception form with prepared/precalculated
	 * content.
	 * 
	 * @param id
	 *            the id.
	 * @param errorMessageParameters
	 *            the error message.
	 * 
	 */
	void fillRecordWarehouseErrorException(String id, List<String> errorMessageParameters);

	/**
	 * Creates the exception record for the given exception type and notification message and returns the new exchange 
	 * exception correctly associated with recorded exception.
	 * 
	 * @param exceptionTypeId
	 *            the exception type id for the new exception.
	 * @return the new exchange exception correctly associated with recorded exception.
	 * 
	 */
	IMESExceptionRecord recordSystemTriggeredWarehouseInteractionException(String exceptionTypeId);

	/**
	 * Returns true if there are exception record blocking the phase transition. 
	 * 
	 * @return true if there are exception record blocking the phase transition. 
	 * 
	 */
	boolean isBlockedByWarehouseError();

}
