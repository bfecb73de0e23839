/*
 * Accessors for the description property; the getter and the setter both return a Response instead
 * of a String or void.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedSignedActionPNuts extends IMESATObjectPNuts {

    Response getDescription();

    Response setDescription(String description);
}
