/*
 * Mirrors the typed filter for the script-facing side, with the same property conditions and
 * result fetch. Every method here returns a Response and none declares a checked exception. The
 * script side therefore receives Response objects where the typed filter gives a chained filter or
 * a list of records.
 */
package com.talvaria.mes.commons.deviation.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

public interface IMESGeneratedESignatureContextFilterPNuts extends IMESATObjectFilterPNuts
{
    Response getFilteredObjects();

    Response forCkeyEqualTo(Long ckey);
    Response forCkeyNotEqualTo(Long ckey);
    Response forCkeyGreaterThanOrEqualTo(Long ckey);
    Response forCkeyLessThan(Long ckey);

    Response forCnameEqualTo(java.lang.String cname);
    Response forCnameNotEqualTo(java.lang.String cname);
    Response forCnameContaining(java.lang.String cname);
    Response forCnameStartingWith(java.lang.String cname);

    Response forCtrxidEqualTo(java.lang.String ctrxid);
    Response forCtrxidNotEqualTo(java.lang.String ctrxid);
    Response forCtrxidContaining(java.lang.String ctrxid);
    Response forCtrxidStartingWith(java.lang.String ctrxid);

    Response forSigEqualTo(IMESSignature sig);
    Response forSigNotEqualTo(IMESSignature sig);

}
