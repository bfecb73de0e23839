package com.talvaria.mes.commons.audittrail.ifc.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * The Enum EnumAccessPrivilegeSignatureCommentFormat.
 *
 * {@code EnumAccessPrivilegeSignatureCommentFormat} provides predefined comment format options and methods allowing external
 * comment format values to be translated into their corresponding comment format option.
 *
 */
public enum EnumAccessPrivilegeSignatureCommentFormat {

  /** The NONE. */
  NONE(0),

  /** The TEXT. */
  TEXT(1),

  /** The LIST. */
  LIST(2);

  /** The format code.   */
  private final int commentFormat;

  /** The map.  */
  private static Map map = new HashMap();

  /**
   * Creates a comment format option with the given format code.
   *
   * @param commentFormat the format code.
   */
  private EnumAccessPrivilegeSignatureCommentFormat(int commentFormat) {
    // The code is also the key of the lookup map, so codes must be unique.
    this.commentFormat = commentFormat;
  }


  static {
    // Static blocks run after all constants are constructed, so values() is complete here.
    for (EnumAccessPrivilegeSignatureCommentFormat formatType : EnumAccessPrivilegeSignatureCommentFormat.values()) {
      map.put(formatType.commentFormat, formatType);
    }
  }

  /**
   * Valid value of signature comment format.
   *
   * @param format
   *          the format code
   * @return the Access Privilege  comment formats
   */
  public static EnumAccessPrivilegeSignatureCommentFormat valueOf(int format) {
    // An int parameter, not String, so this overloads the enum's valueOf. Unknown codes return
    // null.
    return (EnumAccessPrivilegeSignatureCommentFormat) map.get(format);
  }

  /**
   * Gets the format code.
   *
   * @return the format code
   */
  public int getCommentFormat() {

    return commentFormat;
  }

}
