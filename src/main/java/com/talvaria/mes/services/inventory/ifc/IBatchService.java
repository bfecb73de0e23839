package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.ThreadLocalCache;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESBatchIdentifierNotUniqueException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESBatchIdentifierTooLongException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongExpiryDateException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongReleaseStatusException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongRetestDateException;

import java.util.List;
import java.util.Map;

/**
 * Service for modifying the batches of the system.
 *
 * <p>
 * Hint for users who want to create new batches:<br>
 * To create a new batch provide a part and a batch name to {@link #createBatch}. 
 * Additional information regarding expiry date, retest date or batch quantity can be provided via multiple additional arguments. If the arguments are missing
 * the corresponding information shall be taken from the part definition.
 * </p>
 */
public interface IBatchService extends IMESService {

	/**
	 * Provide a new batch. 
	 * Hint: call {@link #createBatchName} to create a non-null name.
	 *
	 * @param builder The batch details.
	 * @return The new batch.
	 * @throws MESBatchIdentifierNotUniqueException 
	 */
	Batch createBatch(final BatchBuilder builder) throws MESWrongExpiryDateException, MESWrongRetestDateException, MESBatchIdentifierTooLongException, MESBatchIdentifierNotUniqueException;

	/**
	 * Create the name for a new batch.
	 * The name will be a concatenation of part name and a current time stamp.
	 *
	 * @param part the parent part
	 * @return a name for a new batch
	 */
	String createBatchName(Part part);

	/**
	 * Create the name for a new batch.
	 * The name will be a concatenation of part name and a current time stamp. If a prefix has been set it is prepended to the name.
	 *
	 * @param forBuilder the builder for generating the new batch
	 * @return a name for a new batch
	 * @throws MESBatchIdentifierTooLongException when the name is longer than MAX_LENGTH_BATCH_IDENTIFIER
	 */
	String createBatchName(BatchBuilder forBuilder) throws MESBatchIdentifierTooLongException;

	/**
	 * Change the attributes of the batch. If necessary, a transaction history is written.
	 *
	 * Trigger the AfterBatchChanged event.
	 *
	 * @param batch The batch to change.
	 * @param potency The new batch potency. Use <code>null</code> to keep the current potency.
	 * @param udaMap The new values of the batch UDAs. Non-existing keys will be ignored, missing keys or missing values will not change the current value.
	 * @param thContext The context which is needed to create the transaction history for this operation.
	 */
	void changeBatchAttributes(Batch batch, MeasuredValue potency, Map<String, Object> udaMap, TransactionHistoryContext thContext);

	/**
	 * Change the attributes of the batch. If necessary, a transaction history is written.
	 * 
	 * If notifyChange is set to <code>true</code>, then the AfterBatchChanged event is executed.
	 *
	 * @param batch The batch to change.
	 * @param potency The new batch potency. Use <code>null</code> to keep the current potency.
	 * @param udaMap The new values of the batch UDAs. Non-existing keys will be ignored, missing keys or missing values will not change the current value.
	 * @param thContext The context which is needed to create the transaction history for this operation.
	 * @param notifyChange <code>true</code> if the AfterBatchChanged event should be executed.
	 */
	void changeBatchAttributes(Batch batch, MeasuredValue potency, Map<String, Object> udaMap, TransactionHistoryContext thContext, boolean notifyChange);

	/**
	 * Apply the specific transition including a conditional check and the callbacks.
	 *
	 * @throws MESTransitionFailedException if the transition cannot be applied
	 */
	TransitionReturnData applyQualityStatusTransitionExc(Batch batch, String transitionName) throws MESTransitionFailedException;

	/**
	 * Apply the specific quality status transition and provide additional information needed in the conditional check, for example expiry date, retest date.
	 *
	 * @param batch the batch for which the transition should be applied
	 * @param transitionName the name of the transition to apply
	 * @param expiryDate the expiry date which may be used for the transition
	 * @param retestDate the retest date which may be used for the transition
	 * @param thContext an instance of TransactionHistoryContext to be used within this method
	 * @throws MESWrongReleaseStatusException when the batch is not in productionSelectionMode setting
	 * @throws MESWrongRetestDateException
	 * @throws MESWrongExpiryDateException
	 * @see #applyQualityStatusTransitionWithTxContext2(Batch, String, Time, Time, TransactionHistoryContext, boolean)
	 */
	void applyQualityStatusTransitionWithTxContext2(Batch batch, String transitionName, Time expiryDate, Time retestDate, TransactionHistoryContext thContext) throws MESWrongReleaseStatusException, MESWrongRetestDateException, MESWrongExpiryDateException;

