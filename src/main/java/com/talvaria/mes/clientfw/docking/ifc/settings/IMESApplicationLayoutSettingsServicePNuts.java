/*
 * Script-facing twin of the layout settings service; its one lookup takes the same session key but
 * returns a Response instead of the settings object.
 */
package com.talvaria.mes.clientfw.docking.ifc.settings;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IMESApplicationLayoutSettingsServicePNuts extends IMESServicePNuts
{
	Response getOrCreateSettingsForSession (final User user, final PharmaSuiteClientType clientType, final String clientPerspective, final EnumLayoutSettingsType settingsType);

}
