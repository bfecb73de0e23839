/*
 * Declares getters and setters for the four record properties that all return a Response; the
 * setters return one where the typed setters return void.
 */
package com.talvaria.mes.commons.deviation.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

public interface IMESGeneratedESignatureContextPNuts extends IMESATObjectPNuts
{

    Response getSig();
    Response getCkey();
    Response getCname();
    Response getCtrxid();

    Response setCkey(Long ckey);
    Response setCname(java.lang.String cname);
    Response setCtrxid(java.lang.String ctrxid);
    Response setSig(IMESSignature signature);
}
