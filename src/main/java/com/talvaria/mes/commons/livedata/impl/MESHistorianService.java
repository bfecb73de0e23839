package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.plantops.common.utility.EncryptionUtils;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.DsListUtility;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.IMESHistorianService;

import java.sql.SQLException;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of {@link IMESHistorianService}.
 */
public class MESHistorianService implements IMESHistorianService {

	/**
	 * Message pack holding the localized texts returned by verifyTagPath.
	 */
	private static final String MSG_PACK = "srv_eqm.MESHistorianService";

	/**
	 * Returns the first entry of the "HistorianProviders" list, or null when the list is empty.
	 */
	public String getDefaultHistorianProvider() {
		final String[] providers = DsListUtility.getListArray("HistorianProviders");
		if (providers.length > 0) {
			return providers[0];
		} else {
			return null;
		}
	}

	/**
	 * The second argument is the name returned when the configuration key is not set.
	 */
	public String getDefaultHistorianAccessServer() {
		return MESConfiguration.getMESConfiguration().getString("Equipment/DefaultHistorianAccessServerName", "HistorianAccessServer1",
				"Historian access server");
	}

	public String getDefaultHistorianServer() {
		return MESConfiguration.getMESConfiguration().getString("Equipment/DefaultHistorianServerName", "HistorianServer1",
				"Historian server");
	}

	public String getDefaultHistorianAIServer() {
		return MESConfiguration.getMESConfiguration().getString("Equipment/DefaultHistorianAIServerName", "AutomationIntegrationServer1",
		"Historian AI server");
	}

	/**
	 * Returns null when the tag exists with the expected type, otherwise a localized error text. A
	 * type of 0 means the tag was not found.
	 */
	public String verifyTagPath(String historianAIServer, String historianProvider, String historianAccessServer, String historianServer,
			String theUser, String thePassword, String tagPath, final Long expectedDataType) throws SQLException {
		String errorMessage = null;

		ILiveDataService liveDataService = ServiceFactory.getService(ILiveDataService.class);
		short type = liveDataService.getHistorianConnector(historianAIServer).getDataType(historianProvider, historianAccessServer, historianServer, theUser,thePassword, tagPath);

		if (type == 0) {
			// type not found
			errorMessage = I18nMessageUtility.getLocalizedMessage(MSG_PACK, "VerifyHistorianTagPath_DoesNotExist_Error");
		} else if (type != expectedDataType) {
			// type found differs form expected one
			errorMessage = I18nMessageUtility.getLocalizedMessage(MSG_PACK, "VerifyHistorianTagPath_WrongType_Error", new String[] {dataType2name(expectedDataType.intValue()), dataType2name(type)});
		}

		return errorMessage;
	}

	/**
	 * Only codes 4 and 5 have localized names; any other code gives null, which then goes into the
	 * wrong-type message as it is.
	 */
	private String dataType2name(final int dataType) {
		switch (dataType) {
		case 4:
			return I18nMessageUtility.getLocalizedMessage("MESChoiceListStrings", "TechnicalEqmPropertyTypeAutomation-String");
		case 5:
			return I18nMessageUtility.getLocalizedMessage("MESChoiceListStrings", "TechnicalEqmPropertyTypeAutomation-Decimal");
		default:
			return null;
		}
	}

	@Override
	public String getHistorianAccessUser(String historianAccessServerName) {
		return getStringInAnyCase(historianAccessServerName, "Equipment/HistorianAccessUser.",
				"User for login to Historian Access server");
	}

	@Override
	public String getHistorianAccessPassword(String historianAccessServerName) {
		// The user and password keys are looked up the same way, so both resolve against the same
		// spelling of the server name.
		final String encryptedPassword = getStringInAnyCase(historianAccessServerName, "Equipment/HistorianAccessPassword.",
				"(encrypted) Password for login to Historian Access server");
		// Null or empty values are returned as they are, without trying to decrypt them.
		if (StringUtils.isEmpty(encryptedPassword)) {
			return encryptedPassword;
		}
		// If decryption throws, the stored value is returned unchanged as the password.
		try {
			return EncryptionUtils.getPlainTextPassword(encryptedPassword);
		} catch (Exception e) {
			// probably an non encrypted password
			return encryptedPassword;
		}
	}

	public void setHistorianAccessPassword(String historianAccessServerName, String password) {
		// intentionally does nothing
	}

	/**
	 * In case of historian access server the name of the historian access server is appended to the key. But nobody knows if this name
	 * has to be written exactly as shown in the MES. Therefore we try to read the key in some case variations.
	 *
	 * @param historianAccessServerName
	 * @param key_prefix
	 * @param pDescription
	 * @return a (encrypted) string from configuration or {@code null}
	 */
	private String getStringInAnyCase(String historianAccessServerName, String key_prefix, String pDescription) {
		// first try to get exactly with the name from the historian name
		String value = MESConfiguration.getMESConfiguration().getString(key_prefix + historianAccessServerName, "", pDescription);
		// An empty value counts as not found, so the next case variant is tried.
		if (StringUtils.isNotEmpty(value)) {
			return value;
		}
		// then try to get for upper case name of the historian name
		if (!historianAccessServerName.toUpperCase(Locale.getDefault()).equals(historianAccessServerName)) {
			value = MESConfiguration.getMESConfiguration().getString(key_prefix + historianAccessServerName.toUpperCase(Locale.getDefault()), "", pDescription);
			if (StringUtils.isNotEmpty(value)) {
				return value;
			}
		}
		// and at last, try to get for lower case name of the historian name
		if (!historianAccessServerName.toLowerCase(Locale.getDefault()).equals(historianAccessServerName)) {
			value = MESConfiguration.getMESConfiguration().getString(key_prefix + historianAccessServerName.toLowerCase(Locale.getDefault()), "", pDescription);
			if (StringUtils.isNotEmpty(value)) {
				return value;
			}
		}

		// if nothing found, return null.
		return null;
	}
}
