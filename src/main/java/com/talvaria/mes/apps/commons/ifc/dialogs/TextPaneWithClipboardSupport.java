package com.talvaria.mes.apps.commons.ifc.dialogs;

import com.talvaria.mes.clientfw.docking.ifc.ui.ClipBoardUtility;

import javax.swing.JTextPane;

/**
 * A JTextPane that supports formated text and copying the selected text to the clipboard (using
 * shortcut Ctrl+C). The control is non-editable (otherwise an user could paste some other text from
 * a clipboard and return the modified text into the clipboard).
 */
public class TextPaneWithClipboardSupport extends JTextPane {

  private static final long serialVersionUID = 1L;

  /**
   * Constructor for a default or empty text pane.
   */
  public TextPaneWithClipboardSupport() {
    super();
    setEditable(false);
    setRequestFocusEnabled(true);
    setFocusable(true);
    // Because of the HTML content type, setText parses its argument as HTML markup.
    setContentType("text/html");
  }

  @Override
  public void setText(String text) {
    super.setText(text);
    // Moves the caret to the start so the view shows the top of the new content.
    setCaretPosition(0);
  }

  /**
   * Copies the selected text to the clipboard.
   */
  public void copyTextToClipboard() {
    ClipBoardUtility.copySelectedTextToClipboard(this);
  }
}
