package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;

import java.awt.Color;

/**
 * Proxy class for equipment template entities.
 */
public class EquipmentTemplateEntityProxy extends EquipmentEntityProxy {

	/**
	 * All styling arguments go unchanged to EquipmentEntityProxy. This class differs only in its
	 * toString label.
	 */
	public EquipmentTemplateEntityProxy(final IEquipmentObjectType theObjectType, final String inSubGroupId,
			final Color inBackgroundColor, final Color inForegroundColor, final String inIconName) {
		super(theObjectType, inSubGroupId, inBackgroundColor, inForegroundColor, inIconName);
	}

	/**
	 * @return string representation of this proxy and its properties
	 */
	@Override
	public String toString() {
		return "[equipment template entity proxy: " + propertiesToString() + "]";
	}
}
