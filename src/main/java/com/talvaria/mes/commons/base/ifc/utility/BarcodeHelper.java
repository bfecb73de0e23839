package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

public class BarcodeHelper {

	/**
	 * Puts the given <tt>identifier</tt> into the given <tt>identifierToBarcodeRepresentation</tt> starting at position 
	 * <tt>beginIndex</tt>. If the <tt>identifier</tt> is shorter than the 
	 * barcode part reserved for the <i>identifierToBarcodeRepresentation</i> (determined by its <tt>length</tt>), 
	 * the rest of the reserved barcode part gets 'filled up' with spaces.
	 * <p>
	 * Nothing is done if <tt>beginIndex</tt> is negative or <tt>length</tt> is not positive.
	 * 
	 * @param identifierToBarcodeRepresentation the <i>identifierToBarcodeRepresentation</i> String to modify
	 * @param identifier the String to put into the barcode
	 * @param beginIndex the (inclusive) start index of the barcode
	 * @param length the length of the barcode
	 * @throws MESRuntimeException if the given <tt>identifier</tt> is bigger than the length of the 
	 * given barcode.
	 * @see StringBuilder#replace(int, int, String) 
	 */
	public static void putStringIntoBarcode(final StringBuilder identifierToBarcodeRepresentation, final String identifier, int beginIndex, int length) {
		// This check comes before identifier is read, so invalid bounds return silently even for a
		// null identifier.
		if(beginIndex < 0 || length <= 0)
			return;
		
		if(identifier.length() > length) {
			throw new MESRuntimeException("Identifier <" + identifier + "> is too long (allowed length in barcode is " + length + ")");
		}
		
		// replace removes up to length characters from beginIndex (fewer if the builder ends
		// earlier) and inserts identifier; the loop then pads with spaces. Example: "ABCDEFGH",
		// beginIndex 2, length 4, "XY" gives "ABXYGH", then "ABXY  GH".
		identifierToBarcodeRepresentation.replace(beginIndex, beginIndex + length, identifier);
		for(int i = beginIndex + identifier.length(); i < beginIndex + length; i++) {
			identifierToBarcodeRepresentation.insert(i, ' ');
		}
	}
	
	
	private BarcodeHelper() {
	}

}
