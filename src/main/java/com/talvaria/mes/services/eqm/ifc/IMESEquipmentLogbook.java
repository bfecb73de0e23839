package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedEquipmentLogbook;

/**
 * Interface for entries in the MES equipment logbook
 */
public interface IMESEquipmentLogbook extends IMESGeneratedEquipmentLogbook {

	/** Maximum number of test results allowed to be logged */
	int MAX_TESTING_RESULT = 4;
	
	/** name of the choiceList used to store the client context choice object */
	String EQM_LOGBOOK_CLIENT_CONTEXT_CHOICELIST_NAME = "EqmLogbookClientContext";

	/** The name of the Choice list that holds the values of the equipment state model for historization */
	String EQM_LOGBOOK_EQM_STATE_CHOICELIST_NAME = "EqmState";

	/**
	 * retrieves the Equipment associated to this logbook entry
	 *
	 * @return the associated Equipment
	 */
	@Override
	Equipment getEquipment();

	/**
	 * set the context log enum
	 *
	 * @param clientContext the client context choice to be set
	 */
	void setClientContextChoice(IMESChoiceElement clientContext);

	/**
	 * returns the clientContextChoice if present otherwise null.
	 *
	 * @return the client context choice or null
	 */
	IMESChoiceElement getClientContextChoice();

	/**
	 * retrieves the timestamp fo the logbook entry
	 *
	 * @return the timestamp
	 */
	@Override
	Time getTimestamp();

	/**
	 * sets a context data history before execution of the operation
	 *
	 * @param historyDataBefore the data history before execution
	 */
	void setHistoryDataBefore(GxPContextMap historyDataBefore);

	/**
	 * retrieves the context data history before execution of the operation
	 *
	 * @return the data before execution
	 */
	IGxPContextMapForLogbook getHistoryDataBefore();

	/**
	 * sets a context data history after execution of the operation
	 *
	 * @param historyDataAfter the data history after execution
	 */
	void setHistoryDataAfter(GxPContextMap historyDataAfter);

	/**
	 * retrieves the context data history after execution of the operation
	 *
	 * @return the data after execution
	 */
	IGxPContextMapForLogbook getHistoryDataAfter();

	/**
	 * sets the specified operation
	 * 
	 * @param operationChoice new operationChoice
	 */
	void setOperationChoice( IMESChoiceElement operationChoice );
	/**
	 * retrieves the specified operation
	 *
	 * @return operation
	 */
	IMESChoiceElement getOperationChoice( );

	/**
	 * sets the result of a calibration
	 *
	 * @param measuredValue the result of calibration to set
	 */
	 void setCalibrationResult(MeasuredValue measuredValue);
	/**
	 * retrieves the result of a calibration
	 *
	 * @return the result of the last calibration
	 */
	 MeasuredValue getCalibrationResult();

	/**
	 * retrieves the choice of the status before status change.
	 *
	 * @return old status of equipment or container
	 */
	IMESChoiceElement getOldStatus();

	/**
	 * retrieves the choice of the status after status change.
	 *
	 * @return new status of equipment or container
	 */
	IMESChoiceElement getNewStatus();

	/**
	 * sets the choice of the status before status change.
	 *
	 * @param oldStatus old status to be set
	 */
	void setOldStatus(IMESChoiceElement oldStatus);

	/**
	 * sets the choice of the status after status change.
	 *
	 * @param newStatus new status to be set
	 */
	void setNewStatus(IMESChoiceElement newStatus);

	/**
	 * sets the status before status change as String.
	 *
	 * @param oldStatus old status to be set
	 */
	void setOldStatus(String oldStatus);

	/**
	 * sets the choice of the status after status change as String.
	 *
	 * @param newStatus new status to be set
	 */
	void setNewStatus(String newStatus);

	/**
	 * Sets the name of the relationship between the previous state and the new state.
	 *
	 * @param relationshipName The name of the relationship fired by the transition.
	 */
	@Override
	void setFsmRelationshipName(String relationshipName);

	/**
	 * Sets the name of the state model where the relationship was fired.
	 *
	 * @param stateModelName The name of the state model where the relationship was fired.
	 */
	@Override
	void setFsmStateModelName(String stateModelName);

	/**
	 * Gets the name of the relationship between the previous state and the new state.
	 *
	 * @return The name of the relationship fired by the transition.
	 */
	@Override
	String getFsmRelationshipName();

	/**
	 * Gets the name of the state model where the relationship was fired.
	 *
	 * @return The name of the state model where the relationship was fired.
	 */
	@Override
	String getFsmStateModelName();

