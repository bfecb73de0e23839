package com.talvaria.mes.clientfw.commons.ifc.validator;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.MinimumMaximumPropertyValidator;
import com.talvaria.validation.Validator;

/**
 * Validates a number against a minimum and/or maximum value.
 * <p>
 * The limits are taken from the data dictionary of the validated property.
 * A negative limit is treated as not defined when building the validation message.
 * </p>
 */
public class MinimumMaximumValidator  extends Validator {
	
	private Long allowedMinimum = null;
	private Long allowedMaximum = null;
		
	public MinimumMaximumValidator(Object aBean, String aProperty, String aStringValue, String anIconConfig) {
		super(aBean, aProperty, aStringValue, anIconConfig);
	}
	
	/**
	 * Null passes. Any other value must be a Long, or the cast throws ClassCastException.
	 */
	@Override
	protected int _validate(Object aValue) {
		if (aValue == null) {
			return 0; // null is not validated here
		}
		
		// Limits are cached after the first non-null value, so the data dictionary is assumed not
		// to change at runtime.
		if (this.allowedMinimum == null) {
			Long[] minMax = MinimumMaximumPropertyValidator.getMinMaxFromDD(bean, getProperty());
			this.allowedMinimum = minMax[0];
			this.allowedMaximum = minMax[1];
		}
		
		Long aLong = (Long) aValue;
		return MinimumMaximumPropertyValidator.validateLimits(aLong, allowedMinimum, allowedMaximum)
			 ? 0
			 : 2;
	}
	
	/**
	 * Relies on _validate having loaded both limits first; null limits fail on unboxing. A
	 * negative limit counts as undefined, and null is returned when neither limit is defined.
	 */
	@Override
	protected String getValidationMessage(String parentMessage) {
		Object[] args;
		String messageId;
		if (this.allowedMinimum >= 0 && this.allowedMaximum >= 0) {
			// minimum and maximum defined
			args = new Object[] {this.allowedMinimum, this.allowedMaximum, parentMessage};
			messageId = "MinimumMaximumValidator_InfoMsg";
		} else if (this.allowedMinimum >= 0) {
			// only minimum defined
			args = new Object[] {this.allowedMinimum, parentMessage};
			messageId = "MinimumValidator_InfoMsg";
		} else if (this.allowedMaximum >= 0) {
			// only maximum defined
			args = new Object[] {this.allowedMaximum, parentMessage};
			messageId = "MaximumValidator_InfoMsg";
		} else {
			// without any minimum/maximum
			return null;
		}
		
		return I18nMessageUtility.getLocalizedMessage("pmc_ValidationMessages", messageId, args);
	}
	
	/**
	 * Same rules for callers that already hold the limits. For example, min 0 and max -1 select
	 * MinimumValidator_InfoMsg with arguments {0, parentMessage}.
	 */
	public static String getValidationMessage(String parentMessage, long allowedMinimum, long allowedMaximum) {
		Object[] args;
		String messageId;
		if (allowedMinimum >= 0 && allowedMaximum >= 0) {
			// minimum and maximum defined
			args = new Object[] {allowedMinimum, allowedMaximum, parentMessage};
			messageId = "MinimumMaximumValidator_InfoMsg";
		} else if (allowedMinimum >= 0) {
			// only minimum defined
			args = new Object[] {allowedMinimum, parentMessage};
			messageId = "MinimumValidator_InfoMsg";
		} else if (allowedMaximum >= 0) {
			// only maximum defined
			args = new Object[] {allowedMaximum, parentMessage};
			messageId = "MaximumValidator_InfoMsg";
		} else {
			// without any minimum/maximum
			return null;
		}
		
		return I18nMessageUtility.getLocalizedMessage("pmc_ValidationMessages", messageId, args);
	}
}
