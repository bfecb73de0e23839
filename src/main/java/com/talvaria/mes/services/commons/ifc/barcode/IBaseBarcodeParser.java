package com.talvaria.mes.services.commons.ifc.barcode;

import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Barcode parser which can parse the id of a material lot / tools etc. In its base
 * implementation the barcode is interpreted as a string given as product id, lot id, ...  
 * Besides products and lots this barcode can be used for any desired business object.
 * 
 * A prefix of the barcode can be omitted in order to put the barcode string.
 * 
 */
public interface IBaseBarcodeParser extends ObjectFactory.ISingleton
{
	/**
	 * @return the barcode prefix for the scanned object
	 */
	String getPrefix();
	
	/**
	 * Creates the barcode string consisting of the prefix and the given {@code identifier}.
	 * 
	 * @param theIdentifier identifier of the product/equipment entity to be encoded via barcode.
	 * @return the generated barcode string consisting of prefix and identifier.
	 */
	String generateBarcodeString(String theIdentifier);
	
	/**
	 * Validates the scanned string and stores it for later getIdentifier calls. In the base
	 * implementation null is rejected with IllegalArgumentException. MESInvalidBarcodeException is
	 * thrown when the prefix is required but missing.
	 */
	void parse(String pbarcodeString) throws MESInvalidBarcodeException;
 
	/**
	 * @param pbarcodeString to check for specific format
	 * @return true if this MES barcode starts with the configured prefix, false otherwise 
	 */
	boolean hasBarcodePrefix(String pbarcodeString);

	/**
	 * Returns the identifier of the parsed barcode string. The character string without the barcode prefix is returned as identifier, <code>null</code> if the prefix is not contained.
	 * 
	 * @return the parsed identifier
	 */
	String getIdentifier();
}
