/*
 * Looks up configuration strings in the US-locale DCSConfig resource bundle through a single enum
 * instance, loading the bundle on first lookup.
 */
package com.talvaria.mes.dcs.ifc;

import java.util.Locale;
import java.util.ResourceBundle;

public enum DCSConfiguration {
	INSTANCE;
	
	public static final String SYSTEM_NAME = "SystemName";
	
	private ResourceBundle resourceBundle;
	
	public String getStringValue(String name)
	{
		if (resourceBundle == null)
			resourceBundle = ResourceBundle.getBundle("DCSConfig", Locale.US);
		return resourceBundle.getString(name);
	}
}
