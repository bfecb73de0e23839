package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

public enum ComparisonDifferenceTypeGroup {

	/** Group of difference types of a parameter. */
	PARAMETER,
	
	/** Group of difference types of a vertex (phase, operation, unit-procedure, procedure, transition). */
	VERTEX;
	
	private final String localizedLabel;
	
	private ComparisonDifferenceTypeGroup() {
		// The label is looked up once, during enum initialization. Because toString returns it,
		// display text and identity differ, so compare groups by constant, never by string.
		localizedLabel = SFCEditorMessages.getMessage("ComparisonDifferenceTypeGroup_" + nameCamelCase() + "_Label");
	}
	
	public final String nameCamelCase() {
		return StringUtilsEx.toCamelCase(name());
	}
	
	@Override
	public String toString() {
		return localizedLabel;
	}
}
