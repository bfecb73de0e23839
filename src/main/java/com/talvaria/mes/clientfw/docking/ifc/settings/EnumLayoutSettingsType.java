/*
 * Lists the two kinds of stored layout settings: LAST and USER.
 */
package com.talvaria.mes.clientfw.docking.ifc.settings;

public enum EnumLayoutSettingsType {

	LAST,
	USER;
	
}
