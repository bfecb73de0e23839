/*
 * Looks up tag verification schemes by ID in an XML list held in the DS list registry and answers
 * questions about them. These are display names per scheme type, tag paths derived by a regex
 * rewrite, and whether an indicator tag value passes a scheme's comparison. Each public method
 * gets the list text from readConfigXML and hands it to the shared reader. The reader parses the
 * text only on its first successful call and then keeps that result. Any lookup of an ID that
 * matches no scheme throws MESRuntimeException.
 */
package com.talvaria.mes.services.s88equipment.impl.tagverification;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.DsListUtility;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.ITagVerificationService;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.generated.VerificationScheme;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class TagVerificationService implements ITagVerificationService
{
	/**
	 * List in DS list registry to hold verification schemes
	 */
	public static final String TAG_VERIFICATION_SCHEMES_LIST = "TagVerificationSchemes";

	/**
	 * Only schemes whose verification type equals the requested type's XSD type are kept. The
	 * display name falls back to the verification ID when the message pack or message ID is empty,
	 * or when the localized text comes back empty. If two schemes share an ID, the later one in
	 * the list replaces the earlier map entry.
	 */
	public Map<String, String> getVerificationSchemes(final VerificationSchemeTypes type)
	{
		final List<VerificationScheme> verificationSchemes = readVerificationSchemes();
		final Map<String, String> schemes = new HashMap<>();

		for (final VerificationScheme scheme : verificationSchemes)
		{
			if (scheme.getVerificationType().equals(type.getXSDType()))
			{
				String displayName = null;
				final String messagePack = scheme.getMessagePack();
				final String messageId = scheme.getMessageID();
				if (StringUtils.isNotEmpty(messagePack) && StringUtils.isNotEmpty(messageId))
				{
					displayName = I18nMessageUtility.getLocalizedMessage(messagePack, messageId);
				}

				if (StringUtils.isEmpty(displayName))
				{
					displayName = scheme.getVerificationID();
				}

				schemes.put(scheme.getVerificationID(), displayName);
			}
		}

		return schemes;
	}

	@Override
	public String getVerificationLocalizedName(final String verificationID)
	{
		final VerificationScheme scheme = getVerificationScheme(verificationID);
		// The scheme's message pack and message ID are passed on unchecked, unlike in
		// getVerificationSchemes, so there is no fallback to the ID here.
		return I18nMessageUtility.getLocalizedMessage(scheme.getMessagePack(), scheme.getMessageID());
	}

	/**
	 * Returns null when the scheme lacks either pattern or when the pattern finds no match. For
	 * example, tag path pattern "(.*)/Value" with replace pattern "$1/Indicator" turns
	 * "Line1/Value" into "Line1/Indicator".
	 */
	public String getVerificationTagPath(final String verificationID, final String eqPropertyTagPath)
	{
		final VerificationScheme verificationScheme = getVerificationScheme(verificationID);
		if (schemeHasPatterns(verificationScheme))
		{
			return applyPattern(eqPropertyTagPath, verificationScheme.getTagPathPattern(), verificationScheme.getReplacePattern());
		}
		return null;
	}

	@Override
	public boolean verifyIndicatorTagValue(final String verificationID, final String indicatorTagValue)
	{
		final VerificationScheme verificationScheme = getVerificationScheme(verificationID);
		// Values are compared by exact, case-sensitive string equality through List.contains.
		final List<String> comparisonValues = Arrays.asList(verificationScheme.getComparisonValue());
		switch (verificationScheme.getComparisonType().getType())
		{
			// Type 0 passes when the tag value is one of the comparison values, and type 1 when it
			// is none of them. With values {"1","ON"} and tag value "ON", type 0 gives true and
			// type 1 gives false.
			case 0:
				return comparisonValues.contains(indicatorTagValue);
			case 1:
				return !comparisonValues.contains(indicatorTagValue);
			default:
				throw new MESRuntimeException(
						"Comparison type not supported for scheme " + verificationID + ". Type:" + verificationScheme.getComparisonType()
								.getType());
		}
	}

	@Override
	public void assertSchemeExistance(final VerificationSchemeTypes type, final String verificationID)
	{
		final VerificationScheme verificationScheme = getVerificationScheme(verificationID);
		if (!verificationScheme.getVerificationType().equals(type.getXSDType()))
		{
			throw new MESRuntimeException(
					"Verification type mismatch for scheme " + verificationID + ". Requested type:" + type.getXSDType() + " Actual type:"
							+ verificationScheme.getVerificationType());
		}
	}

	/**
	 * Scans the list in order and returns the first scheme whose ID is equal to the argument.
	 */
	private VerificationScheme getVerificationScheme(final String verificationID)
	{
		final List<VerificationScheme> verificationSchemes = readVerificationSchemes();
		for (final VerificationScheme scheme : verificationSchemes)
		{
			if (scheme.getVerificationID().equals(verificationID))
			{
				return scheme;
			}
		}
		throw new MESRuntimeException("Could not find a verification scheme with ID " + verificationID);
	}

	private boolean schemeHasPatterns(final VerificationScheme vScheme)
	{
		return vScheme != null && vScheme.getTagPathPattern() != null && vScheme.getReplacePattern() != null;
	}

	private String applyPattern(final String tagPath, final String tagPathPattern, final String replacePattern)
	{
		// The pattern is compiled on every call.
		final Pattern pattern = Pattern.compile(tagPathPattern);
		final Matcher matcher = pattern.matcher(tagPath);
		if (matcher.find())
		{
			// find() only decides whether a match exists. replaceAll resets the matcher, rewrites
			// every match and expands $n group references.
			return matcher.replaceAll(replacePattern);
		}
		return null;
	}

	private List<VerificationScheme> readVerificationSchemes()
	{
		final String schemes = readConfigXML();
		return TagVerificationServiceReader.INSTANCE.getAllVerificationSchemes(schemes);
	}

	protected String readConfigXML()
	{
		// Missing or empty list text aborts here, before any parsing.
		final String schemes = DsListUtility.getList(TAG_VERIFICATION_SCHEMES_LIST, false, true);

		if (StringUtils.isEmpty(schemes))
		{
			throw new MESRuntimeException("List of tag verfication schemes '" + TAG_VERIFICATION_SCHEMES_LIST + "' not found!");
		}

		return schemes;
	}
}
