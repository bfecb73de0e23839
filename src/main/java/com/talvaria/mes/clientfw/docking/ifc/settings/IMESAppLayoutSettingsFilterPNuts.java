package com.talvaria.mes.clientfw.docking.ifc.settings;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.docking.ifc.settings.generated.IMESGeneratedAppLayoutSettingsFilterPNuts;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * PNuts counterpart of IMESAppLayoutSettingsFilter, with the same two extra criteria, each
 * answering with a Response. The session criterion takes the settings type as a String and the
 * client type as a choice element, while the service takes EnumLayoutSettingsType and
 * PharmaSuiteClientType.
 */
public interface IMESAppLayoutSettingsFilterPNuts extends IMESGeneratedAppLayoutSettingsFilterPNuts
{
	/**
	 * Named filter method for entity type generated to provide an intuitive and Lambda-ready API.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettings} such that the entities
	 * retrieved are only those for which this property is equal to the value set.
	 * <p>
	 * @param  user_eq the user object is only equal to this value
	 * 		    clientType_eq the IMESChoiceElement is only equal to this value
	 * 			clientPerspective_eq the client perspective is only equal to this value
	 * 			settingsType_eq user settings type is only equal to this value
	 */
	Response forSessionEqualTo (final User user_eq, final IMESChoiceElement clientType_eq, final String clientPerspective_eq, final String settingsType_eq);
	
	/**
	 * Named filter method for entity type generated to provide an intuitive and Lambda-ready API.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettings} such that the entities
	 * retrieved are only those for which this property contains the value set.
	 * <p>
	 * @param  login_contains the user name contains this value
	 */
	Response forUserNameContaining (final String login_contains);
	
	
}
