package com.talvaria.mes.commons.base.ifc.converter;

import com.jidesoft.utils.Base64;

public final class StringToBinaryConversion {

// =================== CONSTRUCTION ================================
	private StringToBinaryConversion() {
		
	}

// =================== ACCESSORS ===================================
	
	/**
	 * Gets the string representation of the binary incoming byte array 
	 * by passing the incoming byte array to the {@link Base64#encodeBytes}.
	 * <p>
	 * If binArray as incoming input parameter equals <code>null</code>
	 * the method returns <code>null</code>.
	 *
	 * @param binArray the bytes to encode
	 */
	public static String binaryToString(byte[] binArray) {
		// A null array gives null.
		return binaryToString(binArray, null);
		
	}// --- binaryToString

	/**
	 * Gets the string representation of the binary incoming byte array 
	 * by passing the incoming byte array to the {@link Base64#encodeBytes}.
	 * <p>
	 * If binArray as incoming input parameter equals <code>null</code>
	 * the method returns the defaultString as return value.
	 *
	 * @param binArray the bytes to encode
	 * @param defaultString the value returned for a <code>null</code> array
	 */
	public static String binaryToString(byte[] binArray, String defaultString) {
		// Only null takes the default; an empty array is still encoded.
		if (binArray == null)
			return defaultString;
		else {
			return Base64.encodeBytes(binArray);
		}
		
	}// --- binaryToString

	/**
	 * Gets a gzipped and base64 encoded String built from the incoming bytes.
	 *
	 * @param binArray the bytes to encode
	 */
	public static String binaryToZippedString(byte[] binArray) {
		// Unlike binaryToString, there is no null check and no default value; the bytes are
		// gzip-compressed before Base64 encoding.
		return Base64.encodeBytes(binArray, Base64.GZIP);
	}// --- binaryToZippedString

	/**
	 * Gets byte array which is represented by the string value.
	 * <p>
	 * Reverse scenario to {@link #binaryToString(byte[] binArray, String defaultString)}.
	 * Returns an empty array if byteString is <code>null</code>.
	 *
	 * @param byteString the base64 encoded string
	 */
	public static byte[] binaryFromString(String byteString) {
		// A null string gives an empty array, so binaryToString(null) followed by this returns an
		// empty array rather than null.
		if (byteString == null) {
			return new byte[0];
		} else {
			return Base64.decode(byteString);
		}
	}// --- binaryFromString

}
