/*
 * Renders the process-exceptions button: after the base reset, a control recipe element with at
 * least one process exception shows its exception count as the button text.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.decorator.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;

public final class ProcessExceptionButtonRenderer extends AbstractDefaultButtonRenderer implements IProcessDataDecoratorRenderer
{
	private static final long serialVersionUID = 1L;

	public ProcessExceptionButtonRenderer(final String id)
	{
		super(id);
	}

	@Override
	public ProcessDataButtonDataType getType()
	{
		return ProcessDataButtonDataType.PROCESS_EXCEPTIONS;
	}
	
	@Override
	public void configure(final IRecipeElement element, final boolean selected, final boolean focused, final boolean previewMode)
	{
		super.configure(element, selected, focused, previewMode);

		if (element instanceof IControlRecipeElement)
		{
			final long exceptionsCount = ((IControlRecipeElement) element).getProcessExceptionCount();
			// A count of zero keeps the not-initialized text set by the base class, so 3
			// exceptions show "3" while none show the default.
			if (exceptionsCount > 0)
			{
				setText(Long.toString(exceptionsCount));
			}
		}
	}

}
