/*
 * A Swing document that accepts only digits and group separators, plus at most one decimal
 * separator and one minus sign when these are enabled. Its maximum length does not count those
 * separators and signs. Both insertString and replace first go through canInsert, which checks the
 * characters against the text that would remain after the edit. When a DocumentFilter is set,
 * canInsert also checks the length against getMaximumLength, which adds the ignored characters
 * back onto the inherited limit. Accepted text then passes to the inherited insert path, which can
 * still truncate using the same overridden limit.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.mes.commons.base.ifc.i18n.I18nConstants;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import org.apache.commons.lang3.StringUtils;

/**
 * Document for text fields which only allow numbers, with a maximum length that does not count group separators and
 * allowed decimal separators and minus signs.
 */
public class MaxLengthNumberDocument extends MaxLengthPlainDocument {

  private static final long serialVersionUID = 1L;

  private static final String DECIMAL_SEPARATOR_STRING = "" + I18nConstants.DECIMAL_SEPARATOR;

  private static final String MINUS_SIGN_STRING = "" + I18nConstants.MINUS_SIGN;

  private final boolean      withDecimalSeparator;

  private final boolean      withMinusSign;

  public MaxLengthNumberDocument(final int maximumLength, final boolean allowDecimalSeparator,
      final boolean allowMinusSign) {
    super(maximumLength);
    this.withDecimalSeparator = allowDecimalSeparator;
    this.withMinusSign = allowMinusSign;
  }

  /**
   * By default decimal separators are rejected and one minus sign is allowed.
   */
  public MaxLengthNumberDocument(final int maximumLength) {
    super(maximumLength);
    this.withDecimalSeparator = false;
    this.withMinusSign = true;
  }

  @Override
  public void insertString(final int offset, final String string, final AttributeSet attrs) throws BadLocationException {
    if (canInsert(string)) {
      super.insertString(offset, string, attrs);
    }
  }

  @Override
  public void replace(final int offset, final int length, final String string, final AttributeSet attrs)
      throws BadLocationException {
    // A replace that neither removes nor inserts anything does nothing.
    if ((length == 0) && StringUtils.isEmpty(string)) {
      return;
    }
    if (canInsert(string, offset, length)) {
      super.replace(offset, length, string, attrs);
    }
  }

  protected boolean canInsert(final String textToInsert) {
    return canInsert(textToInsert, 0, 0);
  }

  /**
   * The replaced range is cut out before any check. For example, with text "12.5", offset 1 and
   * removedLength 2, the remaining text is "15", so inserting the decimal separator is allowed
   * again.
   */
  private boolean canInsert(final String textToInsert, final int offset, final int removedLength) {
    // Only the text that stays after the replaced part is removed counts, separators included.
    final String curText = getCurrentText();
    final String remainingText = curText.substring(0, offset) + curText.substring(offset + removedLength);
    if (!isValid(textToInsert, remainingText)) {
      return false;
    }
    final DocumentFilter documentFilter = getDocumentFilter();
    if (documentFilter == null) {
      return true;
    }
    final int maximumLength = getMaximumLength(remainingText, textToInsert);
    // A non-positive limit means unlimited, so only the character check applies.
    if (maximumLength <= 0) {
      return true;
    }
    // For example, with a limit of 3 and remaining text "1" plus a group separator plus "2",
    // inserting "3" raises the limit to 4; the total length is 4, so the insert is allowed.
    final int totalLength = remainingText.length() + textToInsert.length();
    return (totalLength - maximumLength) <= 0;
  }

  protected boolean isValid(final String textToInsert, final String curText) {
    // A null insert passes the character check.
    if (textToInsert == null) {
      return true;
    }
    for (int i = 0; i < textToInsert.length(); i++) {
      if (!isValid(textToInsert.charAt(i), curText)) {
        return false;
      }
    }
    return true;
  }

  protected boolean isValid(final char charToCheck, final String curText) {
    if (isValid(charToCheck)) {
      return true;
    }
    boolean valid;
    // The decimal separator and the minus sign are each refused when the remaining text already
    // contains one, or when the constructor did not allow them.
    if (charToCheck == I18nConstants.DECIMAL_SEPARATOR) {
      valid = withDecimalSeparator && !curText.contains(DECIMAL_SEPARATOR_STRING);
    } else if (charToCheck == I18nConstants.MINUS_SIGN) {
      valid = withMinusSign && !curText.contains(MINUS_SIGN_STRING);
    } else {
      valid = false;
    }
    return valid;
  }

  protected boolean isValid(final char charToCheck) {
    return (Character.isDigit(charToCheck) || (charToCheck == I18nConstants.GROUP_SEPARATOR));
  }

  @Override
  protected int getMaximumLength(final String currentText, final String textToInsert) {

    final int maximumLength = super.getMaximumLength(currentText, textToInsert);
    // An unlimited result from the parent is returned unchanged, so separators never turn it into
    // a limit.
    if (maximumLength <= 0) {
      return maximumLength;
    }
    final String groupSeparator = Character.toString(I18nConstants.GROUP_SEPARATOR);
    int result = maximumLength;
    result += StringUtils.countMatches(currentText, groupSeparator);
    result += StringUtils.countMatches(textToInsert, groupSeparator);
    // Decimal separators and minus signs only extend the limit when they are allowed; group
    // separators always do.
    if (withDecimalSeparator) {
      final String decimalSeparator = Character.toString(I18nConstants.DECIMAL_SEPARATOR);
      result += StringUtils.countMatches(currentText, decimalSeparator);
      result += StringUtils.countMatches(textToInsert, decimalSeparator);
    }
    if (withMinusSign) {
      final String minusSign = Character.toString(I18nConstants.MINUS_SIGN);
      result += StringUtils.countMatches(currentText, minusSign);
      result += StringUtils.countMatches(textToInsert, minusSign);
    }
    return result;
  }
}
