package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtup;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.AbstractOpenInPEVAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OpenControlRecipeInPEVRequestor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * Action that opens a RT UP in the PEV.
 */
public class OpenUnitProcedureInPEVAction extends AbstractOpenInPEVAction<IMESRtUnitProcedure> {

    private static final long serialVersionUID = 1L;

    private static final String NAME = "OpenUPinPEVAction";

    /**
     * This action uses the CUST16 slot of the phase dialog; the other unit procedure actions here
     * use CUST11 to CUST13.
     */
    private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST16_OPTION;

    /**
     * Set once in the constructor; getRuntimeEntity always returns this same instance.
     */
    private final IMESRtUnitProcedure rtUnitProcedure;

    /**
     * Constructor, prepares the action to perform.
     * 
     * @param dialog the dialog that triggers this action.
     * @param cockpitCtrl the cockpit controller.
     * @param aRtUnitProcedure the runtime unit procedure to open in the PEV.
     */
    public OpenUnitProcedureInPEVAction(BaseActionDialog dialog, CockpitController cockpitCtrl,
            IMESRtUnitProcedure aRtUnitProcedure) {
        super(dialog, cockpitCtrl, NAME, DIALOGEVENT);
        rtUnitProcedure = aRtUnitProcedure;
    }

    @Override
    protected IMESRtUnitProcedure getRuntimeEntity() {
        return rtUnitProcedure;
    }

    @Override
    protected OpenControlRecipeInPEVRequestor createRequestor(IMESRtUnitProcedure rtEntity) {
        // A new requestor is built on every call, for the entity passed in rather than the stored
        // field.
        return new OpenControlRecipeInPEVRequestor(rtEntity);
    }
}
