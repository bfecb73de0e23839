/*
 * Option-list filter whose options are plain strings, so the internal value and the string shown
 * in the UI are the same and both conversions return their argument unchanged.
 */
package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute;

/**
 * Base implementation for all {@link String}-lists-based filter attributes
 */
public abstract class AbstractStringListFilterAttribute extends AbstractOptionListFilterAttribute<String>
{
	private static final long serialVersionUID = 5766324929702523878L;

	public AbstractStringListFilterAttribute(final OptionListFilterAttributeConfiguration<String> theConfiguration)
	{
		super(theConfiguration);
	}

	@Override
	public String getLocalizedStringForInternalValue(final String theValue)
	{
		// Identity mapping; a null value comes back as null.
		return theValue;
	}

	@Override
	public String getInternalValueForLocalizedString(final String localeValue)
	{
		return localeValue;
	}
}
