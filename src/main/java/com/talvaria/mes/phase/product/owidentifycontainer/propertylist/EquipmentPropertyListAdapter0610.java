/*
 * Exposes the equipment property list sub-view, and that sub-view's model, from an
 * identify-container phase executor through the generic plugin delegate contract. Nothing is
 * cached: every call goes back to the executor. getModel goes through getView, which asks the
 * executor for its current container view. If no view exists yet, both return null instead of
 * throwing.
 */
package com.talvaria.mes.phase.product.owidentifycontainer.propertylist;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.EquipmentPropertyListModel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.EquipmentPropertyListView;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.IExecutorPluginDelegate;
import com.talvaria.mes.phase.product.owidentifycontainer.OWIdentifyContainerView0610;
import com.talvaria.mes.phase.product.owidentifycontainer.RtPhaseExecutorOWIdentCont0610;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * Adapter for connecting the EquipmentPropertyListView to RtPhaseExecutorOWIdentCont0610#getView() method.
 */
public class EquipmentPropertyListAdapter0610 implements IExecutorPluginDelegate<EquipmentPropertyListModel, EquipmentPropertyListView> {
    /**
     * Executor that owns the phase and its view; every getter here forwards to it.
     */
    private final RtPhaseExecutorOWIdentCont0610 delegate;

    public EquipmentPropertyListAdapter0610(final RtPhaseExecutorOWIdentCont0610 executorPhaseIdentifyContainerController) {
        this.delegate = executorPhaseIdentifyContainerController;
    }

    public IMESRtPhase getRtPhase() {
        return this.delegate.getRtPhase();
    }

    @Override
    public EquipmentPropertyListView getView() {
        // The executor's view can be null, for example before it is built, so callers must handle
        // a null sub-view.
        OWIdentifyContainerView0610 owIdentifyContainerView = delegate.getView();
        if (owIdentifyContainerView == null) {
            return null;
        }
        return owIdentifyContainerView.getEquipmentPropertyListView();
    }

    @Override
    public EquipmentPropertyListModel getModel() {
        // Reuses getView so that the model lookup follows the same null rule: no container view
        // means no model.
        EquipmentPropertyListView equipmentPropertyListView = this.getView();
        if (equipmentPropertyListView == null) {
            return null;
        }
        return equipmentPropertyListView.getModel();
    }

    /**
     * Same message pack name that the report scriptlet uses for its localized labels.
     */
    public String getMessagePack() {
        return "ow_IdentCont0610";
    }
}
