package com.talvaria.mes.services.s88equipment.ifc.tagverification;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.Map;

/**
 * Interface ITagVerificationService
 */

public interface ITagVerificationService extends IMESService {

	/**
	 * throws exception if given scheme is not available for a resource
	 * 
	 * @param schemeType
	 *            type of scheme, type should match with scheme somehow, for
	 *            example HEALTH_VERIFICATION can have HEALTH_SCHEME
	 * @param schemeName
	 *            name of scheme to get tag path for
	 */
	void assertSchemeExistance(final VerificationSchemeTypes schemeType, final String schemeName);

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
	Map<String, String> getVerificationSchemes(final VerificationSchemeTypes schemeType);

	/**
	 * This method retrives tag path based on given parameters.
	 * 
	 * @param schemeName
	 *            name of scheme to get tag path for
	 * @param tagPathPattern
	 *            path pattern that is direct defined for realm tag system
	 */
	String getVerificationTagPath(final String schemeName, final String tagPathPattern);

	/**
	 * Returns <localizedName> based on given verification identification.
	 * 
	 * @param schemeId
	 *            id of scheme to get localized name for
	 * @return localizedName of scheme
	 */
	String getVerificationLocalizedName(final String schemeId);

	/**
	 * This method checks if tag value correspond to given parameter.
	 * 
	 * @param schemeId
	 *            id of scheme to verify the value with
	 * @param value
	 *            value to verify
	 */
	boolean verifyIndicatorTagValue(final String schemeId, final String value);
}
