package com.talvaria.mes.clientfw.commons.ifc.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Handles absolute box layout quick filter parts focus. Some visual feedback is provided.
 */
public class QuickFilterListFocusListener implements FocusListener {

  /**
   * Returns the focus component from the given quick filter list.
   * 
   * @param filterList The list.
   * @return The focus component.
   */
  private JLabel getFocusComponent(final JList filterList) {
    // The list must be the view of a JScrollPane viewport whose column header view is a JLabel.
    // Otherwise a cast or null error follows.
    JScrollPane scrollPane =
        (JScrollPane) filterList.getParent().getParent();
    return (JLabel) scrollPane.getColumnHeader().getView();
  }

  /**
   * Shows the focus by making the title italic with a slightly brighter background color, and
   * removes it by making the title plain with a slightly darker background color.
   * 
   * @param focusIn True if the title should become italic and brighter.
   * @param titleLbl The title label.
   */
  protected void showFocus(final boolean focusIn, final JLabel titleLbl) {
    Color focusBgColor;
    Color backgroundColor = titleLbl.getBackground();

    Font font = titleLbl.getFont();
    int fontStyle = font.getStyle();

    int style;
    if (focusIn) {
      // Each event brightens or darkens the current colour, and the two are not exact inverses. A
      // channel of 100 becomes 142 on gain, then 99 on loss.
      focusBgColor = backgroundColor.brighter();
      style = Font.ITALIC;
    } else {
      focusBgColor = backgroundColor.darker();
      style = Font.PLAIN;
    }

    // Only the italic or plain style is kept, so bold is dropped.
    titleLbl.setFont(font.deriveFont(style));
    titleLbl.setBackground(focusBgColor);
  }

  @Override
  public void focusGained(final FocusEvent e) {
    JList filterList = (JList) e.getSource();
    showFocus(true, getFocusComponent(filterList));
  }

  @Override
  public void focusLost(final FocusEvent e) {
    JList filterList = (JList) e.getSource();
    showFocus(false, getFocusComponent(filterList));
  }

}
