/*
 * Validates each property-requirement child of an equipment requirement parameter against the
 * equipment class of that parameter. The overrides tell the single-parameter-child base check that
 * only EQUIPMENT_REQUIREMENT parameters matter, and which child property changes should lead to a
 * recheck. checkParameterChild casts the child and passes it to checkEqmPropertyRequirement. That
 * method asks the parameter's back-end instance whether the requirement is met and adds one error
 * at the child for each property result that comes back.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterChildCheck;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentReqValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EquipmentPropertyRequirementsCheck extends AbstractRecipeStructureSingleParameterChildCheck
{
    private static final Log LOGGER = LogFactory.getLog(EquipmentPropertyRequirementsCheck.class);

    public static final String EQM_PROPERTY_REQUIREMENT_DOES_NOT_MATCH_MSG_ID = "eqmPropertyRequirementDoesNotMatch_ErrorMsg";

    protected boolean isRelevantParameterType(ParameterType parameterType)
    {
        return parameterType == ParameterType.EQUIPMENT_REQUIREMENT;
    }

    protected boolean isRelevantParameterChildPropertyChange(IParameterChild parameterChild, PropertyChangeEvent event)
    {
        final String propertyName = event.getPropertyName();
        // Changes to identifier or description are ignored; any other property name, including
        // names this code does not list, counts as relevant.
        if (propertyName.equals("identifier") || propertyName.equals("description"))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    protected void checkParameterChild(IParameterChild parameterChild)
    {
        // The cast requires the child to be an equipment property requirement; other child kinds
        // throw ClassCastException.
        final IEquipmentPropertyReqChildParameter eqmPropertyReqChildParam = (IEquipmentPropertyReqChildParameter)parameterChild;
        checkEqmPropertyRequirement(eqmPropertyReqChildParam);
    }

    protected void checkEqmPropertyRequirement(final IEquipmentPropertyReqChildParameter eqmPropertyReqChildParam)
    {
        // Rule-related requirements are skipped here and produce no message from this check.
        if (eqmPropertyReqChildParam.getInstance().isRuleRelated())
        {
            return;
        }

        final IEquipmentRequirementParameter eqmRequirementParam = eqmPropertyReqChildParam.getParentParameter();

        final IMESEquipmentReqParameter eqmReqInstance = eqmRequirementParam.getInstance();
        final IMESS88EquipmentClass eqmClassInstance = eqmRequirementParam.getEquipmentClass();
        final EquipmentReqValidationErrorResult equipmentReqValidationErrorResult =
                eqmReqInstance.isFulFilledByPropertyReq(eqmPropertyReqChildParam.getInstance(), eqmClassInstance,
                        true, null);
        // A null result means the requirement is met, so nothing is reported.
        if (equipmentReqValidationErrorResult == null)
        {
            return;
        }

        @SuppressWarnings("unchecked")
        final List<EquipmentPropertyValidationResult> propertiesResult =
                equipmentReqValidationErrorResult.getPropertiesResult();

        final IRecipeElement parentElement = eqmRequirementParam.getParent();

        // Each property that fails adds its own error, so one child can carry several messages.
        // The back-end's text is only logged at info level next to the designer text; only the
        // designer text is added as the message.
        for (EquipmentPropertyValidationResult equipmentPropertyValidationResult : propertiesResult)
        {
            final String designerErrorMessage =
                    getLocalizedMessage(EQM_PROPERTY_REQUIREMENT_DOES_NOT_MATCH_MSG_ID, new Object[] {
                            parentElement.getName(), equipmentPropertyValidationResult.getProperty().getIdentifier(),
                            equipmentPropertyValidationResult.getProperty().getDisplayString(),
                            equipmentPropertyValidationResult.getRequired().getValueOnlyDisplayString() });
            final String executionErrorMessage = equipmentPropertyValidationResult.getI18nErrorMessage();
            if (LOGGER.isInfoEnabled())
            {
                LOGGER.info("Message in designer is: " + designerErrorMessage + StringConstants.LINE_BREAK
                        + "Message of back-end is: " + executionErrorMessage);
            }

            // Message type 0082RS for a property requirement that does not match.
            addParameterChildRelatedError(designerErrorMessage, "0082RS", eqmPropertyReqChildParam, null);
        }
    }

}
