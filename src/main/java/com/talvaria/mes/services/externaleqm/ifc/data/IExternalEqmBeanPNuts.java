/*
 * Mirrors the sender, receiver and user accessors of IExternalEqmBean with Response returns. The
 * typed setters there return the bean type instead.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

public interface IExternalEqmBeanPNuts extends IMESObjectPNuts {
    Response setReceiver(String receiver);
    Response setSender(String sender);
    /**
     * This is the only setter that takes a sender component.
     */
    Response setSender(String sender, String senderComponent);
    Response setUser(String user);
    Response getReceiver();
    Response getSender();
    Response getSenderComponent();
    Response getUser();
    Response isSetUser();
}
