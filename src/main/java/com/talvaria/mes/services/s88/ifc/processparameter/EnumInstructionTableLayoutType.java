package com.talvaria.mes.services.s88.ifc.processparameter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * Each constant ties a choice element of the list named CHOICE_LIST_NAME to the number of table
 * columns it shows, from 1 to 5.
 */
public enum EnumInstructionTableLayoutType implements IMESChoiceListEnum<EnumInstructionTableLayoutType> {
	LAYOUT_SINGLE_COLUMN("1 column", 1),
	LAYOUT_TWO_COLUMNS("2 columns", 2),
	LAYOUT_THREE_COLUMNS("3 columns", 3),
	LAYOUT_FOUR_COLUMNS("4 columns", 4),
	LAYOUT_FIVE_COLUMNS("5 columns", 5);

	;

	/**
	 * The identifying name of the choice list, also used in languages as key.
	 */
	public static final String CHOICE_LIST_NAME = "InstructionTableLayoutType";


	/**
	 * Delegate object used to implement behavior common to all enum values implementing IMESChoiceListEnum.
	 */
	private final transient ChoiceListEnumDelegate<EnumInstructionTableLayoutType> enumDelegateInstructionTableLayoutType;
	
	/**
	 * Number of text columns this layout shows, from 1 to 5.
	 */
	private final int columnCount;

	/**
	 * Constructor initializing the object with the MESdx choice list really implemented by the enum type.
	 *
	 * @param meaning
	 *            name of the choice element of the implemented MESdx choice list
	 * @param colCount
	 *            the number of columns of the layout
	 */
	EnumInstructionTableLayoutType(final String meaning, final int colCount) {
		// The meaning must match the name of a choice element in the list named CHOICE_LIST_NAME,
		// since the delegate is built from that list name and meaning.
		this.enumDelegateInstructionTableLayoutType = new ChoiceListEnumDelegate<>(CHOICE_LIST_NAME, meaning);
		this.columnCount = colCount;
	}

	/**
	 * @return the column count
	 */
	public int getColumnCount() {
		return columnCount;
	}
	
	
	/**
	 * Returns element of this list matching the specified value.
	 *
	 * @param tableLayoutLong
	 *            value of the list element
	 * @return the matching list element
	 */
	public static EnumInstructionTableLayoutType get(final Long tableLayoutLong) {
		// A null argument throws NullPointerException when it is unboxed through longValue().
		return ChoiceListEnumDelegate.valueOf(values(), tableLayoutLong.longValue());
	}

	@Override
	public IMESChoiceElement getChoiceElement() {
		// The choice element and the long value both come from the delegate, so their value is set
		// by the choice list and not by columnCount.
		return enumDelegateInstructionTableLayoutType.getChoiceElement();
	}

	@Override
	public long longValue() {
		return enumDelegateInstructionTableLayoutType.longValue();
	}
}
