/*
 * Builds barcode strings by putting a configured prefix in front of an identifier, and reads
 * scanned barcodes back into identifiers. The prefix is looked up once in the constructor. The
 * storePrefixInDatabase flag decides whether parse rejects barcodes without the prefix and whether
 * getIdentifier strips it. parse must run before getIdentifier, because the trimmed scan is held
 * in an instance field and each parse overwrites it.
 */
package com.talvaria.mes.services.commons.ifc.barcode;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Barcode parser which can parse the id of a material lot / tools etc. In its base
 * implementation the barcode is interpreted as a string given as product id, lot id, ...  
 * 
 * A prefix of the barcode can be omitted in order to put the barcode string.
 * 
 */
public abstract class BaseBarcodeParser implements IBaseBarcodeParser
{
	private static final Log LOGGER = LogFactory.getLog(BaseBarcodeParser.class);

	private final String barcodePrefix;
	private final boolean checkAndRemovePrefix;
	private final MESInvalidBarcodeException.Reason reasonForMissingPrefix;
	
	/**
	 * Trimmed string of the last successful parse; null until then, and left unchanged when parse
	 * throws.
	 */
	private String parsedBarcodeString = null;	
	
	protected BaseBarcodeParser(String prefixKey, String defaultPrefix, boolean storePrefixInDatabase, MESInvalidBarcodeException.Reason reasonForMissingPrefix)
	{
		// The defaultPrefix is passed to the configuration lookup as its default value.
		this.barcodePrefix = MESConfiguration.getMESConfiguration().getString(prefixKey, defaultPrefix, "Default prefix for barcode");
	
		// Kept inverted: a prefix stored in the database is part of the identifier, so it is
		// neither checked nor removed.
		this.checkAndRemovePrefix = !storePrefixInDatabase;
		this.reasonForMissingPrefix = reasonForMissingPrefix;
	}

	/**
	 * @return the barcodePrefix. Must not be null, may be empty
	 */
	@Override
	public String getPrefix()
	{
		return barcodePrefix;
	}
	
	protected boolean storePrefixInDatabase()
	{
		return !checkAndRemovePrefix;
	}
	
	@Override
	public String generateBarcodeString(String identifier)
	{
		// Example: prefix "M-" and identifier " 42 " give "M-42"; an empty or null prefix returns
		// just "42".
		String trimmedIdentifier = identifier.trim();
		
		if(StringUtils.isEmpty(barcodePrefix))
			return trimmedIdentifier;
		
		StringBuilder sb = new StringBuilder(barcodePrefix);
		sb.append(trimmedIdentifier);
		return sb.toString();
	}
	
	@Override
	public void parse(String pbarcodeString) throws MESInvalidBarcodeException
	{
		if(pbarcodeString == null)
		{
			throw new IllegalArgumentException("Barcode string must not be null");
		}
		
		// The check runs on the untrimmed input, so blanks in front of the prefix make it fail.
		checkPrefix(pbarcodeString);
		parsedBarcodeString = pbarcodeString.trim();
	}
	
	protected void checkPrefix(String pbarcodeString) throws MESInvalidBarcodeException 
	{
		if (checkAndRemovePrefix)
		{
			if (! hasBarcodePrefix(pbarcodeString))
				throw new MESInvalidBarcodeException(pbarcodeString, reasonForMissingPrefix);
		}
		else if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("Attention: Since PS 8.3 the prefix of scanned equipment entity barcode is no more checked as in previous releases");
		}
			
	}

	@Override
	public boolean hasBarcodePrefix(String pbarcodeString)
	{
		if(pbarcodeString == null)
		{
			throw new IllegalArgumentException("Barcode string must not be null");
		}
		
		// An empty prefix matches every string.
		return pbarcodeString.startsWith(barcodePrefix);
	}
	
	@Override
	public String getIdentifier()
	{
		if (checkAndRemovePrefix)
		{
			// Example: prefix "M-" and parsed "M- 42" give "42"; a parsed string without the
			// prefix, or none parsed yet, gives null.
			return removeMatchingBarcodePrefix(parsedBarcodeString);
		}
		else if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("Attention: Since PS 8.3 the prefix is no more removed from scanned equipment entity barcode as in previous releases");
		}
		return parsedBarcodeString;
	}

	protected String removeMatchingBarcodePrefix(String theBarcodeString)
	{
		String parsedBarcodeString = theBarcodeString;
		if(!StringUtils.isEmpty(parsedBarcodeString) && parsedBarcodeString.startsWith(barcodePrefix))
		{
			parsedBarcodeString = StringUtils.removeStart(parsedBarcodeString, barcodePrefix);
			parsedBarcodeString = parsedBarcodeString.trim();
		}
		else
		{
			parsedBarcodeString = null;
		}
		
		return parsedBarcodeString;
	}
	

}
