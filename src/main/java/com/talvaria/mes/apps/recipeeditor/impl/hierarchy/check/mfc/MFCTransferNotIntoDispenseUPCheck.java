/*
 * Reports every MFC transfer link whose target unit procedure is a dispense unit procedure, naming
 * that unit procedure and the link's MFC id (0065RS). The check applies only when merging is
 * allowed and dispense is allowed for the model. It reruns on combinatorial or name changes of the
 * MFC structure. It also reruns completely when a unit procedure's isWeighAndDispense property
 * changes, because that flag decides the result without altering the MFC structure.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.beans.PropertyChangeEvent;
import java.util.Collection;

/**
 * Checks, if there are transfers going into dispense unit procedures.
 * 
 *
 */
public class MFCTransferNotIntoDispenseUPCheck extends AbstractMFCStructureCheck {

    /**
     * Message key
     */
    static final String ERROR_MSG_TRANSFER_INTO_DISPENSE_UP = "mfcTransferNotIntoDispenseStep_ErrorMsg";

    @Override
    public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {

        // The base class's conditions must hold first.
        if (!super.isApplicableForRecipeStructureModel(recipeStructureModel)) {
            return false;
        }

        // Both merging and dispense must be allowed; if either is not, the check never runs for
        // this model.
        return recipeStructureModel.getMFCStructure().isMergingAllowed()
                && MaterialParameterDispenseCheck.isDispenseAllowed(recipeStructureModel);

    }

    @Override
    public void elementPropertyChanged(IRecipeElement element, PropertyChangeEvent evt) {
        // The base handling runs first; the extra full check below applies only to the dispense
        // flag.
        super.elementPropertyChanged(element, evt);

        boolean isUnitProcedure = element.getLevel() == HierarchyLevel.UNIT_PROCEDURE;
        boolean isFlagDispenseChange = "isWeighAndDispense".equals(evt.getPropertyName());
        // Only the dispense flag on a unit procedure matters here, since it can turn existing
        // links into errors or clear them.
        if (isUnitProcedure && isFlagDispenseChange) {
            checkMFCStructureCompletely();
        }
    }

    @Override
    protected boolean isRelevantMFCChange(IMFCStructureChangeEvent mfcStructureChangeEvent) {
        // Name changes count because the message text includes the unit procedure name and the
        // link's MFC id.
        return mfcStructureChangeEvent.containsCombinatorialChange() || mfcStructureChangeEvent.containsNameChange();
    }

    protected void checkMFCStructure(IMFCStructure mfcStructure) {
        Collection<IMFCLink> transferLinks = mfcStructure.getTransferLinks();
        // Each offending link gets its own message. Two links into the same dispense unit
        // procedure produce two messages.
        for (IMFCLink link : transferLinks) {
            IRecipeElement targetUP = link.getTargetUnitProcedure();
            // Only the target side is tested; a transfer out of a dispense unit procedure is not
            // reported.
            if (targetUP.isDispense()) {
                String errorMessage = getLocalizedMessage(ERROR_MSG_TRANSFER_INTO_DISPENSE_UP, targetUP.getName(),
                        link.getMFCId());
                addMFCElementRelatedMessage(errorMessage, "0065RS", targetUP, link);
            }
        }

    }

}
