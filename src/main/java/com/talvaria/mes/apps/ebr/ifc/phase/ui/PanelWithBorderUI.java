/*
 * Panel UI that paints a phase dialog background as a gradient. For some dialog types it adds a
 * corner icon or triangle, then draws a thick border in the type's border colour. Colours come
 * from the "PhasePanel" stylesheet entries, with fixed RGB fallbacks, unless the dialog type calls
 * for the wrapped control's own colours.
 */
package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.PanelUI;

/**
 * The Class PanelWithBorderUI.
 */
public class PanelWithBorderUI extends PanelUI {

  /**
   * Leg length in pixels of the right-angled triangle drawn in the top-left corner when no icon is
   * available.
   */
  private static final int FIFTY = 50;

  /**
   * Used for both the x and y offset of the icon, placing it 16 pixels in from the top-left
   * corner.
   */
  private static final int X = 16;

  private static final Color FOREGROUNDCOLOR = StyleSheetUtility.getConfiguredColor("PhasePanel",
      "foreground-color", new Color(113, 161, 219));

  private static final Color BACKGROUNDCOLOR = StyleSheetUtility.getConfiguredColor("PhasePanel",
      "background-color", new Color(41, 92, 156));

  /**
   * The dialog type selects the colours, the markup and the border colour; the control supplies
   * colours for some types.
   */
  private PhaseDialog.DialogType type;
  private Component control;

  /**
   * Instantiates a new panel with border ui.
   * 
   * @param argType
   *          the arg type
   * @param argControl
   *          the arg control
   */
  public PanelWithBorderUI(PhaseDialog.DialogType argType, Component argControl) {
    type = argType;
    control = argControl;
  }

  /**
   * Paint.
   * 
   * @param g
   *          the graphics
   * @param c
   *          the JComponent
   * 
   * @see javax.swing.plaf.PanelUI#paint(java.awt.Graphics,
   *      javax.swing.JComponent)
   */
  @Override
  public final void paint(Graphics g, JComponent c) {
    Color foreground = FOREGROUNDCOLOR;
    Color background = BACKGROUNDCOLOR;
    // ERROR, QUESTION, PLAIN and INFO panels take the wrapped control's colours; any other type
    // uses the stylesheet colours.
    if (PhaseDialog.DialogType.ERROR == type || PhaseDialog.DialogType.QUESTION == type
        || PhaseDialog.DialogType.PLAIN == type || PhaseDialog.DialogType.INFO == type) {
      foreground = control.getForeground();
      background = control.getBackground();
    }

    Rectangle rect = new Rectangle(0, 0, c.getWidth(), c.getHeight());
    JideSwingUtilities.fillGradient((Graphics2D) g, rect, foreground, background, true);

    // paint mark up for error, info and question
    if (PhaseDialog.DialogType.INFO.equals(type) || PhaseDialog.DialogType.ERROR.equals(type)
        || PhaseDialog.DialogType.QUESTION.equals(type)) {
      // PLAIN shares the control colours but gets no markup; only INFO, ERROR and QUESTION do.
      paintMarkup(g, c);
    }
    // The border is painted last so that it lies on top of the gradient and the markup.
    paintBorder(g, c);
  }

  private void paintMarkup(Graphics g, JComponent c) {
    JLabel label = type.getIcon();
    if (label != null) {
      Icon icon = label.getIcon();
      if (icon != null) {
        icon.paintIcon(c, g, X, X);
        // Returning here means an icon replaces the triangle rather than being drawn over it.
        return;
      }
    }

    // if no icon exist, draw triangle
    Graphics2D g2d = (Graphics2D) g;
    Polygon polygon = new Polygon(new int[] {0, FIFTY, 0}, new int[] {0, 0, FIFTY}, 3);
    Color markup = type.getMarkupColor();
    // With no markup colour, no triangle is drawn.
    if (markup != null) {
      g2d.setColor(markup);
      g2d.drawPolygon(polygon);
      g2d.fillPolygon(polygon);
    }
  }

  private void paintBorder(Graphics g, JComponent c) {
    Graphics2D g2D = (Graphics2D) g;
    // Leaves this stroke and colour set on the Graphics passed in.
    g2D.setStroke(new BasicStroke(3));
    g2D.setColor(type.getBorderColor());
    // Inset by 1 and shrunk by 3 so the 3-pixel stroke, centred on the path, stays inside the
    // component: for width 100 the right edge at x=98 covers 96.5 to 99.5.
    g2D.drawRect(1, 1, c.getWidth() - 3, c.getHeight() - 3);
  }


}
