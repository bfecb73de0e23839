package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is used to return all the status graph instances of an object which hasn't the required status.
 * 
 *
 */
public class StatusGraphRequiredStatusValidationErrorResult implements IValidationError
{

    private IS88EquipmentEntityBase                           entityToValidate;

    private List<StatusGraphRequiredStatusValidationResult>
    requiredStatusValidationResults;

    private State                     requiredState;

    public StatusGraphRequiredStatusValidationErrorResult(IS88EquipmentEntityBase theEntityToValidate,
            State theRequiredState)
    {
        entityToValidate = theEntityToValidate;
        requiredState = theRequiredState;

        requiredStatusValidationResults = new ArrayList<StatusGraphRequiredStatusValidationResult>();

    }

    @Override
    public String getI18nErrorMessage()
    {
        // Returns null, not an empty string, when no status graph was added, which is the same
        // condition hasErrors reports as false.
        if (requiredStatusValidationResults.isEmpty())
        {
            return null;
        }

        String requiredStateName;
        // A null required state still yields a message, using a localized placeholder label in
        // place of the state name.
        if (requiredState != null)
        {
            requiredStateName = this.requiredState.getLocalizedName();
        }
        else
        {
            requiredStateName = I18nMessageUtility.getLocalizedMessage("eqm.validation",
                    "unknownRequiredState_Label");
        }
        // The message arguments are, in order, the entity identifier, the required state name and
        // the joined per-graph details.
        return I18nMessageUtility.getLocalizedMessage("eqm.validation",
                "eqmEquipmentEntityRequiredStatusOfStatusGraphsNotMatch_ErrorMsg", new String[]{
                entityToValidate.getIdentifier(), requiredStateName, getDetailMessages()});

    }


    /**
     * Gets the detailMessages.
     * @return the detail messages of all status graphs, joined by the error message separator
     */
    private String getDetailMessages()
    {
        List<String> errorMessages = new ArrayList<String>();
        for (StatusGraphRequiredStatusValidationResult validationResult : this.requiredStatusValidationResults)
        {
            errorMessages.add(validationResult.getI18nErrorMessage());
        }
        // One detail per added graph, joined by the shared equipment separator. For example, two
        // graphs give their two messages with one separator between them.
        return StringUtils.join(errorMessages, EquipmentValidationErrorResult.ERROR_MSG_SEPARATOR);
    }

    /**
     * Method to add a given status graph which has not the required status
     * to this validation result
     * 
     * @param theStatusGraph the status graph hasn't the required status 
     */
    public void addStatusGraphHavingNotTheRequiredStatus(IMESS88StatusGraph theStatusGraph)
    {
        // Duplicates are not filtered, so adding the same graph twice reports it twice.
        this.requiredStatusValidationResults.add(
            new StatusGraphRequiredStatusValidationResult(theStatusGraph));
    }

    /**
     * has the result errors?
     * 
     * @return true if there are errors in this result.
     */
    public boolean hasErrors()
    {
        return !requiredStatusValidationResults.isEmpty();
    }

}
