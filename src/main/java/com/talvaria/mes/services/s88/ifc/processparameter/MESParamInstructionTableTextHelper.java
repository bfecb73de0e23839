package com.talvaria.mes.services.s88.ifc.processparameter;

import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DataDictionaryElement;

/**
 * Helper class for handling process parameters of type {@link IMESParamInstructionTableText}.
 */
public class MESParamInstructionTableTextHelper {

	public static final String PARAMETER_NAME = "Instruction Table Text (RS)";

	public static final String PARAMETER_IDENTIFIER = "InstructionTableText";
	
	/**
	 * Must equal the unique name of the data dictionary class of the table text parameter.
	 * Elements of any other class are always shown.
	 */
	public static final String PARAMETER_IMPLEMENTATION_CLASS = "com.talvaria.mes.services.s88.impl.processparameter.generated.MESParamInstrTableText";

	public static final String ROW_NAME_PREFIX = "row";
	
	public static final int MAX_ROW_COUNT = 50;
	
	private static final String ATTRIBUTE_NAME_COLUMN1 = "column1";
	
	private static final String ATTRIBUTE_NAME_COLUMN2 = "column2";
	
	private static final String ATTRIBUTE_NAME_COLUMN3 = "column3";
	
	/**
	 * There is no constant for column5, since the five-column layout shows every column.
	 */
	private static final String ATTRIBUTE_NAME_COLUMN4 = "column4";

	/** no need to create instances of utility classes */
	private MESParamInstructionTableTextHelper() { throw new IllegalStateException("Utility class"); }


	/**
	 * Decides whether an attribute of the table text parameter's data dictionary element is shown, depending on the table layout.
	 * 		column1 and all elements not belonging to the table text parameter are always shown
	 * 		column2 is shown for layouts with 2 or more columns
	 * 		column3 is shown for layouts with 3 or more columns
	 * 		column4 is shown for layouts with 4 or more columns
	 * 		column5 is shown for the 5 columns layout
	 * @param ddElement the data dictionary element to check
	 * @param layout the value of the table layout type
	 * @return <code>true</code> if the element is shown
	 */
	public static boolean filterColumns(DataDictionaryElement ddElement, Long layout) {
		// filter out all non text parameter fields first
		if (!PARAMETER_IMPLEMENTATION_CLASS.equals(((DataDictionaryClass) ddElement.getParent()).getUniqueName()) || ddElement.getName().equals(ATTRIBUTE_NAME_COLUMN1)) {
			// Column1 is shown for every layout.
			return true;
		}
		
		// The layout must not be null, because equals is called on it.
		if (layout.equals(EnumInstructionTableLayoutType.LAYOUT_SINGLE_COLUMN.getChoiceElement().getValue())) {
			// The single-column layout hides every column other than column1.
			return false;
		} else if (layout.equals(EnumInstructionTableLayoutType.LAYOUT_TWO_COLUMNS.getChoiceElement().getValue()) &&
					ddElement.getName().equals(ATTRIBUTE_NAME_COLUMN2)) {
				return true;
		} else if (layout.equals(EnumInstructionTableLayoutType.LAYOUT_THREE_COLUMNS.getChoiceElement().getValue()) &&
					(ddElement.getName().equals(ATTRIBUTE_NAME_COLUMN2) || ddElement.getName().equals(ATTRIBUTE_NAME_COLUMN3))) {
				return true;
		} else if	(layout.equals(EnumInstructionTableLayoutType.LAYOUT_FOUR_COLUMNS.getChoiceElement().getValue()) &&
					(ddElement.getName().equals(ATTRIBUTE_NAME_COLUMN2) || ddElement.getName().equals(ATTRIBUTE_NAME_COLUMN3) || ddElement.getName().equals(ATTRIBUTE_NAME_COLUMN4))) {
				return true;
		}
		
        // Reached when the column is outside the layout's set. For example, layout three with
        // column4 gives false, while the five-column layout shows all columns.
        return layout.equals(EnumInstructionTableLayoutType.LAYOUT_FIVE_COLUMNS.getChoiceElement().getValue());
    }
}
