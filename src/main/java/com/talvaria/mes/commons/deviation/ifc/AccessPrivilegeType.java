package com.talvaria.mes.commons.deviation.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 *	Enum class giving the types of access privileges,<br />
 *	particular there exists an access right and a signature.<br />
 */
public enum AccessPrivilegeType implements IMESChoiceListEnum<AccessPrivilegeType> {
	
	/**
	 * The int constants below (0, 1, 2) line up with the declaration order of these values, so
	 * keep both in step when adding or reordering a value.
	 */
	undefined("Undefined"),
	accessRight("AccessRight"),
	signature("Signature");
	
	// -------------------------------------------------------------------------------------------
    // constants as long values
	//

	public static final int UNDEFINED 			= 0;
	public static final int ACCESSRIGHT			= 1;
	public static final int SIGNATURE			= 2;
	
	
	// -------------------------------------------------------------------------------------------
	// functions needed to read/write Enums from/to DB
	//
	
	// define enum delegate methods
	private final IMESChoiceListEnum.ChoiceListEnumDelegate<AccessPrivilegeType> enumDelegateAccessPrivilegeType;
	
	// Constructor
	private AccessPrivilegeType(	final String meaning) {
		// Each value owns its own delegate, and getChoiceElement and longValue only forward to it.
		// The meaning string passed here identifies the value's element in the choice list.
		enumDelegateAccessPrivilegeType = new IMESChoiceListEnum.ChoiceListEnumDelegate<AccessPrivilegeType>(
				"AccessPrivilegeType", // should match ENUM class name
				meaning
				);
	}
	
	@Override
	public IMESChoiceElement getChoiceElement() {
		return enumDelegateAccessPrivilegeType.getChoiceElement();
	}
	
	@Override
	public long longValue() {
		return enumDelegateAccessPrivilegeType.longValue();
	}

	// "reverse" direction (choice element to enum)
	public static AccessPrivilegeType valueOf(final IMESChoiceElement choiceElement) {
		// Reverse lookup searches all values() for the entry that belongs to the given choice
		// element.
		return IMESChoiceListEnum.ChoiceListEnumDelegate.valueOf(AccessPrivilegeType.values(), choiceElement);
	}

}
