/*
 * Mirrors the property and attribute identifier accessors of IExternalEqmGetPropertyValueBean with
 * Response returns.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

import com.datasweep.compatibility.client.Response;

/**
 * The equipment identifier comes from IExternalEqmEquipmentRelatedBeanPNuts.
 */
public interface IExternalEqmGetPropertyValueBeanPNuts extends IExternalEqmEquipmentRelatedBeanPNuts {
    Response setAttributeIdentifier(String attributeIdentifier);
    Response setPropertyIdentifier(String propertyIdentifier);
    Response getAttributeIdentifier();
    Response getPropertyIdentifier();
}
