/*
 * Makes the header label above a quick filter list bold and brighter when the list gains focus,
 * and plain and darker when it loses focus. Both focus events find the label the same way, by
 * going up from the list to its scroll pane.
 */
package com.talvaria.mes.shared.ai.editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Highlights the header label of a quick filter list while the list has the
 * focus.
 */
public class EqAIQuickFilterListFocusListener0100 implements FocusListener
{
   /**
    * Expects the list inside a viewport inside a JScrollPane whose column header view is a JLabel.
    * Any other layout throws ClassCastException, or NullPointerException when there is no column
    * header.
    */
   @SuppressWarnings("unchecked")
   private final JLabel getFocusComponent(JList quickFilterList)
   {
      JScrollPane scrollPane = (JScrollPane) quickFilterList.getParent().getParent();
      return (JLabel) scrollPane.getColumnHeader().getView();
   }

   /**
    * The new font is derived from the label's current font, so family and size are kept and only
    * the style switches between bold and plain.
    */
   protected void showFocus(boolean hasFocus, JLabel label)
   {
      Color c = label.getBackground();
      Font f = label.getFont();
      int style = f.getStyle();

      if (hasFocus)
      {
         c = c.brighter();
         style = Font.BOLD;
      }
      else
      {
         c = c.darker();
         style = Font.PLAIN;
      }
      label.setFont(f.deriveFont(style));
      label.setBackground(c);
   }

   @Override
   public void focusGained(FocusEvent e)
   {
      showFocus(true, getFocusComponent((JList) e.getSource()));
   }

   @Override
   public void focusLost(FocusEvent e)
   {
      showFocus(false, getFocusComponent((JList) e.getSource()));
   }
}
