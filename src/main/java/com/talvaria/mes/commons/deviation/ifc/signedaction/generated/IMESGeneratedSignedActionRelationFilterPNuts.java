/*
 * Form of IMESGeneratedSignedActionRelationFilter with the same ten predicates and
 * getFilteredObjects. Each returns a Response instead of the filter or a list, and none declares
 * DatasweepException.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedAction;

public interface IMESGeneratedSignedActionRelationFilterPNuts extends IMESATObjectFilterPNuts {

    Response forCtxKeyEqualTo(Long ctxKey);

    Response forCtxKeyGreaterThanOrEqualTo(Long ctxKey);

    Response forCtxKeyLessThan(Long ctxKey);

    Response forCtxKeyNotEqualTo(Long ctxKey);

    Response forCtxNameContaining(String ctxName);

    Response forCtxNameEqualTo(String ctxName);

    Response forCtxNameNotEqualTo(String ctxName);

    Response forCtxNameStartingWith(String ctxName);

    /**
     * The signedAction argument is still a typed IMESSignedAction here, so a script must pass the
     * object itself, not a Response that wraps it.
     */
    Response forSignedActionEqualTo(IMESSignedAction signedAction);

    Response forSignedActionNotEqualTo(IMESSignedAction signedAction);

    Response getFilteredObjects();

}
