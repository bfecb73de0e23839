/*
 * Mirrors the typed tag-verification filter with the same condition methods. Here every method
 * returns a Response instead of a filter or a list, and none declares a checked exception.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

public interface IMESGeneratedEqmPropTagVerificationFilterPNuts
        extends IMESATObjectFilterPNuts
{

	/**
	 * Unlike the typed filter, the result comes back as a Response rather than as a List of
	 * IMESEqmPropTagVerification.
	 */
	public Response getFilteredObjects();

	/**
	 * Each condition returns a Response and not the filter, so calls cannot be chained on the
	 * return value; each one is a separate call on the same filter object.
	 */
	public Response forEquipmentPropertyEqualTo(IMESEquipmentProperty aEquipmentProperty);
	public Response forEquipmentPropertyNotEqualTo(IMESEquipmentProperty aEquipmentProperty);

	public Response forIndicatorTagPathContaining(String aIndicatorTagPath);
	public Response forIndicatorTagPathEqualTo(String aIndicatorTagPath);
	public Response forIndicatorTagPathNotEqualTo(String aIndicatorTagPath);
	public Response forIndicatorTagPathStartingWith(String aIndicatorTagPath);

	public Response forVerificationSchemeIDContaining(String aVerificationSchemeID);
	public Response forVerificationSchemeIDEqualTo(String aVerificationSchemeID);
	public Response forVerificationSchemeIDNotEqualTo(String aVerificationSchemeID);
	public Response forVerificationSchemeIDStartingWith(String aVerificationSchemeID);

	public Response forVerificationSchemeTypeContaining(String aVerificationSchemeType);
	public Response forVerificationSchemeTypeEqualTo(String aVerificationSchemeType);
	public Response forVerificationSchemeTypeNotEqualTo(String aVerificationSchemeType);
	public Response forVerificationSchemeTypeStartingWith(String aVerificationSchemeType);

}
