/*
 * Declares the user notification properties for script-side use: every getter and setter returns a
 * Response instead of the plain value or void, so callers read each result or outcome from that
 * wrapper. There is one getter and one setter per property, and type gets three of each.
 */
package com.talvaria.mes.services.usernotifications.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

////////////////////////////////////////////////////////////////////////////////////
//                                                                                //
// Attention: This file is auto-generated.                                        //
// Modifications to this file should be made only in the AT Definition's Java tab //
// or in your own sub-class if appropriate.                                       //
//                                                                                //
////////////////////////////////////////////////////////////////////////////////////

public interface IMESGeneratedUserNotificationPNuts
	extends IMESATObjectPNuts
{
	public Response getExpiryTime();
	/**
	 * Type can be read in three forms: as the choice element here, as its Long value below, or as
	 * its String meaning further down.
	 */
	public Response getType();
	public Response getTypeAsValue();
	public Response getIdentifier();
	public Response getInstanceOfOperation();
	public Response getOperationName();
	public Response getOrderName();
	public Response getText();
	public Response getTypeAsMeaning();
	public Response getUnitProcedureName();
	public Response setExpiryTime(Time expiryTime);
	public Response setIdentifier(String identifier);
	public Response setInstanceOfOperation(String instanceOfOperation);
	public Response setOperationName(String operationName);
	public Response setOrderName(String orderName);
	public Response setText(String text);
	/**
	 * Type can be written in three forms: as the choice element, as its String meaning, or as its
	 * Long value, matching the three getters.
	 */
	public Response setType(IMESChoiceElement type);
	public Response setTypeAsMeaning(String type);
	public Response setTypeAsValue(Long type);
	public Response setUnitProcedureName(String unitProcedureName);
}
