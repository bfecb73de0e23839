/*
 * Mirrors the status text and expiry accessors of IExternalEqmGraphStatusResult with Response
 * returns.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

/**
 * It extends IMESObjectPNuts directly, like its bean, which is not an IExternalEqmBean.
 */
public interface IExternalEqmGraphStatusResultPNuts extends IMESObjectPNuts {
    Response getExpiryDate();
    Response setExpiryDate(Time expiryDate);
    Response setGraphStatus(String graphStatus);
    Response getGraphStatus();
}
