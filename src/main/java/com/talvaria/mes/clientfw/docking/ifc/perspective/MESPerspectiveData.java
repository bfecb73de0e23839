package com.talvaria.mes.clientfw.docking.ifc.perspective;

import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds additional persepctive information which currently is not part of the generic interface.
 */
public class MESPerspectiveData {

	private final String identifier;
	private final String shortIdentifier;
	/**
	 * Filled by the first call to getApplicationTitle(String) and kept from then on.
	 */
	private String applicationTitle = null;
	private final IMESMessageProvider msgProvider;

	/**
	 * Constructor
	 * @param identifier Unique identifier for the perspective
	 * @param shortIdentifier Unique very short identifier for the perspective
	 * @param messageProvider Message locator for getting the application title of the perspective
	 */
	public MESPerspectiveData(final String identifier, final String shortIdentifier, final IMESMessageProvider messageProvider) {
		this.identifier = identifier;
		this.shortIdentifier = shortIdentifier;
		this.msgProvider = messageProvider;
	}

	/**
	 * @return Returns a unique identifier for the perspective (internal name!)
	 */
	public String getInternalIdentifier() {
		return this.identifier;
	}

	/**
	 * @return Returns a unique identifier for the perspective (e.g. used in properties keys)
	 */
	public String getIdentifier() {
		// The camel-case form is used for the property suffixes and for the message key of the
		// application title. The raw identifier is kept for getInternalIdentifier.
		return StringUtilsEx.toCamelCase(this.identifier);
	}

	/**
	 * @return Returns a very short unique identifier for the perspective
	 */
	public String getShortIdentifier() {
		return this.shortIdentifier;
	}

	/**
	 * @return The configuration property suffix for the perspective.
	 */
	public String getConfigurationPropertySuffix() {
		// For example, if getIdentifier() returns "fooBar", the suffix is "_fooBar".
		return "_" + getIdentifier();
	}

	/**
	 * @return The configuration property short suffix for the perspective.
	 */
	public String getConfigurationPropertyShortSuffix() {
		return "_" + getShortIdentifier();
	}

	/**
	 * @param markers Marker(s) which are applied to the resulting string
	 * @return Returns the application title for the perspective
	 */
	public String getApplicationTitle(final String markers) {
		// Cached after the first call
		if (this.applicationTitle == null) {
			// The markers of the first call become part of the cached title. Later calls with
			// different markers still return that first result.
			this.applicationTitle = getApplicationTitle(this, this.msgProvider, markers);
		}
		return this.applicationTitle;
	}

	/**
	 * Finds an perspective by the given perspective identifier.
	 * @param <P> Type of {@link IMESPerspective perspectives}
	 * @param perspectiveIdentifier String representing the perspective identifier or null
	 * @param allPerspectives Perspectives to search through
	 * @return The found perspective
	 */
	public static <P extends IMESPerspective> P fromInternalIdentifier(final String perspectiveIdentifier, final List<P> allPerspectives) {
		// A null identifier returns null without scanning the list.
		if (perspectiveIdentifier == null) {
			return null;
		} else {
			for (final IMESPerspective perspective: allPerspectives) {
				// Matches either the internal or the camel-case identifier. The first perspective
				// in list order that matches wins.
				if (perspectiveIdentifier.equals(perspective.getInternalIdentifier()) || perspectiveIdentifier.equals(perspective.getIdentifier())) {
					return (P) perspective;
				}
			}
			return null;
		}
	}

	/**
	 * Finds an perspectives for the given perspective internal identifiers.
	 * @param <P> Type of {@link IMESPerspective perspectives}
	 * @param commaSeparatedIdentifiers Comma separated set of perspective identifiers (internal) to use
	 * @param allPerspectives Perspectives to search through
	 * @return All perspectives found (all perspectives if an empty string is passed)
	 * @throws MESRuntimeException If an identifier could not be mapped
	 */
	public static <P extends IMESPerspective> List<P> fromInternalIdentifiers(final String commaSeparatedIdentifiers, final List<P> allPerspectives) {
		// For a null or empty string, the passed list instance itself is returned, not a copy.
		if (StringUtils.isEmpty(commaSeparatedIdentifiers)) {
			return allPerspectives;
		}

		List<P> result = new ArrayList<P>();
		// StringTokenizer skips empty tokens, so "a,,b" yields two identifiers. Each token is
		// trimmed, and duplicates are kept in the result.
		StringTokenizer tokenizer = new StringTokenizer(commaSeparatedIdentifiers, ",");
		while (tokenizer.hasMoreTokens()) {
			String perspectiveIdentifier = tokenizer.nextToken().trim();
			P perspective = MESPerspectiveData.fromInternalIdentifier(perspectiveIdentifier, allPerspectives);
			if (perspective == null) {
				// Fails on the first identifier that matches no perspective. Nothing collected so
				// far is returned.
				throw new MESRuntimeException("Unknown internal perspective identifier '" + perspectiveIdentifier + "'");
			} else {
				result.add(perspective);
			}
		}

		return result;
	}

	/**
	 * @param messageProvider Message locator for getting the application title of the perspective
	 * @return Returns the default application title
	 */
	public static String getDefaultApplicationTitle(final IMESMessageProvider messageProvider) {
		return getApplicationTitle(null, messageProvider, "");
	}

	/**
	 * @param perspectiveData Perspective data to get the application title for
	 * @param messageProvider Message locator for getting the application title of the perspective
	 * @param markers Marker(s) which are applied to the resulting string
	 * @return Returns the application title the perspective (i.e. using the given markers)
	 */
	static String getApplicationTitle(final MESPerspectiveData perspectiveData, final IMESMessageProvider messageProvider,
			final String markers) {
		final StringBuilder sb = new StringBuilder();
		if (perspectiveData != null) {
			// The key is built as identifier + "Perspective_ApplicationTitle", e.g.
			// "fooBarPerspective_ApplicationTitle". Without perspective data it is
			// "Default_ApplicationTitle".
			sb.append(perspectiveData.getIdentifier()).append("Perspective");
		} else {
			sb.append("Default");
		}
		sb.append("_ApplicationTitle");

		// The markers are passed as the only message argument, and the localized result is
		// trimmed.
		return messageProvider.getLocalizedMessage(sb.toString(), new Object[] {markers}).trim();
	}

	/**
	 * @param messageProvider Message locator for getting the application title of the perspective
	 * @return Returns the marker for read-only parts of the application
	 */
	static String getReadOnlyMarkerForApplicationTitle(final IMESMessageProvider messageProvider) {
		return messageProvider.getLocalizedMessage("ApplicationTitle_ReadOnlyMarker_Label");
	}

	/**
	 * @param messageProvider Message locator for getting the application title of the perspective
	 * @return Returns the marker for restricted parts of the application
	 */
	static String getRestrictedMarkerForApplicationTitle(final IMESMessageProvider messageProvider) {
		return messageProvider.getLocalizedMessage("ApplicationTitle_RestrictedMarker_Label");
	}

}
