/*
 * Parses the scheme list XML, validating it against an XSD that is written out to a temporary
 * file, and caches the resulting list in the enum singleton. Once the cache is filled, the
 * argument of later calls is ignored. Parse and validation errors are logged and rethrown as
 * MESRuntimeException. In that case the cache stays null, so the next call parses again.
 */
package com.talvaria.mes.services.s88equipment.impl.tagverification;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.persistence.XmlManager;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.generated.EqmTagVerificationSchemeList;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.generated.VerificationScheme;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Reader for all verification schemes.
 */
enum TagVerificationServiceReader
{
	INSTANCE;

	private static final Log LOGGER = LogFactory.getLog(TagVerificationServiceReader.class);

	private static final String XSD_FILE_NAME = "tagVerificationScheme.xsd";
	private static URL xsdValidationFile = null;

	private List<VerificationScheme> allVerificationSchemes;

	List<VerificationScheme> getAllVerificationSchemes(final String tagVerificationscheme)
	{
		if (allVerificationSchemes == null)
		{
			initAllVerificationSchemes(tagVerificationscheme);
		}
		return allVerificationSchemes;
	}

	private synchronized void initAllVerificationSchemes(final String tagVerificationscheme)
	{
		try
		{
			// The cast assumes XmlManager returns an instance of the class it is given.
			final EqmTagVerificationSchemeList verificationSchemes = (EqmTagVerificationSchemeList) new XmlManager()
					.readString(tagVerificationscheme, EqmTagVerificationSchemeList.class, getXsdValidationFileName());
			// Arrays.asList gives a fixed-size list backed by the parsed array, so callers cannot
			// add or remove entries.
			allVerificationSchemes = Arrays.asList(verificationSchemes.getVerificationScheme());
		}
		catch (IOException | ValidationException | MarshalException | MappingException e)
		{
			LOGGER.error("Reading list of tag verification schemes failed", e);
			throw new MESRuntimeException(e);
		}
	}

	private String getXsdValidationFileName()
	{
		// The temporary XSD file is created on first use and its URL is kept in a static field, so
		// all later parses reuse the same file.
		if (xsdValidationFile == null)
		{
			xsdValidationFile = XmlManager.createTempXsdFile(XSD_FILE_NAME);
		}
		return xsdValidationFile.getPath();
	}
}
