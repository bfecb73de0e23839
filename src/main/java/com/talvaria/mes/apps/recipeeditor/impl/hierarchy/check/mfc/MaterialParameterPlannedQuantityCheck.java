/*
 * Reports a message when an MFC input has no planned quantity although its material parameter's
 * planned quantity mode is not NONE. The message key and its target depend on context. Dispense
 * unit procedures, and structures that do not allow merging, attach it to the parameter's
 * plannedQuantity property. Otherwise it goes on the MFC input within its unit procedure. It
 * reruns on changes to plannedQuantity or plannedQuantityMode. When an operation's
 * isWeighAndDispense property changes, it refreshes the parameter messages of each of the
 * operation's direct children.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

/**
 * Checks that a planned quantity is set for material inputs
 */
public class MaterialParameterPlannedQuantityCheck extends AbstractRecipeStructureSingleMFCInputCheck
{
    // Message IDs
    static final String ERROR_MSG_DISPENSE_NO_PLANNED_QUANTITY = "materialParameterInDispenseNoPlannedQuantity_ErrorMsg";
    static final String ERROR_MSG_NONDISPENSE_NO_PLANNED_QUANTITY = "materialParameterInNonDispenseNoPlannedQuantity_ErrorMsg";
    static final String ERROR_MSG_NOMERGES_NO_PLANNED_QUANTITY = "materialParameterNoMergesNoPlannedQuantity_ErrorMsg";

    /**
     * Either property can turn the message on or off, so both are observed.
     */
    private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList("plannedQuantity", "plannedQuantityMode");

    public MaterialParameterPlannedQuantityCheck()
    {
    }

    @Override
    protected boolean isRelevantPropertyChange(final PropertyChangeEvent event)
    {
        final String propertyName = event.getPropertyName();
        return (PROPERTY_NAMES_TO_OBSERVE.contains(propertyName));
    }

    @Override
    protected void checkMFCInput(final IMFCInput mfcInput)
    {
        // The quantity is read from the MFC input, while the mode comes from its material
        // parameter; a set quantity ends the check at once.
        if (mfcInput.getPlannedQuantity() == null)
        {
            final IMaterialParameter materialInputParameter = mfcInput.getMaterialInputParameter();
            final PlannedQuantityMode plannedQuantityMode = materialInputParameter.getPlannedQuantityMode();

            // Mode NONE means no planned quantity is required, so a missing one is not reported.
            if (plannedQuantityMode != PlannedQuantityMode.NONE)
            {
                // The parameter's parent serves as the unit procedure whose name goes into every
                // message.
                final IRecipeElement unitProcedure = materialInputParameter.getParent();
                // Different error messages are necessary for dispense and non-dispense unit procedures
                final boolean isDispense = unitProcedure.isDispense();

                if (isDispense)
                {
                    final String message = getLocalizedMessage(ERROR_MSG_DISPENSE_NO_PLANNED_QUANTITY, new Object[]
                    { unitProcedure.getName() });
                    // All three branches use code 0066RS and differ only in message key and in
                    // where the message is attached.
                    addParameterRelatedMessage(message, "0066RS", materialInputParameter,
                            "plannedQuantity");
                }
                else
                {
                    // The merging flag comes from the whole MFC structure, not from the unit
                    // procedure.
                    if (!getRecipeStructureModel().getMFCStructure().isMergingAllowed())
                    {
                        final String message = getLocalizedMessage(ERROR_MSG_NOMERGES_NO_PLANNED_QUANTITY, new Object[]
                        { unitProcedure.getName() });
                        addParameterRelatedMessage(message, "0066RS", materialInputParameter,
                                "plannedQuantity");
                    }
                    else
                    {
                        final String message = getLocalizedMessage(ERROR_MSG_NONDISPENSE_NO_PLANNED_QUANTITY, new Object[]
                        { unitProcedure.getName() });
                        // Attached to the MFC input in its unit procedure instead of to the
                        // parameter property.
                        addMFCElementRelatedMessage(message, "0066RS",
                                unitProcedure, mfcInput);
                    }
                }
            }
        }
    }

    @Override
    public void elementPropertyChanged(final IRecipeElement recipeElement, final PropertyChangeEvent event)
    {
        // Normal base class handling runs first; the refresh below is added on top of it.
        super.elementPropertyChanged(recipeElement, event);
        // Only this operation property on an operation-level element triggers the extra refresh.
        if (recipeElement.getLevel() == HierarchyLevel.OPERATION && "isWeighAndDispense".equals(event.getPropertyName()))
        {
            this.refreshCheckMessagesForOperation(recipeElement);
        }
    }

    private void refreshCheckMessagesForOperation(final IRecipeElement operationElement)
    {
        for (final IRecipeElement child : operationElement.getChildren())
        {
            // Refreshes only the direct children's parameters; deeper descendants are not visited
            // here.
            this.refereshCheckMessagesForParametersOfRecipeElement(child);
        }
    }

}
