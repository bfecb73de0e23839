package com.talvaria.mes.phase.eqaimonnumeric;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.livedata.ifc.Operators;

/**
 * Each constant binds to the item of the same name in choice list "EqAIMonNumericComparator0100".
 * Renaming a constant breaks that lookup.
 */
@SuppressWarnings("restriction")
public enum EqAIMonNumericComparator0100 {
	equals, notEquals, less, lessOrEqual, greaterOrEqual, greater, greaterOrEqualAndLessOrEqual, greaterAndLess;

	private final Long longValue;
	private final IMESChoiceElement choiceElement;

	/**
	 * Runs once per constant when the enum class initialises, so the choice list must be available
	 * at that point.
	 */
	private EqAIMonNumericComparator0100() {
		this.choiceElement = MESChoiceListHelper.getChoiceItem("EqAIMonNumericComparator0100", this.name());
		this.longValue = choiceElement.getValue();
	}

	/**
	 * Get the long value associated with this enum value.
	 * 
	 * @return The long value associated with this enum value.
	 */
	public Long getLong() {
		return longValue;
	}

	/**
	 * Get the choiceElement associated with this enum value.
	 * 
	 * @return The choiceElement associated with this enum value.
	 */
	public IMESChoiceElement getChoiceElement() {
		return choiceElement;
	}

	/**
	 * Get the long value from the passed enumerated value.
	 * 
	 * @param value
	 *            The enum to get the long value from.
	 * @return The long value from the passed enumerated value.
	 */
	public static Long asLong(EqAIMonNumericComparator0100 value) {
		if (value == null) {
			return null;
		}
		return value.getLong();
	}

	/**
	 * Get the choice element from the passed enumerated value.
	 * 
	 * @param value
	 *            The enum to get the choice element from.
	 * @return The choice element from the passed enumerated value.
	 */
	public static IMESChoiceElement asChoiceElement(EqAIMonNumericComparator0100 value) {
		if (value == null) {
			return null;
		}
		return value.getChoiceElement();
	}

	/**
	 * Get the translated string value from the passed enumerated value.
	 * 
	 * @param value
	 *            The enum to get the string value for.
	 * @return The translated string value from the passed enumerated value.
	 */
	public static String asLocalizedString(EqAIMonNumericComparator0100 value) {
		// Unlike the other helpers, null maps to an empty string rather than null, so callers can
		// show the result directly.
		if (value == null) {
			return "";
		}
		return value.getChoiceElement().getLocalizedMessage();
	}

	/**
	 * Get the enum value from the passed long value.
	 * 
	 * @param value
	 *            The long value to get the enum value for.
	 * @return The enum value from the passed long value.
	 */
	public static EqAIMonNumericComparator0100 valueOf(Long value) {
		for (EqAIMonNumericComparator0100 e : EqAIMonNumericComparator0100.values()) {
			if (e.getLong().equals(value)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Get the enum value from the IMESChoiceElement value
	 * 
	 * @param element
	 *            The IMESChoiceElement value to get the enum value for.
	 * @return The enum value from the IMESChoiceElement value.
	 */
	public static EqAIMonNumericComparator0100 valueOf(IMESChoiceElement element) {
		for (EqAIMonNumericComparator0100 e : EqAIMonNumericComparator0100.values()) {
			if (e.getChoiceElement().equals(element)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Maps the comparator to the Operator enum defined in
	 * com.talvaria.mes.commons.livedata.ifc.Operators.<br><br>
	 *
	 * If you get a null as a result of this method then maybe you have added a
	 * new enum value or have removed an old one and may need to make
	 * modification to the switch statement to match the new enum definition.
	 * Check live data Operators enum for available values and add a mapping in
	 * the switch statement.
	 * 
	 * @return Returns the matching Operators value otherwise <code>null</code>
	 */
	public Operators asOperators() {
		Operators operatorValue = null;
		// There is no default branch; every current constant is mapped. The two range constants
		// map to an open range with both bounds excluded and a closed range with both bounds
		// included.
		switch (this) {
		case equals:
			operatorValue = Operators.EQUALS;
			break;
		case greater:
			operatorValue = Operators.GREATER_THAN;
			break;
		case greaterAndLess:
			operatorValue = Operators.INSIDE_OPEN_RANGE;
			break;
		case greaterOrEqual:
			operatorValue = Operators.GREATER_THAN_OR_EQUAL;
			break;
		case greaterOrEqualAndLessOrEqual:
			operatorValue = Operators.INSIDE_CLOSED_RANGE;
			break;
		case less:
			operatorValue = Operators.LESS_THAN;
			break;
		case lessOrEqual:
			operatorValue = Operators.LESS_THAN_OR_EQUAL;
			break;
		case notEquals:
			operatorValue = Operators.NOT_EQUALS;
			break;
		}
		return operatorValue;
	}
}
