package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;

import java.beans.PropertyChangeEvent;

/**
 * Is an abstract base class for checks that run on a master recipe structure.
 * It ensures that the checks only run on master recipe structures.
 */
public abstract class AbstractMasterRecipeStructureAttributesCheck extends AbstractRecipeStructureCheck {

    @Override
    public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel model) {
        // Applies only to master recipes; getRecipeStructureModel relies on this for its cast.
        return model.isMasterRecipe();
    }

    @Override
    public final IMasterRecipeStructureModel getRecipeStructureModel() {
        return (IMasterRecipeStructureModel)super.getRecipeStructureModel();
    }

    @Override
    public final void checkRecipeStructureModelCompletely() {
        // Remove all earlier messages of this check first so fixed problems do not stay listed.
        getCheckMessagesModel().removeAll(this);
        checkMasterRecipeAttributes();
    }

    /**
     * Checks the recipe structure model for the concrete check.
     */
    protected abstract void checkMasterRecipeAttributes();

    @Override
    public void structurePropertyChanged(IRecipeStructureModel model, PropertyChangeEvent e) {
        // Only property changes the subclass declares relevant trigger a rerun.
        if (isRelevantStructurePropertyChange(e)) {
            checkRecipeStructureModelCompletely();
        }
    }

    /**
     * @param e A propertyChange event on the structure model.
     * @return Returns true if the property change event is relevant wrt. the check and it should be run again based on it. 
     */
    protected abstract boolean isRelevantStructurePropertyChange(PropertyChangeEvent e);
}
