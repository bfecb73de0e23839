package com.talvaria.mes.shared.ai;

import java.util.ArrayList;
import java.util.List;

/**
 * Warning and error messages in PhaseEqmAI0200 can 
 * be of categories such as OTHER_ERROR, OTHER_WARNING,
 * MISSING_VALUES, etc.
 * <p>
 * The categories Other Warning and Values Overridden generate warnings.
 * All others generate errors.
 */
@SuppressWarnings("all")
public enum CategoryMsgID0200 {
    
	// errors in the business logic
	BUSINESS_LOGIC_ERROR_CATEGORY("BusinessLogic_ErrorCategory", true, true),
    
    // other warnings
    OTHER_WARNING_CATEGORY("Other_WarningCategory", false, true),
    
    // errors that can be corrected by user (OVERRIDE) before task execution.
    REPARABLE_EXECUTION_ERROR_CATEGORY("ReparableExecution_ErrorCategory", true, false),
    
    // errors with missing values to read or write.
    MISSING_VALUES_ERROR_CATEGORY("MissingValues_ErrorCategory", true, false),

    // errors that can be corrected by user (OVERRIDE) before confirmation.
    REPARABLE_CONFIRM_ERROR_CATEGORY("ReparableComfirm_ErrorCategory", true, false),

    // other errors
	OTHER_ERROR_CATEGORY("Other_ErrorCategory", true, true),

    // errors that cannot be corrected before task execution.
    IRREPARABLE_EXECUTION_ERROR_CATEGORY("IrreparableExecution_ErrorCategory", true, false),

    // warnings that values were overridden.
	VALUES_OVERRIDDEN_WARNING_CATEGORY("ValuesOverridden_WarningCategory", false, true);
     
	/**
	 * msgID is the message key of the category label. isError places the constant in errorValues
	 * or warningValues, and showDetails is exposed through isShowDetails.
	 */
	private String msgID;
	private boolean isError;
	private boolean showDetails;
	
	/**
	 * A null key fails when the enum class is initialized. The text says errorMsgID even here.
	 */
	CategoryMsgID0200(String msgID, boolean isError, boolean showDetails) {
		if (msgID == null) {
			throw new RuntimeException("errorMsgID is null!");
		}
		this.msgID = msgID;
		this.isError = isError; 
		this.showDetails = showDetails;
	}
	public boolean equalsMsgID(String aMsgID) {
		return msgID.equals(aMsgID);
	}
	public String getMsgID() {
		return msgID;
	}
	public boolean isShowDetails() {
		return showDetails;
	}
	/**
	 * Builds a new list on each call, in declaration order.
	 */
	public static List<CategoryMsgID0200> errorValues() {
		List<CategoryMsgID0200> list =  new ArrayList<CategoryMsgID0200>();
		for(CategoryMsgID0200 x: values()) {
			if (x.isError) {
				list.add(x);
			}
		}
		return list;
	}
	public static List<CategoryMsgID0200> warningValues() { 
		List<CategoryMsgID0200> list =  new ArrayList<CategoryMsgID0200>();
		for(CategoryMsgID0200 x: values()) {
			if (!x.isError) { 
				list.add(x);
			}
		}
		return list;
	}
}
