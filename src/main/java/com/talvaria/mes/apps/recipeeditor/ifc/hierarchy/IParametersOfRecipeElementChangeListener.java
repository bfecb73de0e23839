package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

/**
 * Adds list-level parameter changes to the child and property callbacks it inherits.
 */
public interface IParametersOfRecipeElementChangeListener extends IHierarchicalParameterChangeListener {

    /**
     * The parameter list changed.
     *
     * @param changeDescription
     *            the change description
     */
    void parameterListChanged(IParameterListChange changeDescription);

}
