/*
 * Maps each tag data type to a short code, the Java value class and a number flag, and converts
 * values. Lookups by code or by class scan the constants in declaration order and return null when
 * none matches, while objectToString and stringToObject turn values into text and back.
 */
package com.talvaria.mes.commons.livedata.ifc;

/**
 * The data types of live data tags, with their numeric code as stored for tag definitions and the
 * Java class of their values.
 */
public enum LDDataType {
  LONG((short) 1, Long.class, true),
  FLOAT((short) 3, Float.class, true),
  STRING((short) 4, String.class, false),
  BOOLEAN((short) 9, Boolean.class, false),
  DOUBLE((short) 12, Double.class, true);

  private final short iDataType;
  private final Class<?> canonicalDataType;
  private final boolean number;

  LDDataType(final short theIDataType, final Class<?> theCanonicalDataType, final boolean isNumber) {
    this.iDataType = theIDataType;
    this.canonicalDataType = theCanonicalDataType;
    this.number = isNumber;
  }

  /**
   * @return the live data type with the given code, or null if there is none
   */
  public static LDDataType getLDDataType(final short theIDataType) {
    for (final LDDataType type : values()) {
      // A code that no constant carries, such as 2, makes getLDDataType return null rather than
      // throw.
      if (type.iDataType == theIDataType) {
        return type;
      }
    }
    return null;
  }

  /**
   * @return the live data type whose values are of the class of the given value, or null if there
   *         is none
   */
  public static LDDataType getDataType(final Object value) {
    return (value == null) ? null : getDataType(value.getClass());
  }

  /**
   * @return the live data type whose values are of the given class, or null if there is none
   */
  public static LDDataType getDataType(final Class<?> theClass) {
    for (final LDDataType type : values()) {
      // The class must match exactly, so Integer.class or the primitive long.class finds no type
      // and returns null.
      if (type.canonicalDataType.equals(theClass)) {
        return type;
      }
    }
    return null;
  }

  /**
   * @return the string form of a tag value, as read back by {@link #stringToObject(String)}
   */
  public static String objectToString(final Object value) {
    return (value == null) ? null : value.toString();
  }

  public short getIDataType() {
    return this.iDataType;
  }

  public Class<?> getCanonicalDataType() {
    return this.canonicalDataType;
  }

  public boolean isNumber() {
    return this.number;
  }

  /**
   * @return the value of this type given by the string
   * @throws NumberFormatException if the string is no number of a number type
   */
  public Object stringToObject(final String value) {
    switch (this) {
      case LONG:
        // Trims before parsing, so " 42 " gives Long 42. A null string throws NullPointerException
        // here and in the other trimmed cases.
        return Long.valueOf(value.trim());
      case FLOAT:
        return Float.valueOf(value.trim());
      case DOUBLE:
        return Double.valueOf(value.trim());
      case BOOLEAN:
        // Never fails: only "true", in any case, gives true, and any other text such as "yes"
        // gives false.
        return Boolean.valueOf(value.trim());
      default:
        // STRING keeps the text as is, untrimmed, and a null string stays null.
        return value;
    }
  }
}
