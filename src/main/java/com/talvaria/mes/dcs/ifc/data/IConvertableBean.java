package com.talvaria.mes.dcs.ifc.data;

import java.util.Map;

import org.apache.xmlbeans.XmlObject;

/**
 * A bean which can be converted to and from its XML representation.
 */
public interface IConvertableBean<XMLType extends XmlObject, BeanType extends IConvertableBean> extends IBeanInterface {

    /**
     * Converts the bean passed in as an argument, not this instance. BeanType is bounded by the
     * raw IConvertableBean type.
     */
    XMLType convertToXMLObject(BeanType bean, String xmlNodeName, Map<String, Object> additionalParameters);

    BeanType convertToBean(XMLType xmlObject);

}
