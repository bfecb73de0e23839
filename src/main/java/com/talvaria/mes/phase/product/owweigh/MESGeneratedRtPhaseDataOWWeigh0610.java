package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 * <pre>
 * Abstract Official MES S88 run-time phase data for the One Weigh Weight step. 
 * 
 * <b>Description:</b>
 * Abstract Official MES S88 run-time phase data for the One Weigh Weight step.
 * </pre>
 * 
 */
public abstract class MESGeneratedRtPhaseDataOWWeigh0610 extends MESRtPhaseData {
	/**
	 * <pre>
	 * MES Configuration Key
	 * 
	 * <b>Description:</b>
	 * The MES configuration key for the AT definition "RS_PhDatOWWeigh0610"
	 * referenced by this class.
	 * </pre>
	 * 
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatOWWeigh0610";

	/**
	 * <pre>
	 * Access AT definition name
	 * 
	 * <b>Description:</b>
	 * Use this method to access the name of the AT definition "RS_PhDatOWWeigh0610"
	 * referenced by this class.
	 * 
	 * <b>Algorithm:</b>
	 * - Return the value of the constant {@link #ATDEFINITION_NAME}.
	 * </pre>
	 *
	 * @return The name of the AT definition.
	 */
	public String getATDefinitionName() {
		// Must stay equal to ATDEFINITION_NAME in MESGeneratedRtPhaseDataOWWeigh0610Filter, which
		// keeps its own private copy; otherwise the filters query a different table than this
		// class writes.
		return ATDEFINITION_NAME;
	}

	/**
	 * <pre>
	 * Creates an object which represents a database row using the AT definition
	 * "RS_PhDatOWWeigh0610" referenced by this class.
	 * 
	 * <b>Description:</b>
	 * Use this constructor to create an object which represents a database row, 
	 * defined by the given primary key using the AT definition "RS_PhDatOWWeigh0610"
	 * referenced by this class.
	 * 
	 * <b>Parameters:</b>
	 * key                  database row identification
	 * 
	 * <b>Algorithm:</b>
	 * - Delegate the passed parameters to the super class.
	 * </pre>
	 *
	 * @param key The primary key of the database row.
	 */
	public MESGeneratedRtPhaseDataOWWeigh0610(final long key) {
		super(key);
	}

