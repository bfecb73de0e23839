package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;

/**
 * A structure reference whose target is an output held by the target element, reached through a
 * path relative to the source element.
 */
public interface IOutputReference extends IRecipeStructureReference {

    /**
     * @return	the {@link IRecipeElementOutput} held by the {@link IRecipeElement} at the target path
     */
    public IRecipeElementOutput getTargetOutput ();

    /**
     * @pre	- source element is clear
     *
     * @return 	the output reference path of this reference relative to the source element
     */
    public PathToRecipeElementOutput getRelativePathToOutput ();
}
