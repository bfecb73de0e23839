/*
 * Offers getters and setters returning Response for the two Long keys of a work-center usage index
 * entry, headerKey and workCenterKey.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

@SuppressWarnings({"checkstyle:FinalClass", "checkstyle:AbbreviationAsWordInName", "checkstyle:InterfaceIsType"})
public interface IMESGeneratedWorkCenterUsageIdxEntryPNuts extends IMESATObjectPNuts {

    Response getHeaderKey();

    Response getWorkCenterKey();

    Response setHeaderKey(Long p_arg0);

    Response setWorkCenterKey(Long p_arg0);

}