	/**
	 * Apply the specific quality status transition and provide additional information needed in the conditional check, for example expiry date, retest date.
	 * If notifyChange is set to <code>true</code>, then the AfterBatchChanged event is executed.
	 *
	 * @param batch the batch for which the transition should be applied
	 * @param transitionName the name of the transition to apply
	 * @param expiryDate the expiry date which may be used for the transition
	 * @param retestDate the retest date which may be used for the transition
	 * @param thContext an instance of TransactionHistoryContext to be used within this method
	 * @param notifyChange <code>true</code> if the AfterBatchChanged event should be executed.
	 * @throws MESWrongReleaseStatusException when the batch is not in productionSelectionMode setting
	 * @throws MESWrongRetestDateException
	 * @throws MESWrongExpiryDateException
	 * @see #applyQualityStatusTransitionWithTxContext2(Batch, String, Time, Time, TransactionHistoryContext)
	 */
	void applyQualityStatusTransitionWithTxContext2(Batch batch, String transitionName, Time expiryDate, Time retestDate, TransactionHistoryContext thContext, boolean notifyChange) throws MESWrongReleaseStatusException, MESWrongRetestDateException, MESWrongExpiryDateException;

	/**
	 * Extract and throw a proper exception from the given response
	 *
	 * @param response the response to inspect
	 * @param batch the involved batch to use in the exception
	 * @param transitionName the name of the applied transition to use in the exception
	 * @throws MESWrongReleaseStatusException
	 * @throws MESWrongExpiryDateException
	 * @throws MESWrongRetestDateException
	 * @throws MESSublotOperationNotAllowedException
	 */
	void extractExceptionFromResponse(Response response, Batch batch, String transitionName) throws MESWrongRetestDateException, MESWrongExpiryDateException, MESWrongReleaseStatusException, MESSublotOperationNotAllowedException;

	/**
	 * Extracts an {@link MESBusinessException} from the passed response and
	 * throws this exception if possible, otherwise the original one is thrown.
	 *
	 * @param exception the transition exception
	 * @param batch the involved batch
	 * @param transitionName the name of the transition to apply
	 * @throws MESWrongExpiryDateException
	 * @throws MESWrongRetestDateException
	 */
	void extractExceptionFromTransitionException(MESTransitionFailedException exception, Batch batch, String transitionName) throws MESWrongRetestDateException, MESWrongExpiryDateException;
	
	/**
	 * Compares the status of a batch to a status which is given by its name. The status are compared by an rank value.
	 *
	 * @param batch the batch to compare
	 * @param stateName the name of the status to compare
	 * @return -1 if the rank of the status of the batch is lower; 0 if it's equal; 1 if it's higher
	 */
	int compareBatchStatus(Batch batch, String stateName);

	/**
	 * Returns a list of all batches from which a batch is produced.
	 *
	 * @param batch a target batch for which the source batches should be searched
	 * @return a list of the source batches for the produced batch
	 */
	List<Batch> getAllSourceBatches(final Batch batch);

	/**
	 * Returns a list of all batches the batch will be used for.
	 *
	 * @param batch a source batch for which the target batches should be searched
	 * @return a list of the target batches for the source batch
	 */
	List<Batch> getAllTargetBatches(final Batch batch);

	/**
	 * @param batchIdentifier
	 * @return the batch with the given identifier
	 * @throws MESObjectNotFoundException if no batch with given id exists
	 * @throws MESCouldntUniquelyQueryBatchException if multiple batches with the same Id exist
	 */
	@SuppressWarnings("squid:S1130")    // suppress warning about unchecked exception
	Batch loadBatch(String batchIdentifier);

	/**
	 * Loads all batches with the given identifier, returning a list of batches
	 *
	 * @param batchIdentifier
	 * @return An empty list if no batches are found; otherwise all found batches
	 */
	List<Batch> loadBatchesByBatchIdentifier(String batchIdentifier);

	/**
	 * Loads an existing batch with the given compound identifier.
	 *
	 * @param batchIdentifier Identifier of the batch
	 * @param anyPartIdentifier Part identifier, can be null if the part name is included in the batch compound identifier. For possible values, see {@link #retrieveBatchIdentifier(String, String)}
	 * @return The batch with the given identifiers.
	 * @throws MESObjectNotFoundException if no batch is found.
	 */
	@SuppressWarnings("squid:S1130")    // suppress warning about unchecked exception
	Batch loadBatchByCompoundIdentifier(String batchIdentifier, String anyPartIdentifier);

