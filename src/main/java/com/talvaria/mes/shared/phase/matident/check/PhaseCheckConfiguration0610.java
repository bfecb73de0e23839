package com.talvaria.mes.shared.phase.matident.check;

import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.excptenablenodef.MESParamExcpEnableNDef0100;

/**
 * configuration (message pack, risk class and message) of a phase
 * identification check
 */
public class PhaseCheckConfiguration0610 {
	private final String msgPack;
	private Long riskClass;
	private String message;

	/**
	 * Constructor
	 * 
	 * @param theMsgPack
	 * @param validationDef
	 */
	public PhaseCheckConfiguration0610(final String theMsgPack, final MESParamExcpEnableNDef0100 validationDef) {
		// A null validationDef yields risk class 0 and an empty message rather than nulls.
		this(theMsgPack, getRiskAssessment(validationDef), getMessage(validationDef));
	}

	/**
	 * Constructor
	 * 
	 * @param theMsgPack
	 * @param exceptionDef
	 */
	public PhaseCheckConfiguration0610(final String theMsgPack, final MESParamExceptionDef0300 exceptionDef) {
		// A null exceptionDef likewise yields risk class 0 and an empty message.
		this(theMsgPack, (exceptionDef != null ? exceptionDef.getRiskAssessment().longValue() : 0),
				(exceptionDef != null ? exceptionDef.getExceptionDescr() : ""));
	}

	/**
	 * Constructor
	 * 
	 * @param theMsgPack
	 * @param argRiskClass
	 * @param argMessage
	 */
	public PhaseCheckConfiguration0610(final String theMsgPack, final Long argRiskClass, final String argMessage) {
		// Only this constructor passes its arguments through unchanged, so only it can produce a
		// null risk class or message.
		this.msgPack = theMsgPack;
		this.riskClass = argRiskClass;
		this.message = argMessage;
	}

	/**
	 * @return the message pack name
	 */
	protected String getMessagePack() {
		return msgPack;
	}

	/**
	 * @return the risk class defined in the configuration, or null
	 */
	public Long getRiskClass() {
		return riskClass;
	}

	/**
	 * @return the message defined in the configuration
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param validationDef
	 * @return the risk assessment
	 */
	private static long getRiskAssessment(final MESParamExcpEnableNDef0100 validationDef) {
		// A risk of 0 never raises the value returned by getMaxRisk.
		return (validationDef != null ? validationDef.getRiskAssessment().longValue() : 0);
	}

	/**
	 * @param validationDef
	 * @return the message
	 */
	private static String getMessage(final MESParamExcpEnableNDef0100 validationDef) {
		return (validationDef != null ? validationDef.getMessage() : "");
	}
}