	/**
	 * Stores the test results of this entry as one array. MAX_TESTING_RESULT in this interface
	 * sets 4 as the maximum number allowed to be logged, so callers should pass no more than four
	 * values. This declaration does not check the array length itself.
	 */
	void setTestingResult(MeasuredValue[] measuredValues);

	/**
	 * Returns the test results stored through setTestingResult. Callers can expect at most
	 * MAX_TESTING_RESULT (4) entries. The declaration does not say whether an entry without test
	 * results gives null or an empty array, so handle both.
	 */
	MeasuredValue[] getTestingResult();

	/**
	 * Takes the same IESignatureExecutor type as one of the attachSignature overloads below. The
	 * method name is the only thing that tells adding to the signature context apart from
	 * attaching a signature.
	 */
	void addToSignatureContext(IESignatureExecutor signatureExecutor);

	/**
	 * Attaches an existing IMESSignature to this entry. The next overload takes an
	 * IESignatureExecutor instead, so pass a typed reference or cast a null argument to pick the
	 * intended overload.
	 */
	void attachSignature( final IMESSignature signature );

	/**
	 * Overload of attachSignature for a signature executor rather than a finished IMESSignature.
	 */
	void attachSignature( final IESignatureExecutor signatureExecutor );

	/**
	 * Reports whether a signature has been attached through either attachSignature overload.
	 * Callers can test this before reading the first and second signature getters below.
	 */
	boolean hasAttachedSignature();

	/**
	 * Overrides the generated getter. With the first and last name getters below, it describes the
	 * logged-in user, who is kept separate from the first and second signature users.
	 */
	@Override
	String getLoggedInUserName();

	/**
	 * First name of the logged-in user; overrides the generated getter.
	 */
	@Override
	String getLoggedInUserFirstName();

	/**
	 * Last name of the logged-in user; overrides the generated getter.
	 */
	@Override
	String getLoggedInUserLastName();

	/**
	 * User name of the first signature. The entry has fields for exactly two signatures, first and
	 * second, each with a user name, first name, last name and comment.
	 */
	String getFirstSignatureUserName();

	/**
	 * First name of the user of the first signature.
	 */
	String getFirstSignatureUserFirstName();

	/**
	 * Last name of the user of the first signature.
	 */
	String getFirstSignatureUserLastName();

	/**
	 * Comment given with the first signature.
	 */
	String getFirstSignatureComment();

	/**
	 * User name of the second signature, read the same way as the first signature fields above.
	 */
	String getSecondSignatureUserName();

	/**
	 * First name of the user of the second signature.
	 */
	String getSecondSignatureUserFirstName();

	/**
	 * Last name of the user of the second signature.
	 */
	String getSecondSignatureUserLastName();

	/**
	 * Comment given with the second signature.
	 */
	String getSecondSignatureComment();

	// Start Batchcentric history states

	/**
	 * Retrieves the last batch for which this equipment was executing an operation (aka. process step)
	 * @return Identifier of last batch
	 */
	String getPreviousBatchIdentifier();

	/**
	 * Retrieves the last sublot for which this equipment was executing an operation (aka. process step)
	 * @return Identifier of last sublot
	 */
	String getPreviousSublotIdentifier();

	/**
	 * Returns the key of the last location that scheduled for the operation at the equipment.
	 * @return key of the previous location
	 */
	Long getPreviousLocationKey();

	/**
	 * Returns the identifier of the last location that scheduled for the operation at the equipment.
	 * @return identifier of the previous location
	 */
	String getPreviousLocationIdentifier();

	/**
	 * Returns the key of the last room in which this equipment was executing an operation (aka. process step)
	 * @return key of the previous room
	 */	
	Long getPreviousRoomKey();

	/**
	 * Returns the identifier of the last room in which this equipment was executing an operation (aka. process step)
	 * @return identifier of the previous room
	 */	
	String getPreviousRoomIdentifier();

	/**
	 * Gets the previous process order identifier.
	 * @return the previous process order identifier.
	 */
	String getPreviousProcessOrderIdentifier();

	/**
	 * Gets the previous order step key.
	 * @return the previous order step key.
	 */
	Long getPreviousOrderStepKey();

	/**
	 * Gets the previous order step identifier.
	 * @return the previous order step identifier.
	 */
	String getPreviousOrderStepIdentifier();

	/**
	 * Gets the previous input identifier.
	 * @return the previous input identifier.
	 */
	String getPreviousOrderStepInputIdentifier();

	/**
	 * Gets the previous output identifier.
	 * @return the previous output identifier.
	 */
	String getPreviousOrderStepOutputIdentifier();

