/*
 * Lists message keys for failures during initialization, reading, writing and override of
 * equipment values, plus one bad-quality warning, grouped by step in the constant names. Each key
 * is used with AbstractPhaseEqAIView0100.MSGPACK when a CategorizedMESException0100 is built from
 * the constant.
 */
package com.talvaria.mes.shared.ai;

public enum ErrorMsgID0100 {
	INIT__IDENTIFIED_EQUIPMENT_NULL__ERROR_MSG("IdentifiedEquipmentNull_ErrorMsg"),
	INIT__PROPERTY_NOT_FULFILLED__ERROR_MSG("PropertyNotFulfilled_ErrorMsg"),
	INIT__PROPERTY_INVALID_TYPE__ERROR_MSG("PropertyInvalidType_ErrorMsg"),
	INIT__PROPERTY_NOT_AUTOMATION__ERROR_MSG("PropertyNotAutomation_ErrorMsg"),
	INIT__ERROR_RESTORED_FROM_PHASE_DATA__ERROR_MSG("Init_ErrorRestoredFromPhaseData_ErrorMsg"),
	CHECK__TAG_VALUE_RANGE__ERROR_MSG("Check_TagValueRange_ErrorMsg"),
	OVERRIDE__INVALID_DATA_FORMAT__ERROR_MSG("OverrideInvalidDataFormat_ErrorMsg"),
	
	INPUT_AT_EQ_PRECHECK__NO_VALUE__ERROR_MSG("InputAtEquipmentPrecheck_NoValue_ErrorMsg"),

	READ_PRECHECK__NO_GET_AFTER_OVERRIDE__ERROR_MSG("ReadPrecheck_NoGetAfterOverride_ErrorMsg"),
	READ_PRECHECK__NO_PATH__ERROR_MSG("ReadPrecheck_NoPath_ErrorMsg"),
	READ__NO_VALUE__ERROR_MSG("Read_NoValue_ErrorMsg"),
	READ__FT_EXCEPTION__ERROR_MSG("Read_FTException_ErrorMsg"),
	READ__CLASS_CAST__ERROR_MSG("Read_ClassCast_ErrorMsg"),
	READ_POSTCHECK__NO_VALUE__ERROR_MSG("ReadPostcheck_NoValue_ErrorMsg"),

	WRITE_PRECHECK__NO_SET_AFTER_INPUT_AT_EQUIPMENT__ERROR_MSG("WritePrecheck_NoSetAfterInputAtEquipment_ErrorMsg"), 	
	WRITE_PRECHECK__NO_PATH__ERROR_MSG("WritePrecheck_NoPath_ErrorMsg"),
	WRITE_PRECHECK__NO_VALUE__ERROR_MSG("WritePrecheck_NoValue_ErrorMsg"),
	WRITE__PROPERTY_NOT_FOUND__ERROR_MSG("Write_PropertyNotFound_ErrorMsg"),
	WRITE__LIVE_DATA_ERROR__ERROR_MSG("Write_LiveDataError_ErrorMsg"),
	WRITE__NOT_MEMBER_OF_TAGSET__ERROR_MSG("Write_NotMemberOfTagset_ErrorMsg"),
	WRITE_POSTCHECK__NOT_SET__ERROR_MSG("WritePostcheck_NotSet_ErrorMsg"),
	// warnings
	READ__BAD_QUALITY__WARNING_MSG("BadQuality_WarningMsg"),
	
	;
	
	private String errorMsgID;
	
	private ErrorMsgID0100(String errorMsgID) {
		// Rejects a null key during class initialization.
		if(errorMsgID != null) {
			this.errorMsgID = errorMsgID;
		}
		else {
			throw new RuntimeException("errorMsgID is null!");
		}
		
	}
	
	/**
	 * Compares by exact string; a null argument returns false.
	 */
	public boolean equalsMsgID(String msgID) {
		return this.errorMsgID.equals(msgID);
	}
	
	public String getMsgID() {
		return errorMsgID;
	}

}
