package com.talvaria.mes.clientfw.docking.ifc.perspective;

/**
 * Represents a perspective to be used from {@link com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager}.
 *
 *
 * @see com.talvaria.mes.clientfw.docking.ifc.perspective.MESPerspectiveName
 */
public interface IMESPerspective {

	/**
	 * @return a human-readable, possibly with underscores, identifier of the perspective without any distinction to upper/lower case.<br />
	 *
	 */
	String getInternalIdentifier();

	/**
	 * @return a human-readable, possibly with underscores, identifier of the perspective without any distinction to upper/lower case.<br />
	 * <br />
	 * Valid values are different here from {@link #getInternalIdentifier()}.
	 *
	 */
	String getIdentifier();

	/**
	 * @return a human-readable (but still shortened!), possibly with underscores (but don't!), identifier of the perspective
	 *         without any distinction to upper/lower case.
	 *
	 */
	String getShortIdentifier();

	/**
	 * @return the short configuration property suffix associated with this perspective.
	 */
	String getConfigurationPropertyShortSuffix();

	/**
	 * @return the configuration property suffix associated with this perspective.
	 */
	String getConfigurationPropertySuffix();

	/**
	 * @return always a non-<code>null</code> string, possibly empty, which represents the application title for the given
	 *         <code>perspective</code>. However, this string may or may not contain some variable placeholder.
	 */
	String getApplicationTitle(String identifierOrMarker);

	/**
	 * @return true if the user has at least Restricted access right for this Perspective.
	 */
	boolean hasUserRestrictedAccessRight();
	
	/**
	 * @return true if the user has at least Edit access right for this Perspective.
	 */
	boolean hasUserEditAccessRight();

	/**
	 * @return true if the user has at least ReadOnly access right for this Perspective.
	 */
	boolean hasUserReadOnlyAccessRight();
}
