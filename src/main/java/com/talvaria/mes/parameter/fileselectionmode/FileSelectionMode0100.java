/*
 * Maps the numeric codes stored for a file selection mode to enum constants and back, and resolves
 * each constant to its entry in the named choice list.
 */
package com.talvaria.mes.parameter.fileselectionmode;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public enum FileSelectionMode0100 {
	SELECT_FILE(10),
	LOAD_FIXED_FILE(20),
	AUTO_LOAD_FIXED_FILE(30),
	AUTO_COMPLETE_FIXED_FILE(40);
	
	/**
	 * Name of choice list in which entries of type {@link FileSelectionMode0100} are stored.
	 */
	public static final String CHOICE_LIST_NAME = "FileSelectionMode0100";
	
	private final long longValue;
	
	FileSelectionMode0100(long longValue) {
		this.longValue = longValue;
	}

	/**
	 * Returns the constant with a matching code, or null when value is null or matches none; for
	 * example, 30 gives AUTO_LOAD_FIXED_FILE and 15 gives null.
	 */
	public static FileSelectionMode0100 valueOf(Long value) {
		if (value == null) {
			return null;
		}
		else {
			for (FileSelectionMode0100 s : FileSelectionMode0100.values()) {
				// value is unboxed here, and the null check above keeps this from throwing.
				if (s.longValue == value) {
					return s;
				}
			}
		}
		return null;
	}

	public Long getLongValue() {
		return this.longValue;
	}
	
	/**
	 * Returns element for this constant
	 */
	public IMESChoiceElement getChoiceElement() {
		// The entry is looked up by the list name together with this constant's code.
		return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, getLongValue());
	}

}
