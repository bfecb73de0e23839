/*
 * Paints recipe element buttons as rounded rectangles with a horizontal gradient fill and draws up
 * to two icons on top. One stateless instance serves every button, so all colors, icons and
 * offsets are read from the button each time it is painted. paint runs the superclass painting
 * first. It then shifts the graphics origin by the button's position offset, draws the icons and
 * shifts it back.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.AbstractExceptionReviewButtonUI;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.LayoutHelper;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

class RectangularButtonUI extends AbstractExceptionReviewButtonUI {

  /**
   * Holds no per-button state, so all buttons can share this single instance.
   */
  private static final RectangularButtonUI UI = new RectangularButtonUI();

  private RectangularButtonUI() {
    super();
  }

  /**
   * Swing looks up a static createUI. The component argument is not needed because the shared
   * instance reads everything from the component at paint time.
   */
  public static ComponentUI createUI(final JComponent c) {
    return UI;
  }

  protected void drawShape(final Graphics2D g2, final Rectangle b, final JComponent c) {
    final RtRecipeElementButton button = (RtRecipeElementButton) c;

    // Width and height are reduced by one so the right and bottom edges fall on the last pixel
    // inside the bounds. The 13-pixel arcs round the corners.
    final Area drawingArea = new Area(new RoundRectangle2D.Float(b.x, b.y, b.width - 1, b.height - 1, 13.0f, 13.0f));
    final GradientPaint paint = LayoutHelper.horizonalGradient(drawingArea, button.getFillFromColor(), button.getFillToColor());
    final Color borderColor = button.getBorderColor();
    // The fill-to color is passed again next to the gradient, together with the border color taken
    // from the button.
    renderBackground(g2, drawingArea, paint, button.getFillToColor(), borderColor, c);
  }

  @Override
  public void paint(final Graphics g, final JComponent c) {
    super.paint(g, c);
    final RtRecipeElementButton button = (RtRecipeElementButton) c;
    final int positionOffset = ExceptionReviewUIConfig.getPositionOffset(button);
    // The icon offsets count from the shifted position. With an offset of 2, the left icon at x 8
    // lands at x 10. The translation is undone afterwards so later painting on the same Graphics
    // is not displaced.
    g.translate(positionOffset, positionOffset);
    paintIcon(g, button);
    g.translate(-positionOffset, -positionOffset);
  }

  @SuppressWarnings({"PMD.AvoidLiteralsInIfCondition", "PMD.ConfusingTernary"})
  protected void paintIcon(final Graphics g, final RtRecipeElementButton c) {
    // A null icon is skipped. The upper-right icon uses the upper y offset, and the left icon uses
    // the lower one.
    final Icon rightUpperIcon = c.getRectangularButtonRightUpperIcon();
    if (rightUpperIcon != null) {
      rightUpperIcon.paintIcon(c, g, c.getRectangularButtonRightIconXOffset(), c.getUpperIconYOffset());
    }

    final Icon leftIcon = c.getLeftIcon();
    if (leftIcon != null) {
      leftIcon.paintIcon(c, g, c.getLeftIconXOffset(), c.getLowerIconYOffset());
    }
  }

}
