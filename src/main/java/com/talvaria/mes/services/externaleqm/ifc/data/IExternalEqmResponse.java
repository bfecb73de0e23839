package com.talvaria.mes.services.externaleqm.ifc.data;

import org.apache.xmlbeans.XmlObject;

/**
 * 
 * represents a reply from MES for an external equipment management system
 * request.
 * 
 * 
 */
public interface IExternalEqmResponse<ResultType, XMLType extends XmlObject, BeanType extends IExternalEqmBean>
        extends IExternalEqmBean<XMLType, BeanType> {

    boolean isReplySuccessful();

    String getReplyErrorMessage();

    /**
     * Unlike bean setters, this returns void and cannot be chained.
     */
    void setReplyErrorMessage(String text);

    /**
     * For acknowledge replies ResultType is Void, so this can only return null.
     */
    ResultType getResult();

    void setResult(ResultType result);
}
