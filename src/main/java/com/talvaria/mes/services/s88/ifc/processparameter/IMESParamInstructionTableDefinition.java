/*
 * Declares the identifiers of an instruction table parameter and its display settings: a narrow
 * first column flag, a border flag and a layout value.
 */
package com.talvaria.mes.services.s88.ifc.processparameter;

import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Type definition of parameter that contains Instruction Tables text
 */
public interface IMESParamInstructionTableDefinition extends IMESProcessParameterData, IMESSystemProcessParameter {
	
	public static final String PARAMETER_NAME = "Instruction Table Definition (RS)";

	public static final String PARAMETER_IDENTIFIER = "InstructionTableDefinition";

	/**
	 * Holds the same string as EnumInstructionTableLayoutType.CHOICE_LIST_NAME, so both name one
	 * choice list.
	 */
	public static final String LAYOUT_TYPES_CHOICE_LIST_NAME = "InstructionTableLayoutType";
	
	public static final String MENU_ITEM_TEXT = "dynamicProcessParameterInstructionTable_Msg";

	public static final String LABEL_INSTRUCTION_TABLE_NAME = "ProcessParameterInstructionTableShortDescription_Label";

	public static final int MAX_TABLE_COUNT = 10;
	
	public boolean isFirstColumnNarrow();


	public boolean isShowAllBorders();


	/**
	 * EnumInstructionTableLayoutType.get unboxes this value and filterColumns calls equals on it,
	 * so both need it to be non-null.
	 */
	public Long getTableLayoutType();

}
