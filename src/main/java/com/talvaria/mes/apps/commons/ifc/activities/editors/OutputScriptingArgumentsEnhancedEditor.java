/*
 * Specializes the scripting arguments editor for output variables: the two overrides below give
 * the superclass its static output argument content and title.
 */
package com.talvaria.mes.apps.commons.ifc.activities.editors;

import com.talvaria.mes.apps.commons.ifc.activities.ReportActivityEnhanced;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ScriptingArgumentsEnhanced;

/**
 * The expression editor for output scripting arguments. 
 * 
 */
public class OutputScriptingArgumentsEnhancedEditor extends ScriptingArgumentsEnhancedEditor {

	@Override
	ScriptingArgumentsEnhanced getStaticContent() {
		// Static accessor on the report activity class, the output counterpart of the one the
		// input editor calls.
		return ReportActivityEnhanced.staticOutputScriptingArguments();
	}

	@Override
	String getTitle() {
		return "Output variables";
	}

}
