package com.talvaria.mes.clientfw.docking.ifc.settings.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * PNuts counterpart of IMESGeneratedAppLayoutSettings, with the same getters and setters. Each one
 * answers with a Response, so even the setters return a value here, unlike the void setters of the
 * plain interface. The property and column name constants are not repeated here.
 */
public interface IMESGeneratedAppLayoutSettingsPNuts extends IMESATObjectPNuts
{

	
	/**
	 * Getter for SettingsData property.
	 * @return Property SettingsData
	 */
	Response getSettingsData();
	
	/**
	 * Getter for User property.
	 * @return Property User
	 */
	Response getUser();
	
	/**
	 * Getter for ClientType property.
	 * @return Property ClientType
	 */
	Response getClientType();
	
	/**
	 * Getter for the value of 'ClientType'.
	 * @return Value of Property ClientType
	 */
	Response getClientTypeAsValue();
	
	/**
	 * Getter for ClientPerspective property.
	 * @return Property ClientPerspective
	 */
	Response getClientPerspective();
	
	/**
	 * Getter for the meaning of value of 'ClientType'.
	 * @return Meaning of Property ClientType
	 */
	Response getClientTypeAsMeaning();
	
	/**
	 * Getter for SettingsType property.
	 * @return Property SettingsType
	 */
	Response getSettingsType();
	
	
	/**
	 * Setter for ClientPerspective property.
	 * @param clientPerspective Value for ClientPerspective property
	 */
	Response setClientPerspective(final String clientPerspective);
	
	/**
	 * Setter for ClientType property.
	 * @param clientType Value for ClientType property
	 */
	Response setClientType(final IMESChoiceElement clientType);
	
	/**
	 * Meaning-setter for 'ClientType'.
	 * @param clientTypeAsMeaning Meaning of value for Property ClientType
	 */
	Response setClientTypeAsMeaning(final String clientTypeAsMeaning);
	
	/**
	 * Value-setter for 'ClientType'.
	 * @param clientTypeAsValue Value of value for Property ClientType
	 */
	Response setClientTypeAsValue(final Long clientTypeAsValue);
	
	/**
	 * Setter for SettingsData property.
	 * @param settingsData Value for SettingsData property
	 */
	Response setSettingsData(final byte[] settingsData);
	
	/**
	 * Setter for SettingsType property.
	 * @param settingsType Value for SettingsType property
	 */
	Response setSettingsType(final String settingsType);
	
	/**
	 * Setter for User property.
	 * @param user Value for User property
	 */
	Response setUser(final User user);
}
