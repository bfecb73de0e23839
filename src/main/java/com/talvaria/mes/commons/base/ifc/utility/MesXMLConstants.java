package com.talvaria.mes.commons.base.ifc.utility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Base64;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MES - string constants and conversion helpers.
 */
public final class MesXMLConstants {

  private static final Log LOGGER = LogFactory.getLog(MesXMLConstants.class);

  /* Encodings */
  /** UTF-8 encoding */
  public static final String UTF_8 = "UTF-8";
  /** BOM for UTF-8 at the beginning of the string */
  public static final String UTF_8_BOM = "\uFEFF";
  /** UTF-16 encoding */
  public static final String UTF_16 = "UTF-16";
  /** ISO-8859-1 encoding, also known as LATIN-1 */
  public static final String LATIN_1 = "ISO-8859-1";

  /* XML related constants */
  /** XML version 1.0 */
  public static final String XML_VERSION_1_0 = "1.0";

  /** private constructor */
  private MesXMLConstants() {
    // Throwing keeps even reflective callers from creating an instance; the class only holds
    // constants and static helpers.
    throw new UnsupportedOperationException();
  }

  /**
   * Convert string as single byte-chunks to given charSet
   *
   * @param stringToConvert
   * the string that should be converted to a byte-array
   * @param charSet
   * the character set the string-bytes should be in
   * @return byte-array
   */
  public static byte[] stringToByteArray(String stringToConvert, Charset charSet) {
    // String.getBytes(Charset) replaces characters the charset cannot encode with its default
    // replacement bytes instead of failing. A null string throws NullPointerException.
    return stringToConvert.getBytes(charSet);
  }

  /**
   * Convert string as single byte-chunks to given charset
   *
   * @param stringToConvert
   * the string that should be converted to a byte-array
   * @param charSetName
   * the character set the string-bytes should be in
   * @return byte-array
   */
  public static byte[] stringToByteArray(String stringToConvert, String charSetName) {
    // An unknown charset name does not throw to the caller: it is logged and an empty array comes
    // back, so failure looks the same as empty input.
    try {
      return stringToConvert.getBytes(charSetName);
    } catch (UnsupportedEncodingException uee) {
      LOGGER.error(
          "Could not convert to byte-array (" + charSetName + "): " + stringToConvert + " to string.", uee);
      return new byte[0];
    }
  }

  /**
   * Convert byte array to string in given character set
   *
   * @param stringAsBytes
   * string as byte array buffer
   * @param newSize
   * the size of the converted string (use <code>0</code> for full string)
   * @param charSet
   * character set
   * @return String
   */
  public static String byteArrayToString(byte[] stringAsBytes, int newSize, Charset charSet) {
    String s;
    // Only a positive newSize limits decoding to the first newSize bytes; 0 or a negative value
    // decodes the whole array. For a 5-byte array and newSize 3, bytes 0..2 are decoded. A newSize
    // above the array length throws IndexOutOfBoundsException.
    if (newSize > 0) {
      s = new String(stringAsBytes, 0, newSize, charSet);
    } else {
      s = new String(stringAsBytes, charSet);
    }
    return s;
  }

  /**
   * Convert byte array to string in given character set
   *
   * @param stringAsBytes
   * string as byte array buffer
   * @param charSet
   * character set
   * @return String
   */
  public static String byteArrayToString(byte[] stringAsBytes, Charset charSet) {
    return byteArrayToString(stringAsBytes, 0, charSet);
  }

  /**
   * Convert byte array to string in given character set
   *
   * @param stringAsBytes
   * string as byte array buffer
   * @param newSize
   * the size of the converted string (use <code>0</code> for full string)
   * @param charSetName
   * character set
   * @return String
   */
  public static String byteArrayToString(byte[] stringAsBytes, int newSize, String charSetName) {
    try {
      final String s;
      if (newSize > 0) {
        s = new String(stringAsBytes, 0, newSize, charSetName);
      } else {
        s = new String(stringAsBytes, charSetName);
      }
      return s;
    } catch (UnsupportedEncodingException uee) {
      LOGGER.error("Could not convert byte-array to string (" + charSetName + ").", uee);
      // This variant returns null on an unknown charset name, while stringToByteArray returns an
      // empty array.
      return null;
    }
  }

  /**
   * Convert byte array to string in given character set
   *
   * @param stringAsBytes
   * string as byte array buffer
   * @param charSetName
   * character set
   * @return String
   */
  public static String byteArrayToString(byte[] stringAsBytes, String charSetName) {
    return byteArrayToString(stringAsBytes, 0, charSetName);
  }

  /**
   * Convert byte array to Base64 encoded string
   *
   * @param dataAsBytes
   * byte-data array
   * @return String
   */
  public static String byteArrayToBase64EncodedString(byte[] dataAsBytes) {
    // Base64 output is plain ASCII, so any ASCII-compatible default charset yields the same
    // string.
    return byteArrayToBase64EncodedString(dataAsBytes, Charset.defaultCharset());
  }

