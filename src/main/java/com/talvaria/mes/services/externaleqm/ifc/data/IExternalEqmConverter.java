package com.talvaria.mes.services.externaleqm.ifc.data;

import org.apache.xmlbeans.XmlObject;

/**
 * 
 * Specification of bean conversion methods.
 * 
 *
 */
public interface IExternalEqmConverter<XMLType extends XmlObject, BeanType extends IExternalEqmBean> {

    /**
     * converts the bean to the corresponding XML Type.
     */
    XMLType convertToXML(BeanType bean);

    /**
     * converts the XML Type to the corresponding bean.
     */
    BeanType convertToBean(XMLType xml);
}
