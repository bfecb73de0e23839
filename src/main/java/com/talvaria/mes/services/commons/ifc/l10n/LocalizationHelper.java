/*
 * Turns attribute values into display strings, either localized or unlocalized, and picks a
 * formatting route by the value's Java class or by a short type code. The class-based localized
 * route first checks that the value is an instance of the class; the code-based routes cast
 * directly. In localized output, null values mostly become an empty string, while the unlocalized
 * variants return null for a null value. convertCompatibleTypes adapts a Long into an MESDuration
 * before such checks.
 */
package com.talvaria.mes.services.commons.ifc.l10n;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.math.BigDecimal;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class LocalizationHelper {
	
	/**
	 * Type code sent to duration formatting in both code-based converters, next to the numeric
	 * codes.
	 */
	public static final short TYPE_DURATION = 500;
	
	/**
	 * Order matters: BigDecimal is tested before the general Number branch, so it gets decimal
	 * formatting while Integer, Long and the like go to number formatting. String, Boolean, Time,
	 * MESDuration, BigDecimal, ObjectState and Object match only by exact class, so subclasses of
	 * these fall through to later branches.
	 */
	public static String convertAttributeValueToLocalizedString(Object value, Class<?> valueClass) {
		// A null value passes this check, so each converter below handles null itself.
		checkValueBelongsToClass(value, valueClass);
		
		if (valueClass == String.class) {
			return convertStringToLocalizedString((String) value);
		} 
		else if (valueClass == Boolean.class) {
			return convertBooleanToLocalizedString((Boolean) value);
		} 
		else if (valueClass == Time.class) {
			return convertDateTimeToLocalizedString((Time) value);
		} 
		else if (valueClass == MESDuration.class) {
			return convertDurationToLocalizedString((MESDuration) value);
		} 
		else if (valueClass == BigDecimal.class) {
			return convertBigDecimalToLocalizedString((BigDecimal) value);
		}
		else if (Number.class.isAssignableFrom(valueClass)) {
			return convertNonBigDecimalNumberToLocalizedString((Number) value);
		}
		else if (IMeasuredValue.class.isAssignableFrom(valueClass)) {
			return convertMeasuredValueToLocalizedString((IMeasuredValue) value);
		} 
		else if (IUnitOfMeasure.class.isAssignableFrom(valueClass)) {
			return convertUnitOfMeasureToLocalizedString((IUnitOfMeasure) value);
		} 
		else if (valueClass == ObjectState.class) {
			return convertObjectStateToLocalizedString((ObjectState) value);
		} 
		else if (valueClass == Object.class) {
			// Object.class is the catch-all: any value is shown through toString.
			return value != null ? value.toString() : StringUtils.EMPTY;
		} 
		else {
			throw new MESRuntimeException("Unsupported class " + value.getClass());
		}
	}
	
	private static void checkValueBelongsToClass(Object value, Class<?> valueClass) {
		// A null value is accepted; only a non-null value of another class throws.
		if (value != null && !valueClass.isInstance(value)) {
			throw new MESRuntimeException("value has wrong class");
		}
	}
	
	/**
	 * Only one adaptation is made: a Long passed for MESDuration.class becomes an MESDuration. For
	 * example, a Long with MESDuration.class goes through fromLong, while a value that is already
	 * an MESDuration, or any other pairing, is returned unchanged.
	 */
	public static Object convertCompatibleTypes(Object value, Class<?> valueClass) {
		if (value == null) {
			return value;
		}
		 
		if (valueClass == MESDuration.class) {
			if (!valueClass.isInstance(value) && value instanceof Long) {
				return MESDuration.fromLong((Long) value);
			}
		} 
		
		return value;
	}
	
	public static String convertStringToLocalizedString(String value) {
		return StringUtils.defaultString(value);
	}
	
	public static String convertBooleanToLocalizedString(Boolean value) {
		return I18nMessageUtility.getI18NValue(value);
	}
	
	public static String convertDateTimeToLocalizedString(Time value) {
		if (value == null) {
			return StringUtils.EMPTY;
		}
		
		return MESDateUtility.getLocalizedDateTime(value, MESDateUtility.getDateTimeFormatFull());
	}
	
	public static String convertDurationToLocalizedString(MESDuration value) {
		if (value == null) {
			return StringUtils.EMPTY;
		}

		return MESDurationConverter.convert(value);
	}
	
	public static String convertBigDecimalToLocalizedString(BigDecimal value) {
		if (value == null) {
			return (StringUtils.EMPTY);
		}
		
		return BigDecimalUtilities.toStringAsDecimal(value);
	}
	
	public static String convertNonBigDecimalNumberToLocalizedString(Number value) {
		if (value == null) {
			return (StringUtils.EMPTY);
		}
		
		return I18nMessageUtility.formatNumber(value);
	}
	
	public static String convertMeasuredValueToLocalizedString(IMeasuredValue value) {
		if (value == null) {
			return StringUtils.EMPTY;
		}

		return MeasuredValueUtilities.toDisplayString(value);
	}
	
	public static String convertUnitOfMeasureToLocalizedString(IUnitOfMeasure value) {
		if (value == null) {
			return StringUtils.EMPTY;
		}

		return value.getSymbol(); // No need for interface translation.
	}
	
	public static String convertObjectStateToLocalizedString(ObjectState value) {
		// A null ObjectState and an ObjectState without a state both give an empty string.
		State state = value != null ? value.getState() : null; 
		
		return state != null ? state.getLocalizedName() : StringUtils.EMPTY; 
	}
	
	/**
	 * Casts the value directly to the type its code implies, so a value that does not match raises
	 * ClassCastException rather than the MESRuntimeException of the class-based variant. Codes 1,
	 * 2 and 3 share number formatting, and code 11 reuses the Object.class route.
	 */
	public static String convertAttributeValueToLocalizedString(Object value, short valueType) {
		switch (valueType) {
			case 6: return convertDateTimeToLocalizedString((Time) value);
			case 1: 
			case 2: 
			case 3: return convertNonBigDecimalNumberToLocalizedString((Number) value);
			case 5: return convertBigDecimalToLocalizedString((BigDecimal) value);
			case 4: return convertStringToLocalizedString((String) value);
			case 9: return convertBooleanToLocalizedString((Boolean) value);
			case TYPE_DURATION: return convertDurationToLocalizedString((MESDuration) value);
			case 10: return convertMeasuredValueToLocalizedString((IMeasuredValue) value);
			case 11: return convertAttributeValueToLocalizedString(value, Object.class);
			// Code 8 accepts either a unit of measure or an object state; any other non-null class
			// throws.
			case 8: 
				if (value == null) {
					return "";
				} else if (value instanceof IUnitOfMeasure) {
					return convertUnitOfMeasureToLocalizedString((IUnitOfMeasure) value);
				} else if (value instanceof ObjectState) {
					return convertObjectStateToLocalizedString((ObjectState) value);
				}
				throw new MESRuntimeException("Unsupported object class " + value.getClass());
			default: throw new MESRuntimeException("Unsupported value type " + valueType);
		}
	}

	/**
	 * Unlike the localized variant, null gives null and not an empty string. Code 11 is not listed
	 * here, so it reaches the default branch and throws.
	 */
	public static String convertAttributeValueToUnlocalizedString(Object value, short valueType) {
		if (value == null) {
			return null;
		}
		
		switch (valueType) {
		case 6:
		case 1:
		case 2:
		case 3:
		case 5:
		case 4:
		case 9:
		case TYPE_DURATION: {
			return value.toString();
		}
		case 10: {
			// Locale.US keeps the text independent of the user's locale; the value must be the
			// concrete MeasuredValue class, not just an IMeasuredValue.
			return ((MeasuredValue) value).toString(Locale.US);
		}
		case 8: {
			if (value instanceof IUnitOfMeasure) {
				return ((IUnitOfMeasure) value).getSymbol();
			}
			else if (value instanceof ObjectState) {
				// Uses the state's plain name instead of its localized name, and gives null when
				// there is no state.
				State state = ((ObjectState) value).getState();
				return state != null ? state.getName() : null;
			}
			else {
				return value.toString();
			}
		}
		default:
			throw new MESRuntimeException("Unsupported value type " + valueType);
		}
	}
	
	/**
	 * Does not check the value against the class first. Any class not matched falls back to
	 * toString, so this variant never throws for an unsupported class.
	 */
	public static String convertAttributeValueToUnlocalizedString(Object attributeValue, Class<?> valueClass) {
		if (attributeValue == null) {
			return null;
		}

		if (valueClass == ObjectState.class) {
			State state = ((ObjectState) attributeValue).getState();
			return state != null ? state.getName() : null;
		}
		else if (MeasuredValue.class.isAssignableFrom(valueClass)) {
			return ((MeasuredValue) attributeValue).toString(Locale.US);
		}
		else if (IUnitOfMeasure.class.isAssignableFrom(valueClass)) {
			return ((IUnitOfMeasure) attributeValue).getSymbol();
		}
		else {
			return attributeValue.toString();
		}
	}
}
