/*
 * Adds an equipment identifier to IExternalEqmBean; the six request beans extend it, but the
 * response beans do not.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

import org.apache.xmlbeans.XmlObject;

public interface IExternalEqmEquipmentRelatedBean<XMLType extends XmlObject, BeanType extends IExternalEqmBean>
        extends IExternalEqmBean<XMLType, BeanType> {

    
    String getEquipmentIdentifier();
    
    /**
     * Returns BeanType so chained calls keep the concrete bean type.
     */
    BeanType setEquipmentIdentifier(String identifier);
    
}
