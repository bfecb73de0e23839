package com.talvaria.mes.dcs.ifc.data;

import com.talvaria.mes.dcs.ifc.exception.DCSException;

import org.apache.xmlbeans.XmlObject;

/**
 * Result beans can be converted from XML to bean and from bean to XML.
 * 
 * => {@link #convertAndAddToXMLObject(IConvertableResultBean, XmlObject)} will
 * add the bean to the given xmlObject.
 * 
 * => {@link #convertToBean(XmlObject, Object)} creates the bean from the given
 * {@link XmlObject}.
 * 
 * @param <XMLType>
 * @param <BeanType>
 */
public interface IConvertableResultBean<XMLType extends XmlObject, BeanType extends IConvertableResultBean> extends
        IBeanInterface {

    void convertAndAddToXMLObject(BeanType result, XMLType xmlObject);

    /**
     * Unlike IConvertableBean.convertToBean, this one takes a constructor argument and may throw
     * DCSException.
     */
    BeanType convertToBean(XMLType xmlObject, Object parameterForResultConstructor) throws DCSException;
}
