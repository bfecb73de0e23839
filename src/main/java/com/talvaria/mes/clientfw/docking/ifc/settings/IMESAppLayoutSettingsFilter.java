package com.talvaria.mes.clientfw.docking.ifc.settings;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.docking.ifc.settings.generated.IMESGeneratedAppLayoutSettingsFilter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * Filter over layout settings records. Beyond the generated single-property criteria, it declares
 * two more. One is a combined session criterion that takes user, client type, perspective and
 * settings type at once. The other matches a substring of the user name. Unlike the generated
 * methods, both return nothing, so they cannot be chained.
 */
public interface IMESAppLayoutSettingsFilter extends IMESGeneratedAppLayoutSettingsFilter
{
	/**
	 * Named filter method for entity type generated to provide an intuitive and Lambda-ready API.<br>
	 * Adds a filter criterion to this {@link IMESGeneratedAppLayoutSettingsFilter} such that the entities
	 * retrieved are only those for which this property is equal to the value set.
	 * <p>
	 * @param  user_eq the user object is only equal to this value
	 */
	void forSessionEqualTo (final User user_eq, final IMESChoiceElement clientType_eq, final String clientPerspective_eq, final String settingsType_eq);
	
	/**
	 * Named filter method for entity type generated to provide an intuitive and Lambda-ready API.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettings} such that the entities
	 * retrieved are only those for which this property contains the value set.
	 * <p>
	 * @param  login_contains the user name contains this value
	 */
	void forUserNameContaining (final String login_contains);
	
}
