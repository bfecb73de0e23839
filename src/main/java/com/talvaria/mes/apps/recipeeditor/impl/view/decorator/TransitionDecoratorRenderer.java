/*
 * Button decorator that counts the named transitions of an element across the list from
 * getDescendants(true), and opens the transition table dialog for the decorated step when clicked.
 * It has no minimum or maximum, so the color always stays the default. The text stays the
 * placeholder whenever the total is zero, and a null element also shows the placeholder.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.SFCAllParametersDialogs;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.util.List;

public class TransitionDecoratorRenderer extends AbstractButtonDecoratorRenderer implements IClickableDecoratorRenderer {

    private static final long serialVersionUID = 1L;

    public TransitionDecoratorRenderer() {

        super(COUNT_NOTINITIALIZED_TEXT);
        setToolTipText(getToolTipTextForButtonId("Transition"));
    }

    @Override
    protected void configure(final IRecipeElement recipeElement, final boolean isCellSelected,
        final boolean isCellFocused, final boolean isPreviewMode) {

        // Reset before the null check, so a null element or an element without transitions never
        // keeps an earlier count.
        setForeground(DEFAULT_TEXT_COLOR);
        setText(COUNT_NOTINITIALIZED_TEXT);

        if (recipeElement == null) {
            return;
        }

        final List<IRecipeElement> recipeElements = recipeElement.getDescendants(true);

        int totalElementCount = 0;
        for (IRecipeElement iRecipeElement : recipeElements) {
            totalElementCount += iRecipeElement.getNamedTransitions().size();
        }

        // Example: two descendants with 2 and 0 named transitions show "2"; if all have 0, the
        // placeholder text remains instead of "0".
        if (totalElementCount > 0) {
            setText(Integer.toString(totalElementCount));
        }
    }

    public void release() {
    }

    @Override
    public boolean isDecoratorClickable(final DecoratorMouseEvent mouseEvent) {

        // this decorator is clickable for all elements
        return true;
    }

    @Override
    public void decoratorClicked(final DecoratorMouseEvent mouseEvent) {

        // Casts the graph to ISFCGraph and the decorated cell to ISFCStep, so this works only on
        // SFC steps.
        SFCAllParametersDialogs.showTransitionTableDialog((ISFCGraph) mouseEvent.getGraph(), (ISFCStep) mouseEvent.getDecoratedCell());
    }
}
