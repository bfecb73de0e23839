package com.talvaria.mes.dcs.impl.exception;

import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;

/**
 * <p>
 * Error texts of the DCS services. Each text ID is looked up as "DCSAdapterErrorText.&lt;ID&gt;" in the
 * DCSAdapterMsgPack bundle, and its arguments fill the {0}, {1}, ... placeholders of the text.
 * </p>
 */
public class DCSServiceErrorTexts {

	/** Holds only constants; subclasses inherit them to use them unqualified. */
	protected DCSServiceErrorTexts() {
	}

	/**
	 *  error text
	 */
	public static final DCSErrorText CREATING_DCS_BATCH_FAILED_ERROR_MSG = new DCSErrorText("CreatingDCSBatchFailed");
	/**
	 *  error text
	 */
	public static final DCSErrorText DCS_SET_PARAMETERS_FAILED_ERROR_MSG = new DCSErrorText("DCSSetParametersFailed");
	/**
	 *  error text
	 */
	public static final DCSErrorText ERROR_COULD_NOT_FIND_ORDER = new DCSErrorText("ErrorCouldNotFindOrder");
	/**
	 *  error text
	 */
	public static final DCSErrorText ERROR_ORDER_NOT_RUNNING = new DCSErrorText("ErrorOrderNotRunning");
	/**
	 *  error text
	 */
	public static final DCSErrorText GETTING_BATCH_INFO_FAILED_ERROR_MSG = new DCSErrorText("GettingBatchInfoFailed");
	/**
	 *  error text
	 */
	public static final DCSErrorText GETTING_DCS_ALARM_EVENTS_FAILED_ERROR_MSG = new DCSErrorText("GettingDCSAlarmEventsFailed");
	/**
	 *  error text
	 */
	public static final DCSErrorText GETTING_DCS_BATCH_VALUES_FAILED_ERROR_MSG = new DCSErrorText("GettingDCSBatchValuesFailed");
	/**
	 *  error text
	 */
	public static final DCSErrorText GETTING_DCS_GET_PARAMETER_FAILED_ERROR_MSG = new DCSErrorText("GettingDCSGetParameterFailed");
	/**
	 *  error text
	 */
	public static final DCSErrorText GETTING_DCS_GET_PARAMETER_INVALID_DURATION_ERROR_MSG = new DCSErrorText("GettingDCSGetParameterInvalidDuration");
	/**
	 *  error text
	 */
	public static final DCSErrorText GET_BATCH_INFORMATION_ERROR_BATCH_NOT_FOUND_MATERIAL_NEEDED = new DCSErrorText("GetBatchInformationErrorBatchNotFoundMaterialNeeded");
	/**
	 *  error text
	 */
	public static final DCSErrorText GET_BATCH_INFORMATION_ERROR_BATCH_UNKNOWN = new DCSErrorText("GetBatchInformationErrorBatchUnknown");
	/**
	 *  error text
	 */
	public static final DCSErrorText GET_BATCH_INFORMATION_ERROR_BATCH_WITH_DIFFERENT_MATERIAL = new DCSErrorText("GetBatchInformationErrorBatchWithDifferentMaterial");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_BATCH_CREATION_PARAMETERS_ERROR_MSG = new DCSErrorText("InvalidBatchCreationParameters");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_BATCH_ID_ERROR_MSG = new DCSErrorText("InvalidBatchID");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_BATCH_PARAMETER_ID_ERROR_MSG = new DCSErrorText("InvalidBatchParameterID");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_BATCH_PARAMETER_LIST_ERROR_MSG = new DCSErrorText("InvalidBatchParameterList");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_BATCH_PARAMETER_VALUE_OF_BAD_TYPE_MSG = new DCSErrorText("InvalidBatchParameterValueOfBadType");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_BATCH_STATUS_ERROR_MSG = new DCSErrorText("InvalidBatchStatus");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_BROKER_URL_ERROR_MSG = new DCSErrorText("InvalidBrokerURL");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_DCS_ADAPTER_CONFIGURATION_ERROR_MSG = new DCSErrorText("InvalidDCSAdapterConfiguration");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_DCS_EVENT_IDENTIFIER_ERROR_MSG = new DCSErrorText("InvalidDCSEventIdentifier");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_DCS_GET_PARAMETER_LIST_ERROR_MSG = new DCSErrorText("InvalidDCSGetParameterList");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_DCS_GET_PARAMETER_NAME_ERROR_MSG = new DCSErrorText("InvalidDCSGetParameterName");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_DCS_GET_PARAMETER_TABLE_LAYOUT_MSG = new DCSErrorText("InvalidDCSGetParameterTableLayout");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_DCS_GET_PARAMETER_TABLE_NO_HEADER_MSG = new DCSErrorText("InvalidDCSGetParameterTableNoHeader");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_DCS_GET_PARAMETER_TABLE_NO_ROW_MSG = new DCSErrorText("InvalidDCSGetParameterTableNoRow");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_DCS_GET_PARAMETER_TABLE_ROW_SEQ_NR_MSG = new DCSErrorText("InvalidDCSGetParameterTableRowSeqNr");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_DCS_GET_PARAMETER_TYPE_ERROR_MSG = new DCSErrorText("InvalidDCSGetParameterType");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_DCS_GET_PARAMETER_VALUE_OF_BAD_TYPE_MSG = new DCSErrorText("InvalidDCSGetParameterValueOfBadType");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_DCS_SET_PARAMETERS_ERROR_MSG = new DCSErrorText("InvalidDCSSetParameters");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_DCS_SET_PARAMETER_ID_ERROR_MSG = new DCSErrorText("InvalidDCSSetParameterID");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_DCS_SET_PARAMETER_VALUE_ERROR_MSG = new DCSErrorText("InvalidDCSSetParameterValue");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_GET_ALARM_EVENTS_PARAMETERS_ERROR_MSG = new DCSErrorText("InvalidGetAlarmEventsParameters");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_MASTER_RECIPE_ID_ERROR_MSG = new DCSErrorText("InvalidMasterRecipeID");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_MATERIAL_ID_ERROR_MSG = new DCSErrorText("InvalidMaterialID");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_MATERIAL_PARAMETER_TYPE_ERROR_MSG = new DCSErrorText("InvalidMaterialParameterType");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_MR_VERSION_ERROR_MSG = new DCSErrorText("InvalidMRVersion");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_ORDER_CONTEXT_PARAMETERS_ERROR_MSG = new DCSErrorText("InvalidOrderContextParameters");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_ORDER_ID_ERROR_MSG = new DCSErrorText("InvalidOrderID");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_ORDER_STEP_ERROR_MSG = new DCSErrorText("InvalidOrderStep");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_PHASE_ID_ERROR_MSG = new DCSErrorText("InvalidPhaseID");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_QUANTITY_ERROR_MSG = new DCSErrorText("InvalidQuantity");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_RECEIVER_NAME_ERROR_MSG = new DCSErrorText("InvalidReceiverName");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_RECIPE_ELEMENT_NAME_ERROR_MSG = new DCSErrorText("InvalidRecipeElementName");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_RECIPE_ELEMENT_PATH_ERROR_MSG = new DCSErrorText("InvalidRecipeElementPath");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_RECIPE_ELEMENT_TYPE_ERROR_MSG = new DCSErrorText("InvalidRecipeElementType");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_RECIPE_ID_ERROR_MSG = new DCSErrorText("InvalidRecipeID");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_REPLY_ERROR_MSG = new DCSErrorText("InvalidReply");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_SELECTOR_ERROR_MSG = new DCSErrorText("InvalidSelector");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_TIME_INTERVAL_ERROR_MSG = new DCSErrorText("InvalidTimeInterval");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_UOM_ERROR_MSG = new DCSErrorText("InvalidUOM");
	/**
	 *  error text
	 */
	public static final DCSErrorText INVALID_VALUE_TYPE_ERROR_MSG = new DCSErrorText("InvalidValueType");
	/**
	 *  error text
	 */
	public static final DCSErrorText MISSING_ACTION_CODE_IN_RESPONSE_ERROR_MSG = new DCSErrorText("MissingActionCodeInResponse");
	/**
	 *  error text
	 */
	public static final DCSErrorText MISSING_BATCH_ID_IN_RESPONSE_ERROR_MSG = new DCSErrorText("MissingBatchIDInResponse");
	/**
	 *  error text
	 */
	public static final DCSErrorText MISSING_BATCH_STATUS_IN_RESPONSE_ERROR_MSG = new DCSErrorText("MissingBatchStatusInResponse");
	/**
	 *  error text
	 */
	public static final DCSErrorText MISSING_CONTROL_RECIPE_IN_RESPONSE_ERROR_MSG = new DCSErrorText("MissingControlRecipeInResponse");
	/**
	 *  error text
	 */
	public static final DCSErrorText MISSING_DATA_AREA_IN_RESPONSE_ERROR_MSG = new DCSErrorText("MissingDataAreaInResponse");
	/**
	 *  error text
	 */
	public static final DCSErrorText MISSING_EVENTS_IN_RESPONSE_ERROR_MSG = new DCSErrorText("MissingEventsInResponse");
	/**
	 *  error text
	 */
	public static final DCSErrorText MISSING_INTERNAL_BATCH_ID_IN_RESPONSE_ERROR_MSG = new DCSErrorText("MissingInternalBatchIDInResponse");
	/**
	 *  error text
	 */
	public static final DCSErrorText MISSING_RESPONSE_CRITERIA_IN_RESPONSE_ERROR_MSG = new DCSErrorText("MissingResponseCriteriaInResponse");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESSING_CONSUMED_MATERIAL_FAILED_ERROR_MSG = new DCSErrorText("ProcessingConsumedMaterialFailed");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESSING_DCS_EVENT_FAILED_ERROR_MSG = new DCSErrorText("ProcessingDCSEventFailed");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESSING_PRODUCED_MATERIAL_FAILED_ERROR_MSG = new DCSErrorText("ProcessingProducedMaterialFailed");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_CONSUMED_MATERIAL_ERROR_CONSUMPTION = new DCSErrorText("ProcessConsumedMaterialErrorConsumption");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_CONSUMED_MATERIAL_ERROR_COULD_NOT_FIND_BATCH = new DCSErrorText("ProcessConsumedMaterialErrorCouldNotFindBatch");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_CONSUMED_MATERIAL_ERROR_COULD_NOT_FIND_OSI = new DCSErrorText("ProcessConsumedMaterialErrorCouldNotFindOSI");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_CONSUMED_MATERIAL_ERROR_COULD_NOT_FIND_SUBLOT = new DCSErrorText("ProcessConsumedMaterialErrorCouldNotFindSublot");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_CONSUMED_MATERIAL_ERROR_IDENTIFICATION = new DCSErrorText("ProcessConsumedMaterialErrorIdentification");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_CONSUMED_MATERIAL_ERROR_MATERIAL_NOT_MATCHING = new DCSErrorText("ProcessConsumedMaterialErrorMaterialNotMatching");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_CONSUMED_MATERIAL_ERROR_MULTIPLE_OSIS_FOUND = new DCSErrorText("ProcessConsumedMaterialErrorMultipleOSIsFound");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_CONSUMED_MATERIAL_FIX_MISTAKEN_NOT_SUPPORTED = new DCSErrorText("ProcessConsumedMaterialFixMistakenNotSupported");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_CONSUMED_MATERIAL_FIX_MISTAKEN_SUBLOT_ID_MISSING = new DCSErrorText("ProcessConsumedMaterialFixMistakenSublotIDMissing");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_PRODUCED_MATERIAL_ERROR_BATCH_NOT_MATCHING = new DCSErrorText("ProcessProducedMaterialErrorBatchNotMatching");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_PRODUCED_MATERIAL_ERROR_COULD_NOT_FIND_OSO = new DCSErrorText("ProcessProducedMaterialErrorCouldNotFindOSO");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_PRODUCED_MATERIAL_ERROR_CREATE_BATCH = new DCSErrorText("ProcessProducedMaterialErrorCreateBatch");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_PRODUCED_MATERIAL_ERROR_LOCATION_NOT_SET = new DCSErrorText("ProcessProducedMaterialErrorLocationNotSet");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_PRODUCED_MATERIAL_ERROR_MULTIPLE_OSOS_FOUND = new DCSErrorText("ProcessProducedMaterialErrorMultipleOSOsFound");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_PRODUCED_MATERIAL_ERROR_NEGATIVE_QTY_EXCEEDS_QTY = new DCSErrorText("ProcessProducedMaterialErrorNegativeQtyExceedsQty");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_PRODUCED_MATERIAL_ERROR_NEW_SUBLOT_NEGATIVE_QTY = new DCSErrorText("ProcessProducedMaterialErrorNewSublotNegativeQty");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_PRODUCED_MATERIAL_ERROR_PRODUCE = new DCSErrorText("ProcessProducedMaterialErrorProduce");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_PRODUCED_MATERIAL_ERROR_SUBLOT_ID_NOT_UNIQUE = new DCSErrorText("ProcessProducedMaterialErrorSublotIDNotUnique");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_PRODUCED_MATERIAL_ERROR_SUBLOT_QTY_INITIAL_WEIGHT_DIFFERENT = new DCSErrorText("ProcessProducedMaterialErrorSublotQtyInitialWeightDifferent");
	/**
	 *  error text
	 */
	public static final DCSErrorText PROCESS_PRODUCED_MATERIAL_ERROR_SUBLOT_TO_CORRECT_NOT_PRODUCED_IN_OSO = new DCSErrorText("ProcessProducedMaterialErrorSublotToCorrectNotProducedInOSO");
	/**
	 *  error text
	 */
	public static final DCSErrorText SETTING_ORDER_CONTEXT_FAILED_ERROR_MSG = new DCSErrorText("SettingOrderContextFailed");
	/**
	 *  error text
	 */
	public static final DCSErrorText UNKNOWN_BATCH_STATUS_IN_RESPONSE_ERROR_MSG = new DCSErrorText("UnknownBatchStatusInResponse");
	/**
	 *  error text
	 */
	public static final DCSErrorText UNKNOWN_GET_DCS_PARAMETER_IN_RESPONSE_ERROR_MSG = new DCSErrorText("UnknownGetDCSParameterInResponse");
	/**
	 *  error text
	 */
	public static final DCSErrorText UNKNOWN_RECIPE_ELEMENT_IN_RESPONSE_ERROR_MSG = new DCSErrorText("UnknownRecipeElementInResponse");
	/**
	 *  error text
	 */
	public static final DCSErrorText WRONG_DATATYPE_OF_RECIPE_ELEMENT_IN_RESPONSE_ERROR_MSG = new DCSErrorText("WrongDatatypeOfRecipeElementInResponse");
}
