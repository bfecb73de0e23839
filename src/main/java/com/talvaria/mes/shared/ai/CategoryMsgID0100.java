/*
 * Names the error and warning categories, each with a message ID and a flag that marks it as an
 * error (true) or a warning (false). errorValues and warningValues split the constants on that
 * flag: errorValues holds the five flagged true, and warningValues holds the other two.
 */
package com.talvaria.mes.shared.ai;

import java.util.ArrayList;
import java.util.List;

public enum CategoryMsgID0100{
	BUSINESS_LOGIC_ERROR_CATEGORY("BusinessLogic_ErrorCategory", true),
	BAD_QUALITY_WARNING_CATEGORY("BadQuality_WarningCategory", false),
	OTHER_WARNING_CATEGORY("Other_WarningCategory", false),
	REPARABLE_EXECUTION_ERROR_CATEGORY("ReparableExecution_ErrorCategory", true),
	REPARABLE_CONFIRM_ERROR_CATEGORY("ReparableComfirm_ErrorCategory", true),
	OTHER_ERROR_CATEGORY("Other_ErrorCategory", true),
	IRREPARABLE_EXECUTION_ERROR_CATEGORY("IrreparableExecution_ErrorCategory", true),
	
	;
	
	private String msgID;
	private Boolean isError;
	
	private CategoryMsgID0100(String msgID, Boolean isError) {
		// A null message ID aborts enum initialization with a RuntimeException.
		if(msgID != null) {
			this.msgID = msgID;
			this.isError = isError;
		}
		else {
			throw new RuntimeException("errorMsgID is null!");
		}
		
	}
	
	public boolean equalsMsgID(String msgID) {
		return this.msgID.equals(msgID);
	}
	
	public String getMsgID() {
		return msgID;
	}
	
	/**
	 * Builds a new list in declaration order on each call.
	 */
	public static List<CategoryMsgID0100> errorValues() {
		List<CategoryMsgID0100> errorValues = new ArrayList<>();
		for (CategoryMsgID0100 categoryMsg : CategoryMsgID0100.values()) {
			if(categoryMsg.isError)
				errorValues.add(categoryMsg);
		}
		return errorValues;
	}
	
	public static List<CategoryMsgID0100> warningValues() {
		List<CategoryMsgID0100> errorValues = new ArrayList<>();
		for (CategoryMsgID0100 categoryMsg : CategoryMsgID0100.values()) {
			if(!categoryMsg.isError)
				errorValues.add(categoryMsg);
		}
		return errorValues;
	}
}
