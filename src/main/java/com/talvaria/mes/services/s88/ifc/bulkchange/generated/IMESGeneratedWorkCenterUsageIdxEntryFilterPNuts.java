/*
 * Mirrors the work-center usage index entry filter for Response-based callers. It offers the same
 * Long conditions on header key and work-center key, each returning a Response with no checked
 * exception, and getFilteredObjects also returns a Response.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

@SuppressWarnings({"checkstyle:FinalClass", "checkstyle:AbbreviationAsWordInName", "checkstyle:InterfaceIsType"})
public interface IMESGeneratedWorkCenterUsageIdxEntryFilterPNuts extends IMESATObjectFilterPNuts {

    Response getFilteredObjects();


    Response forHeaderKeyEqualTo(Long p_arg0);

    Response forHeaderKeyGreaterThanOrEqualTo(Long p_arg0);

    Response forHeaderKeyLessThan(Long p_arg0);

    Response forHeaderKeyNotEqualTo(Long p_arg0);

    Response forWorkCenterKeyEqualTo(Long p_arg0);

    Response forWorkCenterKeyGreaterThanOrEqualTo(Long p_arg0);

    Response forWorkCenterKeyLessThan(Long p_arg0);

    Response forWorkCenterKeyNotEqualTo(Long p_arg0);

}
