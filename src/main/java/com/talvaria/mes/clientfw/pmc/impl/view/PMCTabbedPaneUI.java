/*
 * Lays out each tab's icon and title left-aligned instead of centered, then shifts both right by a
 * fixed padding plus the selection shift that the base Swing tabbed pane UI supplies.
 */
package com.talvaria.mes.clientfw.pmc.impl.view;

import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTabbedPaneUI;
import javax.swing.text.View;

public class PMCTabbedPaneUI extends BasicTabbedPaneUI {

  private static final int LEFT_ICON_PADDING = 10;
   
  @Override
  protected void layoutLabel(int tabPlacement,FontMetrics metrics, int tabIndex,String title, Icon icon, Rectangle tabRect,Rectangle iconRect, Rectangle textRect, boolean isSelected) {
    textRect.x = textRect.y = iconRect.x = iconRect.y = 0;

    View v = getTextViewForTab(tabIndex);
    // While set, the html client property lets layoutCompoundLabel measure an HTML title through
    // its text view; it is cleared again right after layout.
    if (v != null) {
      // html
      tabPane.putClientProperty("html", v);
    }

    SwingUtilities.layoutCompoundLabel(tabPane, metrics, title,icon, SwingUtilities.CENTER,
                                       SwingUtilities.LEFT,SwingUtilities.CENTER,
                                       SwingUtilities.TRAILING,tabRect,
                                       iconRect,
                                       textRect,
                                       textIconGap);

    tabPane.putClientProperty("html", null);

    // For example, a label shift of 1 becomes 11 after the padding is added, moving icon and text
    // together.
    int xNudge = getTabLabelShiftX(tabPlacement, tabIndex, isSelected);
    // add left padding.
    xNudge += LEFT_ICON_PADDING;
    int yNudge = getTabLabelShiftY(tabPlacement, tabIndex, isSelected);
    iconRect.x += xNudge;
    iconRect.y += yNudge;
    textRect.x += xNudge;
    textRect.y += yNudge;
  }
}
