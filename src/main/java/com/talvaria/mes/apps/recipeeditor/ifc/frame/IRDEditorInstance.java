package com.talvaria.mes.apps.recipeeditor.ifc.frame;

import com.talvaria.mes.apps.recipeeditor.ifc.report.IRecipeStructureComparisonHandlerForReport;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorInstance;

/**
 * Adds access to the comparison handler used for recipe structure reports.
 */
public interface IRDEditorInstance extends IMESEditorInstance {
	/**
	 * Returns the internal {@link IRecipeStructureComparisonHandlerForReport}
	 *
	 * @return The comparison handler
	 */
	public IRecipeStructureComparisonHandlerForReport getComparisonHandler();
}
