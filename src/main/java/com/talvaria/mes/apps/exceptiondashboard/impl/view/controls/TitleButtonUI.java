/*
 * Paints title buttons with no background shape and left-aligns the icon and text at the button's
 * position offset. One stateless instance is shared by all title buttons. Before handing the
 * drawing back to the superclass, it moves the x coordinate of the icon and text rectangles that
 * the superclass computed.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.AbstractExceptionReviewButtonUI;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.DefaultDashboardControlButton;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

class TitleButtonUI extends AbstractExceptionReviewButtonUI {

  private static final TitleButtonUI UI = new TitleButtonUI();

  private TitleButtonUI() {
    super();
  }

  public static ComponentUI createUI(final JComponent c) {
    return UI;
  }

  /**
   * Left empty so title buttons get no background or border shape.
   */
  protected void drawShape(final Graphics2D g2, final Rectangle b, final JComponent c) {
    // nothing to do
  }

  @Override
  protected void paintText(final Graphics g, final JComponent c, final Rectangle textRect, final String text) {
    // x is replaced, not adjusted, so the text is left-aligned whatever layout the superclass
    // computed. With offset 4, a 6-pixel gap and a 16-pixel icon, the text starts at x 26.
    textRect.x = ExceptionReviewUIConfig.getPositionOffset((DefaultDashboardControlButton) c);
    final AbstractButton button = (AbstractButton) c;
    final Icon icon = button.getIcon();
    if (icon != null) {
      // place the text right of the icon and the icon text gap
      textRect.x += button.getIconTextGap();
      textRect.x += icon.getIconWidth();
    }
    super.paintText(g, c, textRect, text);
  }

  @Override
  protected void paintIcon(final Graphics g, final JComponent c, final Rectangle iconRect) {
    final DefaultDashboardControlButton button = (DefaultDashboardControlButton) c;
    // The icon starts at the same offset as the text base, so the text follows directly after the
    // icon and its gap.
    iconRect.x = ExceptionReviewUIConfig.getPositionOffset(button);
    super.paintIcon(g, button, iconRect);
  }

}
