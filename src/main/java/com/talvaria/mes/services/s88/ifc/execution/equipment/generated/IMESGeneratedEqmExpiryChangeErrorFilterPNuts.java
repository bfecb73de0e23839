/*
 * Script-facing version of the expiry-change error filter: the same twelve conditions plus
 * getFilteredObjects, each returning a Response instead of the filter or list and declaring no
 * checked exception, so failures cannot surface as DatasweepException here.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface IMESGeneratedEqmExpiryChangeErrorFilterPNuts extends IMESATObjectFilterPNuts
{
    /**
     * Category bounds still take a Long value, exactly as in the typed filter.
     */
    public Response forCategoryGreaterThanOrEqualTo(final Long p_category);
    public Response forCategoryLessThan(final Long p_category);
    public Response forCategoryEqualTo(final Long p_category);
    public Response forCategoryNotEqualTo(final Long p_category);
    public Response forEntityIdentifierEqualTo(final String p_entityIdentifier);
    public Response forEntityIdentifierContaining(final String p_entityIdentifier);
    public Response forEntityIdentifierStartingWith(final String p_entityIdentifier);
    public Response forEntityIdentifierNotEqualTo(final String p_entityIdentifier);
    public Response forTextEqualTo(final String p_text);
    public Response forTextContaining(final String p_text);
    public Response forTextStartingWith(final String p_text);
    public Response forTextNotEqualTo(final String p_text);
    public Response getFilteredObjects();
}
