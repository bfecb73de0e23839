/*
 * Button decorator that shows how many parameters of one type and subtype an element and its
 * descendants hold, and opens the parameter table dialog for that type when clicked. configure
 * totals the counts over the list from getDescendants(true) and decides the text and color from
 * the per-element minimum and maximum. The three count hooks are protected, so subclasses such as
 * EquipmentButtonRenderer can combine several parameter types while the totaling and warning logic
 * stays here.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.SFCAllParametersDialogs;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.List;

public class DefaultParameterButtonDecoratorRenderer extends AbstractButtonDecoratorRenderer implements IClickableDecoratorRenderer {

    private static final long serialVersionUID = -8352170350334344524L;

    /**
     * The parameter type for this renderer.
     */
    private final ParameterType parameterType;

    /**
     * The parameter sub type for this renderer. Usually <b>NONE</b> will be used.
     */
    private final ParameterType.ParameterSubType parameterSubType;

    /**
     * Uses subtype NONE; the tooltip is looked up by the camel-case name of the type.
     */
    public DefaultParameterButtonDecoratorRenderer(final ParameterType type) {

        this(type, ParameterType.ParameterSubType.NONE);
    }

    public DefaultParameterButtonDecoratorRenderer(final ParameterType type, final ParameterType.ParameterSubType subType) {

        super(COUNT_NOTINITIALIZED_TEXT);
        parameterType = type;
        parameterSubType = subType;
        setToolTipText(getToolTipTextForButtonId(parameterType.nameCamelCase()));
    }

    public ParameterType getParameterType() {

        return parameterType;
    }

    public ParameterType.ParameterSubType getParameterSubType() {

        return parameterSubType;
    }

    @Override
    public void configure(final IRecipeElement recipeElement, final boolean isCellSelected,
        final boolean isCellFocused, final boolean isPreviewMode) {

        // Reset first, so a null element, or a zero total without limits, shows the placeholder in
        // the default color instead of what an earlier configure call left.
        setForeground(DEFAULT_TEXT_COLOR);
        setText(COUNT_NOTINITIALIZED_TEXT);

        if (recipeElement == null) {
            return;
        }

        final List<IRecipeElement> recipeElements = recipeElement.getDescendants(true);

        boolean isMinimumViolation = false;
        boolean configureTextAsWarningText = false;
        int totalElementCount = 0;
        // Example: child A with count 0 and minimum 1 gives a violation, so the text becomes "0"
        // in warning color. A child with count 0, minimum 0 and maximum 3 gives "0" in default
        // color. If every element has count, minimum and maximum 0, the placeholder stays.
        for (IRecipeElement iRecipeElement : recipeElements) {
            int elementCount = getParameterCount(iRecipeElement);
            totalElementCount += elementCount;
            // minimumViolation for equipment also checks min amount resources.
            if (!isMinimumViolation) {
                isMinimumViolation = (elementCount < getParameterMinimumCount(iRecipeElement));
                if (isMinimumViolation) {
                    configureTextAsWarningText = true;
                }
            }
            // A positive maximum on any element is enough to show the number, even when the total
            // is 0.
            if (!configureTextAsWarningText) {
                configureTextAsWarningText = getParameterMaximumCount(iRecipeElement) > 0;
            }
        }
        if (totalElementCount > 0 || configureTextAsWarningText) {
            setText(Integer.toString(totalElementCount));
        }
        if (isMinimumViolation) {
            setForeground(WARNING_TEXT_COLOR);
        }
    }

    /**
     * Hooks for subclasses; by default each reads the element's value for this renderer's type and
     * subtype.
     */
    protected int getParameterCount(IRecipeElement recipeElement) {
        return recipeElement.getParameterCount(parameterType, parameterSubType);
    }

    protected int getParameterMinimumCount(IRecipeElement recipeElement) {
        return recipeElement.getParameterMinimumCount(parameterType, parameterSubType);
    }

    protected int getParameterMaximumCount(IRecipeElement recipeElement) {
        return recipeElement.getParameterMaximumCount(parameterType, parameterSubType);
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

        // Casts the graph to ISFCGraph and the cell to ISFCStep; the dialog is given only the
        // type, not the subtype.
        SFCAllParametersDialogs.showParameterTableDialog((ISFCGraph) mouseEvent.getGraph(), (ISFCStep) mouseEvent.getDecoratedCell(), getParameterType());
    }
}
