/*
 * Lists the message keys of the equipment AI phases, grouped by stage: initialisation, check, read
 * and write. The read and write keys are split further into precheck, execution and postcheck.
 * Each constant holds one key string. getMsgID hands it to users such as
 * CategorizedMESException0200, which looks it up in the "PhaseEqmAI0200" message pack, and
 * equalsMsgID matches a stored key back to its constant.
 */
package com.talvaria.mes.shared.ai;

/**
 * Error message IDs of the equipment AI phases.
 *
 */
@SuppressWarnings("all")
public enum ErrorMsgID0200 {
    ////////////////////////////////////////////////////////////////////////////
    // Errors for Initialisation                                              //
    ////////////////////////////////////////////////////////////////////////////
    INIT__IDENTIFIED_EQUIPMENT_NULL__ERROR_MSG("IdentifiedEquipmentNull_ErrorMsg"),
    INIT__PROPERTY_NOT_FULFILLED__ERROR_MSG("PropertyNotFulfilled_ErrorMsg"),
	INIT__PROPERTY_INVALID_TYPE__ERROR_MSG("PropertyInvalidType_ErrorMsg"),
	INIT__PROPERTY_NOT_AUTOMATION__ERROR_MSG("PropertyNotAutomation_ErrorMsg"),
	INIT__ERROR_RESTORED_FROM_PHASE_DATA__ERROR_MSG("Init_ErrorRestoredFromPhaseData_ErrorMsg"),
	INIT__NO_BUNDLE_DEFINED__ERROR_MSG("NoBundleDefined_ErrorMsg"),
	INIT__NO_EQUIPMENT__ERROR_MSG("NoEquipment_ErrorMsg"),
	////////////////////////////////////////////////////////////////////////////
    // Errors for Check                                                       //
    ////////////////////////////////////////////////////////////////////////////
	CHECK__TAG_VALUE_RANGE__ERROR_MSG("Check_TagValueRange_ErrorMsg"),
	/**
	 * AlarmStatus0200.valueOf sets this key when a phase value is not a Boolean.
	 */
	OVERRIDE__INVALID_DATA_FORMAT__ERROR_MSG("OverrideInvalidDataFormat_ErrorMsg"),
    INPUT_AT_EQ_PRECHECK__NO_VALUE__ERROR_MSG("InputAtEquipmentPrecheck_NoValue_ErrorMsg"),
	////////////////////////////////////////////////////////////////////////////
    // Errors for Read                                                        //
    ////////////////////////////////////////////////////////////////////////////
    READ_PRECHECK__NO_GET_AFTER_OVERRIDE__ERROR_MSG("ReadPrecheck_NoGetAfterOverride_ErrorMsg"),
    /**
     * Precheck keys come before the tag is accessed, execution keys during the access and
     * postcheck keys after it.
     */
    READ_PRECHECK__NO_PATH__ERROR_MSG("ReadPrecheck_NoPath_ErrorMsg"),
    READ__NO_VALUE__ERROR_MSG("Read_NoValue_ErrorMsg"),
    READ__FT_EXCEPTION__ERROR_MSG("Read_FTException_ErrorMsg"),
    READ__CLASS_CAST__ERROR_MSG("Read_ClassCast_ErrorMsg"),
    READ_POSTCHECK__NO_VALUE__ERROR_MSG("ReadPostcheck_NoValue_ErrorMsg"),
	
    ////////////////////////////////////////////////////////////////////////////
    // Errors for Write                                                       //
    ////////////////////////////////////////////////////////////////////////////
    WRITE_PRECHECK__NO_SET_AFTER_INPUT_AT_EQUIPMENT__ERROR_MSG("WritePrecheck_NoSetAfterInputAtEquipment_ErrorMsg"),
    WRITE_PRECHECK__NO_PATH__ERROR_MSG("WritePrecheck_NoPath_ErrorMsg"),
    WRITE_PRECHECK__NO_VALUE__ERROR_MSG("WritePrecheck_NoValue_ErrorMsg"),
    WRITE__PROPERTY_NOT_FOUND__ERROR_MSG("Write_PropertyNotFound_ErrorMsg"),
    WRITE__LIVE_DATA_ERROR__ERROR_MSG("Write_LiveDataError_ErrorMsg"),
    WRITE__NOT_MEMBER_OF_TAGSET__ERROR_MSG("Write_NotMemberOfTagset_ErrorMsg"),
    WRITE_POSTCHECK__NOT_SET__ERROR_MSG("WritePostcheck_NotSet_ErrorMsg");
	
    private String errorMsgID;
	
	/**
	 * A null key throws while the enum class initializes, which makes every constant unusable, so
	 * each constant must pass a literal key.
	 */
	ErrorMsgID0200(String errorMsgID) {
		if (errorMsgID == null) {
			throw new RuntimeException("errorMsgID is null!");
		}
		this.errorMsgID = errorMsgID; 
	}
	
	/**
	 * Exact, case-sensitive comparison; a null argument returns false rather than throwing.
	 */
	public boolean equalsMsgID(String aMsgID) {
		return errorMsgID.equals(aMsgID);
	}
	
	/**
	 * Returns the raw message key, not localized text; it must be resolved against a message pack.
	 */
	public String getMsgID() {
		return errorMsgID;
	}
}