	/**
	 * Gets the key of the previous product part.
	 * @return the key of the previous product part.
	 */
	Long getPreviousProductPartKey();

	/**
	 * Gets the identifier of the previous product part.
	 * @return the identifier of the previous product part.
	 */
	String getPreviousProductPartIdentifier();

	/**
	 * Sets the key of the previous process order.
	 * @param previousProcessOrderKey the key of the previous process order.
	 */
	void setPreviousProcessOrderKey(Long previousProcessOrderKey);

	/**
	 * Sets the identifier of the previous process order.
	 * @param previousProcessOrderIdentifier the identifier of the previous process order.
	 */
	void setPreviousProcessOrderIdentifier(String previousProcessOrderIdentifier);

	/**
	 * Sets the key of the previous order step.
	 * @param previousOrderStepKey the key of the previous order step.
	 */
	void setPreviousOrderStepKey(Long previousOrderStepKey);

	/**
	 * Sets the identifier of the previous order step.
	 * @param previousOrderStepIdentifier the identifier of the previous order step.
	 */
	void setPreviousOrderStepIdentifier(String previousOrderStepIdentifier);

	/**
	 * Sets the key of the previous input.
	 * @param previousOrderStepInputKey the key of the previous input.
	 */
	void setPreviousOrderStepInputKey(Long previousOrderStepInputKey);

	/**
	 * Sets the identifier of the previous input.
	 * @param previousOrderStepInputIdentifier the identifier of the previous input.
	 */
	void setPreviousOrderStepInputIdentifier(String previousOrderStepInputIdentifier);

	/**
	 * Sets the key previous output.
	 * @param previousOrderStepOutputKey the key of the previous output.
	 */
	void setPreviousOrderStepOutputKey(Long previousOrderStepOutputKey);

	/**
	 * Sets the identifier of the previous output.
	 * @param previousOrderStepOutputIdentifier the identifier of the previous output.
	 */
	void setPreviousOrderStepOutputIdentifier(String previousOrderStepOutputIdentifier);

	/**
	 * Sets the key of the previous part.
	 * @param previousProductPartKey the key of the previous part.
	 */
	void setPreviousProductPartKey(Long previousProductPartKey);

	/**
	 * Sets the identifier of the previous part.
	 * @param previousProductPartIdentifier the identifier of the previous part.
	 */
	void setPreviousProductPartIdentifier(String previousProductPartIdentifier);

	/**
	 * Sets the last batch identifier for which this equipment was executing an operation.
	 * @param previousBatchIdentifier the last batch identifier for which this equipment was executing an operation
	 */
	void setPreviousBatchIdentifier(final String previousBatchIdentifier);

	/**
	 * Sets the last sublot identifier for which this equipment was executing an operation.
	 * @param previousSublotIdentifier the last sublot identifier for which this equipment was executing an operation
	 */
	void setPreviousSublotIdentifier(final String previousSublotIdentifier);

	/**
	 * Sets the key of the location on which a step is executed that was executed on that 
	 * equipment the last time.
	 * @param previousLocationKey key of previous location
	 */
	void setPreviousLocationKey(final Long previousLocationKey);

	/**
	 * Sets the identifier of the location on which a step is executed that was executed on that 
	 * equipment the last time.
	 * @param previousLocationIdentifier identifier of previous location
	 */
	void setPreviousLocationIdentifier(final String previousLocationIdentifier);

	/**
	 * Sets the key of the room in which a step is executed that was executed on that 
	 * equipment the last time.
	 * @param previousRoomKey key of previous room
	 */
	void setPreviousRoomKey(final Long previousRoomKey);

	/**
	 * Sets the identifier of the room in which a step is executed that was executed on that 
	 * equipment the last time.
	 * @param previousRoomIdentifier identifier of previous room
	 */	
	void setPreviousRoomIdentifier(final String previousRoomIdentifier);

	// End Batchcentric history states
	
	// Start Batchcentric current states
	
	/**
	 * Retrieves the batch for which this equipment was executing an operation (aka. process step)
	 * @return Identifier of batch
	 */
	String getCurrentBatchIdentifier();

	/**
	 * Retrieves the sublot for which this equipment was executing an operation (aka. process step)
	 * @return Identifier of sublot
	 */
	String getCurrentSublotIdentifier();
	
	/**
	 * Returns the key of the location scheduled for the operation.
	 * @return key of the current location
	 */
	Long getCurrentLocationKey();

	/**
	 * Returns the identifier of the location scheduled for the operation.
	 * @return identifier of the current location
	 */
	String getCurrentLocationIdentifier();

	/**
	 * Returns the key of the room in which this equipment is executing an operation (aka. process step)
	 * @return key of the current room
	 */
	Long getCurrentRoomKey();

