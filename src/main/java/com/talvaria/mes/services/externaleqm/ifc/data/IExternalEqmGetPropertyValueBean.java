package com.talvaria.mes.services.externaleqm.ifc.data;

import org.mesa.xml.b2MMLV0600.GetEquipmentPropertyValueDocument;

/**
 *
 * represents a request for a property value in the equipment management
 * system.
 *
 *
 */
public interface IExternalEqmGetPropertyValueBean extends
        IExternalEqmEquipmentRelatedBean<GetEquipmentPropertyValueDocument, IExternalEqmGetPropertyValueBean> {

    /**
     * Same identifier pair as IExternalEqmChangePropertyValueBean, without a value; the value
     * comes back as the result of IExternalEqmShowPropertyValueResponse.
     */
    String getPropertyIdentifier();

    String getAttributeIdentifier();

    IExternalEqmGetPropertyValueBean setPropertyIdentifier(String propertyIdentifier);

    IExternalEqmGetPropertyValueBean setAttributeIdentifier(String attributeIdentifier);

}