	/**
	 * <pre>
	 * Creates an object which represents a database row using the AT definition
	 * "RS_PhDatOWWeigh0610" referenced by this class.
	 * 
	 * <b>Description:</b>
	 * Use this constructor to create an object which represents a database row, 
	 * defined by the given ATRow using the AT definition "RS_PhDatOWWeigh0610"
	 * referenced by this class.
	 * 
	 * <b>Parameters:</b>
	 * baseATRow            ATRow that represents the database row
	 * 
	 * <b>Algorithm:</b>
	 * - Delegate the passed parameters to the super class.
	 * </pre>
	 *
	 * @param baseATRow The ATRow which represents the database row.
	 */
	public MESGeneratedRtPhaseDataOWWeigh0610(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * <pre>
	 * Creates an object which represents the same database row represented by
	 * the given object using the AT definition "RS_PhDatOWWeigh0610" referenced 
	 * by this class.
	 * 
	 * <b>Description:</b>
	 * This is a copy constructor to create an object which represents the same 
	 * database row represented by the given object using the AT definition
	 * "RS_PhDatOWWeigh0610" referenced by this class.
	 * 
	 * <b>Parameters:</b>
	 * source               database row identification
	 * 
	 * <b>Algorithm:</b>
	 * - Delegate the passed parameters to the super class.
	 * </pre>
	 *
	 * @param source The object from which we shall clone.
	 */
	public MESGeneratedRtPhaseDataOWWeigh0610(final MESGeneratedRtPhaseDataOWWeigh0610 source) {
		super(source);
	}

	/**
	 * <pre>
	 * Creates an object which represents no database row using the AT definition
	 * "RS_PhDatOWWeigh0610" referenced by this class.
	 * 
	 * <b>Description:</b>
	 * Use this constructor to create an object which represents no database row 
	 * using the AT definition "RS_PhDatOWWeigh0610" referenced by this class.
	 * 
	 * <b>Algorithm:</b>
	 * - Call the constructor of the super class.
	 * </pre>
	 */
	public MESGeneratedRtPhaseDataOWWeigh0610() {
		super();
	}

	/**
	 * <pre>
	 * Synchronizes the internal datastructures, e.g. to the referenced definition
	 * object, after the row data of the AT object has been refreshed.
	 * 
	 * <b>Description:</b>
	 * After the refresh of the row data of the AT object, the internal data 
	 * structures like the referenced definition can be inconsistent with the row 
	 * data, because as an example for the refresh the key of the referenced
	 * definition changed. Therefore this method is intended to update the
	 * internal data structures as necessary.
	 * 
	 * <b>Algorithm:</b>
	 * - Call the corresponding method of the super class.
	 * </pre>
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Only delegates to the super class; subclasses that override this must still call super
		// so the base data stays consistent with the refreshed row.
		super.synchronizeAfterATRowRefresh();

	}

	/**
	 * <pre>
	 * Getter for attribute weight.
	 * <b>Description:</b>
	 * The gross weight of the material which was measured on the scale and
	 * entered by the operator or automatically from the connected scale in
	 * auto weighing mode.
	 * <b>Units:</b>
	 * User Defined: Any
	 * Identical Units: kg
	 * Digits to display: From Unit Definition
	 * 
	 * @return weight
	 * </pre>
	 */
	public MeasuredValue getWeight() {
		// Returns the raw column value cast to MeasuredValue; null when the column is unset.
		return (MeasuredValue) dgtATRow.getValue("RS_weight");
	}

	/**
	 * <pre>
	 * Setter for attribute weight.
	 * <b>Description:</b>
	 * The gross weight of the material which was measured on the scale and
	 * entered by the operator or automatically from the connected scale in
	 * auto weighing mode.
	 * <b>Units:</b>
	 * User Defined: Any
	 * Identical Units: kg
	 * Digits to display: From Unit Definition
	 * 
	 * @param weight
	 * </pre>
	 */
	public void setWeight(final MeasuredValue weight) {
		// The old value is read before the write so that listeners receive both values.
		// PropertyChangeSupport fires no event when old and new are equal and non-null.
		final MeasuredValue oldWeight = getWeight();

		dgtATRow.setValue("RS_weight", weight);

		// Listeners are registered under the bare property name "weight", not the column name
		// "RS_weight"; the same naming holds for every setter here.
		pcs.firePropertyChange("weight", oldWeight, weight);
	}

	/**
	 * <pre>
	 * Getter for attribute targetSublots.
	 * <b>Description:</b>
	 * Optional list of semicolon-separated target sublots for actual weight
	 * 
	 * @return The list of sublots associated with this step execution.
	 * </pre>
	 */
	public String getTargetSublots() {
		// The column holds text encoded by encodeStringForDB, and this getter decodes it for the
		// UI. A null column is passed straight to the decoder.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_targetSublots"));
	}

	/**
	 * <pre>
	 * Setter for attribute targetSublots.
	 * <b>Description:</b>
	 * Optional list of semicolon-separated target sublots for actual weight
	 * </pre>
	 *
	 * @param targetSublots The list of sublots associated with this step execution.
	 */
	public void setTargetSublots(final String targetSublots) {
		// The old value comes through the decoding getter, so both values in the event are in UI
		// form and can be compared.
		final String oldTargetSublots = getTargetSublots();

		// The value is encoded before storing; any code that reads "RS_targetSublots" directly
		// sees the encoded form, not this one.
		dgtATRow.setValue("RS_targetSublots", StringUtilsEx.encodeStringForDB(targetSublots));

		// The event carries the value as given, not the encoded value written to the row.
		pcs.firePropertyChange("targetSublots", oldTargetSublots, targetSublots);
	}

	/**
	 * <pre>
	 * Getter for attribute targetSublotsBatch.
	 * <b>Description:</b>
	 * Optional list of semicolon-separated target sublots for this attempt based on batch size
	 * <b>See Also:</b>
	 * targetSublots
	 * 	
	 * 
	 * @return The list of target sublots of the current process for production.
	 * </pre>
	 */
	public String getTargetSublotsBatch() {
		// Same encode/decode rule as targetSublots; holds the sublots of the current batch-size
		// attempt only.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_targetSublotsBatch"));
	}

	/**
	 * <pre>
	 * Setter for attribute targetSublotsBatch.
	 * <b>Description:</b>
	 * Optional list of semicolon-separated target sublots for this attempt based on batch size
	 * <b>See Also:</b>
	 * targetSublots
	 * 	
	 * </pre>
	 *
	 * @param targetSublotsBatch The list of target sublots of the current process for production.
	 */
	public void setTargetSublotsBatch(final String targetSublotsBatch) {
		final String oldTargetSublotsBatch = getTargetSublotsBatch();

		// Encoded for the database in the same way as targetSublots.
		dgtATRow.setValue("RS_targetSublotsBatch", StringUtilsEx.encodeStringForDB(targetSublotsBatch));

		pcs.firePropertyChange("targetSublotsBatch", oldTargetSublotsBatch, targetSublotsBatch);
	}

	/**
	 * <pre>
	 * Getter for attribute printedSublots.
	 * <b>Description:</b>
	 * List of semicolon-separated target sublots that has been printed
	 * 
	 * 
	 * @return The list of printed target sublots of the current process for production.
	 * </pre>
	 */
	public String getPrintedSublots() {
		// Decoded on read; the setter encodes on write, so a round trip returns the text that was
		// originally set.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_printedSublots"));
	}

	/**
	 * <pre>
	 * Setter for attribute printedSublots.
	 * <b>Description:</b>
	 * List of semicolon-separated target sublots that has been printed
	 * </pre>
	 *
	 * @param printedSublots The list of printed target sublots of the current process for production.
	 */
	public void setPrintedSublots(final String printedSublots) {
		final String oldPrintedSublots = getPrintedSublots();

		// Encoded before storing; the old value for the event was decoded first, so the event
		// compares UI-form strings.
		dgtATRow.setValue("RS_printedSublots", StringUtilsEx.encodeStringForDB(printedSublots));

		pcs.firePropertyChange("printedSublots", oldPrintedSublots, printedSublots);
	}

	/**
	 * <pre>
	 * Getter for attribute printedSublotsBatch.
	 * <b>Description:</b>
	 * List of semicolon-separated target sublots that has been generated for batch attempt and has been printed
	 * <b>See Also:</b>
	 * printedSublots
	 * 	
	 * 
	 * @return The list of printed target sublots of the current process for production.
	 * </pre>
	 */
	public String getPrintedSublotsBatch() {
		// Batch counterpart of printedSublots, with the same encode/decode handling.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_printedSublotsBatch"));
	}

	/**
	 * <pre>
	 * Setter for attribute printedSublotsBatch.
	 * <b>Description:</b>
	 * List of semicolon-separated target sublots that has been generated for batch attempt and has been printed
	 * <b>See Also:</b>
	 * printedSublots
	 * 	
	 * </pre>
	 *
	 * @param printedSublotsBatch The list of printed target sublots of the current process for production.
	 */
	public void setPrintedSublotsBatch(final String printedSublotsBatch) {
		final String oldPrintedSublotsBatch = getPrintedSublotsBatch();

		// Encoded before storing, in the same way as the other string attributes.
		dgtATRow.setValue("RS_printedSublotsBatch", StringUtilsEx.encodeStringForDB(printedSublotsBatch));

		pcs.firePropertyChange("printedSublotsBatch", oldPrintedSublotsBatch, printedSublotsBatch);
	}

	/**
	 * <pre>
	 * Getter for attribute orderStepOutputKey.
	 * <b>Description:</b>
	 * Used for location lookups for material consumption when the operation mode is pick-oriented; see RS_entryPointOperation000.useCompleteOrderStepModel 
	 * 
	 * @return The order step output key that represents this step execution.
	 * </pre>
	 */
	public Long getOrderStepOutputKey() {
		// Returns null when no order step output is recorded; unboxing to long without a check
		// throws.
		return (Long) dgtATRow.getValue("RS_orderStepOutputKey");
	}

	/**
	 * <pre>
	 * Setter for attribute orderStepOutputKey.
	 * <b>Description:</b>
	 * Used for location lookups for material consumption when the operation mode is pick-oriented; see RS_entryPointOperation000.useCompleteOrderStepModel
	 * </pre>
	 *
	 * @param orderStepOutputKey The order step output key that represents this step execution.
	 */
	public void setOrderStepOutputKey(final Long orderStepOutputKey) {
		final Long oldOrderStepOutputKey = getOrderStepOutputKey();

		dgtATRow.setValue("RS_orderStepOutputKey", orderStepOutputKey);

		pcs.firePropertyChange("orderStepOutputKey", oldOrderStepOutputKey, orderStepOutputKey);
	}

	/**
	 * <pre>
	 * Getter for attribute manualScale.
	 * <b>Description:</b>
	 * This checkbox is ticked if the weight has been manually entered by the operator. If not, the checkbox is cleared.
	 * Used for screen validation if the weight is not between nominal and tolerance.
	 * 
	 * 
	 * @return manualScale
	 * </pre>
	 */
	public Boolean getManualScale() {
		// May be null as well as true or false; callers must handle the null case before unboxing.
		return (Boolean) dgtATRow.getValue("RS_manualScale");
	}

	/**
	 * <pre>
	 * Setter for attribute manualScale.
	 * <b>Description:</b>
	 * This checkbox is ticked if the weight has been manually entered by the operator. If not, the checkbox is cleared.
	 * Used for screen validation if the weight is not between nominal and tolerance.
	 * 
	 * </pre>
	 *
	 * @param manualScale
	 */
	public void setManualScale(final Boolean manualScale) {
		final Boolean oldManualScale = getManualScale();

		// Stores the Boolean as given, including null.
		dgtATRow.setValue("RS_manualScale", manualScale);

		pcs.firePropertyChange("manualScale", oldManualScale, manualScale);
	}

	/**
	 * <pre>
	 * Getter for attribute isEnteredValueGross.
	 * <b>Description:</b>
	 * Stores whether the manually entered scale value is gross or net weight.
	 * 
	 * @return isEnteredValueGross
	 * </pre>
	 */
	public Boolean getIsEnteredValueGross() {
		// Null means nothing was stored, which is different from false (net).
		return (Boolean) dgtATRow.getValue("RS_isEnteredValueGross");
	}

	/**
	 * <pre>
	 * Setter for attribute isEnteredValueGross.
	 * <b>Description:</b>
	 * Stores whether the manually entered scale value is gross or net weight.
	 * </pre>
	 *
	 * @param isEnteredValueGross
	 */
	public void setIsEnteredValueGross(final Boolean isEnteredValueGross) {
		final Boolean oldIsEnteredValueGross = getIsEnteredValueGross();

		dgtATRow.setValue("RS_isEnteredValueGross", isEnteredValueGross);

		pcs.firePropertyChange("isEnteredValueGross", oldIsEnteredValueGross, isEnteredValueGross);
	}

	/**
	 * <pre>
	 * Getter for attribute scaleValueEntered.
	 * <b>Description:</b>
	 * Stores the last manually entered held in the scale value.
	 * <b>Units:</b>
	 * User Defined: Any
	 * Identical Units: kg
	 * Digits to display: From Unit Definition
	 * 
	 * @return 
	 * </pre>
	 */
	public MeasuredValue getScaleValueEntered() {
		// Returns the concrete MeasuredValue type; the model interface exposes it as
		// IMeasuredValue.
		return (MeasuredValue) dgtATRow.getValue("RS_scaleValueEntered");
	}

	/**
	 * <pre>
	 * Setter for attribute scaleValueEntered.
	 * <b>Description:</b>
	 * Stores the last manually entered held in the scale value.
	 * <b>Units:</b>
	 * User Defined: Any
	 * Identical Units: kg
	 * Digits to display: From Unit Definition
	 * 
	 * </pre>
	 *
	 * @param scaleValueEntered 
	 */
	public void setScaleValueEntered(final MeasuredValue scaleValueEntered) {
		final MeasuredValue oldScaleValueEntered = getScaleValueEntered();

		// Stores only the last entered value; each call overwrites the previous entry.
		dgtATRow.setValue("RS_scaleValueEntered", scaleValueEntered);

		pcs.firePropertyChange("scaleValueEntered", oldScaleValueEntered, scaleValueEntered);
	}

	/**
	 * <pre>
	 * Getter for attribute targetWeightResult.
	 * <b>Description:</b>
	 * Stores the result of the target weight check. Will be used to display a dialog in case of a different validation result than 'INSIDE'.
	 * 
	 * @return targetWeightResult
	 * </pre>
	 */
	public String getTargetWeightResult() {
		// Stored as encoded text, not as an enum; the decoded string is returned and must be
		// converted by the caller.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_targetWeightResult"));
	}

	/**
	 * <pre>
	 * Setter for attribute targetWeightResult.
	 * <b>Description:</b>
	 * Stores the result of the target weight check. Will be used to display a dialog in case of a different validation result than 'INSIDE'.
	 * </pre>
	 *
	 * @param targetWeightResult
	 */
	public void setTargetWeightResult(final String targetWeightResult) {
		final String oldTargetWeightResult = getTargetWeightResult();

		// Encoded before storing, in the same way as the other string attributes.
		dgtATRow.setValue("RS_targetWeightResult", StringUtilsEx.encodeStringForDB(targetWeightResult));

		pcs.firePropertyChange("targetWeightResult", oldTargetWeightResult, targetWeightResult);
	}

	/**
	 * <pre>
	 * Prepare the Response object for a save operation with respect to the AT
	 * row.
	 * 
	 * <b>Description:</b>
	 * Use this method to prepare the Response object for a save operation with
	 * respect to the AT row.
	 * 
	 * <b>Algorithm:</b>
	 * - Call the corresponding method of the super class.
	 * - Return the value which is returned by the super class.
	 * </pre>
	 *
	 * @return The Response object which is prepared for a save operation.
	 */
	@Override
	protected Response prepareATRowForSave() {
		// Returns the super class response unchanged; the local variable leaves room to adjust the
		// response before returning it.
		final Response response = super.prepareATRowForSave();

		return response;
	}

}
