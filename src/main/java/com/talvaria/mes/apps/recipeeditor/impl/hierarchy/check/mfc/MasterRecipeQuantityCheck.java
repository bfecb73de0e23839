/*
 * Checks the master recipe's planned quantity: it must exist, have a unit of measure, and that
 * unit must convert to the produced material's unit. Only models whose planned quantity is
 * editable are checked. Within those, the check runs when the usage type configuration makes it
 * applicable, or else when some phase has material parameters. Because the second condition
 * depends on the structure, parameter list and graph changes trigger full rechecks while the usage
 * type alone does not make the check apply. All messages are root element errors with code
 * "0067RS" on attribute "plannedQuantity".
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.recipe.ifc.Config4RecipeUsageType;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

public class MasterRecipeQuantityCheck extends AbstractMasterRecipeStructureAttributesCheck {

    public static final String ERROR_MSG_NO_PLANNED_QUANTITY = "masterRecipeNoPlannedQuantity_ErrorMsg";

    public static final String ERROR_MSG_PLANNED_QUANTITY_NO_UOM = "masterRecipePlannedQuantityNoUom_ErrorMsg";

    public static final String ERROR_MSG_PLANNED_QUANTITY_UOM_NOT_CONVERTIBLE = "masterRecipePlannedQuantityUomNotConvertible_ErrorMsg";

    /**
     * Structure properties that require a recheck: the usage type changes applicability, the
     * produced material changes the target unit, and the planned quantity is the checked value.
     */
    private static final List<String> PROPERTIES_TO_OBSERVE = Arrays.asList(
            "usageType",
            "producedMaterial",
            "plannedQuantity" );

    @Override
    protected boolean isRelevantStructurePropertyChange( PropertyChangeEvent propertyChangeEvent )
    {
        return PROPERTIES_TO_OBSERVE.contains(propertyChangeEvent.getPropertyName());
    }

    @Override
    public boolean isApplicableForRecipeStructureModel( IRecipeStructureModel recipeStructureModel )
    {
        if (!super.isApplicableForRecipeStructureModel(recipeStructureModel))
        {
            return false;
        }
        // The cast relies on the superclass test having accepted the model; recipes whose planned
        // quantity is not editable are never checked.
        IMasterRecipeStructureModel masterRecipeStructureModel = (IMasterRecipeStructureModel) recipeStructureModel;
        return masterRecipeStructureModel.isPlannedQuantityEditable();
    }

    @Override
    public void parameterListChanged( IRecipeElement recipeElement, IParameterListChange parameterListChange )
    {
        // With an applicable usage type, material parameters do not affect the outcome, so only in
        // the other case can a material parameter change switch the check on or off.
        if (!isApplicableForUsageType() && parameterListChange.getParameterType().equals(ParameterType.MATERIAL))
        {
            checkRecipeStructureModelCompletely();
        }
    }

    @Override
    public void elementGraphModelChanged( IElementContainerGraphModelChangedEvent event )
    {
        // Adding or removing elements can add or remove phases with material parameters, so the
        // same condition as for parameter list changes applies.
        if (!isApplicableForUsageType() && event.containsRecipeElementAdditionOrRemoval())
        {
            checkRecipeStructureModelCompletely();
        }
    }

    protected boolean isApplicableForUsageType()
    {
        return Config4RecipeUsageType.isMasterRecipeQuantityCheckApplicable(getRecipeStructureModel().getUsageType());
    }

    @Override
    protected void checkMasterRecipeAttributes()
    {
        // Example: non-applicable usage type and no phase with material parameters returns without
        // messages; either condition being true runs the quantity check.
        if ( !isApplicableForUsageType() && !hasMaterialParameters())
        {
            return;
        }
        checkPlannedQuantity();
    }

    protected boolean hasMaterialParameters()
    {
        // Only PHASE level elements are inspected, and the loop stops at the first phase with a
        // material parameter.
        for ( IRecipeElement phase : (List<IRecipeElement>) (List) getRecipeStructureModel().getAllElements( HierarchyLevel.PHASE ) )
        {
            if ( phase.getParameterCount( ParameterType.MATERIAL ) > 0 )
            {
                return true;
            }
        }
        return false;
    }

    private void checkPlannedQuantity()
    {
        IMasterRecipeStructureModel recipeStructureModel = getRecipeStructureModel();
        MeasuredValue plannedQuantity = recipeStructureModel.getPlannedQuantity();

        // Without a planned quantity the unit checks are skipped, so at most one message is added.
        if (plannedQuantity == null)
        {
            addRootElementRelatedErrorLocalizedMessage(ERROR_MSG_NO_PLANNED_QUANTITY);
            return;
        }

        IUnitOfMeasure uoM = plannedQuantity.getUnitOfMeasure();
        if (uoM == null)
        {
            addRootElementRelatedErrorLocalizedMessage(ERROR_MSG_PLANNED_QUANTITY_NO_UOM);
        }
        else if (!PartRelatedMeasuredValueUtilities.canConvertToPartUoM(uoM, recipeStructureModel.getProducedMaterial()))
        {
            reportUoMOfPlannedQuantityIncompatibleToProducedPart();
        }
    }

    private void reportUoMOfPlannedQuantityIncompatibleToProducedPart()
    {
        // The part number and both unit symbols become the three message arguments.
        Part producedPart = getRecipeStructureModel().getProducedMaterial();
        String partNumber = producedPart.getPartNumber();
        String partUoMSymbol = getUoMSymbol(MESNamedUDAPart.getUnitOfMeasure(producedPart));
        String quantityUoMSymbol = getUoMSymbol(getRecipeStructureModel().getPlannedQuantity().getUnitOfMeasure());

        String localizedText = getLocalizedMessage(ERROR_MSG_PLANNED_QUANTITY_UOM_NOT_CONVERTIBLE, new Object[] { partNumber, partUoMSymbol, quantityUoMSymbol });
        addRootElementRelatedErrorMessage(localizedText);
    }

    private String getUoMSymbol(IUnitOfMeasure uom)
    {
        // A missing unit shows as an empty string in the message.
        return uom == null ? "" : uom.getSymbol();
    }

    private void addRootElementRelatedErrorLocalizedMessage( String errMsgID )
    {
        // These messages take no arguments.
        String localizedText = getLocalizedMessage(errMsgID, new Object[0]);
        addRootElementRelatedErrorMessage(localizedText);
    }

    private void addRootElementRelatedErrorMessage( String localizedText )
    {
        // Every message of this check targets the plannedQuantity attribute of the root element.
        getCheckMessagesModel().addElementRelatedMessage(
                localizedText, "0067RS", CheckMessageLevel.ERROR,
                getRecipeStructureModel().getRootElement(), "plannedQuantity", this);
    }

}
