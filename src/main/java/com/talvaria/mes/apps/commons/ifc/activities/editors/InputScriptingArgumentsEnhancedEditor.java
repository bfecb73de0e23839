/*
 * Specializes the scripting arguments editor for input variables by supplying the superclass with
 * the static input argument content and the title to show.
 */
package com.talvaria.mes.apps.commons.ifc.activities.editors;

import com.talvaria.mes.apps.commons.ifc.activities.ReportActivityEnhanced;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ScriptingArgumentsEnhanced;

/**
 * The expression editor for input scripting arguments.
 * 
 */
public class InputScriptingArgumentsEnhancedEditor extends ScriptingArgumentsEnhancedEditor {

	@Override
	ScriptingArgumentsEnhanced getStaticContent() {
		// Taken from a static accessor on the report activity class rather than from an instance.
		return ReportActivityEnhanced.staticInputScriptingArguments();
	}

	@Override
	String getTitle() {
		return "Input variables";
	}

}
