/*
 * Counterpart of IOrderExplListener in which receiveMsg returns a Response rather than void.
 */
package com.talvaria.mes.services.order.ifc.explinfo;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

public interface IOrderExplListenerPNuts extends IMESObjectPNuts
{
    Response receiveMsg(IOrderExplMsg message);
}
