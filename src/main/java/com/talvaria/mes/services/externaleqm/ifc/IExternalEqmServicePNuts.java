/*
 * Mirrors the six operations of IExternalEqmService. They take the same request beans but return
 * Response in place of each typed response bean. The declaration order differs from
 * IExternalEqmService, but each name and parameter type matches one of its methods.
 */
package com.talvaria.mes.services.externaleqm.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmChangePropertyValueBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetGraphStatusBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetPropertyValueBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessBindBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessGraphTriggerTransitionBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessReleaseBean;

public interface IExternalEqmServicePNuts extends IMESServicePNuts {
    /**
     * Both bind and release take equipment-related beans, and each returns Response.
     */
    Response bindEquipment(IExternalEqmProcessBindBean bean);
    Response processGraphTriggerTransition(IExternalEqmProcessGraphTriggerTransitionBean bean);
    Response releaseEquipment(IExternalEqmProcessReleaseBean bean);
    Response changePropertyValue(IExternalEqmChangePropertyValueBean bean);
    Response getGraphStatus(IExternalEqmGetGraphStatusBean bean);
    Response getPropertyValue(IExternalEqmGetPropertyValueBean bean);
}
