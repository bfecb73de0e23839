/*
 * Reports an error for each MFC input, MFC output and source side of a transfer link whose
 * material parameter has planned quantity mode AS_PRODUCED. Each run walks the whole MFC
 * structure: inputs, then outputs, then transfer links. Links of any other type are skipped, and
 * the target side of a transfer gets no check. A change of plannedQuantityMode on a material
 * parameter triggers a full recheck, as do MFC changes the base class deems relevant and name
 * changes. All three cases share one error code and differ only in message key.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.beans.PropertyChangeEvent;
import java.util.Collection;

/**
 * The Planned Quantity Mode must not be «as produced» for MFC Inputs, MFC Outputs, or the source side of MFC Transfers.
 */
public class MaterialParameterPlannedQuantityModeAsProducedCheck extends AbstractMFCStructureCheck
{

    // Message IDs
    static final String ERROR_MSG_PLANNED_QUANTITY_MODE_AS_PRODUCED_NOT_ALLOWED_FOR_MFC_INPUT  = "matParamPlannedQtyModeAsProducedNotForMFCInput_ErrorMsg";
    static final String ERROR_MSG_PLANNED_QUANTITY_MODE_AS_PRODUCED_NOT_ALLOWED_FOR_MFC_OUTPUT = "matParamPlannedQtyModeAsProducedNotForMFCOutput_ErrorMsg";
    static final String ERROR_MSG_PLANNED_QUANTITY_MODE_AS_PRODUCED_NOT_ALLOWED_FOR_MFC_TRANSFEROUT = "matParamPlannedQtyModeAsProducedNotForMFCTransferOut_ErrorMsg";

    @Override
    public void parameterPropertyChanged(final IRecipeElement parentElement, final PropertyChangeEvent event)
    {
        // The event source is cast to IParameter, so every parameter property event delivered here
        // must come from a parameter.
        final ParameterType parameterType = ((IParameter) event.getSource()).getType();
        if ((parameterType == ParameterType.MATERIAL) && event.getPropertyName().equals("plannedQuantityMode"))
        {
            // Rechecks the whole structure, since one parameter can back an input, an output or a
            // transfer source.
            checkMFCStructureCompletely();
        }
    }

    @Override
    protected boolean isRelevantMFCChange(IMFCStructureChangeEvent event)
    {
        // Name changes matter because the unit procedure and parent names appear in the message
        // text.
        return super.isRelevantMFCChange(event) || event.containsNameChange();
    }

    @Override
    protected void checkMFCStructure(final IMFCStructure mfcStructure)
    {
        for (final IMFCInput mfcInput : mfcStructure.getInputs())
        {
            checkMFCInput(mfcInput);
        }

        for (final IMFCOutput mfcOutput : mfcStructure.getOutputs())
        {
            checkMFCOutput(mfcOutput);
        }

        for (final IMFCLink mfcLink : mfcStructure.getTransferLinks())
        {
            checkMFCTransfer(mfcLink);
        }
    }

    private void checkMFCInput(final IMFCInput mfcInput)
    {
        // Unpacks the input into parameter, unit procedure and element for the shared check.
        checkMFCInput(mfcInput.getMaterialInputParameter(), mfcInput.getUnitProcedure(), mfcInput);
    }

    private void checkMFCInput(final IMaterialParameter materialInputParameter, final IRecipeElement unitProcedure, final IMFCElement mfcInput)
    {
        checkPlannedQuantityModeIsNotAsProduced(materialInputParameter, unitProcedure, mfcInput, ERROR_MSG_PLANNED_QUANTITY_MODE_AS_PRODUCED_NOT_ALLOWED_FOR_MFC_INPUT);
    }

    private void checkMFCOutput(final IMFCOutput mfcOutput)
    {
        checkMFCOutput(mfcOutput.getMaterialOutputParameter(), mfcOutput.getUnitProcedure(), mfcOutput);
    }

    private void checkMFCOutput(final IMaterialParameter materialOutputParameter, final IRecipeElement unitProcedure, final IMFCElement mfcOutput)
    {
        checkPlannedQuantityModeIsNotAsProduced(materialOutputParameter, unitProcedure, mfcOutput, ERROR_MSG_PLANNED_QUANTITY_MODE_AS_PRODUCED_NOT_ALLOWED_FOR_MFC_OUTPUT);
    }

    private void checkMFCTransfer(final IMFCLink mfcLink)
    {
        // Links of any type other than TRANSFER are ignored.
        if (mfcLink.getType() != IMFCLink.LinkType.TRANSFER)
        {
            return;
        }

        // The target side is passed on but produces no message; only the source side below can
        // raise an error.
        checkMFCTransferIn(mfcLink.getTargetParameter(), mfcLink.getTargetUnitProcedure(), mfcLink);
        checkMFCTransferOut(mfcLink.getSourceParameter(), mfcLink.getSourceUnitProcedure(), mfcLink);
    }

    private void checkMFCTransferOut(final IMaterialParameter materialTransferOutParameter, final IRecipeElement sourceUnitProcedure, final IMFCLink mfcLink)
    {
        checkPlannedQuantityModeIsNotAsProduced(materialTransferOutParameter, sourceUnitProcedure, mfcLink, ERROR_MSG_PLANNED_QUANTITY_MODE_AS_PRODUCED_NOT_ALLOWED_FOR_MFC_TRANSFEROUT);
    }

    private void checkMFCTransferIn(final IMaterialParameter materialTransferInParameter, final IRecipeElement targetUnitProcedure, final IMFCLink mfcLink)
    {
        // not checked
    }

    private void checkPlannedQuantityModeIsNotAsProduced(final IMaterialParameter materialParameter, final IRecipeElement unitProcedure, final IMFCElement mfcElement, final String errorMessageKeyBase)
    {
        final PlannedQuantityMode plannedQuantityMode = materialParameter.getPlannedQuantityMode();
        // The constant is compared first, so a null mode simply does not match and raises nothing.
        if (PlannedQuantityMode.AS_PRODUCED == plannedQuantityMode)
        {
            final IRecipeElement parent = materialParameter.getParent();
            final String messageKey = errorMessageKeyBase;

            // Arguments are the unit procedure's name, the element's MFC id and the name of the
            // parameter's parent.
            final String message = getLocalizedMessage(messageKey, new Object[]
            { unitProcedure.getName(), mfcElement.getMFCId(), parent.getName() });
            // The message is attached to the MFC element within the unit procedure, so it shows on
            // the input, output or link that was checked.
            addMFCElementRelatedMessage(message, "0113RS", unitProcedure,
                    mfcElement);
        }
    }
}
