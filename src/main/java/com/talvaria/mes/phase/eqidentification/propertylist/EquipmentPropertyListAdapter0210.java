/*
 * Exposes the equipment property list view and its model of the identification phase to the
 * generic property list plugin. Every call goes through the wrapped executor's view, so results
 * follow that view's current state instead of being cached here. While the executor has no view,
 * both getView and getModel return null.
 */
package com.talvaria.mes.phase.eqidentification.propertylist;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.EquipmentPropertyListModel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.EquipmentPropertyListView;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.IExecutorPluginDelegate;
import com.talvaria.mes.phase.eqidentification.RtPhaseExecutorEqIdent0210;
import com.talvaria.mes.phase.eqidentification.RtPhaseViewEqIdent0210;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * Adapter for connecting the EquipmentPropertyListView to RtPhaseExecutorEqIdent0210#getView() method.
 */
public class EquipmentPropertyListAdapter0210 implements IExecutorPluginDelegate<EquipmentPropertyListModel, EquipmentPropertyListView> {
    private final RtPhaseExecutorEqIdent0210 delegate;

    public EquipmentPropertyListAdapter0210(final RtPhaseExecutorEqIdent0210 executorPhaseEqIdent) {
        this.delegate = executorPhaseEqIdent;
    }

    @Override
    public IMESRtPhase getRtPhase() {
        return this.delegate.getRtPhase();
    }

    @Override
    public EquipmentPropertyListView getView() {
        // The executor's view can be null, for example before it has been created, so the null is
        // passed on instead of dereferenced.
        RtPhaseViewEqIdent0210 eqIdentView = delegate.getView();
        if (eqIdentView == null) {
            return null;
        }
        return eqIdentView.getEquipmentPropertyListView();
    }

    @Override
    public EquipmentPropertyListModel getModel() {
        // The model is reached through getView, so a missing view gives a null model as well.
        EquipmentPropertyListView equipmentPropertyListView = this.getView();
        if (equipmentPropertyListView == null) {
            return null;
        }
        return equipmentPropertyListView.getModel();
    }

    @Override
    public String getMessagePack() {
        // Messages for the property list are looked up in the executor's bundle, not in a bundle
        // of their own.
        return RtPhaseExecutorEqIdent0210.MSGPACK;
    }
}
