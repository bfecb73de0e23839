package com.talvaria.mes.services.usernotifications.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

////////////////////////////////////////////////////////////////////////////////////
//                                                                                //
// Attention: This file is auto-generated.                                        //
// Modifications to this file should be made only in the AT Definition's Java tab //
// or in your own sub-class if appropriate.                                       //
//                                                                                //
////////////////////////////////////////////////////////////////////////////////////

public interface IMESGeneratedUserNotificationSettingsPNuts
	extends IMESATObjectPNuts
{
	/**
	 * These accessors mirror IMESGeneratedUserNotificationSettings but return a Response instead
	 * of a plain value and declare no checked exception. The Boolean markers are grouped first,
	 * followed by the String properties.
	 */
	public Response getHideMarker();
	public Response getPinned();
	public Response getReadMarker();
	public Response getDeviceIdentifier();
	public Response getIdentifier();
	public Response getOrderName();
	public Response setDeviceIdentifier(String deviceIdentifier);
	public Response setHideMarker(Boolean hideMarker);
	public Response setIdentifier(String identifier);
	public Response setOrderName(String orderName);
	public Response setPinned(Boolean pinned);
	public Response setReadMarker(Boolean readMarker);
}
