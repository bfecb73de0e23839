package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public final class CellEditorValidatorHelper
{
	
	private CellEditorValidatorHelper()
	{
		// static helper functions
	}
	
	/**
	 * Returns null when there is no problem. Checks run in this order: unchanged value, missing
	 * descriptor, mandatory, custom validator.
	 */
	public static MESEditValidationResult validateValue(Object oldValue, Object newValue,
					IMESExtendedPropertyDescriptor propertyDescriptor, Object beanObject)
	{
		// Two nulls count as equal, so an unchanged empty value passes even for a mandatory
		// property.
		if (Objects.equals(oldValue, newValue))
		{
			return null; // do not validate unmodified cell editor content
		}
		
		if (propertyDescriptor == null)
		{
			return null; // no property descriptor, nothing to validate
		}
		
		if (propertyDescriptor.isMandatory())
		{
			boolean emptyNewValue;
			if (newValue instanceof String)
			{
				// PLEASE NOTE:
				// For Strings, StringUtils#isEmpty() returns 'true' if (str == null || str.length() == 0),
				// so whitespace-only Strings count as set.
				emptyNewValue = StringUtils.isEmpty((String) newValue);
			}
			else
			{
				// A value that is not a String counts as empty only when it is null.
				emptyNewValue = newValue == null;
			}
			
			if (emptyNewValue)
			{
				// Same result code, 1, as the length check.
				return new MESEditValidationResult(1, "Property must not be empty");
			}
		}

		return validateWithCustomerValidator(propertyDescriptor, oldValue, newValue, beanObject);
	}
	
	private static MESEditValidationResult validateWithCustomerValidator(IMESExtendedPropertyDescriptor propertyDescriptor,
					Object oldValue, Object newValue, Object beanObject)
	{
		ICellEditorValidator editValidator = propertyDescriptor.getEditValidator();
		if (editValidator == null)
			return null;

		return editValidator.validate(oldValue, newValue, propertyDescriptor, beanObject);
	}

}
