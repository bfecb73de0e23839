package com.talvaria.mes.apps.commons.ifc.dialogs;

import com.talvaria.mes.clientfw.docking.ifc.ui.ClipBoardUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import javax.swing.JTextArea;

import org.apache.commons.lang3.StringUtils;

/**
 * A JTextArea that supports copying the selected text to the clipboard (using shortcut Ctrl+C). The
 * control is non-editable (otherwise an user could paste some other text from a clipboard and
 * return the modified text into the clipboard). The functionality to dynamically adapt the number
 * of rows to fit the text within a maxima is added.
 */
public class TextAreaWithClipboardSupport extends JTextArea {

  private static final long serialVersionUID = 1L;

  private static final int DEFAULT_MAX_NUM_ROWS = 40;

  private int maximumNumberOfRows;

  /**
   * Constructor for a default or empty text area.
   */
  public TextAreaWithClipboardSupport() {
    this(1);
  }

  /**
   * Constructor for a default or empty text area.
   *
   * @param rows The default number of rows of the text area.
   */
  public TextAreaWithClipboardSupport(int rows) {
    // The maximum is never below 40. For example, rows 10 gives a maximum of 40, and rows 60 gives
    // 60.
    maximumNumberOfRows = Math.max(rows, DEFAULT_MAX_NUM_ROWS);
    setEditable(false);
    setRequestFocusEnabled(true);
    setFocusable(true);
    setRows(rows);
  }

  /**
   * @return The maximum number of rows to be used by {@link #setTextAndUpdateRows(String)}
   */
  public int getMaximumNumberOfRows() {
    return maximumNumberOfRows;
  }

  /**
   * @param maximumNumberOfRows The maximum number if rows for {@link #setTextAndUpdateRows(String)}
   */
  public void setMaximumNumberOfRows(int maximumNumberOfRows) {
    // No lower bound is enforced here.
    this.maximumNumberOfRows = maximumNumberOfRows;
  }

  @Override
  public void setText(String text) {
    super.setText(text);
    // Moves the caret to the start so the view shows the top of the new text, not its end.
    setCaretPosition(0);
  }

  /**
   * Sets the control text like {@link #setText(String)} but also adjusts the control height according to
   * number of rows ({@link #setRows(int)}), using the number of line breaks visible in the text
   * plus 1. The maximum rows are restricted upwards by the set maximum rows (40 per default).
   *
   * @param text The text to be set for the control.
   */
  public void setTextAndUpdateRows(String text) {
    setText(text);
    int numberOfRows = countRows(text);
    // For example, 2 line breaks give 3 rows, and 100 breaks are capped at the maximum, 40 by
    // default. setRows rejects negative values, so the maximum must not be below zero.
    setRows(Math.min(numberOfRows, this.maximumNumberOfRows));
  }

  /**
   * Copies the selected text to the clipboard.
   */
  public void copyTextToClipboard() {
    ClipBoardUtility.copySelectedTextToClipboard(this);
  }

  /**
   * Counts the text rows in an input text string by counting the line break characters and adding 1
   * (last row without line break).
   *
   * @param text the text string to check
   * @return the number of rows (line break characters count plus 1)
   */
  public static int countRows(String text) {
    // A null or empty text has no matches and counts as one row.
    return 1 + StringUtils.countMatches(text, StringConstants.LINE_BREAK);
  }
}
