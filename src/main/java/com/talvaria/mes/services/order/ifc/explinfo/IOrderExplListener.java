/*
 * Callback interface: an implementer is handed each order explanation message through receiveMsg.
 */
package com.talvaria.mes.services.order.ifc.explinfo;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

public interface IOrderExplListener extends IMESObject
{
    void receiveMsg(IOrderExplMsg message);
}
