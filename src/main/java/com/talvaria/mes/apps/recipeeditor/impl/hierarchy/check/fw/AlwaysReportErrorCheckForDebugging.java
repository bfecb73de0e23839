/*
 * Each full run adds one ERROR message with the fixed text "Forced error for debugging" and id
 * "Dummy" to the model's root element, whatever the recipe contains, so it never passes.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;

@SuppressWarnings("serial")
public class AlwaysReportErrorCheckForDebugging extends AbstractRecipeStructureCheck {

	@Override
	public void checkRecipeStructureModelCompletely() {
		IRecipeElement root = getRecipeStructureModel().getRootElement();
		getCheckMessagesModel().addElementRelatedMessage("Forced error for debugging", "Dummy", CheckMessageLevel.ERROR, root, null, this);
	}
}
