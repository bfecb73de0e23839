package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * The batch processing type.
 *
 */
public enum S88ProcessingType implements IMESChoiceListEnum<S88ProcessingType>, ILocalizedValue
{
	/**
	 * Batch processing type
	 */
	BATCH("Batch"),

	/**
	 * Workflow processing type
	 */
	WORKFLOW("Workflow");

	/** Name of Choice List for this enumeration. */
	public static final String CHOICE_LIST_NAME = "S88ProcessingType";

	/**
	 * Binds each constant to its meaning in the S88ProcessingType choice list. Element and long
	 * value lookups go through this delegate.
	 */
	private final IMESChoiceListEnum.ChoiceListEnumDelegate<S88ProcessingType> enumDelegate;

	/**
	 * Constructs the enum value.
	 *
	 * @param theMeaning the meaning
	 */
	private S88ProcessingType(final String theMeaning)
	{
		// An enum constructor may read CHOICE_LIST_NAME only because it is a compile-time
		// constant. Making it non-constant would not compile.
		enumDelegate = new IMESChoiceListEnum.ChoiceListEnumDelegate<S88ProcessingType>(CHOICE_LIST_NAME, theMeaning);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMESChoiceElement getChoiceElement()
	{
		return enumDelegate.getChoiceElement();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long longValue()
	{
		return enumDelegate.longValue();
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	public String nameCamelCase()
	{
		return StringUtilsEx.toCamelCase(name());
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public String getLocalizedRepresentation()
	{
		return getChoiceElement().getLocalizedMessage();
	}

	/**
	 * Matches by equality of the choice element bound to this constant, not by name.
	 */
	public boolean is(final IMESChoiceElement theChoiceElement)
	{
		return getChoiceElement().equals(theChoiceElement);
	}

	/**
	 * Returns the matching enum for the given choice element. If the choice element does not exist or no enum is defined
	 * for the element, <code>null</code> is returned.
	 *
	 * @param theChoiceElement the choice element
	 * @return the matching enum or <code>null</code> if not found
	 */
	public static S88ProcessingType valueOf(final IMESChoiceElement theChoiceElement)
	{
		// Returns null rather than throwing when nothing matches, unlike the built-in
		// valueOf(String).
		return ChoiceListEnumDelegate.valueOf(values(), theChoiceElement);
	}

	/**
	 * Returns the matching enum for the given choice element value. If the choice element value does not exist or no enum is defined
	 * for the element value, <code>null</code> is returned.
	 *
	 * @param theChoiceElementValue the choice element value
	 * @return the matching enum or <code>null</code> if not found
	 */
	public static S88ProcessingType valueOf(final long theChoiceElementValue)
	{
		// Also returns null for a value that has no constant.
		return ChoiceListEnumDelegate.valueOf(values(), theChoiceElementValue);
	}
}
