/*
 * Shared handler base for equipment master data. It passes the proxy SQL statement to the generic
 * master-data handler, maps one backend error ID to a message key, and turns stored RGB strings
 * into colors.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractMasterDataHandler;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

import java.awt.Color;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractEquipmentDataHandler<HolderType extends IMasterDataHolder, EqmBackendObjectType extends IMESATObject, ProxyType extends IMasterDataProxy>
		extends AbstractMasterDataHandler<HolderType, EqmBackendObjectType, ProxyType> {

	public AbstractEquipmentDataHandler(ISqlStatement sqlStatementForProxy) {
		super(sqlStatementForProxy);
	}

	/**
	 * Looks only at the error's message ID. The result is a message key or null, so callers must
	 * handle null.
	 */
	protected String getObjectsDeletedErrorMessageID(com.datasweep.compatibility.client.Error mainError) {
		String errorMessageID = mainError.getMessageId();
		// only message ID 0102 is mapped to a message, all others yield null
		if (!"0102".equals(errorMessageID)) {
			return null;
		}
		return "PropertyTypesWereDeleted_ErrorMsg";
	}

	public static Color calculateColor(Color defaultColor, String colorRGBString) {
		Color color = defaultColor;
		if (!StringUtils.isEmpty(colorRGBString)) {
			// A null or empty string keeps the default. Any other text must be a decimal integer,
			// or parseInt throws NumberFormatException. For example, "65280" gives Color(0,255,0),
			// because bits 16-23, 8-15 and 0-7 hold red, green and blue, and alpha is always 255.
			int colorRGB = Integer.parseInt(colorRGBString);
			color = new Color(colorRGB);
		}
		return color;
	}
}
