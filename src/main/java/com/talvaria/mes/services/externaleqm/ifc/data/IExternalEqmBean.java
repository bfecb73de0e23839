package com.talvaria.mes.services.externaleqm.ifc.data;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

import org.apache.xmlbeans.XmlObject;

/**
 *
 * Abstract representation for an external equipment management message.
 * Contracts a conversion to the corresponding XMLBeans type.
 *
 *
 */
public interface IExternalEqmBean<XMLType extends XmlObject, BeanType extends IExternalEqmBean>
        extends IExternalEqmConverter<XMLType, BeanType>, IMESObject {

    String getSender();

    String getSenderComponent();

    String getReceiver();

    /**
     * Setters return BeanType so calls can be chained on the concrete bean type.
     */
    BeanType setSender(String sender);

    /**
     * Sets sender and sender component in one call.
     */
    BeanType setSender(String sender, String senderComponent);

    BeanType setReceiver(String receiver);

    String getUser();
    /**
     * Reports whether a user was set; check it before relying on getUser.
     */
    boolean isSetUser();
    BeanType setUser(String user);
}