	/**
	 * Creates a compound batch identifier based on the provided batch and part identifiers. If the batch identifier already
	 * contains a part identifier suffix, this has priority. In this, no part identifier suffix is appended.
	 * In case no specific part identifier is provided, the name of the standard part will be used if available.
	 * <p>
	 * This method can also be used to create compound batch identifiers in scripts in a correct way to be used with
	 * {@link #loadBatchByCompoundIdentifier(String, String)}.
	 * </p>
	 *
	 * @param aBatchIdentifier Identifier of the batch
	 * @param aPartIdentifier Identifier of the part, might be <code>null</code>.
	 * @return The combination of the given batch and part name, according to the current {@link #areBatchIdentifiersUnique() identifier format}.
	 * Might be <code>null</code> if aBatchIdentifier is null.
	 */
	String createBatchCompoundIdentifier(String aBatchIdentifier, String aPartIdentifier);

	/**
	 * Get the batch retest date.
	 *
	 * @param batch The batch of which the retest date should be delivered.
	 * @return The batch retest date or <code>null</code> if no initial value for the retest date has been set.
	 */
	Time getBatchRetestDate(Batch batch);

	/**
	 * Sets the expiry date to the given batch. This method internally calls {@link Batch#updateExpiryDate(Time)}.
	 *
	 * @param batch The batch for which this expiry date should be set. If the batch is <code>null</code> the method returns prematurely.
	 * @param expiryDate The date to set
	 */
	void setBatchExpiryDate(Batch batch, Time expiryDate);

	/**
	 * Get the batch production date.
	 *
	 * @param batch The batch of which the production date should be delivered.
	 * @return The batch production date or <code>null</code> if it has not been set yet.
	 */
	Time getBatchProductionDate(Batch batch);

	/**
	 * Returns the status of the given batch.
	 *
	 * @param batch The batch.
	 * @return The status of the batch or <code>null</code> if the batch is <code>null</code>.
	 * @see #getLocalizedBatchStatusName(Batch)
	 */
	String getBatchStatus(Batch batch);

	/**
	 * Returns the localized name of the status of the given batch.
	 *
	 * @param batch The batch.
	 * @return The localized name of the status of the batch or <code>null</code> if the batch is <code>null</code>.
	 * @see #getBatchStatus(Batch)
	 */
	String getLocalizedBatchStatusName(Batch batch);

	/**
	 * trigger the batch status update of all batches affected by a timed transition.
	 *
	 * @return the number of changed batches
	 */
	@SuppressWarnings("squid:S1123")    // suppress warning about missing @since-javadoc tag
	int triggerBatchStatusUpdate();
	
	/**
	 * Trigger the status update of the batches affected by a timed transition.
	 *
	 * @return A list of batches that were identified as "being affected" by the timed transitions
	 */
	List<Batch> triggerStatusUpdateOfBatches();

	/**
	 * Retrieve the batch identifier to be used to identify the given batch using the current {@link #areBatchIdentifiersUnique() identifier format}.
	 *
	 * @param theBatch The batch
	 * @return The batch identifier to be used to identify the batch.
	 */
	String retrieveBatchIdentifier(Batch theBatch);
	
	/**
	 * Constructs the batch identifier to be used to identify a batch using the current {@link #areBatchIdentifiersUnique() identifier format}
	 * for the provided batch and part identifiers. If flag <i>areBatchIdentifiersUnique</i> is set to true, aPartIdentifier will be ignored.
	 *
	 * @param aBatchIdentifier Identifier of the batch.
	 * @param aPartIdentifier Identifier of the part.
	 * May be <code>null</code>, but makes only sense if <i>areBatchIdentifiersUnique</i> is true.
	 *
	 * @return The batch identifier to be used to identify the batch with the provided batch and part identifiers.
	 *
	 * @throws IllegalArgumentException If the calculated identifier is null or if batch names are not unique and <i>aBatchIdentifier</i> is null
	 */
	String retrieveBatchIdentifier(String aBatchIdentifier, String aPartIdentifier);
	
	/**
	 * Realizes the decision for the format of batch identifiers; namely if batch identifiers of different parts
	 * may have the same name or not (i.e. become compound identifiers).
	 *
	 * @return <code>true</code> if batches of different parts are stored with the same batch name; i.e. batch names are unique.<br>
	 * Returns <code>false</code> if batch identifiers continue to be compound identifiers.
	 */
	boolean areBatchIdentifiersUnique();

	/**
	 * @return the cache for creating batches
	 */
	ThreadLocalCache<Batch> getBatchCache();

	/**
	 * Returns the batch for the intra material of the given order step output, creating it if needed.
	 *
	 * @param theOutput the order step output
	 * @return the batch for the intra material
	 */
	Batch getOrCreateBatchForIntraMaterial(OrderStepOutput theOutput);

}
