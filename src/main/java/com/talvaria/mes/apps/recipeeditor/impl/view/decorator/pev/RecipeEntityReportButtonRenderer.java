/*
 * Renders the report button: it shows the localized report label only for control recipe elements
 * below procedure level that have a last runtime entity, and otherwise keeps the text from the
 * base reset.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.decorator.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

public final class RecipeEntityReportButtonRenderer extends AbstractDefaultButtonRenderer implements IProcessDataDecoratorRenderer
{
	private static final long serialVersionUID = -213884717304351602L;
	
	public RecipeEntityReportButtonRenderer(final String id)
	{
		super(id);
	}

	@Override
	public ProcessDataButtonDataType getType()
	{
		return ProcessDataButtonDataType.PROCESS_REPORT;
	}
	
	@Override
	public void configure(final IRecipeElement element, final boolean selected, final boolean focused, final boolean previewMode)
	{
		super.configure(element, selected, focused, previewMode);
		// Each early return keeps the default text that super.configure set.
		if (!(element instanceof IControlRecipeElement)) { return; }
		
		// Procedure level and above get no report label, even when a runtime entity exists.
		if (element.getLevel().isAboveOrEqual(HierarchyLevel.PROCEDURE)) { return; }
		if (((IControlRecipeElement) element).getLastRuntimeEntity() != null)
		{
			setText(SFCEditorMessages.getMessage("ControlRecipeElementReport_Button"));
		}
	}
	
}