	/**
	 * Returns the identifier of the room in which this equipment is executing an operation (aka. process step)
	 * @return identifier of the current room
	 */	
	String getCurrentRoomIdentifier();
	
	/**
	 * Returns the identifier of the current process order.
	 * @return identifier of the current process order
	 */	
	String getCurrentProcessOrderIdentifier();

	/**
	 * Returns the key of the current order step.
	 * @return key of the current order step
	 */
	Long getCurrentOrderStepKey();

	/**
	 * Gets the current order step identifier.
	 * @return the current order step identifier.
	 */
	String getCurrentOrderStepIdentifier();

	/**
	 * Gets the current input identifier.
	 * @return the current input identifier.
	 */
	String getCurrentOrderStepInputIdentifier();

	/**
	 * Gets the current output identifier.
	 * @return the current output identifier.
	 */
	String getCurrentOrderStepOutputIdentifier();

	/**
	 * Gets the key of the current product part.
	 * @return the key of the current product part.
	 */
	Long getCurrentProductPartKey();

	/**
	 * Gets the identifier of the current product part.
	 * @return the identifier of the current product part.
	 */
	String getCurrentProductPartIdentifier();

	/**
	 * Sets the key of the current process order.
	 * @param currentProcessOrderKey the key of the current process order.
	 */
	void setCurrentProcessOrderKey(Long currentProcessOrderKey);

	/**
	 * Sets the identifier of the current process order.
	 * @param currentProcessOrderIdentifier the identifier of the current process order.
	 */
	void setCurrentProcessOrderIdentifier(String currentProcessOrderIdentifier);

	/**
	 * Sets the key of the current order step.
	 * @param currentOrderStepKey the key of the current order step.
	 */
	void setCurrentOrderStepKey(Long currentOrderStepKey);

	/**
	 * Sets the identifier of the current order step.
	 * @param currentOrderStepIdentifier the identifier of the current order step.
	 */
	void setCurrentOrderStepIdentifier(String currentOrderStepIdentifier);

	/**
	 * Sets the key of the current input.
	 * @param currentOrderStepInputKey the key of the current input.
	 */
	void setCurrentOrderStepInputKey(Long currentOrderStepInputKey);

	/**
	 * Sets the identifier of the current input.
	 * @param currentOrderStepInputIdentifier the identifier of the current input.
	 */
	void setCurrentOrderStepInputIdentifier(String currentOrderStepInputIdentifier);

	/**
	 * Sets the key current output.
	 * @param currentOrderStepOutputKey the key of the current output.
	 */
	void setCurrentOrderStepOutputKey(Long currentOrderStepOutputKey);

	/**
	 * Sets the identifier of the current output.
	 * @param currentOrderStepOutputIdentifier the identifier of the current output.
	 */
	void setCurrentOrderStepOutputIdentifier(String currentOrderStepOutputIdentifier);

	/**
	 * Sets the key of the current part.
	 * @param currentProductPartKey the key of the current part.
	 */
	void setCurrentProductPartKey(Long currentProductPartKey);

	/**
	 * Sets the identifier of the current part.
	 * @param currentProductPartIdentifier the identifier of the current part.
	 */
	void setCurrentProductPartIdentifier(String currentProductPartIdentifier);

	/**
	 * Sets the batch identifier for which this equipment is executing an operation.
	 * @param currentBatchIdentifier the batch identifier for which this equipment is executing an operation
	 */
	void setCurrentBatchIdentifier(final String currentBatchIdentifier);
	
	/**
	 * Sets the sublot identifier for which this equipment is executing an operation.
	 * @param currentSublotIdentifier the sublot identifier for which this equipment is executing an operation
	 */
	void setCurrentSublotIdentifier(final String currentSublotIdentifier);
	
	/**
	 * Sets the key of the location that was scheduled for the operation.
	 * @param currentLocationKey key of current location
	 */
	void setCurrentLocationKey(final Long currentLocationKey);

	/**
	 * Sets the identifier of the location that was scheduled for the operation.
	 * @param locationIdentifier identifier of current location
	 */
	void setCurrentLocationIdentifier(final String locationIdentifier);

	/**
	 * Sets the key of the room in which this equipment is executing an operation.
	 * @param currentRoomKey key of current room
	 */
	void setCurrentRoomKey(final Long currentRoomKey);

	/**
	 * Sets the identifier of the room in which this equipment is executing an operation.
	 * @param currentRoomIdentifier identifier of current room
	 */	
	void setCurrentRoomIdentifier(final String currentRoomIdentifier);

	// End Batchcentric current states

}
