/*
 * Declares a request to change one equipment property attribute, converting to
 * ChangeEquipmentPropertyValueDocument.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

import org.mesa.xml.b2MMLV0600.ChangeEquipmentPropertyValueDocument;

/**
 * 
 * represents a request for changing a property value in the equipment management
 * system.
 * 
 *
 */
public interface IExternalEqmChangePropertyValueBean extends
        IExternalEqmEquipmentRelatedBean<ChangeEquipmentPropertyValueDocument, IExternalEqmChangePropertyValueBean> {

    /**
     * The property and attribute identifiers together name the target.
     */
    String getPropertyIdentifier();

    IExternalEqmChangePropertyValueBean setPropertyIdentifier(String propertyIdentifier);

    String getAttributeIdentifier();

    IExternalEqmChangePropertyValueBean setAttributeIdentifier(String attributeIdentifier);
    
    /**
     * IExternalEqmBatchValue is used raw, so the type parameter of the value is not checked at
     * compile time.
     */
    IExternalEqmBatchValue getValue();
    
    /**
     * The setter returns this bean type, so calls can be chained.
     */
    IExternalEqmChangePropertyValueBean setValue(IExternalEqmBatchValue value);
}
