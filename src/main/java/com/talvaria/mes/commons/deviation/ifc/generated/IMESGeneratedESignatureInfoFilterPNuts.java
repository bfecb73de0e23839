/*
 * Script-facing counterpart of the text-and-signature filter, with the same six conditions and
 * result fetch. Each method returns a Response and declares no checked exception, rather than
 * returning a chained filter or a list.
 */
package com.talvaria.mes.commons.deviation.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

public interface IMESGeneratedESignatureInfoFilterPNuts extends IMESATObjectFilterPNuts
{
    Response getFilteredObjects();

    Response forInfoEqualTo(java.lang.String info);
    Response forInfoNotEqualTo(java.lang.String info);
    Response forInfoContaining(java.lang.String info);
    Response forInfoStartingWith(java.lang.String info);

    Response forSigEqualTo(IMESSignature sig);
    Response forSigNotEqualTo(IMESSignature sig);

}
