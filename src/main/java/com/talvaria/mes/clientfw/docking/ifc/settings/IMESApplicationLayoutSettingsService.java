/*
 * Service contract for fetching the layout settings that belong to one session, keyed by user,
 * client type, client perspective and settings kind, creating them when needed.
 */
package com.talvaria.mes.clientfw.docking.ifc.settings;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

public interface IMESApplicationLayoutSettingsService extends IMESService
{
	IMESAppLayoutSettings getOrCreateSettingsForSession (final User user, final PharmaSuiteClientType clientType, final String clientPerspective, final EnumLayoutSettingsType settingsType);
}
