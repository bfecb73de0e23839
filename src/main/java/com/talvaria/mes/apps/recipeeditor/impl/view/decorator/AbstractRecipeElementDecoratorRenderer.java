package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.AbstractDecoratorRenderer;

import org.jgraph.JGraph;

/**
 * Base class for decorator renderers configured from the recipe element of a graph cell.
 */
public abstract class AbstractRecipeElementDecoratorRenderer extends AbstractDecoratorRenderer {

    private static final long serialVersionUID = 1844165785628037731L;

    /**
     * Creates a decorator renderer without text
     */
    public AbstractRecipeElementDecoratorRenderer() {
        super();
    }

    /**
     * Creates a decorator renderer showing the given default text
     * @param text default text to render
     */
    public AbstractRecipeElementDecoratorRenderer(final String text) {
        super(text);
    }

    /**
     * Final, so subclasses implement the IRecipeElement variant instead. The graph model must be
     * an ISFCGraphModel, otherwise the cast throws. Cell values that are not an IRecipeElement,
     * including null, reach the subclass as null.
     */
    public final void configure(final JGraph jGraph, final Object cell, final boolean isSelected, final boolean hasFocus, final boolean preview) {
        final ISFCGraphModel model = (ISFCGraphModel) jGraph.getModel();
        final Object userObject = model.getValue(cell);
        final IRecipeElement recipeElement = userObject instanceof IRecipeElement ? (IRecipeElement)userObject : null;
        configure(recipeElement, isSelected, hasFocus, preview);
    }

    /**
     * Configure this renderer from the given parameters, this method is invoked by
     * {@link #configure(JGraph, Object, boolean, boolean, boolean)}.
     *
     * @param recipeElement the model object to configure the rendering for or null if no such model object is there
     * @param isCellSelected current selection state
     * @param isCellFocused current focus state
     * @param isPreviewMode current preview state
     */
    protected abstract void configure(IRecipeElement recipeElement, boolean isCellSelected, boolean isCellFocused, boolean isPreviewMode);
}
