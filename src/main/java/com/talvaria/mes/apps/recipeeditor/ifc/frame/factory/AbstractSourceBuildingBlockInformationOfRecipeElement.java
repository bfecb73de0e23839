/*
 * Narrows the element-or-group base class to recipe elements: it accepts only an IRecipeElement
 * and adds a typed getter for it.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.factory;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;

/**
 * @deprecated {@link AbstractSourceBuildingBlockInformationOfRecipeElementOrGroup}
 */
@Deprecated
public abstract class AbstractSourceBuildingBlockInformationOfRecipeElement extends AbstractSourceBuildingBlockInformationOfRecipeElementOrGroup
{
    public AbstractSourceBuildingBlockInformationOfRecipeElement( IRecipeElement aRecipeElement )
    {
        super(aRecipeElement);
    }

    protected IRecipeElement getRecipeElement()
    {
        IRecipeElementOrGroup recipeElementOrGroup = getRecipeElementOrGroup();
        // A held object that is not an IRecipeElement yields null instead of a ClassCastException.
        if (recipeElementOrGroup instanceof IRecipeElement)
        {
            return (IRecipeElement)recipeElementOrGroup;
        }
        else
        {
            return null;
        }
    }
}
