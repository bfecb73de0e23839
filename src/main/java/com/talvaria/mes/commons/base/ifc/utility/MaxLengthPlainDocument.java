package com.talvaria.mes.commons.base.ifc.utility;

import com.jidesoft.utils.PortingUtils;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class in order to provide a cut off at insertion of a text in a {@link javax.swing.JTextField},
 * {@link javax.swing.JTextArea} or other text components.
 */
public class MaxLengthPlainDocument extends PlainDocument {

  private static final Log LOGGER = LogFactory.getLog(MaxLengthPlainDocument.class);

  private static final long serialVersionUID = 1L;

  private final int         maxLength;

  /**
   * -1 means no limit.
   */
  public MaxLengthPlainDocument() {
    super();
    this.maxLength = -1;
  }

  public MaxLengthPlainDocument(final int maximumLength) {
    super();
    this.maxLength = maximumLength;
  }

  @Override
  public void insertString(final int offset, String additionaltext, final AttributeSet attrs) throws BadLocationException {

    // A null insert is ignored.
    if (additionaltext == null) {
      return;
    }
    // The limit is computed from the current text, so subclasses can widen it per insert.
    final int max = getMaximumLength(additionaltext);
    final String textToInsert = getTextToInsert(additionaltext, max);
    super.insertString(offset, textToInsert, attrs);
  }

  protected int getMaximumLength(final String textToInsert) {
    final String curText = getCurrentText();
    return getMaximumLength(curText, textToInsert);
  }

  /**
   * Returns null when the document text cannot be read.
   */
  protected String getCurrentText() {
    final int length = getLength();
    try {
      return getText(0, length);
    } catch (final BadLocationException e) {
      LOGGER.error("Could not read text from document", e);
      return null;
    }
  }

  protected int getMaximumLength(final String curText, final String textToInsert) {
    return getMaximumLength();
  }

  protected int getMaximumLength() {
    return this.maxLength;
  }

  private String getTextToInsert(final String additionaltext, final int maxDocLength) throws BadLocationException {
    // A non-positive limit inserts the text unchanged.
    if (maxDocLength <= 0) {
      return additionaltext;
    }
    final int length = getLength();
    boolean useBytesForLengthCheck = useBytesForLengthCheck(additionaltext);
    if (useBytesForLengthCheck) {
      // In byte mode, the current content is measured by storage size, and the limit is raised to
      // at least 4000.
      return calculateTextToInsert(StringUtilsEx.getStorageSize(getText(0, length)), Math.max(maxDocLength, 4000),
          additionaltext, useBytesForLengthCheck);
    } else {
      return calculateTextToInsert(length, maxDocLength, additionaltext, useBytesForLengthCheck);
    }
  }


  // ....................................................................................................................
  // Utility methods
  // ....................................................................................................................

  /**
   * Return <code>true</code> if length should be checked against BYTES, <code>false</code> if against CHARACTERS length
   *
   * @param string the string to check, may not be <code>null</code>
   * @return <code>true</code> if length should be checked against BYTES, <code>false</code> if against CHARACTERS
   */
  private static boolean useBytesForLengthCheck(final String string) {
    // Outside Oracle, lengths are always counted in characters.
    if (!DataBaseUtility.isOracleDatabase()) {
      return false;
    }
    // On Oracle: bytes are checked if the storage size of the string exceeds 4000
    return StringUtilsEx.getStorageSize(string) > 4000;
  }

  /**
   * Calculates and returns the string which can be inserted before hitting the maximum.
   *
   * @param currentDocString current string in the document, may not be <code>null</code>
   * @param maxDocLength     the allowed maximum
   * @param textToInsert     text to add, may not be <code>null</code>
   * @return the text that can be inserted
   */
  public static String calculateTextToInsert(final String currentDocString, final int maxDocLength,
      final String textToInsert) {
    final int currentDocLength = currentDocString.length();
    return calculateTextToInsert(currentDocLength, maxDocLength, textToInsert);
  }

  /**
   * Calculates and returns the string which can be inserted before hitting the maximum.
   *
   * @param currentDocLength current string length in the document
   * @param maxDocLength     the allowed maximum
   * @param textToInsert     text to add, may not be <code>null</code>
   * @return the text that can be inserted
   */
  public static String calculateTextToInsert(final int currentDocLength, final int maxDocLength,
      final String textToInsert) {
    // The mode is chosen from textToInsert alone. currentDocLength is used as given in either
    // mode.
    boolean useBytesForLengthCheck = useBytesForLengthCheck(textToInsert);
    return calculateTextToInsert(currentDocLength,
        useBytesForLengthCheck ? Math.max(maxDocLength, 4000) : maxDocLength, textToInsert, useBytesForLengthCheck);
  }

  /**
   * Calculates and returns the string which can be inserted before hitting the maximum.
   *
   * @param currentDocLength current string length in the document
   * @param maxDocLength     the allowed maximum
   * @param textToInsert     text to add, may not be <code>null</code>
   * @param byteBased        length shall be checked in BYTES and not in CHARACTERS
   * @return the text that can be inserted
   */
  public static String calculateTextToInsert(final int currentDocLength, final int maxDocLength,
      final String textToInsert, final boolean byteBased) {

    String result;

    // no maximum check required
    if (maxDocLength <= 0) {
      return textToInsert;
    }

    int length;
    if (byteBased) {
      // check against storage size in bytes
      length = StringUtilsEx.getStorageSize(textToInsert);
    } else {
      // check against characters length
      length = textToInsert.length();
    }
    // Example: 8 in the document, 5 to insert, maximum 10. The excess is 3, so the first 2 are
    // inserted.
    final int tooMuchLength = (currentDocLength + length - maxDocLength);
    if (tooMuchLength <= 0) {
      return textToInsert;
    }
    final int lengthToInsert = (length - tooMuchLength);
    // When the document is already at or over the limit, nothing is inserted.
    if (lengthToInsert <= 0) {
      result = "";
      if (LOGGER.isInfoEnabled()) {
        LOGGER.info("Could not insert: '" + textToInsert + "'.");
      }
    } else {
      if (byteBased) {
        // In byte mode, the cut is given as a byte count, not a character count.
        result = MesXMLConstants.toUTF8String(textToInsert, lengthToInsert);
      } else {
        result = textToInsert.substring(0, lengthToInsert);
      }
      if (LOGGER.isInfoEnabled()) {
        LOGGER.info("Could not insert completely: '" + textToInsert + "' but '" + result + "'.");
      }
    }
    // Reached only when the text was cut or dropped. A text that fits returns earlier without
    // notification.
    PortingUtils.notifyUser();
    return result;
  }
}
