package com.talvaria.mes.commons.shared.phase.validation;

/**
 * In case of a limit violation a message is created to describe the problem. This message is stored 
 * as exception record for further investigation.<br>
 * This interface provides the required information for the message creation in this module.
 */
public interface ICreateDetailedViolationMessageSupporter0100 {
	
	/**
	 * @param objectResponsibleForLimitViolation the object the violating validator is responsible for.
	 * 
	 * @return the additional parameters required by the message format.
	 */
	Object[] getAdditionalArguments(Object objectResponsibleForLimitViolation);
	
	/**
	 * @param limitViolation the limit violation (e.g. to get the rangeValue of the violation).
	 * 
	 * @return the ID in messagePack for creating the localized exception record message for the given violation.
	 */
	String getMessageIdForViolation(ILimitViolation0100 limitViolation);
	
	/**
	 * @return the name of the messagePack to be used for formatting the violation message.
	 */
	String getMessagePack();
	
	/**
	 * @param value the value that should be formatted for use in the exception record.
	 * 
	 * @return the string representation for the given value.
	 */
	String getValueAsString(Object value);

}
