/*
 * Holds the outcome of one check: an exception type, a message text and a risk class. All three
 * are set only in the constructor and read through getters. The checks compare getExceptionType
 * with NO_EXCEPTION to decide whether the next check in their chain runs.
 */
package com.talvaria.mes.phase.getvalues.checks;

import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

public class ExceptionCheckResult0210 {

	private String exceptionMessage;
	private ExceptionType exceptionType;
	private IMESExceptionRecord.RiskClass riskClass;
	
	public ExceptionCheckResult0210(ExceptionType exceptionType, String exceptionMessage, IMESExceptionRecord.RiskClass riskClass) {
		this.exceptionType = exceptionType;
		this.exceptionMessage = exceptionMessage;
		this.riskClass = riskClass;
	}
	
	public String getExceptionMessage() {
		return exceptionMessage;
	}
	public ExceptionType getExceptionType() {
		return exceptionType;
	}
	public IMESExceptionRecord.RiskClass getRiskClass() {
		return riskClass;
	}
}
