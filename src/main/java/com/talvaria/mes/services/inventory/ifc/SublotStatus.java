package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * User Defined Values for Status field of Sublot object.
 * 
 * @see IMESChoiceListEnum
 */
public enum SublotStatus implements IMESChoiceListEnum<SublotStatus>
{
	/**
	 * Each meaning string is handed to the delegate together with CLNAME to tie the constant to
	 * the SublotStatus choice list.
	 */
	BLOCKED				("Blocked"),
	QUALITY_INSPECTION	("QualityInspection"),
	UNRESTRICTED		 ("Unrestricted");
	
	/**Name of the corresponding Choicelist*/
	public static final String CLNAME = "SublotStatus";

	private final ChoiceListEnumDelegate<SublotStatus> enumDelegate;
	
	private SublotStatus(String meaning)
	{	enumDelegate = new ChoiceListEnumDelegate<SublotStatus>(CLNAME, meaning);	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum#getChoiceElement()
	 */
	@Override
	public IMESChoiceElement getChoiceElement()
	{	return enumDelegate.getChoiceElement();	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum#longValue()
	 */
	@Override
	public long longValue()
	{	return enumDelegate.longValue();	}
	
	/**
	 * Converts a long value to the corresponding value of this enum 
	 * 
	 * @param longValue
	 * @return the matching enum value
	 */
	public static SublotStatus valueOf(Long longValue)
	{	return longValue == null ? null : ChoiceListEnumDelegate.valueOf(SublotStatus.values(), longValue);}

	/**
	 * Converts an IMESChoiceElement value to the corresponding value of this enum 
	 * 
	 * @param choiceElement
	 * @return the matching enum value
	 */
	public static SublotStatus valueOf(IMESChoiceElement choiceElement)
	{	return ChoiceListEnumDelegate.valueOf(SublotStatus.values(), choiceElement);	}
	
	/**
	 * Converts a value of the corresponding meaning of this enum
	 * @param value meaning of the enum value that shall be transformed
	 * @return the enum
	 */
	public static SublotStatus valueOfMeaning(String value)
	{
		// The match uses String.equals, so it is exact and case-sensitive.
		for (SublotStatus sublotStatus : SublotStatus.values())
			if ((sublotStatus.getChoiceElement().getMeaning()).equals(value))
				return sublotStatus;
		// No match returns null instead of throwing, unlike SublotState.valueOf, so callers must
		// check the result.
		return null;
	}
	
	/**
	 * Returns the localized message of the choice element
	 * @return localized message
	 */
	public String getLocalizedString()
	{
		return getChoiceElement().getLocalizedMessage();
	}
}
