package com.talvaria.mes.services.s88equipment.impl.capabilityvalidation;

import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage.ValidationLevel;

import java.io.Serializable;
import java.util.Comparator;

/**
 * {@link Comparator} for {@link IValidationMessage} which is based on {@link ValidationLevel} enum type
 * and its order of validation level.
 * <p>
 * The used {@link ValidationLevel} is compared using {@link ValidationLevel#isMoreSevereThan(ValidationLevel)} method,
 * so more severe messages come first.
 * The compare method compares in fact only validation levels and not whole message.
 * <p>
 * Simplified usage example:<br>
 * To sort a list of messages with "more serious errors first", use following snippet:
 * <br>
 * <pre>
 * List<IValidationMessage> validationMessages = ... // do your own collection
 * Collections.sort(validationMessages, new ValidationMessageValidationLevelComparator());
 * </pre>
 * <br>
 * 
 * 
 */
public class ValidationMessageValidationLevelComparator implements Comparator<IValidationMessage>, Serializable {
	/**
	 * Serializable lets the comparator be kept inside serializable sorted collections.
	 */
	private static final long serialVersionUID = 1076611958678247240L;
	
	private static final int LESS = -1;
	private static final int EQUAL = 0;
	private static final int GREATER = 1;
	
	@Override
	public int compare(IValidationMessage msg1, IValidationMessage msg2) {
		// Both messages and the level of msg1 must be non-null, because the levels are used
		// directly.
		ValidationLevel level1 = msg1.getValidationLevel();
		ValidationLevel level2 = msg2.getValidationLevel();
		
		// A negative result puts msg1 first, so more severe messages sort earlier. Messages of
		// equal level compare as 0, and a stable sort such as Collections.sort keeps their
		// original order.
		if (level1.isMoreSevereThan(level2)) {
			return LESS;
		} 
		if (level2.isMoreSevereThan(level1)) {
			return GREATER;
		}
		return EQUAL;
	}

}
