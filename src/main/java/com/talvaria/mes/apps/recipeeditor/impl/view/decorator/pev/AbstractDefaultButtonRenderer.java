/*
 * Base for the process-data decorator buttons: each configure call resets the button to the
 * default color and the not-initialized count text, and subclasses then overwrite the text from
 * the element.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.decorator.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.AbstractButtonDecoratorRenderer;

public abstract class AbstractDefaultButtonRenderer extends AbstractButtonDecoratorRenderer
{
	private static final long serialVersionUID = 5015128901015522065L;

	private final String toolTipText;
	
	public AbstractDefaultButtonRenderer(final String decoratorID)
	{
		super(COUNT_NOTINITIALIZED_TEXT);
		// The tooltip is looked up once from the decorator ID and kept for the renderer's
		// lifetime.
		toolTipText = getToolTipTextForButtonId(decoratorID);
	}

	@Override
	public void configure(final IRecipeElement element, final boolean selected, final boolean focused, final boolean previewMode)
	{
		setForeground(DEFAULT_TEXT_COLOR);
		setText(COUNT_NOTINITIALIZED_TEXT);
	}

	public void release()
	{
	}

	public String getToolTipText()
	{
		return toolTipText;
	}

}