  /**
   * Convert byte array to Base64 encoded string
   *
   * @param dataAsBytes
   * byte-data array
   * @param charSet
   * character-set of encoded string
   * @return String
   */
  public static String byteArrayToBase64EncodedString(byte[] dataAsBytes, Charset charSet) {
    // Null in gives null out; an empty array gives an empty string.
    if (null == dataAsBytes) {
      return null;
    }

    final byte[] encoded = Base64.getEncoder()
        .encode(dataAsBytes);
    return new String(encoded, charSet);
  }

  /**
   * Convert Base64 encoded string to byte array
   *
   * @param base64EncodedString
   * Base64 encoded string
   * @return byte array buffer
   */
  public static byte[] byteArrayFromBase64EncodedString(String base64EncodedString) {
    // Null and "" both give an empty array. Input that is not valid Base64 makes the decoder throw
    // IllegalArgumentException.
    if (StringUtils.isEmpty(base64EncodedString)) {
      return new byte[0];
    }

    return Base64.getDecoder()
        .decode(base64EncodedString);
  }

  /**
   * Convert string to a single byte-array of UTF-8 character set
   *
   * @param stringToConvert
   * the string that should be converted to a byte-array
   * @return byte-array
   */
  public static byte[] toUTF8Bytes(String stringToConvert) {
    return stringToByteArray(stringToConvert, UTF_8);
  }

  /**
   * Convert byte array to string UTF-8 character set
   *
   * @param stringAsBytes
   * string as byte array buffer
   * @param newSize
   * the size of the converted string (use <code>0</code> for full string)
   * @return String
   */
  public static String toUTF8String(byte[] stringAsBytes, int newSize) {
    return byteArrayToString(stringAsBytes, newSize, UTF_8);
  }

  /**
   * Convert byte array to string UTF-8 character set
   *
   * @param stringAsBytes
   * string as byte array buffer
   * @return String
   */
  public static String toUTF8String(byte[] stringAsBytes) {
    return toUTF8String(stringAsBytes, 0);
  }

  /**
   * Convert string array to string with max allowed UTF-8 character set length
   *
   * @param textToConvert
   * string that should be truncated
   * @param maxByteLength
   * maximum length
   * @return truncated string
   */
  public static String toUTF8String(String textToConvert, int maxByteLength) {
    byte[] utf8 = toUTF8Bytes(textToConvert);

    // A byte length up to maxByteLength returns the text unchanged; only a longer text is cut.
    if (utf8.length <= maxByteLength) {
      return textToConvert;
    }

    // The cut can split a multi-byte character, i.e. the first byte left out is a continuation
    // byte (10xxxxxx). The decoder turns the split character's bytes into one replacement
    // character U+FFFD, which is dropped below. A negative maxByteLength throws
    // ArrayIndexOutOfBoundsException here.
    final boolean splitsCharacter = (utf8[maxByteLength] & 0xC0) == 0x80;
    utf8 = Arrays.copyOf(utf8, maxByteLength);
    final String utf8Str = toUTF8String(utf8);
    // UTF-8 is a standard charset every Java runtime supports, so the null branch is not reached
    // for this name.
    if (utf8Str == null) {
      return null;
    }

    return splitsCharacter ? utf8Str.substring(0, utf8Str.length() - 1) : utf8Str;
  }

  /**
   * Convert string to a single byte-array of LATIN-1 character set
   *
   * @param stringToConvert
   * the string that should be converted to a byte-array
   * @return byte-array
   */
  public static byte[] toLatin1Bytes(String stringToConvert) {
    return stringToByteArray(stringToConvert, LATIN_1);
  }

  /**
   * Convert byte array to string in LATIN-1 character set
   *
   * @param stringAsBytes
   * string as byte array buffer
   * @return String
   */
  public static String toLatin1String(byte[] stringAsBytes) {
    return byteArrayToString(stringAsBytes, LATIN_1);
  }

  /**
   * Convert string to byte-array using default system character set.
   *
   * @param stringToConvert
   * the string to convert
   * @return byte-array
   */
  @SuppressFBWarnings(value = "DM_DEFAULT_ENCODING", justification = "used only when default character-set is necessary")
  public static byte[] toBytesUsingDefaultCharSet(String stringToConvert) {
    // The result depends on the JVM default charset, so it can differ between machines.
    return stringToConvert.getBytes();
  }

  /**
   * Convert byte array to string using default system character set.
   *
   * @param stringAsBytes
   * string as byte array buffer
   * @return String
   */
  @SuppressFBWarnings(value = "DM_DEFAULT_ENCODING", justification = "used only when default character-set is necessary")
  public static String toStringUsingDefaultCharSet(byte[] stringAsBytes) {
    // Decodes with the JVM default charset and must match the charset the bytes were written with.
    return new String(stringAsBytes);
  }

}
