/*
 * Button decorator that only shows the placeholder count text with a tooltip looked up by the
 * given button id; configure and release do nothing, so the text never changes.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorRenderer;

public class DummyButtonRenderer extends AbstractButtonDecoratorRenderer implements IDecoratorRenderer {

    private static final long serialVersionUID = -8352170350334344524L;

    public DummyButtonRenderer(final String id) {

        super(COUNT_NOTINITIALIZED_TEXT);
        setToolTipText(getToolTipTextForButtonId(id));
    }

    /**
     * Ignores every element, null included, leaving the text set by the constructor.
     */
    @Override
    public void configure(final IRecipeElement recipeElement, final boolean isCellSelected,
            final boolean isCellFocused, final boolean isPreviewMode) {

        return;
    }

    public void release() {

        // Nothing to do here
    }
}
