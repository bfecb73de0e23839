/*
 * Paints a panel as a gradient over its whole bounds, from the component's foreground colour to
 * its background colour, using JIDE's gradient helper; paint is final.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.PanelUI;

public class DialogPanelUI extends PanelUI {

  @Override
  public final void paint(final Graphics g, final JComponent c) {
    Color fromColor = c.getForeground();
    Color toColor = c.getBackground();
    Rectangle rectangle = new Rectangle(0, 0, c.getWidth(), c.getHeight());
    JideSwingUtilities.fillGradient((Graphics2D) g, rectangle, fromColor, toColor, true);
  }

}
