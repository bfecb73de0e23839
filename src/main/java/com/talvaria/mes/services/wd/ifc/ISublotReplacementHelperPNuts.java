/*
 * Declares sublot replacement and reactivation queries on an order step input, each answered as a
 * Response; setOsiToReplace is the only member that takes arguments.
 */
package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

public interface ISublotReplacementHelperPNuts extends IMESObjectPNuts {
    
    Response isAllowed();
    
    Response isAllowedReactivate();
    
    Response getRemainingQtyAfterReplace();
    
    Response getOsiToReplace();

    Response replaceOSI();

    Response getCurrentWeighingType();
    
    Response getCurrentPosition();

    Response getInAndOutputPreventingReactivation();
    
    Response getOutputsToBeReplaced();

    /**
     * The flag marks whether the given source input is being set for reactivation rather than
     * plain replacement.
     */
    Response setOsiToReplace(OrderStepInput source, boolean isReactivate);

}
