package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JLabel;

/**
 * A Runnable that sets the text of a label and re-adjusts the labels size.
 */
public class LabelUpdateRunnable implements Runnable {

  private static final String WHITESPACE = " ";
  private String value;
  private final JLabel valueLabel;
  /**
   * Pixel width, in the same units as FontMetrics.stringWidth.
   */
  private final double width;

  /**
   * Instantiates a new label update runnable.
   * 
   * @param argLabel
   *          the label
   * @param argValue
   *          the value
   * @param argWidth
   *          the column width
   */
  public LabelUpdateRunnable(final JLabel argLabel, final String argValue, final double argWidth) {
    valueLabel = argLabel;
    value = argValue;
    width = argWidth;
  }

  /**
   * Run.
   * 
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    Font f = valueLabel.getFont();
    FontMetrics fm = valueLabel.getFontMetrics(f);
    // The wrapped text is stored back into value, so a second run wraps the already wrapped text.
    value = breakupLongLinesIntoUIManageableSize(width, fm, value);
    setLabelText(valueLabel, value);
    refreshLabelDimensions(valueLabel);
  }

  /**
   * Helper to set the text.
   * 
   * @param theLabel
   *          the label.
   * @param text
   *          the text.
   */
  protected void setLabelText(JLabel theLabel, String text) {
    theLabel.setText(text != null ? text : "");
  }

  /**
   * trigger adjustment of the given label.
   * 
   * @param theLabel
   *          the label
   */
  protected void refreshLabelDimensions(JLabel theLabel) {
    int width = theLabel.getPreferredSize().width;
    theLabel.setPreferredSize(new Dimension(width, PhaseSwingHelper.calculateLabelHeight(theLabel, width)));
  }



  /**
   * Adjust new lines to proper value.
   * 
   * @param labelWidth
   *          the label width
   * @param fontMetrics
   *          the font metrics
   * @param inputString
   *          the input string
   * 
   * @return the string
   */
  private static String breakupLongLinesIntoUIManageableSize(double labelWidth, FontMetrics fontMetrics,
      String inputString) {
    if (inputString == null) {
      return null;
    }
    // Splits on single spaces only: consecutive spaces give empty words, each adding a space, and
    // tabs or newlines are not split points.
    String[] words = inputString.split(WHITESPACE);
    int whiteSpaceLen = fontMetrics.stringWidth(WHITESPACE);
    StringBuilder retBuffer = new StringBuilder();

    for (String word : words) {
      if (fontMetrics.stringWidth(word) <= labelWidth) {
        retBuffer.append(word);
        retBuffer.append(WHITESPACE);
      } else { // divide the word across lines

        StringBuilder newWord = new StringBuilder();
        for (char ch : word.toCharArray()) {
          newWord.append(ch);
          // A word wider than the label is cut into pieces no wider than labelWidth minus one
          // space, so the appended space still fits; e.g. width 50 with a 4 pixel space gives
          // pieces up to 46 pixels. The overflowing character starts the next piece.
          if (fontMetrics.stringWidth(newWord.toString()) > (labelWidth - whiteSpaceLen)) {
            newWord.deleteCharAt(newWord.length() - 1);
            retBuffer.append(newWord.toString());
            retBuffer.append(WHITESPACE);
            newWord = new StringBuilder();
            newWord.append(ch);
          }
        }
        retBuffer.append(newWord.toString());
        retBuffer.append(WHITESPACE);
      }
    }
    // trim drops the space appended after the last word. Null input stays null, and setLabelText
    // then shows an empty text.
    return retBuffer.toString().trim();
  }

}
