package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
 * Processes the event if a bundled process parameter is locked or unlocked. In this case,
 * the lock state must also be set for all subordinated bundle parameters.
 * 
 */
public class ProcessParameterBundleSynchronizer extends AbstractRecipeStructureChangeListener {

    @Override
    public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent evt) {
        String evtName = evt.getPropertyName();
        IParameter par = (IParameter) evt.getSource();
        if (par.getType() != ParameterType.PROCESS || !evtName.equals(IParameter.PROPERTY_LOCKED)) {
            return;
        }
        IProcessParameter procPar = (IProcessParameter) par;
        // Only the bundle master (dynamic, system, not a slave) propagates. Slaves return here, so
        // setting their lock does not trigger further propagation.
        if (!procPar.isDynamic() || !procPar.isSystem() || procPar.isSystemSlave()) {
            return;
        }
        // Process master locked / unlocked event ==> find all slave parameters and set their locked state
        List<IProcessParameter> bundle = (List<IProcessParameter>) (List<?>) parentElement.getBundleOfProcessParameter(procPar);
        for (IProcessParameter bundleParameter : bundle) {
            // The master itself and other non-slave members keep their state.
            if (!bundleParameter.isSystemSlave()) {
                continue;
            }
            // The event's new value must be a Boolean.
            bundleParameter.setLocked((Boolean) evt.getNewValue());
        }
    }

}
