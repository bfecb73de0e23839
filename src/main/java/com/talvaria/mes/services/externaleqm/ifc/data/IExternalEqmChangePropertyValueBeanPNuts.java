/*
 * Mirrors the property, attribute and value accessors of IExternalEqmChangePropertyValueBean with
 * Response returns.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

import com.datasweep.compatibility.client.Response;

public interface IExternalEqmChangePropertyValueBeanPNuts extends IExternalEqmEquipmentRelatedBeanPNuts {
    Response getValue();
    Response setAttributeIdentifier(String attributeIdentifier);
    Response setPropertyIdentifier(String propertyIdentifier);
    /**
     * This still takes the raw IExternalEqmBatchValue, as the typed setter does.
     */
    Response setValue(IExternalEqmBatchValue value);
    Response getAttributeIdentifier();
    Response getPropertyIdentifier();
}
