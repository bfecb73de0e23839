/*
 * Accessors for the text and signature properties that return a Response; the setters return one
 * where the typed setters return void.
 */
package com.talvaria.mes.commons.deviation.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

public interface IMESGeneratedESignatureInfoPNuts extends IMESATObjectPNuts
{

    Response getSig();
    Response getInfo();

    Response setInfo(java.lang.String info);
    Response setSig(IMESSignature signature);

}
