package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * This class is used to return status graph instance of an object which hasn't the required status.
 * 
 *
 */
public class StatusGraphRequiredStatusValidationResult
{
    private IMESS88StatusGraph statusGraph;

    public StatusGraphRequiredStatusValidationResult(IMESS88StatusGraph theStatusGraph)
    {
        statusGraph = theStatusGraph;
    }

    public String getI18nErrorMessage()
    {

        // The graph's status is read when the message is built, not when this result was created,
        // so later status changes show up in the text.
        return I18nMessageUtility.getLocalizedMessage("eqm.validation",
                "eqmStatusGraphHasNotTheRequiredStatus_ErrorMsg", new String[]{this.statusGraph.getIdentifier(), this.statusGraph.getStatus().getLocalizedName()});
    }
}
