/*
 * Script-facing accessors for an expiry-change error record: category as choice element, value or
 * meaning, plus entity identifier and text, with each getter and setter returning a Response.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedEqmExpiryChangeErrorPNuts extends IMESATObjectPNuts
{
    public Response getCategory();
    public Response getCategoryAsValue();
    public Response getCategoryAsMeaning();
    public Response getEntityIdentifier();
    public Response getText();
    /**
     * Three setters address the same category attribute, by choice element, by meaning string or
     * by Long value.
     */
    public Response setCategory(final IMESChoiceElement p_category);
    public Response setCategoryAsMeaning(final String p_categoryAsMeaning);
    public Response setCategoryAsValue(final Long p_categoryAsValue);
    public Response setEntityIdentifier(final String p_entityIdentifier);
    public Response setText(final String p_text);
}
