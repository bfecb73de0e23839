/*
 * Renders the runtime-entities button: for a control recipe element it shows the number of runtime
 * entity infos as text, but only when there is more than one.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.decorator.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;

public final class RuntimeEntitiesButtonRenderer extends AbstractDefaultButtonRenderer implements IProcessDataDecoratorRenderer
{
	private static final long serialVersionUID = 1L;

	public RuntimeEntitiesButtonRenderer(final String id)
	{
		super(id);
	}
	
	@Override
	public ProcessDataButtonDataType getType()
	{
		return ProcessDataButtonDataType.RUNTIME_ENTITIES;
	}
	
	@Override
	public void configure(final IRecipeElement element, final boolean selected, final boolean focused, final boolean previewMode)
	{
		super.configure(element, selected, focused, previewMode);
		if (element instanceof IControlRecipeElement)
		{
			final long entitiesCount = ((IControlRecipeElement) element).getRuntimeEntityInfos().size();
			// With zero or one entity the default text stays, so a count of 1 shows no number
			// while 2 shows "2".
			if (entitiesCount > 1)
			{
				setText(Long.toString(entitiesCount));
			}
		}
	}

}
