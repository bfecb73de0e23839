package com.talvaria.mes.phase.eqaimonnumeric;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Each constant binds to the item of the same name in choice list "EqAIMonNumericMeaning0100", so
 * constant names must match the item names.
 */
@SuppressWarnings("restriction")
public enum EqAIMonNumericMeaning0100 {
	Good, Exception;

	private final Long longValue;
	private final IMESChoiceElement choiceElement;

	/**
	 * Evaluated once per constant at class initialisation. Both fields are fixed afterwards.
	 */
	private EqAIMonNumericMeaning0100() {
		this.choiceElement = MESChoiceListHelper.getChoiceItem("EqAIMonNumericMeaning0100", this.name());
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
	public static Long asLong(EqAIMonNumericMeaning0100 value) {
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
	public static IMESChoiceElement asChoiceElement(EqAIMonNumericMeaning0100 value) {
		if (value == null) {
			return null;
		}
		return value.getChoiceElement();
	}

	/**
	 * Get the translated string value from the passed enumerated value.
	 * 
	 * @param value
	 *            The enum to get the string value from.
	 * @return The translated string value from the passed enumerated value.
	 */
	public static String asLocalizedString(EqAIMonNumericMeaning0100 value) {
		// Null yields an empty string, not null.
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
	public static EqAIMonNumericMeaning0100 valueOf(Long value) {
		for (EqAIMonNumericMeaning0100 e : EqAIMonNumericMeaning0100.values()) {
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
	public static EqAIMonNumericMeaning0100 valueOf(IMESChoiceElement element) {
		// Equality is decided by the choice element's equals(). No match returns null.
		for (EqAIMonNumericMeaning0100 e : EqAIMonNumericMeaning0100.values()) {
			if (e.getChoiceElement().equals(element)) {
				return e;
			}
		}
		return null;
	}
}
