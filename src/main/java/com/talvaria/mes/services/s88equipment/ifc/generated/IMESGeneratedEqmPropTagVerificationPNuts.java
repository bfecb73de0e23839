/*
 * Exposes the four tag-verification properties through getters and setters that all return a
 * Response, including the setters, so a caller gets a Response back even when writing a value.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

public interface IMESGeneratedEqmPropTagVerificationPNuts extends IMESATObjectPNuts
{

	public Response getEquipmentProperty();
	public Response setEquipmentProperty(IMESEquipmentProperty aEquipmentProperty);

	public Response getIndicatorTagPath();
	public Response setIndicatorTagPath(String aIndicatorTagPath);

	public Response getVerificationSchemeID();
	public Response setVerificationSchemeID(String aVerificationSchemeID);

	public Response getVerificationSchemeType();
	public Response setVerificationSchemeType(String aVerificationSchemeType);

}
