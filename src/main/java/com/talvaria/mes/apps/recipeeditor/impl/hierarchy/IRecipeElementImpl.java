package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutputsListChange;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.INamedObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;

/**
 * Interface to be implemented by all implementation specific recipe element
 * sub-interfaces.
 */
public interface IRecipeElementImpl extends IRecipeElement, IMESBasePropertyChangeSupport, INamedObject {

    /**
     * Calculates the changes made in the underlying model to create a
     * {@link IRecipeElementOutputsListChange state change object}. The goal is
     * to change the structure of the {@link #getEntity() underlying persistent
     * entity} in such a way that it shows the current output values for the
     * recipe element. <p> This method does not synchronize the current output
     * parameter values of the recipe element; the output parameters are already
     * updated and shall not be touched! <br> The default implementation first
     * asks all {@link #getSplitAndMarkers() output splits or markers for
     * consistency changes}. Afterwards, it asks all {@link #getOutputs() output
     * parameters for consistency changes}. <p> This method must be called
     * within a {@link #beginComplexUpdate() complex update}.
     * <p>
     * <b>Note:</b> The returned change object is not "executed" by this method.
     * Instead, the caller must call {@link IRecipeElementOutputsListChange#execute(
     * boolean)} to finalize the consistency changes.
     * 
     * @return an {@link IRecipeElementOutputsListChange} object for the changes
     * which were executed in order to establish consistency between the
     * underlying data structure (i.e. the persistent entity) of the recipe
     * element and the current set of outputs and their related split and
     * optioned markers; if no changes were made in the data structure, an empty
     * change object is returned
     */
    IRecipeElementOutputsListChange synchronizeOutputs();
}
