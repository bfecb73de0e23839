package com.talvaria.mes.services.s88equipment.ifc.tagverification;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Interface ITagVerificationServicePNuts
 */
public interface ITagVerificationServicePNuts extends IMESServicePNuts {

	/**
	 * throws exception if given scheme is not available for a resource
	 * 
	 * @param schemeType
	 *            type of scheme, type should match with scheme somehow, for
	 *            example HEALTH_VERIFICATION can have HEALTH_SCHEME
	 * @param schemeName
	 *            name of scheme to get tag path for
	 */
	Response assertSchemeExistance(VerificationSchemeTypes schemeType, String schemeName);

	/**
	 * This method consult with service data and returns list of
	 * verificationSchemeTypes by given one.
	 * 
	 * @param schemeType
	 *            type of scheme, type should match with scheme somehow, for
	 *            example HEALTH_VERIFICATION can have HEALTH_SCHEME
	 * @return Map with string definitions where 'key' means ibject ID,'value' is
	 *         belong <localizedName>
	 */
	Response getVerificationSchemes(VerificationSchemeTypes schemeType);

	/**
	 * This method retrives tag path based on given parameters.
	 * 
	 * @param schemeName
	 *            name of scheme to get tag path for
	 * @param tagPathPattern
	 *            path pattern that is direct defined for realm tag system
	 */
	Response getVerificationTagPath(String schemeName, String tagPathPattern);

	/**
	 * Returns <localizedName> based on given verification identification.
	 * 
	 * @param schemeId
	 *            id of scheme to get localized name for
	 * @return localizedName of scheme
	 */
	Response getVerificationLocalizedName(String schemeId);

	/**
	 * This method checks if tag value correspond to given parameter.
	 * 
	 * @param schemeId
	 *            id of scheme to verify the value with
	 * @param value
	 *            value to verify
	 */
	Response verifyIndicatorTagValue(final String schemeId, final String value);
}
