/*
 * Renders the process-outputs button: a control recipe phase element whose runtime phase output is
 * set gets the localized outputs label, and every other element keeps the text from the base
 * reset.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.decorator.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipePhaseElement;

public final class ProcessOutputButtonRenderer extends AbstractDefaultButtonRenderer implements IProcessDataDecoratorRenderer
{
	private static final long serialVersionUID = 1L;

	public ProcessOutputButtonRenderer(final String id)
	{
		super(id);
	}

	@Override
	public ProcessDataButtonDataType getType()
	{
		return ProcessDataButtonDataType.PROCESS_OUTPUTS;
	}
	
	@Override
	public void configure(final IRecipeElement element, final boolean selected, final boolean focused, final boolean previewMode)
	{
		super.configure(element, selected, focused, previewMode);

		if (element instanceof IControlRecipePhaseElement)
		{
			// Only the presence of an output is checked, not its content, and a null output leaves
			// the default text.
			if (((IControlRecipePhaseElement) element).getRtPhaseOutput() != null)
			{
				setText(SFCEditorMessages.getMessage("ControlRecipeElementOutputs_Button"));
			}
		}
	}
	
}
