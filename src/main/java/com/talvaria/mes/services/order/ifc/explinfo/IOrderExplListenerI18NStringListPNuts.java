/*
 * Counterpart of IOrderExplListenerI18NStringList in which each of the three accessors returns a
 * Response instead of a String or List.
 */
package com.talvaria.mes.services.order.ifc.explinfo;

import com.datasweep.compatibility.client.Response;

public interface IOrderExplListenerI18NStringListPNuts extends IOrderExplListenerPNuts
{
    Response getI18NStringMessage(int index);
    
    Response getAllMsg();
    
    Response getI18NStringMessageList();
}
